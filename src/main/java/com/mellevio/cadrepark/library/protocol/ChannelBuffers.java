/*
 * Array-backed ChannelBuffer for collecting frame bytes. Writes append at writerIndex, reads
 * advance readerIndex, and discardReadBytes compacts the array so bytes already read are not kept.
 */
package com.mellevio.cadrepark.library.protocol;

import java.util.Arrays;

public final class ChannelBuffers {

	private ChannelBuffers() {
	}

	/**
	 * An empty buffer that grows as bytes are written.
	 */
	public static ChannelBuffer dynamicBuffer() {
		// Starts at 64 bytes; a larger write doubles the array or grows it straight to the size
		// needed.
		return new DynamicChannelBuffer(64);
	}

	static final class DynamicChannelBuffer implements ChannelBuffer {
		private byte[] array;
		private int readerIndex;
		private int writerIndex;
		private int markedReaderIndex;

		DynamicChannelBuffer(int capacity) {
			array = new byte[capacity];
		}

		@Override
		public int readableBytes() {
			return writerIndex - readerIndex;
		}

		@Override
		public int writerIndex() {
			return writerIndex;
		}

		@Override
		public byte readByte() {
			if (readerIndex >= writerIndex) {
				throw new IndexOutOfBoundsException("readerIndex " + readerIndex + ", writerIndex " + writerIndex);
			}
			return array[readerIndex++];
		}

		@Override
		public void readBytes(byte[] dst) {
			if (dst.length > readableBytes()) {
				throw new IndexOutOfBoundsException("need " + dst.length + ", readable " + readableBytes());
			}
			System.arraycopy(array, readerIndex, dst, 0, dst.length);
			readerIndex += dst.length;
		}

		@Override
		public void writeBytes(byte[] src) {
			final int need = writerIndex + src.length;
			if (need > array.length) {
				// For example, a 64-byte array with writerIndex 60 and a 10-byte write needs 70,
				// so it grows to 128.
				array = Arrays.copyOf(array, Math.max(need, array.length * 2));
			}
			System.arraycopy(src, 0, array, writerIndex, src.length);
			writerIndex = need;
		}

		@Override
		public void resetReaderIndex() {
			readerIndex = markedReaderIndex;
		}

		@Override
		public void discardReadBytes() {
			// Nothing has been read, so there is nothing to move.
			if (readerIndex == 0) {
				return;
			}
			System.arraycopy(array, readerIndex, array, 0, writerIndex - readerIndex);
			writerIndex -= readerIndex;
			// The mark moves with the data; a mark that fell inside the discarded part becomes 0.
			markedReaderIndex = Math.max(markedReaderIndex - readerIndex, 0);
			readerIndex = 0;
		}
	}
}
