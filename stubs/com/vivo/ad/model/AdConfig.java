/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * An ad's display config: the scene it was requested for, its ad position and its style.
 */
package com.vivo.ad.model;

public class AdConfig {
    private String sceneKey = "";
    private String positionId = "";
    private int style;

    public String getSceneKey() {
        return sceneKey;
    }

    public int getStyle() {
        return style;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    @Override
    public String toString() {
        return "AdConfig{sceneKey=" + sceneKey + "}";
    }
}
