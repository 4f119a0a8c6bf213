package app.sdk.core.common.base;

/** Base of the app's file helpers. */
public class BaseFileHelper {
}
