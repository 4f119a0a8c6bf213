/* Stand-in for the store app's service interface (the store app is the host and is not here). */
package com.vivo.plugin.aidl;

import android.os.RemoteException;

public interface ExecuteServiceAIDL {
    boolean checkApkAbility(String ability, String extra, String params) throws RemoteException;

    void doCommand(String key, String jsonArg, String packageName, int version) throws RemoteException;
}
