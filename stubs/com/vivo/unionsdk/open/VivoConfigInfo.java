/* Stand-in for the billing SDK's init options (the service is not rebuilt). */
package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    private boolean passPrivacy;
    private int appType = -1;
    private boolean selfCheck;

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

    public void setSelfCheck(boolean selfCheck) {
        this.selfCheck = selfCheck;
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    public String getProcessName() {
        return "";
    }
}
