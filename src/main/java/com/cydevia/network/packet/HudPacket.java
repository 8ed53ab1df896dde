/*
 * Base for every message: a fixed three-byte ID (command, param1, param2) plus a payload defined
 * by the subclass. serialize frames the packet as STX, then the escaped ID and payload, then ETX.
 * For a received frame, HudNetwork creates a packet through its no-arg constructor and calls
 * parsePayload on the decoded bytes that follow the ID. hexDump is a shared logging helper.
 */
package com.cydevia.network.packet;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public abstract class HudPacket {

    public static final byte STX = 0x02;
    public static final byte ETX = 0x03;
    public static final byte ESCAPE = 0x7D;

    /**
     * These three bytes form the lookup key HudNetwork uses; being final, an instance's key cannot
     * change.
     */
    protected final byte command;
    protected final byte param1;
    protected final byte param2;

    public abstract boolean parsePayload(DataInputStream dataInputStream);

    /**
     * 해당 packet의 payload(command 및 param1/2 를 제외한 나머지 데이터) 를 serialize 합니다. <br/>
     * 전달되는 스트림은 {@link HudByteArrayOutputStream} 위에서 동작하므로 <code>STX</code>/ <code>ETX</code>/
     * <code>ESCAPE</code> 값은 자동으로 이스케이프 처리됩니다.
     *
     * @param src 패킷의 payload(command 및 param1/2 를 제외한 나머지 데이터)  를 appending 해야 하는 스트림
     */
    protected abstract void appendPayload(DataOutputStream src) throws Exception;

    protected HudPacket(byte command, byte param1) {
        // param2 defaults to zero.
        this(command, param1, (byte) 0);
    }

    protected HudPacket(byte command, byte param1, byte param2) {
        this.command = command;
        this.param1 = param1;
        this.param2 = param2;
    }

    public final byte getCommand() {
        return this.command;
    }

    public final byte getParam1() {
        return this.param1;
    }

    public final byte getParam2() {
        return this.param2;
    }

    /**
     * 패킷의 클래스 이름을 반환합니다.
     *
     * @return 패킷 클래스의 simple name
     */
    public final String getPacketName() {
        return this.getClass().getSimpleName();
    }


    public static void hexDump(String tag, String packetName, byte[] raw) {
        Log.d(tag, packetName + " Dump start");
        // Logs eight bytes per row: a four-digit hex offset, the hex values, then the printable
        // characters, with control bytes shown as '.'. A short last row is padded, so 10 bytes
        // give rows 0000 and 0008, the second with six blank slots.
        for (int i = 0; i < raw.length; i += 8) {
            String curAddress = String.format("%04X ", i);
            StringBuilder hexStringBuilder = new StringBuilder();
            StringBuilder charStringBuilder = new StringBuilder("   ");
            for (int ind = 0; ind < 8; ind++) {
                if (i + ind < raw.length) {
                    byte value = raw[i + ind];
                    hexStringBuilder.append(String.format("%02X ", value));
                    if (!Character.isISOControl(value)) {
                        charStringBuilder.append((char) value);
                    } else {
                        charStringBuilder.append(".");
                    }
                } else {
                    hexStringBuilder.append("   ");
                    charStringBuilder.append(".");
                }
            }
            Log.d(tag, curAddress + hexStringBuilder.toString() + charStringBuilder.toString());
        }
        Log.d(tag, packetName + " Dump end");
    }

    void serialize(HudByteArrayOutputStream outputStream) throws Exception {
        // STX and ETX go through directWrite so they stay unescaped and mark the frame. Everything
        // between them goes through the escaping write, so a command of 0x03 is written as 7D 7E.
        outputStream.directWrite(STX);  // for STX
        DataOutputStream dst = new DataOutputStream(outputStream);
        //serializeMsgId
        dst.writeByte(this.command);
        dst.writeByte(this.param1);
        dst.writeByte(this.param2);
        appendPayload(dst);
        // Flushed before ETX so every payload byte comes before the terminator.
        dst.flush();
        outputStream.directWrite(ETX);  // for ETX
    }

}
