/*
 * Implements the analytics bridge by forwarding each call, with its arguments unchanged, to the
 * AnalyticsManager singleton. No state is kept here, so the manager alone decides what each call
 * does. The @ServiceImpl annotation marks the class as an implementation of the bridge interface.
 */
package sdk.bridge.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.go.it.AnalyticsManager;
import com.razerdp.annotations.modules.ServiceImpl;

import java.util.HashMap;

import sdk.bridge.spi.service.api.analytics.AnalyticsBridge;

/**
 * 数据统计接口
 *
 */
@ServiceImpl
public class StringDecoder3 implements AnalyticsBridge {

    @Override
    public void init(Context context) {
        AnalyticsManager.getInstance().init(context);
    }

    /**
     * 仅获取单例实例
     */
    @Override
    public void warmUp() {
        // Calling getInstance without init forces the manager singleton to exist ahead of use,
        // without giving it a context.
        AnalyticsManager.getInstance();
    }

    /**
     * 带属性的事件
     */
    @Override
    public void event(Context ctx, String eventId, HashMap<String, String> attributes) {
        AnalyticsManager.getInstance().event(ctx, eventId, attributes);
    }

    @Override
    public void activityPause(Activity context) {
        AnalyticsManager.getInstance().activityOnPause(context);
    }

    @Override
    public void crashUpload(String tag, HashMap<String, Object> crashReportMap) {
        AnalyticsManager.getInstance().crashUpload(tag, crashReportMap);
    }

    @Override
    public void applicationOnCreate(Application app) {
        AnalyticsManager.getInstance().applicationOnCreate(app);
    }

    /**
     * Android runs attachBaseContext before onCreate, so the manager receives this call before
     * applicationOnCreate.
     */
    @Override
    public void applicationAttachBaseContext(Application app, Context base) {
        AnalyticsManager.getInstance().applicationAttachBaseContext(app, base);
    }

    @Override
    public void activityResume(Activity activity) {
        // Resume, create and pause are renamed to the manager's activityOn* methods but pass the
        // same activity through.
        AnalyticsManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void activityCreate(Activity activity) {
        AnalyticsManager.getInstance().activityOnCreate(activity);
    }
}
