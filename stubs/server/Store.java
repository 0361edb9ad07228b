/*
 * Part of the stand-in server (see StandInServer): records held in memory, in named tables of JSON objects,
 * seeded from the JSON files beside this class ({"table": [records...], ...}).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public final class Store {
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    /** Adds the tables of a seed file on the classpath (server/&lt;name&gt;). */
    public synchronized void seed(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/server/" + name)) {
            if (in == null) {
                throw new IllegalStateException("no seed file server/" + name);
            }
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> list(String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (filter.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Stores a copy of the record under a new id (in the given id field) and returns it. */
    public synchronized JsonObject insert(String table, String idKey, JsonObject record) {
        JsonObject row = record.deepCopy();
        if (!row.has(idKey) || row.get(idKey).isJsonNull() || row.get(idKey).getAsString().isEmpty()) {
            row.addProperty(idKey, String.valueOf(ids.incrementAndGet()));
        }
        table(table).add(row);
        return row;
    }

    /** Copies the given fields onto the record whose idKey matches; null when there is none. */
    public synchronized JsonObject update(String table, String idKey, String id, JsonObject fields) {
        JsonObject row = find(table, idKey, id);
        if (row != null) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                row.add(e.getKey(), e.getValue());
            }
        }
        return row;
    }

    public synchronized boolean delete(String table, String idKey, String id) {
        return table(table).removeIf(r -> r.has(idKey) && r.get(idKey).getAsString().equals(id));
    }

    /** One page of rows (pages count from 1). */
    public static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
