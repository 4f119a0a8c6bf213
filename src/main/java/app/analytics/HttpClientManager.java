/*
 * Sends GET requests with query parameters through one shared OkHttpClient and reports each
 * outcome through HttpApi.ResultCallback as a Packet named with the caller's tag. A bad URL, a
 * network failure or an unsuccessful reply each yield a packet with no data and no tag text.
 * Otherwise the body bytes become the packet's data and their UTF-8 text its tag.
 */
package app.analytics;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asynchronous HTTP requests; each answer, or an empty packet on failure, goes to the callback. */
public class HttpClientManager {
    private static final HttpClientManager INSTANCE = new HttpClientManager();

    private final OkHttpClient client = new OkHttpClient();

    public static HttpClientManager getInstance() {
        return INSTANCE;
    }

    /** The app's one HTTP client, for requests that answer otherwise than a packet. */
    public OkHttpClient getClient() {
        return client;
    }

    public void getAsync(String url, Map<String, String> params, HttpApi.ResultCallback callback, String tag) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            // An unparseable URL is reported at once on the caller's thread, before any request is
            // made.
            callback.onResult(toPacket(null, tag));
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        // enqueue runs the call on OkHttp's own threads, so the callback also runs off the
        // caller's thread.
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResult(toPacket(null, tag));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response even when the callback throws.
                try (Response r = response) {
                    callback.onResult(toPacket(r.isSuccessful() && r.body() != null ? r.body().bytes() : null, tag));
                }
            }
        });
    }

    private static Packet toPacket(byte[] body, String tag) {
        Packet packet = new Packet();
        packet.setName(tag);
        // Stamped when the packet is built, that is, when the answer or the failure arrived.
        packet.timestamp = System.currentTimeMillis();
        if (body != null) {
            packet.setData(body);
            packet.setTag(new String(body, StandardCharsets.UTF_8));
        }
        return packet;
    }
}
