/*
 * Carries a single int brightness under byte codes (2, 3), written as a 4-byte big-endian int and
 * read back the same way. toString prints the decimal value.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class NightTimeBrightnessCommandPacket extends CommandPacket
{
    public NightTimeBrightnessCommandPacket()
    {
        super((byte) 2, (byte) 3);
    }
    
    /**
     * Starts at 0x80, which is 128 in decimal and goes out as 00 00 00 80 if it is never changed.
     */
    private int brightness = 0x80;
    
    public final int getBrightness()
    {
        return brightness;
    }
    
    public final void setBrightness(int brightness)
    {
        this.brightness = brightness;
    }
    
    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception
    {
        outputStream.writeInt(brightness);
    }
    
    @Override
    public boolean parsePayload(DataInputStream inputStream)
    {
        boolean ret = true;
        
        if (inputStream != null)
        {
            try
            {
                // On failure the previous value, 128 by default, is kept and false is returned; a
                // null stream skips the read and returns true.
                brightness = inputStream.readInt();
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
        sb.append("brightness : ");
        sb.append(brightness);
        sb.append("]");
        return sb.toString();
    }
}
