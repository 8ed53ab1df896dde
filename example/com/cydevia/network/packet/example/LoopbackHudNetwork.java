package com.cydevia.network.packet.example;

import android.content.Context;

import com.cydevia.network.packet.HudNetwork;
import com.cydevia.network.packet.HudPacket;

import java.util.Arrays;

/**
 * A HudNetwork as an app writes one, over a loopback wire: every write is split into its STX to
 * ETX frames, and each frame is handed back to handleRawPacket, the part that a Bluetooth or
 * serial transport plays when the HUD answers.
 */
public class LoopbackHudNetwork extends HudNetwork {

    public LoopbackHudNetwork(Context context) {
        super(context);
    }

    @Override
    protected boolean sendPacketImpl(byte[] packet) {
        try {
            int frameStart = -1;
            for (int i = 0; i < packet.length; i++) {
                if (packet[i] == HudPacket.STX) {
                    frameStart = i;
                } else if (packet[i] == HudPacket.ETX && frameStart >= 0) {
                    handleRawPacket(Arrays.copyOfRange(packet, frameStart, i + 1));
                    frameStart = -1;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
