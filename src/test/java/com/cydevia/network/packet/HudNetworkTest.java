/*
 * Tests HudNetwork through a LoopbackHudNetwork whose sendPacketImpl records each write before
 * handing it back. Each frame therefore returns through handleRawPacket within the same sendPacket
 * call, and a test can check the exact bytes written and the packets delivered straight
 * afterwards. The tests cover a round trip of a populated instance of each packet class, escaping
 * of control bytes, batching, send and parse failures, filters, self-unregistering listeners and
 * hex dumps. The helpers build the packet set and raw byte frames used by the tests.
 */
package com.cydevia.network.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.cydevia.network.packet.command.*;
import com.cydevia.network.packet.event.*;
import com.cydevia.network.packet.example.LoopbackHudNetwork;
import com.cydevia.network.packet.stubs.InstalledAppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HudNetworkTest {

    /**
     * Each byte array passed to sendPacketImpl, in order, including writes made while dumping was
     * off.
     */
    private final List<byte[]> writes = new ArrayList<>();
    /**
     * Each packet delivered to the listener registered without a filter, in arrival order; the
     * filter and unregister tests use it as the baseline.
     */
    private final List<HudPacket> received = new ArrayList<>();
    private HudNetwork network;

    @Before
    public void setUp() {
        // A fresh network per test, so earlier tests leave no listeners or dump settings behind.
        network = new LoopbackHudNetwork(new InstalledAppContext()) {
            @Override
            protected boolean sendPacketImpl(byte[] packet) {
                writes.add(packet);
                // Delegating keeps the loopback behaviour, so the recorded write is also parsed
                // and delivered.
                return super.sendPacketImpl(packet);
            }
        };
        network.registerOnPacketReceiveListener(received::add);
    }

    @Test
    public void everyPacketComesBackAsANewEqualPacket() throws Exception {
        for (HudPacket sent : everyPacket()) {
            // Clearing per packet makes index 0 of both lists refer to this packet.
            writes.clear();
            received.clear();
            assertTrue(sent.toString(), network.sendPacket(sent));
            assertEquals(sent.toString(), 1, received.size());
            HudPacket got = received.get(0);
            // The delivered packet must be a new object parsed from the bytes, not the sent
            // instance passed through.
            assertNotSame(sent, got);
            assertEquals(sent.getClass(), got.getClass());
            assertEquals(sent.toString(), got.toString());
            // Every field travels, so equal fields serialize to the same frame.
            HudByteArrayOutputStream again = new HudByteArrayOutputStream();
            got.serialize(again);
            // writes.get(0) is the whole framed write, so serialize on HudByteArrayOutputStream
            // must emit the STX, escaped content and ETX exactly as sendPacket did.
            assertArrayEquals(sent.toString(), writes.get(0), again.toByteArray());
        }
    }

    @Test
    public void controlBytesAreEscapedBetweenPlainStxAndEtx() {
        DisplayThemeCommandPacket theme = new DisplayThemeCommandPacket();
        // The int's bytes are 02 03 7D 00, so three of the four are control bytes. In the expected
        // frame 0x02 becomes 7D 7F, 0x03 becomes 7D 7E and 0x7D becomes 7D 00, while 00 stays
        // plain. The leading header byte 0x02 is escaped the same way, so only the first and last
        // bytes are raw STX and ETX.
        theme.setTheme(0x02037D00);
        assertTrue(network.sendPacket(theme));
        assertArrayEquals(bytes(0x02, 0x7D, 0x7F, 0x09, 0x0B, 0x7D, 0x7F, 0x7D, 0x7E, 0x7D, 0x00, 0x00, 0x03),
                writes.get(0));
        // Parsing undoes each escape, giving back the full int.
        assertEquals(0x02037D00, ((DisplayThemeCommandPacket) received.get(0)).getTheme());
    }

    @Test
    public void sendPacketListGoesOutInOneWriteOfOneFrameEach() {
        SendPacketList list = new SendPacketList();
        list.addPacket(new DisplayThemeCommandPacket());
        list.addPacket(new HudHotspotBasebandCommandPacket());
        assertTrue(network.sendPacket(list));
        // Both packets must go through a single sendPacketImpl call rather than one call per
        // packet.
        assertEquals(1, writes.size());
        int frames = 0;
        for (byte b : writes.get(0)) {
            // Counting raw 0x02 bytes counts frames, because escaping keeps 0x02 out of frame
            // content.
            frames += b == HudPacket.STX ? 1 : 0;
        }
        assertEquals(2, frames);
        assertEquals(DisplayThemeCommandPacket.class, received.get(0).getClass());
        // Delivery follows the order in which packets were added to the list.
        assertEquals(HudHotspotBasebandCommandPacket.class, received.get(1).getClass());
    }

    @Test
    public void packetThatCannotBeSerializedIsNotSent() {
        // Unlike the version event in everyPacket, this one has no version set; sendPacket returns
        // false and no write reaches sendPacketImpl.
        assertFalse(network.sendPacket(new HudVersionEventPacket()));
        assertTrue(writes.isEmpty());
    }

    @Test
    public void malformedFramesThrow() {
        // Each of the three throws: the first is framed by STX and ETX yet still rejected, the
        // second does not start with STX, and the third does not end with ETX.
        assertThrows(InvalidParameterException.class, () -> network.handleRawPacket(bytes(0x02, 0x01, 0x00, 0x03)));
        assertThrows(InvalidParameterException.class, () -> network.handleRawPacket(bytes(0x00, 0x02, 0x01, 0x00, 0x03)));
        assertThrows(InvalidParameterException.class, () -> network.handleRawPacket(bytes(0x02, 0x02, 0x01, 0x00, 0x00)));
    }

    @Test
    public void unknownIdAndShortPayloadReachNoListener() throws Exception {
        // A well-framed packet with an unknown id is dropped without throwing.
        network.handleRawPacket(bytes(0x02, 0x04, 0x00, 0x00, 0x03));
        // A theme command whose int payload has only two of its four bytes.
        network.handleRawPacket(bytes(0x02, 0x7D, 0x7F, 0x09, 0x0B, 0x00, 0x01, 0x03));
        assertTrue(received.isEmpty());
    }

    @Test
    public void filterDeliversOnlyItsExactClassesUntilUnregistered() {
        HudPacketFilter filter = new HudPacketFilter();
        // addFilter returns false for null and for a class that is not a packet, and true only for
        // the packet class.
        assertFalse(filter.addFilter(null));
        assertFalse(filter.addFilter(String.class));
        assertTrue(filter.addFilter(DisplayThemeCommandPacket.class));
        List<HudPacket> filtered = new ArrayList<>();
        HudNetwork.OnPacketReceiveListener listener = filtered::add;
        network.registerOnPacketReceiveListener(listener, filter);

        network.sendPacket(new DisplayTimeCommandPacket());
        network.sendPacket(new DisplayThemeCommandPacket());
        assertEquals(1, filtered.size());
        assertEquals(DisplayThemeCommandPacket.class, filtered.get(0).getClass());
        // The unfiltered listener still gets both packets; the filter narrows only its own
        // listener.
        assertEquals(2, received.size());

        network.unregisterOnPacketReceiveListener(listener);
        network.sendPacket(new DisplayThemeCommandPacket());
        // After unregistering, the filtered listener gets nothing more, so its count stays at one.
        assertEquals(1, filtered.size());
    }

    @Test
    public void listenersThatUnregisterThemselvesInTheirCallbackLetTheOthersReceive() {
        List<HudPacket> once = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            network.registerOnPacketReceiveListener(new HudNetwork.OnPacketReceiveListener() {
                @Override
                public void onPacketReceived(HudPacket hudPacket) {
                    once.add(hudPacket);
                    // Removing itself during dispatch must not make the network skip the listeners
                    // registered after it.
                    network.unregisterOnPacketReceiveListener(this);
                }
            });
        }
        assertTrue(network.sendPacket(new DisplayThemeCommandPacket()));
        assertTrue(network.sendPacket(new DisplayThemeCommandPacket()));
        // All three ran once on the first send and none on the second.
        assertEquals(3, once.size());
        assertEquals(2, received.size());
    }

    @Test
    public void dumpLogsTheSentFrameAsHexOnlyWhenOn() {
        // With the first flag off, no dump lines appear for the tag.
        network.setDumpPacket("HudDump", false, false);
        network.sendPacket(new DisplayThemeCommandPacket());
        assertTrue(ShadowLog.getLogsForTag("HudDump").isEmpty());

        network.setDumpPacket("HudDump", true, false);
        // Sent after dumping is on; its write is index 1 because the theme packet above was
        // recorded at index 0.
        network.sendPacket(new SystemTimeCommandPacket());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("HudDump");
        assertEquals("SendPacket(SystemTimeCommandPacket) Dump start", logs.get(0).msg);
        assertEquals("SendPacket(SystemTimeCommandPacket) Dump end", logs.get(logs.size() - 1).msg);
        StringBuilder dumped = new StringBuilder();
        for (ShadowLog.LogItem line : logs.subList(1, logs.size() - 1)) {
            // Characters 5 to 29 are 24 characters, eight bytes as "XX " each, so each middle line
            // carries up to eight bytes of the frame.
            dumped.append(line.msg, 5, 29);
        }
        StringBuilder sent = new StringBuilder();
        for (byte b : writes.get(1)) {
            sent.append(String.format("%02X ", b));
        }
        // Trimming drops the trailing space, so both strings compare as single-spaced hex.
        assertEquals(sent.toString().trim(), dumped.toString().trim());
    }

    /**
     * Builds 33 packets, 23 commands then 10 events, each with fields set so the round trip test
     * covers every field a class serializes.
     */
    private static List<HudPacket> everyPacket() {
        SystemTimeCommandPacket systemTime = new SystemTimeCommandPacket();
        systemTime.setTimeInMillis(1765843200000L);
        systemTime.setTimeZoneId("Asia/Seoul");
        BrightnessModeCommandPacket brightnessMode = new BrightnessModeCommandPacket();
        brightnessMode.setAutoMode(true);
        NightTimeBrightnessCommandPacket nightTime = new NightTimeBrightnessCommandPacket();
        nightTime.setBrightness(40);
        MinBrightnessCommandPacket minBrightness = new MinBrightnessCommandPacket();
        minBrightness.setBrightness(12);
        minBrightness.setShowSetting(true);
        CydeviaCastMinBrightnessCommandPacket castMin = new CydeviaCastMinBrightnessCommandPacket();
        castMin.setBrightness(30);
        castMin.setShowSetting(true);
        KeyStoneCommandPacket keyStone = new KeyStoneCommandPacket();
        keyStone.setKeyStone(-1.5f);
        BluetoothConnectionCommandPacket connect = new BluetoothConnectionCommandPacket();
        connect.setAddress("00:11:22:33:44:55");
        connect.setConnectionRequired(true);
        CydeviaModeCommandPacket mode = new CydeviaModeCommandPacket();
        mode.setMode(CydeviaModeCommandPacket.IOS_TBT_MODE);
        FullScreenCommandPacket fullScreen = new FullScreenCommandPacket();
        fullScreen.setFullScreen(true);
        DisplayBrightnessCommandPacket backlight = new DisplayBrightnessCommandPacket();
        backlight.setBacklightEnabled(false);
        DisplaySpeedCommandPacket speed = new DisplaySpeedCommandPacket();
        speed.setSpeedInformationVisible(false);
        DisplayTimeCommandPacket time = new DisplayTimeCommandPacket();
        time.setEnable(true);
        DisplaySpeedUintsCommandPacket units = new DisplaySpeedUintsCommandPacket();
        units.setType(1);
        DisplayNotificationSettingCommandPacket notification = new DisplayNotificationSettingCommandPacket();
        notification.setEnable(false);
        notification.setTextColor(0xFF112233);
        notification.setIcon(DisplayNotificationSettingCommandPacket.ICON_LINE);
        notification.addPackageName("jp.line.one");
        notification.addPackageName("jp.line.two");
        DisplaySpeedWarningCommandPacket warning = new DisplaySpeedWarningCommandPacket();
        warning.setSpeedThreshold(110);
        DisplaySpeedColorCommandPacket color = new DisplaySpeedColorCommandPacket();
        color.setSpeedColor(0xFFFF0000);
        DisplayThemeCommandPacket theme = new DisplayThemeCommandPacket();
        theme.setTheme(DisplayThemeCommandPacket.HUD_THEME_GREEN);
        DisplaySpeedGaugeCommandPacket gauge = new DisplaySpeedGaugeCommandPacket();
        gauge.setSpeedInformationVisible(false);
        DisplayNavigationThemeCommandPacket navigationTheme = new DisplayNavigationThemeCommandPacket();
        navigationTheme.setTheme(DisplayNavigationThemeCommandPacket.HUD_NAVIGATION_THEME_CAR);
        GpsSignalWeekCommandPacket gps = new GpsSignalWeekCommandPacket();
        gps.setGpsSignalWeek(true);
        LayoutSizeCommandPacket layout = new LayoutSizeCommandPacket();
        layout.setLayoutSize(0.75f);
        OBDIICommandPacket obd = new OBDIICommandPacket();
        obd.setConnect(true);
        HudHotspotBasebandCommandPacket hotspot = new HudHotspotBasebandCommandPacket();
        hotspot.set5G(true);
        hotspot.setForceEnable(true);

        UartConnectionEventPacket uart = new UartConnectionEventPacket();
        uart.setCydeviaMode(CydeviaModeCommandPacket.ANDROID_HUD_MODE);
        BluetoothStatusEventPacket status = new BluetoothStatusEventPacket();
        status.setStatus(BluetoothStatusEventPacket.Status.DISCOVERY_FINISHED);
        BluetoothConnectionEventPacket connection = new BluetoothConnectionEventPacket();
        connection.setSoundDevice(device("Car Speaker", "00:11:22:33:44:55"));
        connection.setEvent(BluetoothConnectionEventPacket.Event.CONNECTED);
        BluetoothDeviceFoundEventPacket found = new BluetoothDeviceFoundEventPacket();
        found.setSoundDevice(device("Headset", "66:77:88:99:AA:BB"));
        BluetoothDeviceListEventPacket deviceList = new BluetoothDeviceListEventPacket();
        deviceList.setBluetoothEnabled(true);
        deviceList.add(device("Car Speaker", "00:11:22:33:44:55"));
        deviceList.add(device("Headset", "66:77:88:99:AA:BB"));
        CydeviaAppStartEventPacket appStart = new CydeviaAppStartEventPacket();
        appStart.setCydeviaAppStart(true);
        CydeviaAppConnectionEventPacket appConnection = new CydeviaAppConnectionEventPacket();
        appConnection.setCydeviaAppConnected(true);
        HudVersionEventPacket version = new HudVersionEventPacket();
        version.setHudVersion("2.1.7");
        WifiSTAStatusEventPacket wifi = new WifiSTAStatusEventPacket();
        wifi.setStatus(WifiSTAStatusEventPacket.WIFI_STA_CONNECTED);
        wifi.setReason("joined");
        wifi.setAddress("192.0.2.7");
        OBDIIStatusEventPacket obdStatus = new OBDIIStatusEventPacket();
        obdStatus.setStatus(OBDIIStatusEventPacket.OBDII_STATUS_UPDATE_FW);
        obdStatus.setError(7);

        return Arrays.asList(systemTime, brightnessMode, nightTime, minBrightness, castMin, keyStone, connect, mode,
                fullScreen, backlight, speed, time, units, notification, warning, color, theme, gauge,
                navigationTheme, gps, layout, obd, hotspot, uart, status, connection, found, deviceList, appStart,
                appConnection, version, wifi, obdStatus);
    }

    /**
     * Package-private so that PacketRulesTest can import it statically.
     */
    static BluetoothSoundDevice device(String name, String address) {
        BluetoothSoundDevice device = new BluetoothSoundDevice();
        device.setName(name);
        device.setAddress(address);
        return device;
    }

    /**
     * The casts keep the low eight bits, so a frame can be written as int literals such as 0x7D.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }
}
