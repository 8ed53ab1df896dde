/*
 * Sends or receives a single int that selects a mode, using the codes 0 to 12 declared as
 * constants, under the byte codes (7, 0) passed to CommandPacket. appendPayload writes the mode as
 * a 4-byte big-endian int and parsePayload reads it back. setMode and parsePayload accept any int,
 * not just the declared constants. A new packet holds ANDROID_MIRACAST_MODE (0).
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class CydeviaModeCommandPacket extends CommandPacket
{
    public static final int ANDROID_MIRACAST_MODE = 0;

    public static final int IOS_MODE = 1;

    public static final int ANDROID_KIVICCAST_MODE = 2;

    public static final int IOS_STA_MODE = 3;

    public static final int ANDROID_KIVICCAST_STA_MODE = 4;

    public static final int IOS_TBT_STA_MODE = 5;

    public static final int ANDROID_TBT_STA_MODE = 6;

    public static final int ANDROID_HUD_MODE = 7;

    public static final int IOS_HUD_MODE = 8;

    public static final int ANDROID_TBT_MODE = 9;

    public static final int IOS_TBT_MODE = 10;

    public static final int IOS_KIVICCAST_MODE = 11;

    public static final int IOS_KIVICCAST_STA_MODE = 12;

    private int mode = ANDROID_MIRACAST_MODE;

    public CydeviaModeCommandPacket()
    {
        super((byte) 7, (byte) 0);
    }

    public final int getMode()
    {
        return mode;
    }

    public final void setMode(int mode)
    {
        this.mode = mode;
    }

    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception
    {
        outputStream.writeInt(mode);
    }

    @Override
    public boolean parsePayload(DataInputStream inputStream)
    {
        boolean ret = true;

        if (inputStream != null)
        {
            try
            {
                // On end of stream or any read error the previous mode is kept and false is
                // returned; a null stream returns true with mode unchanged.
                mode = inputStream.readInt();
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
        sb.append("mode : ");

        // Only codes 0, 1 and 2 get a label. For any other value, such as IOS_HUD_MODE (8), the
        // text ends in "mode : ]" with nothing between.
        if (mode == ANDROID_MIRACAST_MODE)
        {
            sb.append("android(miracast)");
        }
        else if (mode == IOS_MODE)
        {
            sb.append("ios");
        }
        else if (mode == ANDROID_KIVICCAST_MODE)
        {
            sb.append("android(kiviccast)");
        }
        sb.append("]");
        return sb.toString();
    }
}
