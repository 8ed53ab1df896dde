/*
 * Holds a single full-screen flag and exchanges it as a one-byte payload under the byte codes (8,
 * 1) given to CommandPacket. appendPayload writes that byte, parsePayload reads it, and toString
 * prints it.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class FullScreenCommandPacket extends CommandPacket
{
    public FullScreenCommandPacket()
    {
        super((byte) 8, (byte) 1);
    }
    
    /**
     * False until set or parsed, so a packet sent without setFullScreen carries a zero byte.
     */
    private boolean isFullScreen = false;
    
    public final boolean isFullScreen()
    {
        return isFullScreen;
    }
    
    public final void setFullScreen(boolean isFullScreen)
    {
        this.isFullScreen = isFullScreen;
    }
    
    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception
    {
        outputStream.writeBoolean(isFullScreen);
    }
    
    @Override
    public boolean parsePayload(DataInputStream inputStream)
    {
        boolean ret = true;
        
        if (inputStream != null)
        {
            try
            {
                // Any nonzero byte reads as true. When the stream is null nothing is read and true
                // is returned, so the result alone does not tell that case apart from a successful
                // parse.
                isFullScreen = inputStream.readBoolean();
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
        sb.append("isFullScreen : ");
        sb.append(isFullScreen);
        sb.append("]");
        return sb.toString();
    }
}
