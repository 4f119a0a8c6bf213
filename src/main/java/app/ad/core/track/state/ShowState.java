package app.ad.core.track.state;

/** The ad type of the last native template ad shown. */
public final class ShowState {
    public static String lastAdFormat;

    private ShowState() {}
}
