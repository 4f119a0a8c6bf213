/*
 * Stand-in for the billing SDK's list of what the app's manifest must and must not declare (not in the first commit),
 * as ManifestParser reads it from the SDK's asset: activities (with their theme and filters), other components,
 * meta-data values, and resource names that must not be present.
 */
package com.vivo.unionsdk.component;

import java.util.ArrayList;

public class ComponentRegistry {
    private final ArrayList<ActivityComponent> requiredActivities = new ArrayList<>();
    private final ArrayList<ActivityComponent> excludedActivities = new ArrayList<>();
    private final ArrayList<ActivityComponent> excludedSecondaryActivities = new ArrayList<>();
    private final ArrayList<BaseComponent> requiredComponents = new ArrayList<>();
    private final ArrayList<BaseComponent> excludedComponents = new ArrayList<>();
    private final ArrayList<MetaDataEntry> metaDataEntries = new ArrayList<>();
    private final ArrayList<String> primaryResourceNames = new ArrayList<>();
    private final ArrayList<String> secondaryResourceNames = new ArrayList<>();
    private final ArrayList<String> tertiaryResourceNames = new ArrayList<>();

    public void addEntry(ActivityComponent activity) {
        requiredActivities.add(activity);
    }

    public void addService(ActivityComponent activity) {
        excludedActivities.add(activity);
    }

    public void addActivity(ActivityComponent receiver) {
        excludedSecondaryActivities.add(receiver);
    }

    public void addService(BaseComponent component) {
        requiredComponents.add(component);
    }

    public void addEntry(BaseComponent component) {
        excludedComponents.add(component);
    }

    public void addEntry(MetaDataEntry entry) {
        metaDataEntries.add(entry);
    }

    public void addEntryValue(String name) {
        primaryResourceNames.add(name);
    }

    public void addServiceValue(String name) {
        secondaryResourceNames.add(name);
    }

    public void addActivityValue(String name) {
        tertiaryResourceNames.add(name);
    }

    public ArrayList<ActivityComponent> getRequiredActivities() {
        return requiredActivities;
    }

    public ArrayList<ActivityComponent> getExcludedActivities() {
        return excludedActivities;
    }

    public ArrayList<ActivityComponent> getExcludedSecondaryActivities() {
        return excludedSecondaryActivities;
    }

    public ArrayList<BaseComponent> getRequiredComponents() {
        return requiredComponents;
    }

    public ArrayList<BaseComponent> getExcludedComponents() {
        return excludedComponents;
    }

    public ArrayList<MetaDataEntry> getMetaDataEntries() {
        return metaDataEntries;
    }

    public ArrayList<String> getPrimaryResourceNames() {
        return primaryResourceNames;
    }

    public ArrayList<String> getSecondaryResourceNames() {
        return secondaryResourceNames;
    }

    public ArrayList<String> getTertiaryResourceNames() {
        return tertiaryResourceNames;
    }
}
