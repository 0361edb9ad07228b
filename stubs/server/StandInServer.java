/*
 * Stand-in for the app's servers (the 203.0.113.x hosts and the others the code names), which can't be had
 * here. A JDK HttpServer on loopback: every route answers from records held in a Store, seeded from the JSON
 * files beside this class; saves, deletes and uploads change those records. Login issues a token that the
 * other routes ask for (401 without it). The app reaches it through the server setting (README). What the event
 * server tells the app's MQTT clients it publishes on the broker beside it (tests and the start command run one).
 *
 *   java -cp <classpath> server.StandInServer [port]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {
    /** The MQTT broker beside this server, at the port the app's clients name, and the user name they send. */
    public static final String BROKER = "tcp://127.0.0.1:8084";
    public static final String MQTT_USERNAME = "YOUR_MQTT_USERNAME";
    public static final String MQTT_PASSWORD = "YOUR_MQTT_PASSWORD";

    /** The route sets, one per backend area. */
    private static Routes[] routes() {
        return new Routes[]{new AuthRoutes(), new SupervisionRoutes(), new SupervisionBaseRoutes(), new WisdomRoutes(), new LpRoutes(), new RecordRoutes(), new SchedulingRoutes(), new RoadRoutes(), new StatisticsRoutes(), new DispatchRoutes()};
    }

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public interface Routes {
        void register(StandInServer server);
    }

    /** Thrown by a handler to answer with a status other than 200. */
    public static final class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public final Store store = new Store();
    /** token -> user record */
    public final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** The SMS outbox: phone -> the last code sent to it (no phone here reads it but the test or the user). */
    public final Map<String, String> sms = new ConcurrentHashMap<>();
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;
    /** Requests come in one at a time: how many came, and when the last answer went out (MAX_VALUE while busy). */
    public volatile int requests;
    public volatile long lastAnswered;

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        for (Routes r : routes()) {
            r.register(server);
        }
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** A path ending in "*" answers every path under it. */
    public void route(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The user that the request's token stands for; a 401 without a valid token. */
    public JsonObject user(Request request) {
        String token = request.token();
        JsonObject user = token == null ? null : tokens.get(token);
        if (user == null) {
            throw new HttpError(401, "token invalid");
        }
        return user;
    }

    public String issueToken(JsonObject user) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /**
     * Publishes what the event server would on the topic of recordevent's MyMqttService: {"eventId":…,"sendType":…},
     * "0" an event created, "1" an event finished, "2" a timeline entry of the event saved. No broker: nothing is sent.
     */
    public void publishEvent(String eventId, String sendType) {
        JsonObject message = new JsonObject();
        message.addProperty("eventId", eventId);
        message.addProperty("sendType", sendType);
        try (MqttClient client = brokerClient("StandInServer" + System.nanoTime())) {
            client.publish("emergency/timeAxis", message.toString().getBytes(StandardCharsets.UTF_8), 1, false);
            client.disconnect();
        } catch (MqttException e) {
            System.out.println("stand-in server: nothing published: " + e);
        }
    }

    /** A client of the broker, connected with the user name that the app's clients send. */
    public static MqttClient brokerClient(String clientId) throws MqttException {
        MqttClient client = new MqttClient(BROKER, clientId, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(MQTT_USERNAME);
        options.setPassword(MQTT_PASSWORD.toCharArray());
        client.connect(options);
        return client;
    }

    public void sendSms(String phone, String code) {
        sms.put(phone, code);
        System.out.println("stand-in server: SMS to " + phone + ": " + code);
    }

    private Handler find(String path) {
        Handler h = handlers.get(path);
        if (h != null) {
            return h;
        }
        for (Map.Entry<String, Handler> e : handlers.entrySet()) {
            String p = e.getKey();
            if (p.endsWith("*") && path.startsWith(p.substring(0, p.length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        requests++;
        lastAnswered = Long.MAX_VALUE;
        try {
            answer(exchange);
        } finally {
            lastAnswered = System.currentTimeMillis();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json;charset=utf-8";
        try {
            Request request = new Request(exchange);
            Handler h = find(request.path);
            if (h == null) {
                throw new HttpError(404, "no route " + request.path);
            }
            Object result;
            synchronized (store) { // a test reads the records while a request changes them
                result = h.handle(request);
            }
            if (result instanceof byte[]) {
                body = (byte[]) result;
                type = "application/octet-stream";
            } else if (result instanceof String) {
                body = ((String) result).getBytes(StandardCharsets.UTF_8);
                if (((String) result).startsWith("<")) {
                    type = "text/html;charset=utf-8";
                }
            } else {
                body = gson.toJson(result instanceof JsonElement ? result : gson.toJsonTree(result))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            JsonObject o = new JsonObject();
            o.addProperty("code", e.status);
            o.addProperty("msg", e.getMessage());
            body = o.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            JsonObject o = new JsonObject();
            o.addProperty("code", 500);
            o.addProperty("msg", String.valueOf(e));
            body = o.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** {"code":0,"msg":"success","data":data}: the envelope of the 18088 gateway. */
    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        o.add("data", new Gson().toJsonTree(data));
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** {"result":result,"message":message,"data":data} (no data when null): the envelope of the legacy servers. */
    public static JsonObject legacy(String result, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on " + server.address());
    }
}
