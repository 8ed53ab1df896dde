package com.cydevia.network.packet;

import java.io.ByteArrayOutputStream;

/**
 * 
 * ByteArrayOutputStream Class을 상속 받아 쓰기 시 이스케이프 처리를 수행합니다. <br/>
 * STX(0x02), ETX(0x03), ESCAPE(0x7D) 데이터는 ESCAPE 코드와 0x7D 로 xor 한 값으로 나누어 기록됩니다. <br/>
 * 패킷의 시작과 끝에 들어가는 STX, ETX 는 {@link #directWrite(int)} 를 통해 이스케이프 없이 기록합니다.
 * 
 */
class HudByteArrayOutputStream extends ByteArrayOutputStream {

	HudByteArrayOutputStream() {
		super();
	}

	HudByteArrayOutputStream(int size) {
		super(size);
	}

	/**
	 * 버퍼의 데이터를 한 바이트씩 {@link #write(int)} 로 기록하여 이스케이프 처리가 적용되도록 합니다.
	 */
	@Override
	public synchronized void write(byte[] buffer, int offset, int len) {
		// Each byte goes through write(int) so that bulk writes are escaped too.
		for (int idx = offset; idx < offset + len; idx++) {
			write(buffer[idx]);
		}
	}

	/**
	 * 1byte 데이터를 기록합니다. 데이터가 STX, ETX, ESCAPE 인 경우 디코딩 시 제어 문자로 인식되지 않도록
	 * 이스케이프 처리하여 기록합니다.
	 */
	@Override
	public synchronized void write(int onebyte) {

		// A value is escaped as ESCAPE plus the value xor 0x7D. For example, 02 becomes 7D 7F, 03
		// becomes 7D 7E and 7D becomes 7D 00.
		switch (onebyte) {
		case HudPacket.STX:
		case HudPacket.ETX:
		case HudPacket.ESCAPE:
			// ESCAPE 코드 다음에 0x7D 로 xor 한 값을 기록
			super.write(HudPacket.ESCAPE);
			super.write(onebyte ^ HudPacket.ESCAPE);

			break;
		default:
			super.write(onebyte);
			break;
		}

	}

	/**
	 * STX나 ETX일때 이스케이프 없이 한 바이트씩 쓰고 싶을 때 ByteArrayOutputStream을 직접 호출합니다.
	 * 
	 * @param onebyte
	 *            데이터 쓰기
	 */
	public synchronized void directWrite(int onebyte) {
		// Used for the STX and ETX frame markers, which must stay unescaped so the reader can find
		// where a frame starts and ends.
		super.write(onebyte);
	}
}
