package com.mellevio.cadrepark.library.protocol;

/**
 * Byte queue with separate reader and writer indexes, for frames that arrive split over several
 * notifications. Bytes between readerIndex and writerIndex are readable.
 */
public interface ChannelBuffer {

	int readableBytes();

	int writerIndex();

	/**
	 * @throws IndexOutOfBoundsException when nothing is readable
	 */
	byte readByte();

	/**
	 * Fills dst from the reader index.
	 *
	 * @throws IndexOutOfBoundsException when fewer than dst.length bytes are readable
	 */
	void readBytes(byte[] dst);

	/**
	 * Appends src at the writer index, growing as needed.
	 */
	void writeBytes(byte[] src);

	/**
	 * Moves the reader index back to the marked one (0 until bytes are discarded).
	 */
	void resetReaderIndex();

	/**
	 * Drops the bytes before the reader index; the readable bytes move to index 0.
	 */
	void discardReadBytes();
}
