/*
 * Event packet, built with category 6 and type 0, that reports a Wi-Fi station status with a
 * reason and an address. The payload is an int status followed by two writeUTF strings, and
 * parsePayload reads them in that order. The status is a plain int, so values beyond the named
 * codes pass through unchecked.
 */
package com.cydevia.network.packet.event;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class WifiSTAStatusEventPacket extends EventPacket {
    /**
     * Named codes for the status field; setStatus accepts any int.
     */
    public static final int UNKNOWN = 0x00;
    public static final int WIFI_STA_CONNECTED = 0x01;
    public static final int WIFI_STA_DISCONNECTED = 0x02;
    public static final int WIFI_STA_REQUEST_ENABLE_HOTSPOT = 0x03;
    public static final int WIFI_STA_SEARCH_ADDRESS_TIMEOUT = 0x04;
    public static final int WIFI_STA_INVALID_NETWOWRK_INFO = 0x05;
    public static final int WIFI_STA_EMPTY_NETWORK_INFO = 0x06;

    private int status;
    /**
     * Like address, must be non-null before writing, because writeUTF throws NullPointerException
     * on null.
     */
    private String reason;
    private String address;

    public WifiSTAStatusEventPacket(){
        super((byte) 6, (byte) 0);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    protected void appendPayload(DataOutputStream dos) throws Exception {
        dos.writeInt(status);
        // Each string is prefixed with a two-byte length, so each must encode to at most 65535
        // bytes.
        dos.writeUTF(reason);
        dos.writeUTF(address);
    }

    @Override
    public boolean parsePayload(DataInputStream dis) {
        if (dis != null) {
            try {
                // Reads in write order: int, reason, then address. A failure partway through
                // leaves the fields read so far updated.
                status = dis.readInt();
                reason = dis.readUTF();
                address = dis.readUTF();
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
        sb.append(", reason : ");
        sb.append(reason);
        sb.append(", address : ");
        sb.append(address);
        sb.append("]");
        return sb.toString();
    }
}
