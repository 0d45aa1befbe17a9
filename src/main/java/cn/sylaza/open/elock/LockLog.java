/*
 * Holds one log entry: id, sequence number, timestamp, type, value and a time string, filled
 * through Builder without checks. Unset fields differ in default: id and value start at 0, seq,
 * tmstmp and type at -2, and currTime at the empty string.
 */
package cn.sylaza.open.elock;

public class LockLog {
	
	/**
	 * 缺省读取最大条数
	 */
	public static final int MAX_DEFAULT = 10;
	
	private int id = 0;
	private int seq = -2;
	private int tmstmp= -2;
	private int type = -2;
	private long value = 0;
	private String currTime = "";
	
	public int getId() {
		return id;
	}
	
	public String getCurrTime() {
		return currTime;
	}
	
	public int getSeq() {
		return seq;
	}

	public int getTmstmp() {
		return tmstmp;
	}

	public int getType() {
		return type;
	}

	public long getValue() {
		return value;
	}

	public static Builder newBuilder() {
		return new Builder(new LockLog());
	}
	
	public static class Builder {
		
		final LockLog target;
		
		public Builder(LockLog v) {
			target = v;
		}
		
		/**
		 * Returns the same object the setters modify; no validation happens here.
		 */
		public LockLog build() {
			return target;
		}
		
		public Builder setId(int id) {
			target.id = id;
			return this;
		}
		
		public Builder setCurrTime(String currTime) {
			target.currTime = currTime;
			return this;
		}
		
		public Builder setSeq(int seq) {
			target.seq = seq;
			return this;
		}

		public Builder setTmstmp(int tmstmp) {
			target.tmstmp = tmstmp;
			return this;
		}

		public Builder setType(int type) {
			target.type = type;
			return this;
		}

		public Builder setValue(long value) {
			target.value = value;
			return this;
		}
		
	}

}
