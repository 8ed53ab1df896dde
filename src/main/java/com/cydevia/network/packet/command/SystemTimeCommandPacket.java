/*
 * Carries a time in milliseconds plus a time-zone ID string under byte codes (1, 0). appendPayload
 * writes an 8-byte big-endian long and then the ID with writeUTF, and parsePayload reads them back
 * in that order. The time defaults to 0, and the zone defaults to the JVM default zone's ID at the
 * moment the object is built.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.TimeZone;

public class SystemTimeCommandPacket extends CommandPacket
{
    public SystemTimeCommandPacket()
    {
        super((byte) 1,
                (byte) 0);
    }
    
    private long timeInMillis = 0;
    
    /**
     * Evaluated once per instance, so a later change to the JVM default zone does not affect a
     * packet already built.
     */
    private String timeZoneId = TimeZone.getDefault().getID();
    
    public final long getTimeInMillis()
    {
        return timeInMillis;
    }
    
    public final void setTimeInMillis(long timeInMillis)
    {
        this.timeInMillis = timeInMillis;
    }
    
    public final String getTimeZoneId()
    {
        return timeZoneId;
    }
    
    public final void setTimeZoneId(String timeZoneId)
    {
        this.timeZoneId = timeZoneId;
    }
    
    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception
    {
        outputStream.writeLong(timeInMillis);
        // writeUTF adds a 2-byte length prefix, so the ID "UTC" takes 2 + 3 bytes and the whole
        // payload is 13 bytes. A null ID throws NullPointerException, and an ID over 65535 encoded
        // bytes throws UTFDataFormatException; both propagate out of appendPayload.
        outputStream.writeUTF(timeZoneId);
    }
    
    @Override
    public boolean parsePayload(DataInputStream inputStream)
    {
        boolean ret = true;
        
        if (inputStream != null)
        {
            try
            {
                timeInMillis = inputStream.readLong();
                // If the long is read but the string is cut short, timeInMillis is updated,
                // timeZoneId keeps its old value, and false is returned.
                timeZoneId = inputStream.readUTF();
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
        sb.append("timeZoneId : ");
        sb.append(timeZoneId);
        sb.append(", timeInMillis : ");
        sb.append(timeInMillis);
        sb.append("]");
        return sb.toString();
    }
}
