/*
 * Converts HudPacket objects to and from framed, escaped byte arrays and delivers received packets
 * to registered listeners. At construction it scans the app's APK files for concrete HudPacket
 * subclasses and maps each one's command/param1/param2 triple to its class. A subclass supplies
 * the transport: sendPacketImpl sends the bytes, and incoming frames are passed to
 * handleRawPacket. That method looks up the class by the first three decoded bytes, creates an
 * instance and lets it parse its payload. It then hands the packet to every listener whose filter
 * accepts its class.
 */
package com.cydevia.network.packet;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.DataInputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class HudNetwork {

    /**
     * Static, so one tag is shared by every HudNetwork instance; it is only read when a dump flag
     * is on.
     */
    private static String packetDumpTag =  null;

    private boolean dumpSendPacket = false;
    private boolean dumpReceivePacket = false;


    /**
     * Filled once by the constructor's scan; a later class with the same ID triple replaces an
     * earlier one. Read without locking in handleRawPacket.
     */
    private final HashMap<PacketID, Class> packetIdToClassMap = new HashMap<PacketID, Class>();

    /**
     * Guarded by synchronizing on the map itself; registering the same listener again replaces its
     * filter.
     */
    private HashMap<OnPacketReceiveListener, HudPacketFilter> packetListenerMap = new HashMap<OnPacketReceiveListener, HudPacketFilter>();



    /**
     * Receives the complete frame from STX to ETX, already escaped; its return value becomes
     * sendPacket's result.
     */
    protected abstract boolean sendPacketImpl(byte[] packet);

    public HudNetwork(Context context) {
        // Only packet classes found by this scan can be recognised later by handleRawPacket.
        extractHudPacketClass(context);
    }

    /**
     * 패킷 수신 이벤트 핸들러를 등록합니다.
     * 리스너 등록시 '모든 패킷 수신 이벤트'를 수신하기 위해 {@link HudAllPacketFilter}를  파라미터로 사용합니다.
     * @param listener 패킷 수신 이벤트 핸들러
     */
    public void registerOnPacketReceiveListener(OnPacketReceiveListener listener) {
        registerOnPacketReceiveListener(listener, new HudAllPacketFilter());
    }

    /**
     * 패킷 수신 이벤트 핸들러를 등록합니다.
     * <code> filter </code>를 통해 특정한 패킷만 수신할 수 있습니다.
     * @param listener 패킷 수신 이벤트 핸들러
     * @param filter HudPacket 수신 필터
     */
    public void registerOnPacketReceiveListener(OnPacketReceiveListener listener, HudPacketFilter filter) {
        synchronized (packetListenerMap) {
            packetListenerMap.put(listener, filter);
        }
    }

    /**
     * 패킷 수신 이벤트 핸들러를 제거합니다.
     *
     * @param listener 패킷 수신 이벤트 핸들러
     */
    public void unregisterOnPacketReceiveListener(OnPacketReceiveListener listener) {
        synchronized (packetListenerMap) {
            packetListenerMap.remove(listener);
        }
    }


    /**
     *  디버깅을 위해 송수신되는 패킷을 ADB 로그로 남깁니다. HudPacket#hexDump() 메소드가 호출됩니다.
     *
     *  @param tag 로그에 남길 패킷에 대한 태그를 입력합니다.
     *  @param dumpSendPacket 전송 패킷으로그를 기록을 위한 조건
     *  @param dumpReceivePacket 수신 패킷 로그 기록을 위한 조건
     */
    public void setDumpPacket(String tag, boolean dumpSendPacket, boolean dumpReceivePacket) {
        if (tag == null) {
            // Keeps the shared tag non-null for the Log calls in hexDump.
            HudNetwork.packetDumpTag = "";
        } else {
            HudNetwork.packetDumpTag = tag;
        }
        this.dumpSendPacket = dumpSendPacket;
        this.dumpReceivePacket = dumpReceivePacket;
    }


    /**
     * 패킷을 직렬화하여 전송합니다.
     *
     * @param hudPacket 송신할 패킷
     * @return 송신 성공 여부
     */
    public boolean sendPacket(HudPacket hudPacket) {
        boolean returnVal = false;
        try {
            HudByteArrayOutputStream bos = new HudByteArrayOutputStream();
            // The whole frame is built in memory before anything is sent, so a failure in
            // appendPayload sends nothing; any exception from serializing or from sendPacketImpl
            // is reported as false.
            hudPacket.serialize(bos);
            byte[] rawData = bos.toByteArray();
            if (dumpSendPacket) {
                HudPacket.hexDump(packetDumpTag, "SendPacket(" + hudPacket.getPacketName() + ")", rawData);
            }
            returnVal = sendPacketImpl(rawData);
        } catch (Exception e) {
            e.printStackTrace();
            returnVal = false;
        }
        return returnVal;
    }

    protected void handleRawPacket(byte[] packed) throws Exception {
        if (dumpReceivePacket) {
            HudPacket.hexDump(packetDumpTag, "ReceivePacket", packed);
        }
        // Five bytes is the smallest frame: STX, three ID bytes, ETX.
        if (packed != null && packed.length >= 5) {
            if (packed[0] != HudPacket.STX || packed[packed.length - 1] != HudPacket.ETX) {
                throw new InvalidParameterException("Raw packet should be contained STX and ETX.");
            } else {
                // The stream covers only the bytes between STX and ETX and undoes escaping, so the
                // pair 7D 7F is read as 0x02. For example, frame 02 10 20 30 03 gives
                // PacketID(0x10, 0x20, 0x30). If fewer than three decoded bytes remain, readByte
                // throws EOFException to the caller.
                HudByteArrayInputStream bis = new HudByteArrayInputStream(packed, 1, packed.length - 2);
                DataInputStream dis = new DataInputStream(bis);
                PacketID packetID = new PacketID(dis.readByte(), dis.readByte(), dis.readByte());

                Class clazz = packetIdToClassMap.get(packetID);
                // A frame with an unknown ID is dropped silently, and a packet whose parsePayload
                // returns false is not delivered.
                if (clazz != null) {
                    HudPacket hudPacket = (HudPacket) clazz.newInstance();
                    if (hudPacket != null && hudPacket.parsePayload(dis)) {
                        firePacketReceivedEvent(hudPacket);
                    }
                }
                try {
                    dis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            throw new InvalidParameterException("Raw packet should be greater than 4.");
        }
    }

    private void firePacketReceivedEvent(HudPacket hudPacket) {
        synchronized (packetListenerMap) {
            // Iterates over a copy because a listener called here may register or unregister. The
            // lock is reentrant, so that change would otherwise hit the map during iteration.
            // Listeners run while the lock is held, so register calls from other threads wait
            // until delivery ends.
            for (Map.Entry<OnPacketReceiveListener, HudPacketFilter> client : new HashMap<OnPacketReceiveListener, HudPacketFilter>(packetListenerMap).entrySet()) {
                // The filter is checked against the packet's runtime class.
                if (client.getValue().accept(hudPacket.getClass())) {
                    client.getKey().onPacketReceived(hudPacket);
                }
            }
        }
    }

    private void extractHudPacketClass(Context context) {
        try {
            ClassLoader classLoader = context.getClassLoader();
            File sourceApk = new File(context.getPackageCodePath());
            File sourceDirectory = sourceApk.getParentFile();

            // Uses every .apk in the directory holding this app's code file, or falls back to that
            // file alone if none are listed.
            File[] apkFiles = sourceDirectory.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(".apk");
                }
            });
            List<File> apkList = new ArrayList<File>();
            if (apkFiles != null && apkFiles.length > 0) {
                apkList = Arrays.asList(apkFiles);
            } else {
                apkList.add(sourceApk);
            }
            for (File apkFile : apkList) {
                DexFile dexFile = new DexFile(apkFile);
                Enumeration<String> classNames = dexFile.entries();
                while (classNames.hasMoreElements()) {
                    String clazzName = classNames.nextElement();
                    try {
                        @SuppressWarnings("rawtypes")
                        Class clazz = classLoader.loadClass(clazzName);
                        int modifier = clazz.getModifiers();
                        // Only public, concrete HudPacket subclasses that declare a zero-argument
                        // constructor are mapped; each is instantiated once just to read its ID
                        // triple. If that instantiation fails, for example because the constructor
                        // is private, the class is skipped like any other per-class failure.
                        if (!Modifier.isAbstract(modifier) && Modifier.isPublic(modifier)) {
                            if (HudPacket.class.isAssignableFrom(clazz)) {
                                boolean hasNoArgConstructor = false;
                                for (Constructor c : clazz.getDeclaredConstructors()) {
                                    if (c.getParameterTypes().length == 0) {
                                        hasNoArgConstructor = true;
                                        break;
                                    }
                                }
                                if (hasNoArgConstructor) {
                                    HudPacket hudPacket = (HudPacket) clazz.newInstance();
                                    PacketID packetID = new PacketID(hudPacket.getCommand(), hudPacket.getParam1(), hudPacket.getParam2());
                                    packetIdToClassMap.put(packetID, clazz);
                                }
                            }
                        }
                    } catch (ClassNotFoundException e) {
                        continue;
                    } catch (Exception e) {
                        continue;
                    }
                }
                dexFile.close();
            }
        } catch (Exception e) {
            // A failure outside the per-class handling stops the scan and keeps whatever was
            // mapped so far.
            e.printStackTrace();
        }
    }

    public interface OnPacketReceiveListener {

        void onPacketReceived(HudPacket hudPacket);

    }

    /**
     * Key for packetIdToClassMap; two keys are equal when all three bytes match.
     */
    class PacketID {
        byte command;
        byte param1;
        byte param2;

        PacketID(byte command, byte param1, byte param2) {
            this.command = command;
            this.param1 = param1;
            this.param2 = param2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof PacketID) {
                PacketID other = (PacketID) obj;
                if (this.command == other.command && this.param1 == other.param1 && this.param2 == other.param2) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // For example, command 1, param1 2, param2 3 gives 0x010203. Negative bytes
            // sign-extend into the higher bits, but equal triples still give equal hashes, which
            // keeps this consistent with equals.
            return (this.command << 16) | (this.param1 << 8) | this.param2;
        }

        @Override
        public String toString() {
            return new StringBuilder("command[").append(this.command).append("] param1[").append(this.param1).append("] param2[").append(this.param2).append("]").toString();
        }
    }
}
