/*
 * Forced-unlock command 'F' that hands everything to ClientCommand.init, passing the given isfree
 * or 0 by default.
 */
package com.mellevio.cadrepark.library.protocol.client;

import com.mellevio.cadrepark.library.protocol.base.ClientCommand;

/**
 *客户端主动降锁
 */
public class CMDF_Forced_Unlock extends ClientCommand {

	private char cmd = 'F';
	private byte isfree=0;
	public CMDF_Forced_Unlock() {
		this.init(this.cmd,this.isfree);
	}

	public CMDF_Forced_Unlock(byte  isfree) {
       this.init(this.cmd,isfree);
	}

}
