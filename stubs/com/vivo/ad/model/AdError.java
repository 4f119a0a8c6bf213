/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * An ad's failure: the SDK's code and message, and what the ad was when it failed.
 */
package com.vivo.ad.model;

public class AdError {
    private final int errorCode;
    private final String errorMsg;
    private final String sceneKey;
    private final String landingUrl;
    private final int[] closeSeconds;
    private final int showPriority;

    public AdError(int errorCode, String errorMsg, String landingUrl, int[] closeSeconds) {
        this(errorCode, errorMsg, null, landingUrl, closeSeconds, 0);
    }

    public AdError(int errorCode, String errorMsg, String sceneKey, String token, int showPriority) {
        this(errorCode, errorMsg, sceneKey, token, null, showPriority);
    }

    public AdError(int errorCode, String errorMsg, String sceneKey, String landingUrl, int[] closeSeconds) {
        this(errorCode, errorMsg, sceneKey, landingUrl, closeSeconds, 0);
    }

    private AdError(int errorCode, String errorMsg, String sceneKey, String landingUrl, int[] closeSeconds, int showPriority) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.sceneKey = sceneKey;
        this.landingUrl = landingUrl;
        this.closeSeconds = closeSeconds;
        this.showPriority = showPriority;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
