/*
 * Carries one speed colour int, written and read as four bytes; with no setter call the value is
 * the int default of 0.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class DisplaySpeedColorCommandPacket extends CommandPacket {

    private int mSpeedColor;

    public DisplaySpeedColorCommandPacket() {
        super((byte) 9, (byte) 10);
    }

    public int getSpeedColor() {
        return mSpeedColor;
    }

    public void setSpeedColor(int speedColor) {
        mSpeedColor = speedColor;
    }

    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception {
        // The full 32 bits of any int are sent unchanged, high byte first.
        outputStream.writeInt(mSpeedColor);
    }

    @Override
    public boolean parsePayload(DataInputStream inputStream) {
        // Null stream: true with the colour kept. Truncated stream: the exception is printed and
        // the method returns false.
        boolean response = true;
        try {
            if (inputStream != null) {
                mSpeedColor = inputStream.readInt();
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
        buffer.append("speedColor : ");
        buffer.append(mSpeedColor);
        buffer.append("]");
        return buffer.toString();
    }

}
