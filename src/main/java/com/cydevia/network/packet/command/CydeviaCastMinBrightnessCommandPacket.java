/*
 * Carries a minimum-brightness value and a show-setting flag under the byte codes (2, 6) handed to
 * CommandPacket. appendPayload writes a 4-byte big-endian int followed by one boolean byte, 5
 * bytes in all, and parsePayload reads them back in that order. The layout matches
 * MinBrightnessCommandPacket, which differs only in its second code.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class CydeviaCastMinBrightnessCommandPacket extends CommandPacket
{
    public CydeviaCastMinBrightnessCommandPacket()
    {
        super((byte) 2, (byte) 6);
    }
    
    /**
     * Any int is stored and sent as given; no range check is applied here.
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
        // parsePayload reads the int before the boolean, so swapping these two writes would
        // misalign both fields on the reading side.
        outputStream.writeInt(minBrightness);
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
                // A null stream skips both reads and returns true. If readInt succeeds but
                // readBoolean hits end of stream, minBrightness is already overwritten while
                // isShowSetting keeps its old value, and false is returned.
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
