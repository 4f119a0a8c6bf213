package ads.base.show.stats;

/** When the last rewarded video showed, in milliseconds. */
public final class ShowRecord {
    public static long time;

    private ShowRecord() {}
}
