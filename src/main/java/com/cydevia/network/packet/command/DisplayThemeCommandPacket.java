/*
 * Carries one theme code with byte codes (9, 11). appendPayload writes it as a 4-byte big-endian
 * int and parsePayload reads it back.
 */
package com.cydevia.network.packet.command;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class DisplayThemeCommandPacket extends CommandPacket
{
	/**
	 * Theme is Amber(Orange)
	 */
	public static final int HUD_THEME_AMBER = 0;
	/**
	 * Theme is Cyan
	 */
	public static final int HUD_THEME_CYAN = 1;
	/**
	 * Theme is Pink
	 */
	public static final int HUD_THEME_PINK = 2;
	/**
	 * Theme is Yellow
	 */
	public static final int HUD_THEME_YELLOW = 3;
	/**
	 * Theme is Green
	 */
	public static final int HUD_THEME_GREEN = 4;

	/**
	 * Starts at 0, which equals HUD_THEME_AMBER. setTheme and parsePayload store any int, so
	 * values outside 0 to 4 pass through unchanged and toString prints the raw number.
	 */
	private int theme;

	public DisplayThemeCommandPacket()
	{
		super((byte) 9, (byte) 11);
	}

	public int getTheme()
	{
		return theme;
	}

	public void setTheme(int theme)
	{
		this.theme = theme;
	}

	@Override
	protected void appendPayload(DataOutputStream outputStream) throws Exception
	{
		outputStream.writeInt(theme);
	}

	@Override
	public boolean parsePayload(DataInputStream inputStream)
	{
		boolean ret = true;

		if (inputStream != null)
		{
			try
			{
				// A null stream skips this read and reports success; a short stream leaves theme
				// as it was and reports false.
				theme = inputStream.readInt();
			}
			catch (Exception e)
			{
				e.printStackTrace();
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
		sb.append("theme : ");
		sb.append(theme);
		sb.append("]");
		return sb.toString();
	}
}
