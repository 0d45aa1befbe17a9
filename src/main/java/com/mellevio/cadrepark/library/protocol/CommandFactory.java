package com.mellevio.cadrepark.library.protocol;

import com.mellevio.cadrepark.library.protocol.base.ServerCommand;
import com.mellevio.cadrepark.library.protocol.server.CMDL_Full_State_Upload;
import com.mellevio.cadrepark.library.protocol.server.CMDN_Req_Unlock;
import com.mellevio.cadrepark.library.protocol.server.CMDO_Req_Lock;

/**
 * Decodes the frames the lock sends: FD FE FF, the frame length (all bytes), the command letter,
 * its data, and an XOR check byte. The letter picks the class; lower case is the same command
 * reporting failure ('n', 'o') or answering the status enquiry ('l').
 */
public final class CommandFactory {

	private static final CommandFactory INSTANCE = new CommandFactory();

	/** Offset of the command letter in a frame. */
	public static final int COMMAND_INDEX = 4;

	private CommandFactory() {
	}

	public static CommandFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * @param data one whole frame, header included
	 * @return the decoded command, or null for a frame too short or with an unknown letter
	 */
	public ServerCommand parseClientCMD(byte[] data) {
		if (data == null || data.length <= COMMAND_INDEX) {
			return null;
		}
		final ServerCommand command;
		switch (Character.toUpperCase((char) (data[COMMAND_INDEX] & 0xff))) {
			case 'L':
				command = new CMDL_Full_State_Upload();
				break;
			case 'N':
				command = new CMDN_Req_Unlock();
				break;
			case 'O':
				command = new CMDO_Req_Lock();
				break;
			default:
				return null;
		}
		command.setBytes(data);
		return command;
	}
}
