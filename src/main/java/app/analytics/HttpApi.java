package app.analytics;

/** Plain HTTP requests whose answers come as a Packet: the body in tag and data. */
public class HttpApi {

    /** The answer of an asynchronous request. */
    public interface ResultCallback {
        void onResult(Packet packet);
    }
}
