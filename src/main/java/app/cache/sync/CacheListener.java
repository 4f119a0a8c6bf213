package app.cache.sync;

/** Told of each event that the tracker module hands on. */
public interface CacheListener {
    void onEvent(String event);
}
