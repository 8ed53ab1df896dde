/*
 * Event packet, built with category 2 and type 1, that reports a Bluetooth adapter or discovery
 * status as one byte. appendPayload writes the Status value. parsePayload maps the byte it reads
 * back through Status.convertFrom, so an out-of-range byte becomes UNKNOWN instead of causing a
 * failure.
 */
package com.cydevia.network.packet.event;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BluetoothStatusEventPacket extends EventPacket {
    /**
     * Starts as UNKNOWN, so a packet that was never set or parsed writes 0.
     */
    private Status status = Status.UNKNOWN;

    public BluetoothStatusEventPacket() {
        super((byte) 2, (byte) 1);
    }

    public final Status getStatus() {
        return status;
    }

    public final void setStatus(Status status) {
        this.status = status;
    }

    @Override
    protected void appendPayload(DataOutputStream dos) throws Exception {
        dos.writeByte(status.value);
    }

    @Override
    public boolean parsePayload(DataInputStream dis) {
        if (dis != null) {
            try {
                status = Status.convertFrom(dis.readByte());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // A null stream counts as success, and the status is left as it was.
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("[");
        sb.append("status : ");
        sb.append(status);
        sb.append("]");

        return sb.toString();
    }

    public enum Status {
        UNKNOWN(0x00),
        BLUETOOTH_OFF(0x01),
        BLUETOOTH_ERROR(0x02),
        BLUETOOTH_ON(0x03),
        DISCOVERY_STARTED(0x04),
        DISCOVERY_ERROR(0x05),
        DISCOVERY_FINISHED(0x06);

        public final byte value;

        Status(int value) {
            this.value = (byte) value;
        }

        public static Status convertFrom(byte value) {
            // Indexes values() directly, relying on each value matching its declared position (0
            // to 6). For example, 0x03 gives BLUETOOTH_ON, while 0x07 or any negative byte gives
            // UNKNOWN.
            if (value < 0 || value >= values().length) {
                return UNKNOWN;
            }

            return values()[value];
        }
    }

}
