/*
 * Event packet, built with category 2 and type 2, that carries one Bluetooth sound device together
 * with a connection-phase event. appendPayload writes the device's own serialized form and then
 * one event byte. parsePayload reads them back in that same order, so both ends must agree on the
 * device format. An event byte outside the known range is mapped to UNKNOWN.
 */
package com.cydevia.network.packet.event;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BluetoothConnectionEventPacket extends EventPacket {
    /**
     * Null until set or parsed; appendPayload calls serialize on it, so a device must be set
     * before the packet is written.
     */
    private BluetoothSoundDevice soundDevice = null;
    private Event event = Event.UNKNOWN;

    public BluetoothConnectionEventPacket() {
        super((byte) 2, (byte) 2);
    }

    public final BluetoothSoundDevice getSoundDevice() {
        return soundDevice;
    }

    public final void setSoundDevice(BluetoothSoundDevice soundDevice) {
        this.soundDevice = soundDevice;
    }

    public final Event getEvent() {
        return event;
    }

    public final void setEvent(Event event) {
        this.event = event;
    }


    @Override
    protected void appendPayload(DataOutputStream dos) throws Exception {
        soundDevice.serialize(dos);
        dos.writeByte(event.value);
    }

    @Override
    public boolean parsePayload(DataInputStream dis) {
        if (dis != null) {
            try {
                // Creates a device only when none exists; a device object that is already set is
                // reused and deserialized into.
                if (soundDevice == null) {
                    soundDevice = new BluetoothSoundDevice();
                }

                soundDevice.deserialize(dis);
                event = Event.convertFrom(dis.readByte());

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // A null stream is treated as an empty payload and reported as success, with both fields
        // left unchanged.
        return true;
    }

    public enum Event {
        UNKNOWN(0x00),
        PAIRING_STARTED(0x01),
        PAIRING_ERROR(0x02),
        PAIRING_FINISHED(0x03),
        CONNECTING(0x04),
        CONNECTING_ERROR(0x05),
        CONNECTED(0x06),
        DISCONNECTING(0x07),
        DISCONNECTING_ERROR(0x08),
        DISCONNECTED(0x09);

        public final byte value;

        Event(int value) {
            this.value = (byte) value;
        }

        public static Event convertFrom(byte value) {
            // Looks the byte up by array position, which works only because each constant's value
            // equals its declaration index (0 to 9). For example, 0x06 gives CONNECTED, while 0x0A
            // or any negative byte gives UNKNOWN.
            if (value < 0 || value >= values().length) {
                return UNKNOWN;
            }

            return values()[value];
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("[");
        sb.append("soundDevice : ");
        sb.append(soundDevice);
        sb.append(", event : ");
        sb.append(event);
        sb.append("]");

        return sb.toString();
    }

}
