/*
 * Describes how one notification category is shown: an on/off flag, a text colour, an icon number
 * and a set of package names it applies to. Callers can build one with the setters and the
 * add/remove methods, or take a preset from the getDefault...SettingPacket factories. Each factory
 * pairs one ICON_ constant with its matching DEFAULT_ package name. appendPayload writes enable,
 * colour, icon, the name count and then each name. parsePayload reads the same sequence back and
 * replaces the whole name set.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DisplayNotificationSettingCommandPacket extends CommandPacket {

    /**
     * Package names listed in the same order as the ICON_ constants below; the factory methods
     * pair each name with its icon.
     */
    public static final String DEFAULT_CALL_PACKAGE_NAME = "com.cydevia.call";
    public static final String DEFAULT_SMS_PACKAGE_NAME = "com.cydevia.sms";
    public static final String DEFAULT_MUSIC_PACKAGE_NAME = "com.cydevia.music";
    public static final String DEFAULT_EMAIL_PACKAGE_NAME = "com.cydevia.email";
    public static final String DEFAULT_OBD2_PACKAGE_NAME = "com.cydevia.obd2";
    public static final String DEFAULT_KAKAO_TALK_PACKAGE_NAME = "com.cydevia.kakaotalk";
    public static final String DEFAULT_WHATSAPP_PACKAGE_NAME = "com.cydevia.whatsapp";
    public static final String DEFAULT_FACEBOOK_PACKAGE_NAME = "com.cydevia.facebook";
    public static final String DEFAULT_WECHAT_PACKAGE_NAME = "com.cydevia.wechat";
    public static final String DEFAULT_LINE_PACKAGE_NAME = "com.cydevia.line";
    public static final String DEFAULT_SKYPE_PACKAGE_NAME = "com.cydevia.skype";
    public static final String DEFAULT_VIBER_PACKAGE_NAME = "com.cydevia.viber";
    public static final String DEFAULT_TANGO_PACKAGE_NAME = "com.cydevia.tango";
    public static final String DEFAULT_NIMBUZZ_PACKAGE_NAME = "com.cydevia.nimbuzz";
    public static final String DEFAULT_KIK_PACKAGE_NAME = "com.cydevia.kik";
    public static final String DEFAULT_TELEGRAM_PACKAGE_NAME = "com.cydevia.telegram";
    public static final String DEFAULT_MELON_PACKAGE_NAME = "com.cydevia.melon";
    public static final String DEFAULT_NEWS_PACKAGE_NAME = "com.cydevia.news";
    public static final String DEFAULT_PODCAST_PACKAGE_NAME = "com.cydevia.podcast";
    public static final String DEFAULT_RADIO_PACKAGE_NAME = "com.cydevia.radio";

    // constants(Icon)
    public static final int ICON_NONE = 0;
    /**
     * Icon numbers travel as plain ints; nothing in this class limits setIcon or parsePayload to
     * the range 0 to 20.
     */
    public static final int ICON_CALL = 1;
    public static final int ICON_SMS = 2;
    public static final int ICON_MUSIC = 3;
    public static final int ICON_EMAIL = 4;
    public static final int ICON_OBD2 = 5;
    public static final int ICON_KAKAO_TALK = 6;
    public static final int ICON_WHATSAPP = 7;
    public static final int ICON_FACEBOOK = 8;
    public static final int ICON_WECHAT = 9;
    public static final int ICON_LINE = 10;
    public static final int ICON_SKYPE = 11;
    public static final int ICON_VIBER = 12;
    public static final int ICON_TANGO = 13;
    public static final int ICON_NIMBUZZ = 14;
    public static final int ICON_KIK = 15;
    public static final int ICON_TELEGRAM = 16;
    public static final int ICON_MELON = 17;
    public static final int ICON_NEWS = 18;
    public static final int ICON_PODCAST = 19;
    public static final int ICON_RADIO = 20;

    /**
     * Protected, and the static factories below assign these fields directly rather than through
     * the setters.
     */
    protected boolean enable;
    protected int textColor;
    protected int icon;
    /**
     * Because this is a HashSet, adding a name twice keeps one copy, and HashSet does not define
     * the order in which names are iterated and written.
     */
    protected HashSet<String> packageNameSet = new HashSet<String>();

    public DisplayNotificationSettingCommandPacket() {
        super((byte) 9, (byte) 8);
        enable = true;
        // Every packet starts with this colour; only the music, Melon and KakaoTalk presets
        // replace it.
        textColor = 0xFFFFFFFF;
        icon = ICON_NONE;
    }

    public final boolean isEnable() {
        return enable;
    }

    public final void setEnable(boolean enable) {
        this.enable = enable;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final int getIcon() {
        return icon;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * The set ignores a duplicate name. A null name is stored, but appendPayload throws when
     * writeUTF reaches it.
     */
    public final void addPackageName(String packageName) {
        packageNameSet.add(packageName);
    }

    public final void removePackageName(String packageName) {
        packageNameSet.remove(packageName);
    }

    public final boolean containPackageName(String packageName) {
        return packageNameSet.contains(packageName);
    }

    /**
     * Returns a new ArrayList, so changing the list does not change the set; the list's order
     * follows the set's iteration.
     */
    public final List<String> getPackageNameList() {
        return new ArrayList<String>(packageNameSet);
    }

    @Override
    protected void appendPayload(DataOutputStream outputStream) throws Exception {
        // Payload layout is one boolean byte, two four-byte ints, a four-byte count, then each
        // name with a two-byte length prefix. With the single name "com.cydevia.call" that comes
        // to 1+4+4+4+2+16 = 31 bytes.
        outputStream.writeBoolean(enable);
        outputStream.writeInt(textColor);
        outputStream.writeInt(icon);
        // The count goes first so that parsePayload knows how many strings to read; it is the
        // set's own size, so it matches the number of names the loop writes.
        outputStream.writeInt(packageNameSet.size());
        for (String packageName : packageNameSet) {
            outputStream.writeUTF(packageName);
        }
    }

    @Override
    public boolean parsePayload(DataInputStream inputStream) {
        // A null stream returns true and changes nothing, including the name set.
        boolean response = true;
        try {
            if (inputStream != null) {

                // Fields are read in the exact order appendPayload wrote them; swapping any two
                // would shift every value that follows.
                enable = inputStream.readBoolean();
                textColor = inputStream.readInt();
                icon = inputStream.readInt();

                // Clearing makes the received names replace the earlier ones rather than merge
                // with them. The clear runs only after the three scalar reads, so a failure in
                // those reads leaves the old names in place.
                packageNameSet.clear();

                // A negative count skips the loop and leaves the set empty. A count larger than
                // the names actually present ends in an exception, a false result and a partly
                // filled set.
                int totalPackageNameCount = inputStream.readInt();
                for (int iCount = 0; iCount < totalPackageNameCount; iCount++) {
                    // add drops repeated names, so a stream that lists the same name twice
                    // produces a smaller set, and a smaller count when the packet is sent again.
                    packageNameSet.add(inputStream.readUTF());
                }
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
        buffer.append("enable : ");
        buffer.append(enable);
        buffer.append(", textColor : ");
        buffer.append(textColor);
        buffer.append(", icon : ");
        buffer.append(icon);
        buffer.append(", package name count : ");
        buffer.append(packageNameSet.size());
        buffer.append(", package name list[");

        // index counts the names already printed. After the fifth name, ++index is 5, which is
        // greater than 4, so "..." is appended and the loop stops.
        int index = 0;
        for (String packageName : packageNameSet) {
            if (index > 0) {
                buffer.append(", ");
            }
            buffer.append(packageName);
            if (++index > 4) {
                buffer.append("...");
                break;
            }
        }
        buffer.append("]]");
        return buffer.toString();
    }

    /**
     * Preset with enable true, the constructor's colour, ICON_CALL and the call package name; the
     * other getDefault... methods follow the same pattern with their own icon and name.
     */
    public static DisplayNotificationSettingCommandPacket getDefaultCallSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_CALL;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_CALL_PACKAGE_NAME);
        return packet;
    }

    public static DisplayNotificationSettingCommandPacket getDefaultSmsSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_SMS;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_SMS_PACKAGE_NAME);
        return packet;
    }

    /**
     * One of only three presets that override textColor; the Melon preset uses this same value.
     */
    public static DisplayNotificationSettingCommandPacket getDefaultMusicSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_MUSIC;
        packet.textColor = 0xFF39B1EE;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_MUSIC_PACKAGE_NAME);
        return packet;
    }

    /**
     * Overrides textColor like the music preset, but with a different value.
     */
    public static DisplayNotificationSettingCommandPacket getDefaultKakaotalkSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_KAKAO_TALK;
        packet.textColor = 0xFFFAE100;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_KAKAO_TALK_PACKAGE_NAME);
        return packet;
    }

    public static DisplayNotificationSettingCommandPacket getDefaultFacebookSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_FACEBOOK;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_FACEBOOK_PACKAGE_NAME);
        return packet;
    }

    public static DisplayNotificationSettingCommandPacket getDefaultEmailSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_EMAIL;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_EMAIL_PACKAGE_NAME);
        return packet;
    }

    public static DisplayNotificationSettingCommandPacket getDefaultTelegramSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_TELEGRAM;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_TELEGRAM_PACKAGE_NAME);
        return packet;
    }

    public static DisplayNotificationSettingCommandPacket getDefaultObd2SettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_OBD2;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_OBD2_PACKAGE_NAME);
        return packet;
    }

    public static DisplayNotificationSettingCommandPacket getDefaultWhatsAppSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_WHATSAPP;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_WHATSAPP_PACKAGE_NAME);
        return packet;
    }

    public static DisplayNotificationSettingCommandPacket getDefaultWechatSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_WECHAT;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_WECHAT_PACKAGE_NAME);
        return packet;
    }

    public static DisplayNotificationSettingCommandPacket getDefaultLineSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_LINE;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_LINE_PACKAGE_NAME);
        return packet;
    }

    public static DisplayNotificationSettingCommandPacket getDefaultSkypeMessengerSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_SKYPE;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_SKYPE_PACKAGE_NAME);
        return packet;
    }

    public static DisplayNotificationSettingCommandPacket getDefaultViberSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_VIBER;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_VIBER_PACKAGE_NAME);
        return packet;
    }

    public static DisplayNotificationSettingCommandPacket getDefaultTangoSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_TANGO;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_TANGO_PACKAGE_NAME);
        return packet;
    }

    public static DisplayNotificationSettingCommandPacket getDefaultNimbuzzSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_NIMBUZZ;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_NIMBUZZ_PACKAGE_NAME);
        return packet;
    }

    public static DisplayNotificationSettingCommandPacket getDefaultKikSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_KIK;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_KIK_PACKAGE_NAME);
        return packet;
    }

    /**
     * Reuses the music preset's colour value together with ICON_MELON.
     */
    public static DisplayNotificationSettingCommandPacket getDefaultMelonSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_MELON;
        packet.textColor = 0xFF39B1EE;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_MELON_PACKAGE_NAME);
        return packet;
    }

    public static DisplayNotificationSettingCommandPacket getDefaultNewsSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_NEWS;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_NEWS_PACKAGE_NAME);
        return packet;
    }

    public static DisplayNotificationSettingCommandPacket getDefaultPodcastSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_PODCAST;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_PODCAST_PACKAGE_NAME);
        return packet;
    }

    /**
     * Last preset. Each of the twenty DEFAULT_ package names has exactly one factory, and no
     * factory uses ICON_NONE.
     */
    public static DisplayNotificationSettingCommandPacket getDefaultRadioSettingPacket() {
        DisplayNotificationSettingCommandPacket packet = new DisplayNotificationSettingCommandPacket();
        packet.icon = DisplayNotificationSettingCommandPacket.ICON_RADIO;
        packet.packageNameSet.add(DisplayNotificationSettingCommandPacket.DEFAULT_RADIO_PACKAGE_NAME);
        return packet;
    }
}
