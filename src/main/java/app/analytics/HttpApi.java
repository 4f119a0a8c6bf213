package app.analytics;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Plain HTTP requests whose answers come as a Packet: the body in tag and data. */
public class HttpApi {
    /** Posts body as text and waits for the answer: its status code, and its body in tag (0 when no answer). */
    public Packet postString(String url, String body) {
        Packet packet = new Packet();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.get("text/plain; charset=utf-8"), body)).build();
        try (Response response = HttpClientManager.getInstance().getClient().newCall(request).execute()) {
            packet.statusCode = response.code();
            packet.setTag(response.body() != null ? response.body().string() : "");
        } catch (IOException e) {
            packet.setTag("");
        }
        return packet;
    }

    /** The answer of an asynchronous request. */
    public interface ResultCallback {
        void onResult(Packet packet);
    }
}
