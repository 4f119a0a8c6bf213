package app.ads.loader;

/** An EventBus message to the game: a result code and its arguments (see GameActivity.event). */
public class Envelope {
    private final int code;
    private final Object[] args;

    public Envelope(int code, Object... args) {
        this.code = code;
        this.args = args;
    }

    public int getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }
}
