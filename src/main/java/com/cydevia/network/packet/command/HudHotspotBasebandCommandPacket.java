/*
 * Carries two flags, a band choice (false for 2.4G, true for 5G) and a force-enable flag, with
 * byte codes (21, 0). appendPayload writes them as two single bytes, is5G first, and parsePayload
 * must read them in that same order. toString prints both.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class HudHotspotBasebandCommandPacket extends CommandPacket
{
    // false for 2.4G, true for 5G
    private boolean is5G = false;
    
    // true to force enable
    private boolean forceEnable = false;
    
    /**
     * Both flags start false, so a default packet sends the two bytes 00 00.
     */
    public HudHotspotBasebandCommandPacket()
    {
        super((byte) 21,
                (byte) 0);
    }
    
    public boolean is5G()
    {
        return is5G;
    }
    
    public void set5G(boolean is5g)
    {
        is5G = is5g;
    }
    
    public boolean isForceEnable()
    {
        return forceEnable;
    }
    
    public void setForceEnable(boolean forceEnable)
    {
        this.forceEnable = forceEnable;
    }
    
    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception
    {
        outputStream.writeBoolean(is5G);
        // The reader takes is5G from the first byte and forceEnable from the second; reordering
        // these writes would swap their meanings.
        outputStream.writeBoolean(forceEnable);
    }
    
    @Override
    public boolean parsePayload(DataInputStream inputStream)
    {
        boolean ret = true;
        
        if (inputStream != null)
        {
            try
            {
                is5G = inputStream.readBoolean();
                // If the stream ends after one byte, is5G is already updated while forceEnable
                // keeps its old value, and false is returned.
                forceEnable = inputStream.readBoolean();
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
        sb.append("is5G : ");
        sb.append(is5G);
        sb.append(", forceEnable : ");
        sb.append(forceEnable);
        sb.append("]");
        return sb.toString();
    }
}
