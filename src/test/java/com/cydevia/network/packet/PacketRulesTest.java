/*
 * Checks packet rules that need no network: the per-app notification factories, ordering and
 * removal in a device list, mapping of out-of-range wire bytes to UNKNOWN, and how parsePayload
 * treats data already in a packet. The parse tests build payloads with DataOutputStream and read
 * them back with DataInputStream, in the field order the packets parse.
 */
package com.cydevia.network.packet;

import static com.cydevia.network.packet.command.DisplayNotificationSettingCommandPacket.*;
import static com.cydevia.network.packet.HudNetworkTest.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydevia.network.packet.command.DisplayNotificationSettingCommandPacket;
import com.cydevia.network.packet.event.BluetoothConnectionEventPacket;
import com.cydevia.network.packet.event.BluetoothDeviceListEventPacket;
import com.cydevia.network.packet.event.BluetoothSoundDevice;
import com.cydevia.network.packet.event.BluetoothStatusEventPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PacketRulesTest {

    @Test
    public void notificationFactoriesGiveEachAppsIconPackageAndColour() {
        // Most apps use opaque white; music and Melon use this blue, and KakaoTalk has its own
        // colour.
        int white = 0xFFFFFFFF;
        int blue = 0xFF39B1EE;
        Object[][] expected = {
                {getDefaultCallSettingPacket(), ICON_CALL, DEFAULT_CALL_PACKAGE_NAME, white},
                {getDefaultSmsSettingPacket(), ICON_SMS, DEFAULT_SMS_PACKAGE_NAME, white},
                {getDefaultMusicSettingPacket(), ICON_MUSIC, DEFAULT_MUSIC_PACKAGE_NAME, blue},
                {getDefaultKakaotalkSettingPacket(), ICON_KAKAO_TALK, DEFAULT_KAKAO_TALK_PACKAGE_NAME, 0xFFFAE100},
                {getDefaultFacebookSettingPacket(), ICON_FACEBOOK, DEFAULT_FACEBOOK_PACKAGE_NAME, white},
                {getDefaultEmailSettingPacket(), ICON_EMAIL, DEFAULT_EMAIL_PACKAGE_NAME, white},
                {getDefaultTelegramSettingPacket(), ICON_TELEGRAM, DEFAULT_TELEGRAM_PACKAGE_NAME, white},
                {getDefaultObd2SettingPacket(), ICON_OBD2, DEFAULT_OBD2_PACKAGE_NAME, white},
                {getDefaultWhatsAppSettingPacket(), ICON_WHATSAPP, DEFAULT_WHATSAPP_PACKAGE_NAME, white},
                {getDefaultWechatSettingPacket(), ICON_WECHAT, DEFAULT_WECHAT_PACKAGE_NAME, white},
                {getDefaultLineSettingPacket(), ICON_LINE, DEFAULT_LINE_PACKAGE_NAME, white},
                {getDefaultSkypeMessengerSettingPacket(), ICON_SKYPE, DEFAULT_SKYPE_PACKAGE_NAME, white},
                {getDefaultViberSettingPacket(), ICON_VIBER, DEFAULT_VIBER_PACKAGE_NAME, white},
                {getDefaultTangoSettingPacket(), ICON_TANGO, DEFAULT_TANGO_PACKAGE_NAME, white},
                {getDefaultNimbuzzSettingPacket(), ICON_NIMBUZZ, DEFAULT_NIMBUZZ_PACKAGE_NAME, white},
                {getDefaultKikSettingPacket(), ICON_KIK, DEFAULT_KIK_PACKAGE_NAME, white},
                {getDefaultMelonSettingPacket(), ICON_MELON, DEFAULT_MELON_PACKAGE_NAME, blue},
                {getDefaultNewsSettingPacket(), ICON_NEWS, DEFAULT_NEWS_PACKAGE_NAME, white},
                {getDefaultPodcastSettingPacket(), ICON_PODCAST, DEFAULT_PODCAST_PACKAGE_NAME, white},
                {getDefaultRadioSettingPacket(), ICON_RADIO, DEFAULT_RADIO_PACKAGE_NAME, white},
        };
        // Each row is the factory's packet, its icon, its single package name and its text colour,
        // and the factory packet must be enabled.
        for (Object[] row : expected) {
            DisplayNotificationSettingCommandPacket packet = (DisplayNotificationSettingCommandPacket) row[0];
            String packageName = (String) row[2];
            assertEquals(packageName, row[1], packet.getIcon());
            // The list must hold exactly the app's package name, with no other entries.
            assertEquals(Collections.singletonList(packageName), packet.getPackageNameList());
            assertEquals(packageName, row[3], packet.getTextColor());
            assertTrue(packet.isEnable());
        }
    }

    @Test
    public void deviceListAddsInFrontOrBehindAndRemovesAnEqualDevice() {
        BluetoothDeviceListEventPacket packet = new BluetoothDeviceListEventPacket();
        BluetoothSoundDevice speaker = device("Speaker", "00:11:22:33:44:55");
        BluetoothSoundDevice headset = device("Headset", "66:77:88:99:AA:BB");
        BluetoothSoundDevice radio = device("Radio", "CC:DD:EE:FF:00:11");
        packet.add(speaker);
        packet.add(headset);
        // add appends and addFirst prepends, so the radio goes ahead of the two devices added
        // earlier.
        packet.addFirst(radio);
        assertEquals(Arrays.asList(radio, speaker, headset), packet.getDeviceList());

        // This device has a new name but the speaker's address; remove matches by address, so the
        // speaker goes.
        packet.remove(device("Renamed speaker", "00:11:22:33:44:55"));
        assertEquals(Arrays.asList(radio, headset), packet.getDeviceList());
        // The remaining entry is the original headset, name unchanged.
        assertEquals("Headset", packet.getDeviceList().get(1).getName());
    }

    @Test
    public void wireValuesOutOfRangeGiveUnknown() {
        // 0x07 lies outside the known status values.
        assertEquals(BluetoothStatusEventPacket.Status.UNKNOWN, BluetoothStatusEventPacket.Status.convertFrom((byte) 0x07));
        // (byte) 0x80 is -128, so negative wire bytes also map to UNKNOWN.
        assertEquals(BluetoothStatusEventPacket.Status.UNKNOWN, BluetoothStatusEventPacket.Status.convertFrom((byte) 0x80));
        assertEquals(BluetoothConnectionEventPacket.Event.UNKNOWN, BluetoothConnectionEventPacket.Event.convertFrom((byte) 0x0A));
        // -1 is 0xFF on the wire.
        assertEquals(BluetoothConnectionEventPacket.Event.UNKNOWN, BluetoothConnectionEventPacket.Event.convertFrom((byte) -1));
    }

    @Test
    public void deviceListThatFailsToParseIsLeftEmpty() throws IOException {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(payload);
        dos.writeBoolean(true);
        // The count claims two devices but only one follows, so reading the second runs off the
        // end of the stream.
        dos.writeInt(2);
        device("Speaker", "00:11:22:33:44:55").serialize(dos);

        BluetoothDeviceListEventPacket packet = new BluetoothDeviceListEventPacket();
        // A device present before parsing, to show that a failed parse clears the whole list
        // rather than keeping old entries.
        packet.add(device("Old", "CC:DD:EE:FF:00:11"));
        assertFalse(packet.parsePayload(new DataInputStream(new ByteArrayInputStream(payload.toByteArray()))));
        // parsePayload returns false and leaves no devices, neither the old one nor the one that
        // parsed.
        assertTrue(packet.getDeviceList().isEmpty());
    }

    @Test
    public void notificationSettingParseReplacesThePackageNames() throws IOException {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(payload);
        // Payload order is enabled flag, text colour, icon, package count, then each package name.
        dos.writeBoolean(true);
        dos.writeInt(0xFF000000);
        dos.writeInt(ICON_SMS);
        dos.writeInt(1);
        dos.writeUTF("org.example.sms");

        // Starting from the call packet, which already holds the call package name.
        DisplayNotificationSettingCommandPacket packet = getDefaultCallSettingPacket();
        assertTrue(packet.parsePayload(new DataInputStream(new ByteArrayInputStream(payload.toByteArray()))));
        // The parsed name replaces the existing list instead of being appended to it.
        assertEquals(Collections.singletonList("org.example.sms"), packet.getPackageNameList());
        assertEquals(ICON_SMS, packet.getIcon());
    }
}
