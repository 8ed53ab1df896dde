/*
 * Toggles one on/off flag through a command packet with byte codes (9, 4). appendPayload writes
 * the flag as a single byte and parsePayload reads it back.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class DisplayTimeCommandPacket extends CommandPacket
{
    public DisplayTimeCommandPacket()
    {
        super((byte) 9,
                (byte) 4);
    }
    
    /**
     * Starts false, and the payload is exactly one byte.
     */
    private boolean isEnable;
    
    public final boolean isEnable()
    {
        return isEnable;
    }
    
    public final void setEnable(boolean isEnable)
    {
        this.isEnable = isEnable;
    }
    
    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception
    {
        outputStream.writeBoolean(isEnable);
    }
    
    @Override
    public boolean parsePayload(DataInputStream inputStream)
    {
        boolean ret = true;
        
        if (inputStream != null)
        {
            try
            {
                // readBoolean treats any nonzero byte as true, so 0x02 from a peer reads the same
                // as 0x01. An empty stream throws EOFException, and the method then returns false
                // with the flag unchanged.
                isEnable = inputStream.readBoolean();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                ret = false;
            }
        }
        return ret;
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("[");
        sb.append("isEnable : ");
        sb.append(isEnable);       
        sb.append("]");
        return sb.toString();
    }
}
