/*
 * Carries one backlight flag, on by default, as a single boolean byte; appendPayload and
 * parsePayload mirror each other, and toString prints the flag for logging.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class DisplayBrightnessCommandPacket extends CommandPacket {


    /**
     * Starts true, so a packet built without calling the setter serializes as true.
     */
    private boolean isBacklightEnabled = true;

    public DisplayBrightnessCommandPacket() {
        super((byte) 9, (byte) 2);
    }

    public final boolean isBacklightEnabled() {
        return isBacklightEnabled;
    }

    public final void setBacklightEnabled(boolean isBacklightEnabled) {
        this.isBacklightEnabled = isBacklightEnabled;
    }

    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception {
        outputStream.writeBoolean(isBacklightEnabled);
    }

    @Override
    public boolean parsePayload(DataInputStream inputStream) {
        // A null stream counts as success and leaves the flag as it was; an exception such as
        // EOFException is printed and turns the result to false.
        boolean response = true;
        try {
            if (inputStream != null) {
                isBacklightEnabled = inputStream.readBoolean();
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
        buffer.append("isBacklightEnabled : ");
        buffer.append(isBacklightEnabled);
        buffer.append("]");
        return buffer.toString();
    }

}
