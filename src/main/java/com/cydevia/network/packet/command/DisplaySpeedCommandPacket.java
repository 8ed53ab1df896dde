/*
 * Toggles whether speed information is shown, carried as one boolean byte. The flag starts true,
 * so a packet sent without calling the setter carries true. parsePayload overwrites the flag from
 * the stream and reports whether the read succeeded.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class DisplaySpeedCommandPacket extends CommandPacket {

    /**
     * Defaults to true; appendPayload writes this value when setSpeedInformationVisible was never
     * called.
     */
    private boolean isSpeedInformationVisible = true;

    public DisplaySpeedCommandPacket() {
        super((byte) 9, (byte) 3);
    }

    public final boolean isSpeedInformationVisible() {
        return isSpeedInformationVisible;
    }

    public final void setSpeedInformationVisible(boolean isSpeedInformationVisible) {
        this.isSpeedInformationVisible = isSpeedInformationVisible;
    }

    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception {
        outputStream.writeBoolean(isSpeedInformationVisible);
    }

    @Override
    public boolean parsePayload(DataInputStream inputStream) {
        // The null check turns a missing stream into a no-op that still returns true; only an
        // exception from readBoolean yields false.
        boolean response = true;
        try {
            if (inputStream != null) {
                isSpeedInformationVisible = inputStream.readBoolean();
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
        buffer.append("isSpeedInformationVisible : ");
        buffer.append(isSpeedInformationVisible);
        buffer.append("]");
        return buffer.toString();
    }

}
