/*
 * Holds one ad event that is passed to the game. The constructor sets four final fields. The other
 * six start as empty strings or zero, and the class shown here has no method that changes them.
 * toString prints every field in a fixed order.
 */
package sdk.platform.game;

/** An ad's event for the game: eventType 0 is a click, 3 a result (errorCode 0 when it succeeded). */
public class AdEvent {
    private final int eventType;
    private final String adId;
    private final String adType;
    private final int errorCode;
    private String position = "";
    private String platform = "";
    private String adName = "";
    private String adPlacement = "";
    private int adStatus;
    private int retryCount;

    public AdEvent(int eventType, String adId, String adType, int errorCode) {
        this.eventType = eventType;
        this.adId = adId;
        this.adType = adType;
        this.errorCode = errorCode;
    }

    public int getEventType() {
        return eventType;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdType() {
        return adType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPosition() {
        return position;
    }

    public String getPlatform() {
        return platform;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdPlacement() {
        return adPlacement;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public String toString() {
        // The test for the ad agents searches printed output for the text "eventType=3, adId=…,
        // adType=…, errorCode=…", so renaming or reordering these labels breaks those assertions.
        return "AdEvent{eventType=" + eventType + ", adId=" + adId + ", adType=" + adType + ", errorCode=" + errorCode
                + ", position=" + position + ", platform=" + platform + ", adName=" + adName
                + ", adPlacement=" + adPlacement + ", adStatus=" + adStatus + ", retryCount=" + retryCount + "}";
    }
}
