/*
 * Event packet, built with category 5 and type 0, that carries a version string. The string is
 * written with writeUTF and read back with readUTF, and parsing returns false if that read fails.
 */
package com.cydevia.network.packet.event;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class HudVersionEventPacket extends EventPacket {
    private String hudVersion;

    public HudVersionEventPacket() {
        super((byte) 5, (byte) 0);
    }

    public final String getHudVersion() {
        return hudVersion;
    }

    public final void setHudVersion(String hudVersion) {
        this.hudVersion = hudVersion;
    }

    @Override
    protected void appendPayload(DataOutputStream dos) throws Exception {
        // writeUTF writes a two-byte length followed by modified UTF-8. The version must therefore
        // be non-null and encode to at most 65535 bytes.
        dos.writeUTF(hudVersion);
    }

    @Override
    public boolean parsePayload(DataInputStream dis) {
        if (dis != null) {
            try {
                // Expects the same length-prefixed form that appendPayload writes; a truncated
                // stream makes the read throw.
                hudVersion = dis.readUTF();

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
        sb.append("hudVersion : ");
        sb.append(hudVersion);
        sb.append("]");

        return sb.toString();
    }


}
