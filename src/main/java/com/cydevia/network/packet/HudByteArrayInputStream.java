package com.cydevia.network.packet;

import java.io.ByteArrayInputStream;

/**
 * ByteArrayInputStream Class 를 상속 받아 읽기 시 이스케이프 처리를 해제합니다. <br>
 * 이스케이프 코드(0x7D)를 만나면 다음 byte를 0x7D 와 xor 한 값을 실제 데이터로 반환합니다.
 * 
 */
class HudByteArrayInputStream extends ByteArrayInputStream {

	HudByteArrayInputStream(byte[] buf) {
		super(buf);
	}

	HudByteArrayInputStream(byte[] buf, int offset, int length) {
		super(buf, offset, length);
	}

	@Override
	public synchronized int available() {
		// Always 0, because the raw remaining count would overstate the unescaped bytes. Callers
		// must read until -1.
		return 0;
	}

	@Override
	public boolean markSupported() {
		return false;
	}

	@Override
	public synchronized int read() {
		int value = super.read();
		// An escape byte is consumed together with the byte after it. For example, 7D 7F decodes
		// to 02 and 7D 00 decodes to 7D.
		if (value == HudPacket.ESCAPE) {
			int secondValue = super.read();
			if (secondValue >= 0) {
				value = (secondValue ^ HudPacket.ESCAPE);
			} else {
				value = -1;
			}
		}
		return value;
	}

	/**
	 * read() 메소드를 통해 이스케이프가 해제된 데이터를 byteCount 만큼 읽습니다. <br/>
	 * 중간에 스트림의 끝에 도달하면 -1 을 반환합니다.
	 * 
	 */
	@Override
	public synchronized int read(byte[] buffer, int byteOffset, int byteCount) {
		checkOffsetAndCount(buffer.length, byteOffset, byteCount);
		for (int idx = 0; idx < byteCount; idx++) {
			int value = read();
			// Bytes copied before the end stay in the buffer, but the partial count is not
			// returned.
			if (value < 0) {
				return -1;
			}
			buffer[idx + byteOffset] = (byte) value;
		}
		return byteCount;
	}

	/**
	 * read() 메소드를 통해 이스케이프가 해제된 데이터 기준으로 byteCount 만큼 건너뜁니다. <br/>
	 * 중간에 스트림의 끝에 도달하면 0 을 반환합니다.
	 * 
	 */
	@Override
	public synchronized long skip(long byteCount) {
		// Counts decoded bytes, so skipping 1 over 7D 7F consumes two raw bytes.
		for (int idx = 0; idx < byteCount; idx++) {
			int value = read();
			if (value < 0) {
				return 0;
			}
		}
		return byteCount;
	}

	/**
	 * 내부 버퍼에서 이스케이프 해제 없이 1byte 읽기를 수행합니다.
	 * 
	 * @return 버퍼에서 읽은 1 byte 데이터
	 */
	public synchronized byte directRead() {
		// At end of stream this yields (byte) -1, which is the same value as a data byte 0xFF.
		return (byte) super.read();
	}

	private void checkOffsetAndCount(int arrayLength, int offset, int count) {
		if ((offset | count) < 0 || offset > arrayLength
				|| arrayLength - offset < count) {
			throw new ArrayIndexOutOfBoundsException(new StringBuilder(
					"length=").append(arrayLength).append("; regionStart=")
					.append(offset).append("; regionLength=").append(count)
					.toString());
		}
	}
}
