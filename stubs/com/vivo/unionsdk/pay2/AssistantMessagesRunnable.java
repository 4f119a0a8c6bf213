/* Stand-in for a billing SDK task (not in the first commit): the assistant's messages go to the store app. */
package com.vivo.unionsdk.pay2;

import com.vivo.unionsdk.open.VivoUnionCommand;
import com.vivo.unionsdk.cmd.CommandClient;

import java.util.List;

public class AssistantMessagesRunnable implements Runnable {
    private final UnionController controller;
    private final List<String> messages;

    public AssistantMessagesRunnable(UnionController controller, List<String> messages) {
        this.controller = controller;
        this.messages = messages;
    }

    @Override
    public void run() {
        VivoUnionCommand command = new VivoUnionCommand();
        command.setCommandParams("assistantMessages", String.valueOf(messages));
        CommandClient.getInstance().sendCommandToServer(UnionController.getPackageName(controller), command);
    }
}
