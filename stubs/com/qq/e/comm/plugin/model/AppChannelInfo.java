/* Stand-in for the second ad SDK's app channel model (its ad core is not rebuilt): holds what the parser sets. */
package com.qq.e.comm.plugin.model;

public class AppChannelInfo {
    private String id;
    private String name;
    private long size;
    private String url;
    private String signature;
    private String extra;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
