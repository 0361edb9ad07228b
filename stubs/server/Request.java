/*
 * Part of the stand-in server (see StandInServer): one HTTP request with its query, form, JSON and multipart
 * parameters and uploaded files.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {
    public final String method;
    public final String path;
    /** the host:port that the app asked for, before the server setting sent it here */
    public final String originalHost;
    public final String body;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** multipart file parts: field name -> bytes */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** multipart file parts: field name -> file name */
    public final Map<String, String> fileNames = new LinkedHashMap<>();
    /** every multipart file part in order (several may share one field name): {file name, bytes} */
    public final List<Object[]> fileParts = new ArrayList<>();
    private final HttpExchange exchange;
    private JsonObject json;

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        originalHost = exchange.getRequestHeaders().getFirst("X-Original-Host");
        parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] raw = readAll(exchange.getRequestBody());
        String type = header("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            body = "";
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            body = new String(raw, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(body);
            }
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The token the app sends: "Authorization: Bearer x", a "token" header, or a token parameter. */
    public String token() {
        String auth = header("Authorization");
        if (auth != null && !auth.isEmpty()) {
            return auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
        }
        for (String name : new String[]{"token", "Token", "access_token"}) {
            String v = header(name);
            if (v == null) {
                v = param(name);
            }
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    /** The JSON body, or an empty object. */
    public JsonObject json() {
        if (json == null) {
            json = new JsonObject();
            String b = body.trim();
            if (b.startsWith("{")) {
                json = JsonParser.parseString(b).getAsJsonObject();
            }
        }
        return json;
    }

    /** A parameter from the query, the form or multipart fields, or the JSON body. */
    public String param(String name) {
        String v = params.get(name);
        if (v != null) {
            return v;
        }
        JsonElement e = json().get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int intParam(String name, int fallback) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void parseQuery(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] raw, String boundary) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                fileNames.put(name, fileName);
                fileParts.add(new Object[]{fileName, files.get(name)});
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
