package sdk.platform.base.common.ads;

import sdk.platform.base.common.ads.view.AdSource;
import sdk.platform.base.common.ads.view.AdSource2;

/** The ad views on screen that follow a configuration change; the ad manager sets them. */
public final class AdManager {
    public static AdSource2 instance2;
    public static AdSource adSource;

    private AdManager() {}
}
