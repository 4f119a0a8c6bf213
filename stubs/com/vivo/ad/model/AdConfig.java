/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * An ad's display config: the scene it was requested for.
 */
package com.vivo.ad.model;

public class AdConfig {
    private String sceneKey = "";

    public String getSceneKey() {
        return sceneKey;
    }

    @Override
    public String toString() {
        return "AdConfig{sceneKey=" + sceneKey + "}";
    }
}
