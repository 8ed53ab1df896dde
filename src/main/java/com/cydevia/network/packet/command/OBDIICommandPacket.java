/*
 * Reports a connection flag in a one-byte payload under byte codes (19, 1). appendPayload writes
 * it, parsePayload reads it back, and toString labels it obdConnect.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * <p>
 * +-------------------+<br/>
 * |OBD |<br/>
 * +-------------------+<br/>
 * |         |<br/>
 * | 0 |<br/>
 * |         |<br/>
 * |---------|<br/>
 * |         |<br/>
 * |Connect | <br/>
 * |(boolean)  |<br/>
 * |         |<br/>
 * +-------------------+<br/>
 * <p>
 */
public class OBDIICommandPacket extends CommandPacket {

	/**
	 * Defaults to false, so an unset packet carries 00.
	 */
	private boolean isConnect;

	public OBDIICommandPacket() {
		super((byte) 19,
				(byte) 1);
	}

	public boolean getConnect() {
		return isConnect;
	}

	public void setConnect(boolean isConnect) {
		this.isConnect = isConnect;
	}

	@Override
	protected void appendPayload(DataOutputStream outputStream) throws Exception {
		outputStream.writeBoolean(isConnect);
	}

	@Override
	public boolean parsePayload(DataInputStream inputStream) {
		boolean ret = true;
		if (inputStream != null) {
			try {
				// Any nonzero byte reads as true; an empty stream leaves the flag unchanged and
				// returns false.
				isConnect = inputStream.readBoolean();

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
		sb.append("obdConnect : ");
		sb.append(isConnect);
		sb.append("]");
		return sb.toString();
	}
}
