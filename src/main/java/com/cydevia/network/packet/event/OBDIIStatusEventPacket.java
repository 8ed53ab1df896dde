/*
 * Event packet, built with category 7 and type 1, that reports a status code and an error code,
 * each as a 4-byte int. The named constants give the known status codes. Both fields are plain
 * ints, however, so any value passes through writing and parsing unchecked.
 */
package com.cydevia.network.packet.event;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class OBDIIStatusEventPacket extends EventPacket {
    /**
     * Named status codes for the status field; nothing here restricts the field to these values.
     */
    public static final int UNKNOWN = 0x00;
    public static final int OBDII_STATUS_DISCONNECTED = 0x01;
    public static final int OBDII_STATUS_CONNECTED = 0x02;
    public static final int OBDII_STATUS_UPDATE_FW = 0x03;
    public static final int OBDII_STATUS_UPDATE_DB = 0x04;
    public static final int OBDII_STATUS_UPDATE_FINISH = 0x05;

    private int status;
    /**
     * Written and read as a raw int; this class defines no named error codes.
     */
    private int error;

    public OBDIIStatusEventPacket(){
        super((byte) 7, (byte) 1);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    @Override
    protected void appendPayload(DataOutputStream dos) throws Exception {
        // Two big-endian ints, status then error, making an 8-byte payload that parsePayload reads
        // back in the same order.
        dos.writeInt(status);
        dos.writeInt(error);
    }

    @Override
    public boolean parsePayload(DataInputStream dis) {
        if (dis != null) {
            try {
                status = dis.readInt();
                // If this second read fails, status already holds its new value while error keeps
                // its old one.
                error = dis.readInt();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("[");
        sb.append("status : ");
        sb.append(status);
        sb.append(", error : ");
        sb.append(error);
        sb.append("]");
        return sb.toString();
    }
}
