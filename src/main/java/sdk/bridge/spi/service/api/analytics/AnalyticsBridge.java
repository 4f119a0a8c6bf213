package sdk.bridge.spi.service.api.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/** The analytics module: the module registry hands it the app's and the game page's lifecycle. */
public interface AnalyticsBridge {
    void init(Context context);

    void warmUp();

    void event(Context ctx, String eventId, HashMap<String, String> attributes);

    void activityPause(Activity context);

    void crashUpload(String tag, HashMap<String, Object> crashReportMap);

    void applicationOnCreate(Application app);

    void applicationAttachBaseContext(Application app, Context base);

    void activityResume(Activity activity);

    void activityCreate(Activity activity);
}
