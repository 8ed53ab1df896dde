/*
 * Event packet, built with category 3 and type 1, that carries one start flag. The flag is written
 * and read as a single boolean byte. Parsing returns false when the read throws, and treats a null
 * stream as success.
 */
package com.cydevia.network.packet.event;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class CydeviaAppStartEventPacket extends EventPacket {
    /**
     * Has no initializer, so it is false until it is set or parsed.
     */
    private boolean isCydeviaAppStart;

    public CydeviaAppStartEventPacket() {
        super((byte) 3, (byte) 1);
    }

    public final boolean isCydeviaAppStart() {
        return isCydeviaAppStart;
    }

    public final void setCydeviaAppStart(boolean isCydeviaAppStart) {
        this.isCydeviaAppStart = isCydeviaAppStart;
    }

    @Override
    protected void appendPayload(DataOutputStream dos) throws Exception {
        dos.writeBoolean(isCydeviaAppStart);
    }

    @Override
    public boolean parsePayload(DataInputStream dis) {
        if (dis != null) {
            try {
                // Any nonzero byte reads as true; if the stream is exhausted, the read throws.
                isCydeviaAppStart = dis.readBoolean();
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
        // Prints only the class name and empty brackets, as "CydeviaAppStartEventPacket[]"; the flag
        // is not included.
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("[");
        sb.append("]");

        return sb.toString();
    }
}
