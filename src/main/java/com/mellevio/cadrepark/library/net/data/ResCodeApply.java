package com.mellevio.cadrepark.library.net.data;

/**
 * Reply of the berth code application: the device code (parkPwd) of the lock to open.
 */
public class ResCodeApply extends ResBase<ResCodeApply.Data> {

	public static class Data {
		public String parkPwd;
		public String berthCode;
		public String qrcodemsg;
		public String sharetime;
		public int parkSignType;
		public String Deposit;

		@Override
		public String toString() {
			return "{parkPwd=" + parkPwd + ", berthCode=" + berthCode + ", qrcodemsg=" + qrcodemsg
					+ ", sharetime=" + sharetime + ", parkSignType=" + parkSignType + ", Deposit=" + Deposit + "}";
		}
	}
}
