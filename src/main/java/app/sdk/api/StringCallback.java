/*
 * Callback that receives a plain string result through onResult.
 */
package app.sdk.api;

public interface StringCallback {
    void onResult(String response);
}
