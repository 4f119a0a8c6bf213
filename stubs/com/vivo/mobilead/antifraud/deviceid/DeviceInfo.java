/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * The device ids that the anti-fraud collector gathers.
 */
package com.vivo.mobilead.antifraud.deviceid;

public class DeviceInfo {
    private String hashValue;
    private String fileValue;
    private String constantValue;
    private String listValue;
    private String packageValue;
    private String pathValue;
    private String firstValue;
    private String uid;

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public void setFileValue(String fileValue) {
        this.fileValue = fileValue;
    }

    public void setConstantValue(String constantValue) {
        this.constantValue = constantValue;
    }

    public void setListValue(String listValue) {
        this.listValue = listValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPathValue(String pathValue) {
        this.pathValue = pathValue;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
