/*
 * Pairs a name with a value, both read back as strings.
 */
package com.mellevio.cadrepark.library.net;

public interface NameValuePair {
	String getName();
	
	String getValue();
}
