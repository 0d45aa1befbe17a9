/*
 * Server command that hands the character 'N' to the inherited init and leaves reading and writing
 * entirely to ServerCommand.
 */
package com.mellevio.cadrepark.library.protocol.server;

import com.mellevio.cadrepark.library.protocol.base.ServerCommand;

public class CMDN_Req_Unlock extends ServerCommand {

    public char cmd = 'N';

    public CMDN_Req_Unlock(){
        // Field initializers run before the constructor body, so cmd already holds 'N' here.
        init(cmd);
    }
    @Override
    protected void read() {
        super.read();
    }

    @Override
    protected void write() {
        super.write();
    }
}
