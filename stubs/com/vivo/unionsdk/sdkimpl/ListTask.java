/* Stand-in for a billing SDK task (not in the first commit): the game's list goes to the SDK's log. */
package com.vivo.unionsdk.sdkimpl;

import com.vivo.unionsdk.utils.Logger;

import java.util.List;

public class ListTask implements Runnable {
    private final List<String> list;

    public ListTask(GameSdkImpl sdk, List<String> list) {
        this.list = list;
    }

    @Override
    public void run() {
        Logger.info("GameSdkImpl", "list " + list);
    }
}
