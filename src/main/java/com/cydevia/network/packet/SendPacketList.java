/*
 * Groups packets so that one sendPacket call transmits them back to back, each in its own STX…ETX
 * frame.
 */
package com.cydevia.network.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

public class SendPacketList extends HudPacket {


    ArrayList<HudPacket> packetList = new ArrayList<HudPacket>();

    public SendPacketList() {
        super((byte) 0, (byte) 0);
    }

    public void addPacket(HudPacket hudPacket) {
        this.packetList.add(hudPacket);
    }

    public void removePacket(HudPacket hudPacket) {
        this.packetList.remove(hudPacket);
    }

    @Override
    void serialize(HudByteArrayOutputStream outputStream) throws Exception {
        for (HudPacket hudPacket : packetList) {
            hudPacket.serialize(outputStream);
        }
    }

    @Override
    protected void appendPayload(DataOutputStream dataOutputStream) throws Exception {
    }

    @Override
    public boolean parsePayload(DataInputStream dataInputStream) {
        // The constructor-time scan can map ID 0,0,0 to this class, but parsing always fails, so
        // such frames are never delivered.
        return false;
    }

}
