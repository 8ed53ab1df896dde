/*
 * Base for these command packets that fixes the leading byte at 2, so subclasses pass only command
 * and sub-command bytes.
 */
package com.cydevia.network.packet.command;

import com.cydevia.network.packet.HudPacket;

abstract class CommandPacket extends HudPacket {

    CommandPacket(byte command, byte subCommand) {
        super((byte) 2, command, subCommand);
    }

}
