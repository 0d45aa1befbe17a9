/*
 * Holds a status snapshot as ints: inited flag, armpos, armspd, voltage, three version numbers, a
 * timestamp, an error code and genver, each -2 until set through Builder. getErrorText() turns the
 * error code into a Chinese description.
 */
package cn.sylaza.open.elock;

public class LockStatus {
	
	/**
	 * 锁芯状态
	 */
	public static final int INITED = 0;
	public static final int UNINITED = 1;
	
	private int inited = -2;
	private int armpos = -2;
	private int armspd = -2;
	private int voltage = -2;
	private int fwarever = -2;
	private int btldrver = -2;
	private int ndicver = -2;
	private int tmstmp = -2;
	private int error = -2;
	private int genver = -2;
	
	public int getInited() {
		return inited;
	}

	public int getArmpos() {
		return armpos;
	}

	public int getArmspd() {
		return armspd;
	}

	public int getVoltage() {
		return voltage;
	}

	public int getFwarever() {
		return fwarever;
	}

	public int getBtldrver() {
		return btldrver;
	}

	public int getNdicver() {
		return ndicver;
	}

	public int getTmstmp() {
		return tmstmp;
	}

	public int getError() {
		return error;
	}

	/**
	 * The code splits into a high nibble (bits 4 to 7) and a low nibble (bits 0 to 3), each
	 * matched only against single-bit values, so a nibble with two bits set, such as 0x30, finds
	 * no text.
	 */
	public String getErrorText() {
		final int status = getError();
		String head = "";
		if (status == 0) {
			return "状态正常";
		}
		switch (status & 0xF0) {
		case 0x10:
			head = "磁饱和";
			break;
		case 0x40:
			head = "Nor flash故障";
			break;
		case 0x80:
			head = "未初始化";
			break;
		default:
			break;
		}
		String tail = "";
		switch (status & 0xF) {
		case 0x1:
			tail = "上升遇阻";
			break;
		case 0x2:
			tail = "下降遇阻";
			break;
		case 0x4:
			tail = "机械故障";
			break;
		case 0x8:
			tail = "位置传感器损坏";
			break;
		default:
			break;
		}
		// Example: 0x20 matches neither nibble and gives the unknown-fault text; 0x04 has no
		// high-nibble text and returns the low-nibble text alone.
		if (head.isEmpty()) {
			return tail.isEmpty() ? "未知故障" : tail;
		}
		if (tail.isEmpty()) {
			return head;
		}
		// The after-sales suffix is added only on this path, where both nibbles matched: 0x84 gets
		// it, a bare 0x04 does not.
		if (tail.equals("机械故障")) {
			tail += "，请联系售后";
		}
		if (tail.equals("位置传感器损坏")) {
			tail += "，请联系售后";
		}
		return head + "，" + tail;
	}

	public int getGenver() {
		return genver;
	}

	public static Builder newBuilder() {
		return new Builder(new LockStatus());
	}
	
	public static class Builder {
		
		final LockStatus target;
		
		public Builder(LockStatus v) {
			target = v;
		}
		
		public LockStatus build() {
			return target;
		}
		
		public Builder setInited(int inited) {
			target.inited = inited;
			return this;
		}

		public Builder setArmpos(int armpos) {
			target.armpos = armpos;
			return this;
		}

		public Builder setArmspd(int armspd) {
			target.armspd = armspd;
			return this;
		}

		public Builder setVoltage(int voltage) {
			target.voltage = voltage;
			return this;
		}
		
		public Builder setFwarever(int v) {
			target.fwarever = v;
			return this;
		}
		
		public Builder setBtldrver(int v) {
			target.btldrver = v;
			return this;
		}
		
		public Builder setNdicver(int v) {
			target.ndicver = v;
			return this;
		}

		public Builder setTmstmp(int tmstmp) {
			target.tmstmp = tmstmp;
			return this;
		}

		public Builder setError(int error) {
			target.error = error;
			return this;
		}

		public Builder setGenver(int v) {
			target.genver = v;
			return this;
		}	

	}

}
