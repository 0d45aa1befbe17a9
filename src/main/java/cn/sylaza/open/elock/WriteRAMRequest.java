/*
 * Describes a write of count consecutive RAM entries starting at addr, with the data in buffer;
 * build() checks the address range as ReadRAMRequest does and requires four buffer bytes per
 * entry.
 */
package cn.sylaza.open.elock;

public class WriteRAMRequest implements RAM {
	
	private byte addr = -2;
	private int count = 1;
	private byte[] buffer;

	public byte getAddr() {
		return addr;
	}

	public int getCount() {
		return count;
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public static Builder newBuilder() {
		WriteRAMRequest v = new WriteRAMRequest();
		return new Builder(v);
	}

	public static class Builder {
		final WriteRAMRequest target;

		Builder(WriteRAMRequest v) {
			target = v;
		}

		public Builder setAddr(byte addr) {
			target.addr = addr;
			return this;
		}

		public Builder setCount(int count) {
			target.count = count;
			return this;
		}

		public Builder setBuffer(byte[] buffer) {
			target.buffer = buffer;
			return this;
		}

		/**
		 * 检查参数
		 * 
		 * @return
		 * @throws IllegalArgumentException
		 *             参数错误或数据缓冲区错误
		 */
		public WriteRAMRequest build() throws IllegalArgumentException {
			int addr = target.addr & 0xFF;
			if (addr > A_MAX || addr < A_MIN) {
				throw new IllegalArgumentException("addr = " + addr);
			}
			// Same range rule as reads: addr + count must not exceed 23 and count must be
			// positive; here count defaults to 1, so setting only addr and a 4-byte buffer passes.
			int count = target.count + addr;
			if (count > (A_MAX + 1) || count <= addr) {
				throw new IllegalArgumentException("count = " + target.count);
			}
			final byte[] buffer = target.buffer;
			// count << 2 is count times 4: count 3 needs a 12-byte buffer, and null or any other
			// length throws.
			if (buffer == null || buffer.length != (target.count << 2)) {
				throw new IllegalArgumentException("buffer");
			}
			return target;
		}

	}
}
