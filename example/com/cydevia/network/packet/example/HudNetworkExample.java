/*
 * Drives a LoopbackHudNetwork end to end. A listener is registered and dumping is switched on
 * before anything is sent, so every frame is both printed and logged. A SendPacketList holding a
 * system time, a theme and the KakaoTalk notification setting goes out through one sendPacket
 * call, and then a two-device Bluetooth list goes out on its own. Delivery happens inside
 * sendPacket, so the "Received" lines print before the matching "Sent" line.
 */
package com.cydevia.network.packet.example;

import com.cydevia.network.packet.HudNetwork;
import com.cydevia.network.packet.HudPacket;
import com.cydevia.network.packet.SendPacketList;
import com.cydevia.network.packet.command.DisplayNotificationSettingCommandPacket;
import com.cydevia.network.packet.command.DisplayThemeCommandPacket;
import com.cydevia.network.packet.command.SystemTimeCommandPacket;
import com.cydevia.network.packet.event.BluetoothDeviceListEventPacket;
import com.cydevia.network.packet.event.BluetoothSoundDevice;
import com.cydevia.network.packet.stubs.InstalledAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Sends a batch of three command packets and a device list over the loopback wire, printing each
 * packet that comes back and the hex dump of every frame. Run it with
 * mvn -q test -Dtest=HudNetworkExample
 */
@RunWith(RobolectricTestRunner.class)
public class HudNetworkExample {

    @Test
    public void run() {
        // Robolectric writes android.util.Log output to this stream, so the hex dumps enabled
        // below show up on the console.
        ShadowLog.stream = System.out;

        HudNetwork hudNetwork = new LoopbackHudNetwork(new InstalledAppContext());
        hudNetwork.registerOnPacketReceiveListener(new HudNetwork.OnPacketReceiveListener() {
            @Override
            public void onPacketReceived(HudPacket hudPacket) {
                System.out.println("Received " + hudPacket);
            }
        });
        // Dump lines are logged under this tag; with the first flag on, each send logs a start
        // line, hex rows and an end line.
        hudNetwork.setDumpPacket("HudExample", true, true);

        SystemTimeCommandPacket systemTime = new SystemTimeCommandPacket();
        systemTime.setTimeInMillis(1765843200000L);
        systemTime.setTimeZoneId("Asia/Seoul");
        DisplayThemeCommandPacket theme = new DisplayThemeCommandPacket();
        theme.setTheme(DisplayThemeCommandPacket.HUD_THEME_CYAN);
        // The whole batch leaves in one write with one STX to ETX frame per packet, so the
        // loopback splits it and the listener prints three packets.
        SendPacketList batch = new SendPacketList();
        batch.addPacket(systemTime);
        batch.addPacket(theme);
        batch.addPacket(DisplayNotificationSettingCommandPacket.getDefaultKakaotalkSettingPacket());
        System.out.println("Sent batch: " + hudNetwork.sendPacket(batch));

        BluetoothDeviceListEventPacket deviceList = new BluetoothDeviceListEventPacket();
        deviceList.setBluetoothEnabled(true);
        deviceList.add(device("Car Speaker", "00:11:22:33:44:55"));
        deviceList.add(device("Headset", "66:77:88:99:AA:BB"));
        System.out.println("Sent device list: " + hudNetwork.sendPacket(deviceList));
    }

    /**
     * Only name and address are set, the two fields a device serializes.
     */
    private static BluetoothSoundDevice device(String name, String address) {
        BluetoothSoundDevice device = new BluetoothSoundDevice();
        device.setName(name);
        device.setAddress(address);
        return device;
    }
}
