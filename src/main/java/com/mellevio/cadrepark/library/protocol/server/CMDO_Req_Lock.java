/*
 * Server command that hands the character 'O' to the inherited init and leaves reading and writing
 * entirely to ServerCommand.
 */
package com.mellevio.cadrepark.library.protocol.server;

import com.mellevio.cadrepark.library.protocol.base.ServerCommand;

public class CMDO_Req_Lock extends ServerCommand {
    public char cmd = 'O';

    public CMDO_Req_Lock(){
        // Field initializers run before the constructor body, so cmd already holds 'O' here.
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
