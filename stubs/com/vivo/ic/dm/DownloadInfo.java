/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * One download of the SDK's download manager: its id, address, file, hint and last change. */
package com.vivo.ic.dm;

public class DownloadInfo {
    private final long id;
    private final String url;
    private final String fileName;
    private final String hint;
    private long lastMod;
    private boolean paused;

    public DownloadInfo(long id, String url, String fileName, String hint) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
        this.hint = hint;
        this.lastMod = System.currentTimeMillis();
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getHint() {
        return hint;
    }

    public long getLastMod() {
        return lastMod;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        lastMod = System.currentTimeMillis();
    }
}
