package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * <p>
 * +-------------------+<br/>
 * |GpsSignalWeek |<br/>
 * +-------------------+<br/>
 * |         |<br/>
 * | 0 |<br/>
 * |         |<br/>
 * |---------|<br/>
 * |         |<br/>
 * |Weak |<br/>
 * |(boolean) |<br/>
 * |         |<br/>
 * +-------------------+<br/>
 * <br/>
 * <br/>
 * <b>Weak:</b>
 * <p>
 * <tab>Whether the GPS signal is weak, bool value(true/false).
 * <p>
 */
public class GpsSignalWeekCommandPacket extends CommandPacket {
	/**
	 * Defaults to false until it is set or parsed.
	 */
	private boolean mIsGpsSignalWeek;

	public GpsSignalWeekCommandPacket() {
		super((byte) 11,
				(byte) 1);
	}

	public boolean getGpsSignalWeek() {
		return mIsGpsSignalWeek;
	}

	public void setGpsSignalWeek(boolean isGpsSignalWeek) {
		this.mIsGpsSignalWeek = isGpsSignalWeek;
	}

	/**
	 * Writes one byte, as laid out in the class comment: 0x01 when the signal is weak, 0x00
	 * otherwise.
	 */
	@Override
	protected void appendPayload(DataOutputStream outputStream) throws Exception {
		outputStream.writeBoolean(mIsGpsSignalWeek);
	}

	/**
	 * Any nonzero byte parses as true. A missing byte returns false. A null stream leaves the flag
	 * unchanged and returns true.
	 */
	@Override
	public boolean parsePayload(DataInputStream inputStream) {
		boolean ret = true;
		if (inputStream != null) {
			try {
				mIsGpsSignalWeek = inputStream.readBoolean();

			} catch (Exception ex) {
				ex.printStackTrace();
				ret = false;
			}
		}

		return ret;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName());
		sb.append("[");
		sb.append("gpsSignalWeek : ");
		sb.append(mIsGpsSignalWeek);
		sb.append("]");
		return sb.toString();
	}
}
