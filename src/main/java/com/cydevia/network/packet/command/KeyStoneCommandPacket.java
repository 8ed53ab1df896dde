/*
 * Exchanges one float keystone value, default 0.0f, under byte codes (3, 0). appendPayload writes
 * it with writeFloat and parsePayload reads it with readFloat, so ordinary values and infinities
 * arrive unchanged.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class KeyStoneCommandPacket extends CommandPacket
{
    public KeyStoneCommandPacket()
    {
        super((byte) 3,
                (byte) 0);
    }
    
    private float keyStone = 0.0f;
    
    public final float getKeyStone()
    {
        return keyStone;
    }
    
    public final void setKeyStone(float keyStone)
    {
        this.keyStone = keyStone;
    }
    
    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception
    {
        // writeFloat emits the 4 IEEE 754 bytes in big-endian order; 1.0f goes out as 3F 80 00 00.
        outputStream.writeFloat(keyStone);
    }
    
    @Override
    public boolean parsePayload(DataInputStream inputStream)
    {
        boolean ret = true;
        
        if (inputStream != null)
        {
            try
            {
                // A failed or short read leaves keyStone unchanged and returns false.
                keyStone = inputStream.readFloat();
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
        sb.append("keyStone : ");
        sb.append(keyStone);
        sb.append("]");
        return sb.toString();
    }
}
