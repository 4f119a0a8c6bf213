/*
 * Mutable holder pairing a launched string, null until set, with a first launch time whose long
 * field starts at 0.
 */
package app.ads.loader;

public class AdRequest {
    public long firstLaunchTime;
    public void setLaunched(String launched) {
        this.launched = launched;
    }
    public String launched = null;

    public String getLaunched() {
        return launched;
    }

    public long getFirstLaunchTime() {
        return firstLaunchTime;
    }

    public void setFirstLaunchTime(long firstLaunchTime) {
        this.firstLaunchTime = firstLaunchTime;
    }

}
