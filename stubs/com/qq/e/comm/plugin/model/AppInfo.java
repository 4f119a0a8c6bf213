/* Stand-in for the second ad SDK's app model (its ad core is not rebuilt): holds what the parser sets. */
package com.qq.e.comm.plugin.model;

public class AppInfo {
    private AppChannelInfo channelInfo;
    private String packageName;
    private int rating;
    private long downloadCount;
    private double score;
    private String name;
    private String iconUrl;
    private String description;
    private long packageSize;
    private int apkStatus;

    public void setChannelInfo(AppChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPackageSize(long packageSize) {
        this.packageSize = packageSize;
    }

    public void setApkStatus(int apkStatus) {
        this.apkStatus = apkStatus;
    }
}
