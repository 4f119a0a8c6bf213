package sdk.platform.base.common.ads.view;

/** An ad view that lays itself out again after a configuration change. */
public interface AdSource {
    void reload();
}
