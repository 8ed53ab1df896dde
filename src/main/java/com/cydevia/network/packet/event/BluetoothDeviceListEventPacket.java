/*
 * Event packet, built with category 2 and type 4, that reports whether Bluetooth is enabled and
 * lists sound devices. The wire form is a boolean, then an int count, then that many serialized
 * devices, and parsePayload reads the same sequence into the list. The list can be null after
 * setDeviceList(null). add and addFirst recreate it when needed, and appendPayload writes a null
 * list the same way as an empty one.
 */
package com.cydevia.network.packet.event;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceListEventPacket extends EventPacket {
    private boolean isBluetoothEnabled = false;
    private List<BluetoothSoundDevice> deviceList = new ArrayList<>();

    public BluetoothDeviceListEventPacket() {
        super((byte) 2, (byte) 4);
    }

    public final boolean isBluetoothEnabled() {
        return isBluetoothEnabled;
    }

    public final void setBluetoothEnabled(boolean isBluetoothEnabled) {
        this.isBluetoothEnabled = isBluetoothEnabled;
    }

    /**
     * Returns the live list, so any change the caller makes affects what is written later.
     */
    public final List<BluetoothSoundDevice> getDeviceList() {
        return deviceList;
    }

    public final void setDeviceList(List<BluetoothSoundDevice> deviceList) {
        this.deviceList = deviceList;
    }

    public final void add(BluetoothSoundDevice device) {
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }

        deviceList.add(device);
    }

    /**
     * Inserts at index 0; when the list is null it creates a new one holding just this device.
     */
    public final void addFirst(BluetoothSoundDevice device) {
        if (deviceList == null) {
            deviceList = new ArrayList<>();
            deviceList.add(device);
        } else {
            deviceList.add(0, device);
        }
    }

    /**
     * Uses List.remove(Object), so only the first equal element is removed, and nothing happens if
     * the device is absent or the list is null.
     */
    public final void remove(BluetoothSoundDevice device) {
        if (deviceList != null) {
            deviceList.remove(device);
        }
    }

    @Override
    protected void appendPayload(DataOutputStream dos) throws Exception {
        dos.writeBoolean(isBluetoothEnabled);

        // A null list and an empty list both encode as a count of 0, so a reader always finds a
        // count.
        if (deviceList == null || deviceList.isEmpty()) {
            dos.writeInt(0);
        } else {
            dos.writeInt(deviceList.size());

            for (BluetoothSoundDevice device : deviceList) {
                device.serialize(dos);
            }
        }

    }

    @Override
    public boolean parsePayload(DataInputStream dis) {
        if (dis != null) {
            // Starts from an empty list, so parsed devices replace earlier contents rather than
            // add to them.
            if (deviceList == null) {
                deviceList = new ArrayList<>();
            } else {
                deviceList.clear();
            }

            try {
                isBluetoothEnabled = dis.readBoolean();

                // The count is used as read: for example, 3 means three device records follow, and
                // a negative count reads none.
                int size = dis.readInt();

                for (int i = 0; i < size; i++) {
                    BluetoothSoundDevice device = new BluetoothSoundDevice();

                    device.deserialize(dis);
                    deviceList.add(device);
                }

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the partly built list is emptied. isBluetoothEnabled may already hold
                // the newly read value.
                deviceList.clear();
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("[");
        sb.append("isBluetoothEnabled : ");
        sb.append(isBluetoothEnabled);
        sb.append(", soundDevice[");

        // Lists only device names, each followed by a comma and a space.
        if (deviceList != null) {
            for (BluetoothSoundDevice device : deviceList) {
                sb.append(device.name);
                sb.append(", ");
            }
        }

        sb.append("] ]");

        return sb.toString();
    }
}
