/* Stand-in for a billing SDK task (not in the first commit): the game role goes to the store app. */
package com.vivo.unionsdk.pay2;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionCommand;

public class RoleInfoRunnable implements Runnable {
    private final UnionController controller;
    private final VivoRoleInfo roleInfo;

    public RoleInfoRunnable(UnionController controller, VivoRoleInfo roleInfo) {
        this.controller = controller;
        this.roleInfo = roleInfo;
    }

    @Override
    public void run() {
        VivoUnionCommand command = new VivoUnionCommand();
        command.setCommandParams("roleInfo", String.valueOf(roleInfo));
        CommandClient.getInstance().sendCommandToServer(UnionController.getPackageName(controller), command);
    }
}
