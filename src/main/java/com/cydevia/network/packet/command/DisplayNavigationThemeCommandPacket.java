/*
 * Sends a navigation theme number as a four-byte int payload. HUD_NAVIGATION_THEME_NORMAL and
 * HUD_NAVIGATION_THEME_CAR name the two values defined here, but setTheme and parsePayload accept
 * any int.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class DisplayNavigationThemeCommandPacket extends CommandPacket {

    public static final int HUD_NAVIGATION_THEME_NORMAL = 0;
    public static final int HUD_NAVIGATION_THEME_CAR = 1;

    /**
     * Defaults to 0, which equals HUD_NAVIGATION_THEME_NORMAL.
     */
    private int theme;

    public DisplayNavigationThemeCommandPacket() {
        super((byte) 9, (byte) 13);
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception {
        // writeInt emits four bytes, high byte first, so theme 1 goes out as 00 00 00 01.
        outputStream.writeInt(theme);
    }

    @Override
    public boolean parsePayload(DataInputStream inputStream) {
        // Null stream: success with theme unchanged; a stream too short for four bytes: printed
        // exception and false.
        boolean response = true;
        try {
            if (inputStream != null) {
                theme = inputStream.readInt();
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
        buffer.append("theme : ");
        buffer.append(theme);
        buffer.append("]");
        return buffer.toString();
    }

}
