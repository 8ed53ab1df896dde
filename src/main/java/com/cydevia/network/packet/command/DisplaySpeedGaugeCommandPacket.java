/*
 * Sends a single speed-gauge flag as a one-byte boolean payload. Its accessors are named
 * isSpeedInformationVisible and setSpeedInformationVisible, but they read and write isSpeedGauge.
 * toString labels that field isSpeedGauge.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class DisplaySpeedGaugeCommandPacket extends CommandPacket {

    /**
     * Starts true, and appendPayload writes this value when the setter was never called.
     */
    private boolean isSpeedGauge = true;

    public DisplaySpeedGaugeCommandPacket() {
        super((byte) 9, (byte) 12);
    }

    public final boolean isSpeedInformationVisible() {
        return isSpeedGauge;
    }

    public final void setSpeedInformationVisible(boolean isSpeedGauge) {
        this.isSpeedGauge = isSpeedGauge;
    }

    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception {
        outputStream.writeBoolean(isSpeedGauge);
    }

    @Override
    public boolean parsePayload(DataInputStream inputStream) {
        // A null stream returns true with the flag unchanged; a failed read prints the exception
        // and returns false.
        boolean response = true;
        try {
            if (inputStream != null) {
                isSpeedGauge = inputStream.readBoolean();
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
        buffer.append("isSpeedGauge : ");
        buffer.append(isSpeedGauge);
        buffer.append("]");
        return buffer.toString();
    }

}
