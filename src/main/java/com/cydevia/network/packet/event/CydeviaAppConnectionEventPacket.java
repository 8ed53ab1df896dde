/*
 * Event packet, built with category 3 and type 2, that carries a single connected flag. The flag
 * is written and read as one boolean byte, and parsing returns false if the stream ends early.
 */
package com.cydevia.network.packet.event;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class CydeviaAppConnectionEventPacket extends EventPacket {
    private boolean isCydeviaAppConnected = false;

    public CydeviaAppConnectionEventPacket() {
        super((byte) 3, (byte) 2);
    }

    public final boolean isCydeviaAppConnected() {
        return isCydeviaAppConnected;
    }

    public final void setCydeviaAppConnected(boolean isCydeviaAppConnected) {
        this.isCydeviaAppConnected = isCydeviaAppConnected;
    }

    @Override
    protected void appendPayload(DataOutputStream dos) throws Exception {
        dos.writeBoolean(isCydeviaAppConnected);
    }

    @Override
    public boolean parsePayload(DataInputStream dis) {
        if (dis != null) {
            try {
                // readBoolean treats any nonzero byte as true. At end of stream it throws, so the
                // method returns false and the previous flag stays.
                isCydeviaAppConnected = dis.readBoolean();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // A null stream counts as success, and the flag is left untouched.
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("[");
        sb.append("isCydeviaAppConnected : ");
        sb.append(isCydeviaAppConnected);
        sb.append("]");

        return sb.toString();
    }
}
