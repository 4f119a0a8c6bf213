package app.ads.bridge.model;

/** A request that a platform plug-in (app.ads.loader.ActivityTracker) submits. */
public class RequestInfo {
}
