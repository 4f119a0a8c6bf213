/*
 * Implements the NetworkChecker service by passing app startup and activity lifecycle events to
 * the AgentManager singleton. init starts the agent and prepare only obtains the instance. The
 * create, resume and pause callbacks hand the activity to the matching AgentManager method.
 */
package app.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.torletor.agent.AgentManager;
import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.push.handler.module.service.NetworkChecker;

@ServiceImpl
public class SdkModuleImpl implements NetworkChecker {
    @Override
    public void init(Context context) {
        AgentManager.getInstance().init();
    }

    @Override
    public void prepare() {
        AgentManager.getInstance();
    }

    @Override
    public void onActivityPause(Activity activity) {
        AgentManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AgentManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AgentManager.getInstance().activityOnCreate(activity);
    }
}
