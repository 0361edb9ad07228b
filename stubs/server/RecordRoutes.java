/*
 * Part of the stand-in server (see StandInServer): the event recording of com.example.recordevent. The
 * emergency/event/paras look-ups (dictionaries, roads, lanes, interchanges and ramps, toll stations, service
 * areas) answer from seed-record.json; the emergency/app/Input submits store the record in recordEvents,
 * publish it as a new event and answer with its new event id.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class RecordRoutes implements StandInServer.Routes {
    private static final String PARAS = "/emergency/event/paras/";
    private static final String INPUT = "/emergency/app/Input/";

    @Override
    public void register(StandInServer s) {
        s.store.seed("seed-record.json");

        // a dictionary by type, as {"data": [entries]}
        s.route(PARAS + "messageType", r -> {
            s.user(r);
            return StandInServer.ok(dict(s, r.param("dictType", ""), null));
        });
        // the management types of a control facility
        s.route(INPUT + "getControlMgmtTypeDict", r -> {
            s.user(r);
            return StandInServer.ok(dict(s, "control_type", r.param("controlFacilitiesCode", "")));
        });
        s.route(PARAS + "queryRoadInfoMaster", r -> {
            s.user(r);
            String code = r.param("roadCode", "");
            return StandInServer.ok(s.store.list("recordRoads", o -> code.isEmpty() || code.equals(str(o, "roadCode"))));
        });
        s.route(PARAS + "queryAllInterchange", r -> {
            s.user(r);
            return StandInServer.ok(interchanges(s, r.param("interchange_id", "")));
        });
        s.route(PARAS + "queryAllInterchangeRamps", r -> {
            s.user(r);
            return StandInServer.ok(interchanges(s, r.param("interchange_id", "")));
        });
        s.route(PARAS + "queryStationInfo", r -> {
            s.user(r);
            return StandInServer.ok(ofRoad(s, "recordStations", r.param("roadId", "")));
        });
        s.route(PARAS + "queryServiceAreaInfo", r -> {
            s.user(r);
            return StandInServer.ok(ofRoad(s, "recordServiceAreas", r.param("roadId", "")));
        });
        // the lane count of the road section that holds the stake number ("K12+300")
        s.route(PARAS + "queryLaneCount", r -> {
            s.user(r);
            String roadId = r.param("roadId", "");
            double km = stakeKm(r.param("stakeNumber", ""));
            List<JsonObject> sections = s.store.list("recordLanes", o -> roadId.equals(str(o, "roadId"))
                    && o.get("startStake").getAsDouble() <= km && km <= o.get("endStake").getAsDouble());
            if (sections.isEmpty()) {
                return StandInServer.fail(1, "该桩号不在路段范围内");
            }
            JsonObject section = sections.get(0);
            JsonObject data = new JsonObject();
            data.addProperty("roadId", roadId);
            data.addProperty("roadName", str(section, "roadName"));
            data.addProperty("startStake", section.get("startStake").getAsDouble());
            data.addProperty("endStake", section.get("endStake").getAsDouble());
            data.addProperty("startStakeNum", stakeText(section.get("startStake").getAsDouble()));
            data.addProperty("endStakeNum", stakeText(section.get("endStake").getAsDouble()));
            data.addProperty("laneCount", section.get("laneCount").getAsInt());
            return StandInServer.ok(data);
        });

        // the record submits: the accident body is the record itself, the "ByExt" ones wrap it in controlParams
        for (String path : new String[]{"burstEventInPutApp", "equipmentDangerApp", "roadControlApp", "interchangeControlApp",
                "stationControlApp", "serviceControlApp", "serviceAreaApp", "otherAbnormalApp"}) {
            s.route(INPUT + path, r -> save(s, r, path, false));
        }
        for (String path : new String[]{"roadClearingByExtApp", "abnormalWeatherByExtApp", "trafficJamByExtApp",
                "buildConstructionByExtApp", "roadIllegallyByExtApp"}) {
            s.route(INPUT + path, r -> save(s, r, path, true));
        }
        // the accident submit of the 一路三方 departments
        s.route("/ylsf/app/Input/burstEventInPutApp", r -> save(s, r, "burstEventInPutApp", false));
    }

    private static JsonObject dict(StandInServer s, String type, String parent) {
        JsonArray entries = new JsonArray();
        for (JsonObject o : s.store.list("recordDicts", o -> type.equals(str(o, "dictType"))
                && (parent == null || parent.equals(str(o, "parentId"))))) {
            entries.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("data", entries);
        return data;
    }

    private static List<JsonObject> interchanges(StandInServer s, String id) {
        return s.store.list("recordInterchanges", o -> id.isEmpty() || id.equals(str(o, "interchange_id")));
    }

    private static List<JsonObject> ofRoad(StandInServer s, String table, String roadId) {
        return s.store.list(table, o -> roadId.isEmpty() || roadId.equals(str(o, "roadId")));
    }

    private static JsonObject save(StandInServer s, Request r, String path, boolean wrapped) {
        JsonObject user = s.user(r);
        JsonObject body = r.json();
        JsonObject record = wrapped ? obj(body, "controlParams") : body;
        if (record == null || record.size() == 0) {
            return StandInServer.fail(1, "提交内容为空");
        }
        String style = str(record, "eventStyle");
        JsonObject type = null;
        for (JsonObject t : s.store.list("recordEventTypes", t -> path.equals(str(t, "path")))) {
            if (type == null && (!t.has("eventStyle") || style.equals(str(t, "eventStyle")))) {
                type = t;
            }
        }
        JsonObject event = new JsonObject();
        event.addProperty("eventType", type == null ? "" : str(type, "eventType"));
        event.addProperty("eventTypeName", type == null ? "" : str(type, "name"));
        event.addProperty("path", path);
        event.addProperty("userId", str(user, "id"));
        event.addProperty("deptId", str(user, "deptId"));
        event.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        if (wrapped) {
            event.addProperty("isPublish", str(body, "isPublish"));
            event.addProperty("sourceType", str(body, "sourceType"));
        }
        event.add("params", record);
        JsonObject saved = s.store.insert("recordEvents", "brainEventId", event);
        saved.addProperty("fusionEventId", "F" + str(saved, "brainEventId"));
        s.publishEvent(str(saved, "brainEventId"), "0");

        JsonObject data = new JsonObject();
        data.addProperty("brainEventId", str(saved, "brainEventId"));
        data.addProperty("fusionEventId", str(saved, "fusionEventId"));
        data.addProperty("eventType", str(saved, "eventType"));
        data.addProperty("message", "录入成功");
        return StandInServer.ok(data);
    }

    /** "K12+300" -> 12.3 (km); NaN when the text is no stake number */
    private static double stakeKm(String stake) {
        String[] parts = stake.replaceFirst("^[Kk]", "").split("\\+");
        try {
            return Integer.parseInt(parts[0]) + (parts.length > 1 ? Integer.parseInt(parts[1]) / 1000.0 : 0);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String stakeText(double km) {
        long metres = Math.round(km * 1000);
        return String.format(Locale.US, "K%d+%03d", metres / 1000, metres % 1000);
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
