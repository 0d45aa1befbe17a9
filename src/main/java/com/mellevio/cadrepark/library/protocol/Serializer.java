package com.mellevio.cadrepark.library.protocol;

import java.io.ByteArrayOutputStream;

/**
 * Base of every frame and frame part. {@link #write()} emits the fields in wire order and
 * {@link #read()} consumes them in the same order; nothing is added between them (no lengths, no
 * padding), so {@link #getBytes()} of a Body 'F' with eight zero bytes is exactly 46 00 00 00 00 00
 * 00 00 00.
 * <p/>
 * Reading: {@link #setBytes(byte[])} decodes a whole frame. A part read with {@link #read(Class)}
 * shares the frame's bytes and may read up to, but not including, the frame's last byte, which in
 * this protocol is always the XOR check byte; so {@link #readBytes()} in a part takes everything
 * between its start and the check byte. Reading past the end gives 0 bytes instead of failing.
 */
public abstract class Serializer {

	private byte[] data = new byte[0];
	private int position;
	private int limit;

	private ByteArrayOutputStream out;

	protected abstract void read();

	protected abstract void write();

	/**
	 * The encoded bytes, as written by {@link #write()}.
	 */
	public byte[] getBytes() {
		final ByteArrayOutputStream saved = out;
		out = new ByteArrayOutputStream();
		try {
			write();
			return out.toByteArray();
		} finally {
			out = saved;
		}
	}

	/**
	 * Decodes the fields from a whole frame.
	 */
	public void setBytes(byte[] bytes) {
		data = bytes;
		position = 0;
		limit = bytes.length;
		read();
	}

	protected byte readByte() {
		return position < limit ? data[position++] : 0;
	}

	/**
	 * The rest of the bytes this object may read.
	 */
	protected byte[] readBytes() {
		final int n = Math.max(0, limit - position);
		final byte[] r = new byte[n];
		System.arraycopy(data, position, r, 0, n);
		position += n;
		return r;
	}

	/**
	 * Reads a part of the frame from the current position.
	 */
	protected <T extends Serializer> T read(Class<T> cls) {
		final T t;
		try {
			t = cls.newInstance();
		} catch (InstantiationException e) {
			throw new IllegalArgumentException(cls.getName(), e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(cls.getName(), e);
		}
		final Serializer part = t;
		part.data = data;
		part.position = position;
		part.limit = Math.max(position, Math.min(limit, data.length - 1));
		part.read();
		position = part.position;
		return t;
	}

	protected void writeByte(byte b) {
		out.write(b);
	}

	protected void writeBytes(byte[] bytes) {
		if (bytes != null) {
			out.write(bytes, 0, bytes.length);
		}
	}

	protected void writeObject(Serializer object) {
		if (object != null) {
			writeBytes(object.getBytes());
		}
	}
}
