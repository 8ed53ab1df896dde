/*
 * Event packet, built with category 1 and type 1, that carries one int mode value. The field
 * starts at -1, is written as a 4-byte int, and is reset to -1 when parsing fails.
 */
package com.cydevia.network.packet.event;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class UartConnectionEventPacket extends EventPacket {
    /**
     * -1 means no mode is known yet; a failed parse sets it back to this value.
     */
    private int cydeviaMode = -1;

    public UartConnectionEventPacket() {
        super((byte) 1, (byte) 1);
    }

    public int getCydeviaMode() {
        return cydeviaMode;
    }

    public void setCydeviaMode(int cydeviaMode) {
        this.cydeviaMode = cydeviaMode;
    }

    @Override
    protected void appendPayload(DataOutputStream dos) throws Exception {
        dos.writeInt(cydeviaMode);
    }

    @Override
    public boolean parsePayload(DataInputStream dis) {
        if (dis != null) {
            try {
                cydeviaMode = dis.readInt();
                return true;
            } catch (Exception e) {
                // Resets to -1 so that a failed read does not leave an earlier mode in place.
                cydeviaMode = -1;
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
        sb.append("cydeviaMode : ");
        sb.append(cydeviaMode);
        sb.append("]");
        return sb.toString();
    }
}
