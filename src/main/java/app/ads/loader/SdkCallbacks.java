package app.ads.loader;

/** The answers that a platform plug-in (ActivityTracker) gives back: a load's, a request's result, its events. */
public final class SdkCallbacks {
    private SdkCallbacks() {}

    public interface LoadCallback {
    }

    public interface ResultCallback {
    }

    public interface EventCallback {
    }
}
