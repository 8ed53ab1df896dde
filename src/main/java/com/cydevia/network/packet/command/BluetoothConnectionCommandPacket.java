/*
 * Carries a device address string and a connection-required flag as a command packet.
 * appendPayload writes the address and then the flag, and parsePayload reads them back in that
 * same order. Reading them in any other order would misalign the two values. toString prints both
 * fields for logging.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BluetoothConnectionCommandPacket extends CommandPacket {

    /**
     * Starts as an empty string so appendPayload always has a value to write; a null stored
     * through setAddress would make writeUTF throw NullPointerException.
     */
    private String address = "";
    private boolean isConnectionRequired = false;

    public BluetoothConnectionCommandPacket() {
        super((byte) 5, (byte) 4);
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final boolean isConnectionRequired() {
        return isConnectionRequired;
    }

    public final void setConnectionRequired(boolean isConnectionRequired) {
        this.isConnectionRequired = isConnectionRequired;
    }

    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception {
        // writeUTF puts a two-byte length before the modified UTF-8 bytes, so an address longer
        // than 65535 encoded bytes fails with UTFDataFormatException.
        outputStream.writeUTF(address);
        outputStream.writeBoolean(isConnectionRequired);
    }

    @Override
    public boolean parsePayload(DataInputStream inputStream) {
        // A null stream leaves both fields unchanged and still reports success. A read failure
        // returns false, possibly after address was already replaced.
        boolean response = true;
        try {
            if (inputStream != null) {
                address = inputStream.readUTF();
                isConnectionRequired = inputStream.readBoolean();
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
        buffer.append("address : ");
        buffer.append(address);
        buffer.append(", isConnectionRequired : ");
        buffer.append(isConnectionRequired);
        buffer.append("]");
        return buffer.toString();
    }

}
