/*
 * Holds one sound device's name and address. serialize and deserialize read and write the two
 * strings in the same order, so a device list can embed devices one after another in a payload.
 * Equality and hashing both ignore the name, so a renamed device still matches its old entry.
 */
package com.cydevia.network.packet.event;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * A Bluetooth sound device as the HUD reports it. Serialized as its name, then its address, each
 * with writeUTF. Two devices are equal when their addresses are.
 */
public class BluetoothSoundDevice {
    /**
     * Both fields start as empty strings, so a device serializes even if no setter was called;
     * writeUTF throws NullPointerException for a null string.
     */
    String name = "";
    String address = "";

    public BluetoothSoundDevice() {
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public void serialize(DataOutputStream dos) throws IOException {
        // writeUTF prefixes a two-byte length and throws UTFDataFormatException past 65535 encoded
        // bytes.
        dos.writeUTF(name);
        dos.writeUTF(address);
    }

    /**
     * Reads back in the order serialize writes; a truncated stream ends in EOFException from
     * readUTF.
     */
    public void deserialize(DataInputStream dis) throws IOException {
        name = dis.readUTF();
        address = dis.readUTF();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BluetoothSoundDevice && Objects.equals(address, ((BluetoothSoundDevice) obj).address);
    }

    @Override
    public int hashCode() {
        // Hashes only the address, matching equals, so devices that are equal share a hash.
        return Objects.hashCode(address);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // getSimpleName gives the runtime class, for example "BluetoothSoundDevice[name : Headset,
        // address : 66:77:88:99:AA:BB]".
        sb.append(getClass().getSimpleName());
        sb.append("[");
        sb.append("name : ");
        sb.append(name);
        sb.append(", address : ");
        sb.append(address);
        sb.append("]");

        return sb.toString();
    }
}
