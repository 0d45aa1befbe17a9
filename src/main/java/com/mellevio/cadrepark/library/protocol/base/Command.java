/*
 * Base frame whose read and write do nothing; both frame subclasses call super first.
 */
package com.mellevio.cadrepark.library.protocol.base;

import com.mellevio.cadrepark.library.protocol.Serializer;

public class Command extends Serializer{

	@Override
	protected void read() {
		
	}

	@Override
	protected void write() {
		
	}

}
