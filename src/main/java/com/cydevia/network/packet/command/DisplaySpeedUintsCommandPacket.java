/*
 * Carries a single int type value as a four-byte payload. No constants for it are defined here, so
 * setType and parsePayload accept any int, and the default is 0.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class DisplaySpeedUintsCommandPacket extends CommandPacket {

    private int mType;

    public DisplaySpeedUintsCommandPacket() {
        super((byte) 9, (byte) 5);
    }

    public final int getType() {
        return mType;
    }

    public final void setType(int type) {
        this.mType = type;
    }

    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception {
        // Written with writeInt and read back with readInt, so both ends handle four bytes, high
        // byte first.
        outputStream.writeInt(mType);
    }

    @Override
    public boolean parsePayload(DataInputStream inputStream) {
        // A null stream keeps mType and returns true; an EOFException or other failure is printed
        // and returns false.
        boolean response = true;
        try {
            if (inputStream != null) {
                mType = inputStream.readInt();
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = false;
        }
        return response;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.getClass().getSimpleName());
        buffer.append("[");
        buffer.append("type : ");
        buffer.append(mType);
        buffer.append("]");
        return buffer.toString();
    }

}
