/*
 * Event packet, built with category 2 and type 3, that announces a single Bluetooth sound device.
 * Its payload is only the device's serialized form. parsePayload creates the device if needed,
 * fills it from the stream, and returns false if reading throws.
 */
package com.cydevia.network.packet.event;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BluetoothDeviceFoundEventPacket extends EventPacket {
    private BluetoothSoundDevice soundDevice = null;

    public BluetoothDeviceFoundEventPacket() {
        super((byte) 2, (byte) 3);
    }

    public final BluetoothSoundDevice getSoundDevice() {
        return soundDevice;
    }

    public final void setSoundDevice(BluetoothSoundDevice soundDevice) {
        this.soundDevice = soundDevice;
    }

    @Override
    protected void appendPayload(DataOutputStream dos) throws Exception {
        // A device must be set first; with a null device this call throws.
        soundDevice.serialize(dos);
    }

    @Override
    public boolean parsePayload(DataInputStream dis) {
        if (dis != null) {
            try {
                if (soundDevice == null) {
                    soundDevice = new BluetoothSoundDevice();
                }

                soundDevice.deserialize(dis);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // With no stream there is nothing to parse, and this counts as success.
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("[");
        sb.append("soundDevice : ");
        sb.append(soundDevice);
        sb.append("]");

        return sb.toString();
    }
}
