/*
 * Stand-in for the game's account server (a game's server is not rebuilt): a local HTTP server that keeps accounts in
 * memory. /login of type 1001 signs an account in, registering it on first use, and answers its token, or code 1
 * for a wrong password; of type 1002 it answers the account of a token. /report and /bind answer code 0 for a known
 * token. An unknown token answers code 2. Any other path is a game feature: it answers code 0 with the request's
 * parameters as its config. Each answer is a JSON object.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GameServer {
    private final HttpServer server;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private GameServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on the local port given as the argument, until it is stopped. */
    public static void main(String[] args) throws IOException {
        System.out.println("game server at " + start(Integer.parseInt(args[0])).getUrl());
    }

    /** Starts a server on a free local port. */
    public static GameServer start() throws IOException {
        return start(0);
    }

    public static GameServer start(int port) throws IOException {
        GameServer gameServer = new GameServer(HttpServer.create(new InetSocketAddress("localhost", port), 0));
        gameServer.server.createContext("/", gameServer::handle);
        gameServer.server.start();
        return gameServer;
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        JSONObject answer = new JSONObject();
        try {
            String path = exchange.getRequestURI().getPath();
            answer.put("type", params.get("type"));
            String known = tokens.get(String.valueOf(params.get("unionToken")));
            if (path.endsWith("/login") && "1002".equals(params.get("type"))) {
                answer.put("code", known == null ? 2 : 0).put("account", known);
            } else if (path.endsWith("/login")) {
                String account = params.get("account");
                String password = params.get("password");
                String stored = passwords.putIfAbsent(account, password == null ? "" : password);
                if (stored != null && !stored.equals(password == null ? "" : password)) {
                    answer.put("code", 1);
                } else {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, account);
                    answer.put("code", 0).put("account", account).put("token", token);
                }
            } else if (path.endsWith("/report") || path.endsWith("/bind")) {
                answer.put("code", known == null ? 2 : 0);
            } else {
                // a feature request: its parameters come back as the feature's config
                answer.put("code", 0).put("config", new JSONObject(params).toString()).put("user", "");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
