/*
 * Sends a single auto-brightness flag as a one-byte boolean payload; parsePayload updates the flag
 * in place and reports whether the read succeeded.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BrightnessModeCommandPacket extends CommandPacket {

    private boolean isAutoMode = false;

    public BrightnessModeCommandPacket() {
        super((byte) 2, (byte) 1);
    }

    public final boolean isAutoMode() {
        return isAutoMode;
    }

    public final void setAutoMode(boolean isAutoMode) {
        this.isAutoMode = isAutoMode;
    }

    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception {
        // writeBoolean emits one byte, 1 for true and 0 for false; readBoolean on the receiving
        // side treats any nonzero byte as true.
        outputStream.writeBoolean(isAutoMode);
    }

    @Override
    public boolean parsePayload(DataInputStream inputStream) {
        // Returns true without touching isAutoMode when the stream is null; returns false only
        // when reading throws, for example at end of stream.
        boolean response = true;
        try {
            if (inputStream != null) {
                isAutoMode = inputStream.readBoolean();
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
        buffer.append("isAutoMode : ");
        buffer.append(isAutoMode);
        buffer.append("]");
        return buffer.toString();
    }

}
