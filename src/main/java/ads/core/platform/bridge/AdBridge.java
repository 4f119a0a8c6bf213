package ads.core.platform.bridge;

import java.util.HashMap;

/** The reporter of ad events: the ad module that reports them sets the instance. */
public abstract class AdBridge {
    public static AdBridge instance;

    public abstract void report(String event, HashMap<String, Object> params);
}
