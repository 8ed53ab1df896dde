/*
 * Carries one float layout size with byte codes (14, 0). appendPayload writes it as 4 big-endian
 * bytes and parsePayload reads it back.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class LayoutSizeCommandPacket extends CommandPacket {

	private float layoutSize;

	public LayoutSizeCommandPacket() {
		super((byte) 14,
				(byte) 0);
		
		// The int 0 widens to 0.0f, the same value the field would hold without this call.
		setLayoutSize(0);
	}
	
	public float getLayoutSize()
	{
		return layoutSize;
	}

	public void setLayoutSize(float layoutSize)
	{
		this.layoutSize = layoutSize;
	}

	@Override
	protected void appendPayload(DataOutputStream outputStream) throws Exception {
		outputStream.writeFloat(layoutSize);
	}

	@Override
	public boolean parsePayload(DataInputStream inputStream) {
		boolean ret = true;
		if (inputStream != null) {
			try {
				// Short or failing input leaves layoutSize as it was and returns false; a null
				// stream returns true.
				layoutSize = inputStream.readFloat();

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
		sb.append("layoutSize : ");
		sb.append(layoutSize);
		sb.append("]");
		return sb.toString();
	}
}
