/*
 * Callback that receives a Response2 result through onResult.
 */
package app.sdk.api;

public interface ResponseCallback {
    void onResult(Response2 response);
}
