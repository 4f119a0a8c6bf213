package app.analytics2;

import java.util.HashMap;

/** The app's own event tracking: key behaviour events go to the event recorder. */
public class AnalyticsSdk {
    private static final AnalyticsSdk INSTANCE = new AnalyticsSdk();

    public static AnalyticsSdk getInstance() {
        return INSTANCE;
    }

    public void keyBehaviorEvent(String event, HashMap<String, String> parameters) {
        EventRecorder.getInstance().recordEvent(event, parameters);
    }
}
