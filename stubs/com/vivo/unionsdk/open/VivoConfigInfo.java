/* Stand-in for the billing SDK's init options (the service is not rebuilt). */
package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    private boolean passPrivacy;
    private int appType = -1;

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }

    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public boolean isSelfCheck() {
        return false;
    }

    public String getProcessName() {
        return "";
    }
}
