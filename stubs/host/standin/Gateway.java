// Stand-in for the payment gateway that the app talks to: a small HTTP server on 127.0.0.1 that
// does the gateway's work on in-memory data loaded from gateway-data.json beside it. Each module's
// calls are answered by its *Endpoints class. The answer is the app's one envelope
// {code, message, data}; code "0000" is success. Start it with start(); it points the app's
// gateway setting (system property pos.gateway) at itself.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class Gateway {
    /** One endpoint: takes the call, returns the answer's data or throws a Refusal. */
    public interface Endpoint {
        Object handle(Call call);
    }

    /** The gateway's refusal: its code and the message the app shows. */
    public static final class Refusal extends RuntimeException {
        final String code;

        public Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One call: its form parameters and the token it came with. */
    public final class Call {
        final Map<String, String> params;
        final String token;

        Call(Map<String, String> params, String token) {
            this.params = params;
            this.token = token;
        }

        public String param(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Refusal("1001", "缺少参数" + name);
            }
            return value;
        }

        /** The logged-in merchant or cashier record. */
        public JsonObject user() {
            JsonObject user = token == null ? null : sessions.get(token);
            if (user == null) {
                throw new Refusal("1002", "登录已失效，请重新登录");
            }
            return user;
        }
    }

    private static final Gson GSON = new Gson();
    public final JsonObject data;
    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    private Gateway() throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                Gateway.class.getResourceAsStream("gateway-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        // Each module's endpoints:
        LoginEndpoints.register(this);
        BillEndpoints.register(this);
        PersonalEndpoints.register(this);
        AccountEndpoints.register(this);
    }

    public static Gateway start() throws IOException {
        Gateway gateway = new Gateway();
        gateway.server.start();
        gateway.use();
        return gateway;
    }

    /** Points the app's gateway setting at this stand-in. */
    public void use() {
        System.setProperty("pos.gateway", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves the bytes as a plain file at the path, not in the envelope; returns its address. */
    public String file(String path, byte[] bytes) {
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Opens a session for a merchant or cashier record; the token goes back to the app. */
    public String openSession(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    /** Makes an SMS code for the phone, logs it as the SMS would carry it, and keeps it. */
    public void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[gateway] SMS code for " + phone + ": " + code);
    }

    /** The last code sent to the phone, as the phone's owner would read it. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Checks an SMS code; a right code is used up. */
    public void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Refusal("2001", "验证码错误");
        }
        codes.remove(phone);
    }

    public JsonArray table(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first record of the table whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement element : table(table)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
        try {
            if (endpoint == null) {
                throw new Refusal("404", "接口不存在");
            }
            Object result;
            synchronized (this) {
                result = endpoint.handle(new Call(form(exchange), exchange.getRequestHeaders().getFirst("token")));
            }
            envelope.addProperty("code", "0000");
            envelope.addProperty("message", "成功");
            envelope.add("data", GSON.toJsonTree(result));
        } catch (Refusal refusal) {
            envelope.addProperty("code", refusal.code);
            envelope.addProperty("message", refusal.getMessage());
        }
        byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
