/*
 * Shared bounds, 1 and 22, for the RAM addresses checked by the read and write request builders.
 */
package cn.sylaza.open.elock;

public interface RAM {
	final int A_MAX = 22;
	final int A_MIN = 1;
}
