/*
 * Stand-in for the billing SDK's snapshot of the app's installed manifest (not in the first commit), as ComponentLoader
 * fills it: activities, receivers, services and providers by name, and the application's meta-data.
 */
package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.component.ActivityComponent;
import com.vivo.unionsdk.component.BaseComponent;

import java.util.HashMap;
import java.util.Map;

public class ConfigSnapshot {
    private final Map<String, ActivityComponent> activities = new HashMap<>();
    private final Map<String, ActivityComponent> receivers = new HashMap<>();
    private final Map<String, BaseComponent> servicesAndProviders = new HashMap<>();
    private final Map<String, BaseComponent> declared = new HashMap<>();
    private Bundle metaData;

    public void addActivity(ActivityComponent activity) {
        activities.put(activity.getName(), activity);
        declared.put(activity.getName(), activity);
    }

    public void addReceiver(ActivityComponent receiver) {
        receivers.put(receiver.getName(), receiver);
        declared.put(receiver.getName(), receiver);
    }

    public void addService(BaseComponent service) {
        servicesAndProviders.put(service.getName(), service);
        declared.put(service.getName(), service);
    }

    public void addProvider(BaseComponent provider) {
        addService(provider);
    }

    public void addBundle(Bundle bundle) {
        metaData = bundle;
    }

    public Map<String, ActivityComponent> getActivityMap() {
        return activities;
    }

    public Map<String, ActivityComponent> getSecondaryActivityMap() {
        return receivers;
    }

    public Map<String, BaseComponent> getComponentMap() {
        return servicesAndProviders;
    }

    /** Every component the manifest declares. */
    public Map<String, BaseComponent> getDeclaredComponentMap() {
        return declared;
    }

    public Bundle getMetaData() {
        return metaData;
    }
}
