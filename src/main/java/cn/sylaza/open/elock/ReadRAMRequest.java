/*
 * Describes a read of count consecutive RAM addresses starting at addr; build() checks that the
 * whole range lies within A_MIN to A_MAX.
 */
package cn.sylaza.open.elock;

public class ReadRAMRequest implements RAM {
	
	private byte addr = -2;
	private int count = -2;

	public byte getAddr() {
		return addr;
	}

	public int getCount() {
		return count;
	}

	public static Builder newBuilder() {
		ReadRAMRequest v = new ReadRAMRequest();
		return new Builder(v);
	}

	public static class Builder {
		final ReadRAMRequest target;

		Builder(ReadRAMRequest v) {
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

		/**
		 * 检查参数
		 * 
		 * @return
		 * @throws IllegalArgumentException
		 *             参数错误
		 */
		public ReadRAMRequest build() throws IllegalArgumentException {
			// The byte is read as unsigned, so the unset default -2 becomes 254 and fails.
			int addr = target.addr & 0xFF;
			if (addr > A_MAX || addr < A_MIN) {
				throw new IllegalArgumentException("addr = " + addr);
			}
			// addr plus count must be at most 23 and count must be positive: addr 20 allows count
			// 1 to 3, and the unset count -2 fails.
			int count = target.count + addr;
			if (count > (A_MAX + 1) || count <= addr) {
				throw new IllegalArgumentException("count = " + target.count);
			}
			return target;
		}

	}
}
