package app.core.base.config.state;

/** When the last interstitial showed, in milliseconds. */
public final class ConfigStore2 {
    public static long lastShowTime;

    private ConfigStore2() {}
}
