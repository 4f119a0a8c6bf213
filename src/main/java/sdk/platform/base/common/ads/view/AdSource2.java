package sdk.platform.base.common.ads.view;

/** An ad view that redraws itself after a configuration change. */
public interface AdSource2 {
    void refresh();
}
