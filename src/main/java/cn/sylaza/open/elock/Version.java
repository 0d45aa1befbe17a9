package cn.sylaza.open.elock;

/**
 * Holds constants only and cannot be subclassed.
 */
public final class Version {

	// the version of this sdk
	public static final int CUR_VERSION = 20602;
	
	public static final char SDK_TYPE = 'A';
}
