/*
 * Wraps one int speed threshold, default 0, with byte codes (9, 9). appendPayload writes it as a
 * 4-byte big-endian int and parsePayload reads the same 4 bytes back.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class DisplaySpeedWarningCommandPacket extends CommandPacket
{
	/**Threshold*/
	private int mSpeedThreshold = 0;

	public DisplaySpeedWarningCommandPacket()
	{
		super((byte) 9, (byte) 9);
	}

	public int getSpeedThreshold()
	{
		return mSpeedThreshold;
	}

	public void setSpeedThreshold(int speedThreshold)
	{
		mSpeedThreshold = speedThreshold;
	}

	@Override
	protected void appendPayload(DataOutputStream outputStream) throws Exception
	{
		outputStream.writeInt(mSpeedThreshold);
	}

	@Override
	public boolean parsePayload(DataInputStream inputStream)
	{
		boolean ret = true;
		if (inputStream != null){
			try {
				// With fewer than 4 bytes left, readInt throws EOFException, which is caught
				// below, so the threshold keeps its previous value and false is returned.
				mSpeedThreshold = inputStream.readInt();

			} catch (Exception ex) {
				ex.printStackTrace();
				ret = false;
			}
		}

		return ret;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName());
		sb.append("[");
		sb.append("speedThreshold : ");
		sb.append(mSpeedThreshold);
		sb.append("]");
		return sb.toString();
	}

}
