/*
 * Sends a minimum brightness and a show-setting flag under byte codes (2, 4). The 5-byte layout is
 * the same as in CydeviaCastMinBrightnessCommandPacket: a big-endian int, then one boolean byte.
 * appendPayload and parsePayload must keep that order.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class MinBrightnessCommandPacket extends CommandPacket
{
    public MinBrightnessCommandPacket()
    {
        super((byte) 2, (byte) 4);
    }
    
    /**
     * No initializer, so it starts at 0; no range check is applied anywhere here.
     */
    private int minBrightness;
    private boolean isShowSetting = false;
    
    public final int getBrightness()
    {
        return minBrightness;
    }
    
    public final void setBrightness(int minBrightness)
    {
        this.minBrightness = minBrightness;
    }
    
    public boolean isShowSetting()
    {
        return isShowSetting;
    }
    
    public void setShowSetting(boolean isShowSetting)
    {
        this.isShowSetting = isShowSetting;
    }
    
    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception
    {
        outputStream.writeInt(minBrightness);
        // For brightness 10 and the flag set to true, the payload is 00 00 00 0A 01.
        outputStream.writeBoolean(isShowSetting);
    }
    
    @Override
    public boolean parsePayload(DataInputStream inputStream)
    {
        boolean ret = true;
        
        if (inputStream != null)
        {
            try
            {
                // If only the int can be read, minBrightness changes while isShowSetting does not,
                // and the method still returns false.
                minBrightness = inputStream.readInt();
                isShowSetting = inputStream.readBoolean();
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
        sb.append("min brightness : ");
        sb.append(minBrightness);
        sb.append(", isShowSetting : ");
        sb.append(isShowSetting);
        sb.append("]");
        return sb.toString();
    }
}
