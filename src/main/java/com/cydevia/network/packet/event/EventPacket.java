/*
 * Base for event packets; passes 3, category and type to HudPacket.
 */
package com.cydevia.network.packet.event;

import com.cydevia.network.packet.HudPacket;

abstract class EventPacket extends HudPacket {
    EventPacket(byte category, byte type) {
        super((byte) 3, category, type);
    }

}
