/*
 * Part of the stand-in server (see StandInServer): the rescue supervision server (getHttp's
 * /wrecker_rescue_supervise/app/qzjy/* paths) and the two dispatch calls the supervision screens make
 * (sevenNodeEvent, checkAppPositionInfomation). Records come from seed-supervision.json: supervision accounts,
 * the vehicle type dictionary, dispatch events, rescue position settings and cases; creating, confirming,
 * invoicing and withdrawing cases and uploading files change them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class SupervisionRoutes implements StandInServer.Routes {
    private static final String QZ = "/wrecker_rescue_supervise/app/qzjy/";
    private static final String FILES = "/wrecker_rescue_supervise/file/";

    private final AtomicLong ids = new AtomicLong(5000);

    @Override
    public void register(StandInServer s) {
        Uploads uploads = new Uploads(s, FILES);
        s.store.seed("seed-supervision.json");

        // login with the dispatch platform's token: the supervision account of the same mobile
        s.route(QZ + "loginNew", r -> {
            JsonObject gatewayUser = s.user(r);
            String mobile = r.param("mobile", str(gatewayUser, "mobile"));
            JsonObject account = s.store.find("qzUsers", "mobile", mobile);
            if (account == null || !mobile.equals(str(gatewayUser, "mobile"))) {
                return StandInServer.fail(1, "该账号未开通清障监管");
            }
            JsonObject o = ok();
            o.addProperty("token", s.issueToken(account));
            return o;
        });
        s.route(QZ + "userInfo", r -> {
            JsonObject o = ok();
            o.add("user", account(s, r).deepCopy());
            return o;
        });
        s.route(QZ + "queryDictDate", r -> {
            account(s, r);
            JsonObject o = ok();
            o.add("qzDictDataEntityList", array(s.store.table("qzCarTypes")));
            return o;
        });

        // cases
        s.route(QZ + "creatEvent", r -> createCases(s, r));
        s.route(QZ + "queryMyEventList", r -> {
            JsonObject user = account(s, r);
            String status = r.param("status", "");
            String protocolNo = r.param("protocolNo", "");
            String start = r.param("startTime", "");
            String end = r.param("endTime", "");
            List<JsonObject> rows = s.store.list("qzCases", c ->
                    ("0".equals(str(user, "type")) || str(user, "id").equals(str(c, "createUserId")))
                            && (status.isEmpty() || status.equals(str(c, "status")))
                            && (protocolNo.isEmpty() || str(c, "protocolNo").contains(protocolNo))
                            && (start.isEmpty() || str(c, "protocolUploadTime").compareTo(start) >= 0)
                            && (end.isEmpty() || str(c, "protocolUploadTime").compareTo(end) <= 0));
            rows.sort((a, b) -> str(b, "protocolUploadTime").compareTo(str(a, "protocolUploadTime")));
            int page = r.intParam("current", 1);
            int size = r.intParam("size", 20);
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.page(rows, page, size)) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                for (String nested : new String[]{"person", "cost", "instrument", "imgs", "videos"}) {
                    row.remove(nested);
                }
                list.add(row);
            }
            JsonObject myQzList = new JsonObject();
            myQzList.addProperty("totalCount", rows.size());
            myQzList.addProperty("pageSize", size);
            myQzList.addProperty("totalPage", (rows.size() + size - 1) / size);
            myQzList.addProperty("currPage", page);
            myQzList.add("list", list);
            JsonObject o = ok();
            o.add("myQzList", myQzList);
            return o;
        });
        s.route(QZ + "queryEventBymainId", r -> {
            account(s, r);
            JsonObject c = theCase(s, r);
            JsonObject qzEvent = new JsonObject();
            JsonObject entity = c.deepCopy();
            for (String nested : new String[]{"person", "cost", "instrument", "imgs", "videos"}) {
                entity.remove(nested);
            }
            qzEvent.add("qzEventEntity", entity);
            qzEvent.add("qzAssociatedPersonEntity", c.get("person"));
            qzEvent.add("qzCostDetailInputEntity", c.get("cost"));
            qzEvent.add("qzInstrumentEntity", c.get("instrument"));
            qzEvent.add("qzImgEntityList", c.get("imgs"));
            qzEvent.add("qzVideoEntityList", c.get("videos"));
            JsonObject o = ok();
            o.add("qzEvent", qzEvent);
            return o;
        });
        s.route(QZ + "withdrawEvent", r -> {
            account(s, r);
            JsonObject c = theCase(s, r);
            if (!"0".equals(str(c, "status"))) {
                return StandInServer.fail(1, "事案已确认，无法撤回");
            }
            c.addProperty("status", -1);
            return ok();
        });
        // confirm (复核): the edited case, its people and costs, and the new photos and videos
        s.route(QZ + "doubleCheckEvent", r -> {
            account(s, r);
            JsonObject c = theCase(s, r);
            if (!"0".equals(str(c, "status"))) {
                return StandInServer.fail(1, "事案已确认");
            }
            JsonObject body = r.json();
            for (String key : new String[]{"locationDesc", "protocolUpdateTime", "additionalInfo"}) {
                if (body.has(key)) {
                    c.add(key, body.get(key));
                }
            }
            merge(c.getAsJsonObject("person"), body.getAsJsonObject("qzAssociatedPersonEntity"));
            merge(c.getAsJsonObject("cost"), body.getAsJsonObject("qzCostDetailInputEntity"));
            append(c.getAsJsonArray("imgs"), body.getAsJsonArray("qzImgList"));
            append(c.getAsJsonArray("videos"), body.getAsJsonArray("qzVideoList"));
            JsonObject person = c.getAsJsonObject("person");
            JsonObject instrument = c.getAsJsonObject("instrument");
            instrument.add("name", person.get("name"));
            instrument.add("realTotal", c.getAsJsonObject("cost").get("totalPrice"));
            c.addProperty("status", 1);
            return ok();
        });
        // invoice and receipt; ends the case
        s.route(QZ + "eventInstrumentAndendEvent", r -> {
            account(s, r);
            JsonObject c = theCase(s, r);
            if ("0".equals(str(c, "status")) || "-1".equals(str(c, "status"))) {
                return StandInServer.fail(1, "清障事案信息未确认");
            }
            JsonObject instrument = c.getAsJsonObject("instrument");
            merge(instrument, r.json().getAsJsonObject("qzInstrumentEntity"));
            boolean invoiced = !str(instrument, "instrumentNumber").isEmpty() && !str(instrument, "instrumentUrl").isEmpty();
            c.addProperty("isInstrument", invoiced ? 1 : 0);
            if (!"3".equals(str(c, "status"))) {
                c.addProperty("status", 3);
                c.addProperty("endTime", now());
            }
            return ok();
        });

        // uploads: the file is kept and served back under FILES
        s.route(QZ + "uploadImg", r -> {
            account(s, r);
            JsonObject o = ok();
            o.add("qzImgEntity", uploads.save(r, "1"));
            return o;
        });
        s.route(QZ + "uploadVideoFile", r -> {
            account(s, r);
            JsonObject o = ok();
            o.add("qzVideoFileEntity", uploads.save(r, "2"));
            return o;
        });

        // dispatch events a case can be recorded against: 1 unfinished, 2 finished
        s.route("/emergency/app/dispatchclear/sevenNodeEvent", r -> {
            s.user(r);
            String status = r.param("eventStatus", "1");
            String dept = r.param("dept", "");
            String title = r.param("eventTitle", "");
            JsonArray data = new JsonArray();
            for (JsonObject e : s.store.list("sevenNodeEvents", e -> status.equals(str(e, "eventStatus"))
                    && (dept.isEmpty() || dept.equals(str(e, "deptId"))) && str(e, "eventTitle").contains(title))) {
                data.add(e);
            }
            return StandInServer.ok(data);
        });
        // whether this phone has a rescue under way whose position is to be reported
        s.route("/emergency/public/sunshineRescue/checkAppPositionInfomation", r -> {
            JsonObject rescue = s.store.find("rescuePositions", "phone", r.param("phone", ""));
            if (rescue == null) {
                rescue = new JsonObject();
                rescue.addProperty("ifGetPosition", "N");
            }
            return StandInServer.ok(rescue);
        });
    }

    /** creatEvent: one case for each protocol of the new record */
    private JsonObject createCases(StandInServer s, Request r) {
        JsonObject user = account(s, r);
        JsonObject body = r.json();
        JsonArray protocols = body.getAsJsonArray("qzEventProtocolList");
        if (protocols == null || protocols.size() == 0) {
            return StandInServer.fail(1, "协议书信息不能为空");
        }
        for (JsonElement e : protocols) {
            JsonObject p = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            long id = ids.incrementAndGet();
            c.addProperty("id", id);
            for (String key : new String[]{"brainId", "brainEventTitle", "incidentTime", "locationRoadCode",
                    "locationRoadName", "direction", "locationDirCode"}) {
                c.addProperty(key, str(body, key));
            }
            int qzType = p.has("qzType") ? p.get("qzType").getAsInt() : 1;
            c.addProperty("qzType", qzType);
            c.addProperty("qzTypeName", qzType == 0 ? "自主清障" : "外协清障");
            c.addProperty("status", 0);
            c.addProperty("protocolNo", str(p, "protocolNo"));
            c.addProperty("protocolTotal", str(p, "protocolTotal"));
            c.addProperty("serviceCompanyId", str(p, "serviceCompanyId"));
            c.addProperty("serviceCompanyName", str(p, "serviceCompanyName"));
            c.addProperty("protocolUploader", str(user, "name"));
            c.addProperty("protocolUploadTime", now());
            c.addProperty("createUserId", str(user, "id"));
            c.addProperty("orgId", str(user, "orgId"));
            c.addProperty("orgName", str(user, "orgName"));
            c.addProperty("isCallback", 0);
            c.addProperty("isInstrument", 0);
            JsonObject person = new JsonObject();
            person.addProperty("supervisor", str(body, "supervisor"));
            person.addProperty("supervisorContactPhone", str(body, "supervisorContactPhone"));
            person.addProperty("rescueUnit", qzType == 0 ? str(user, "orgName") : str(p, "serviceCompanyName"));
            c.add("person", person);
            c.add("cost", new JsonObject());
            JsonObject instrument = new JsonObject();
            instrument.addProperty("id", id);
            c.add("instrument", instrument);
            c.add("imgs", media(p.getAsJsonArray("qzImgList")));
            c.add("videos", media(p.getAsJsonArray("qzVideoList")));
            s.store.insert("qzCases", "id", c);
        }
        return ok();
    }

    /** uploaded files, kept under a path and served back from it */
    static final class Uploads {
        private final String path;
        private final AtomicLong ids = new AtomicLong();
        private final Map<String, byte[]> files = new ConcurrentHashMap<>();

        Uploads(StandInServer s, String path) {
            this.path = path;
            s.route(path + "*", r -> {
                byte[] data = files.get(r.path.substring(path.length()));
                if (data == null) {
                    throw new StandInServer.HttpError(404, "no file " + r.path);
                }
                return data;
            });
        }

        JsonObject save(Request r, String type) {
            if (r.files.isEmpty()) {
                throw new StandInServer.HttpError(400, "no file");
            }
            String field = r.files.keySet().iterator().next();
            String original = r.fileNames.getOrDefault(field, "file");
            JsonObject entity = new JsonObject();
            entity.addProperty("imageUrl", keep(r, original, r.files.get(field)));
            entity.addProperty("imageName", original);
            entity.addProperty("type", type);
            return entity;
        }

        /** keeps the data under a new name made from the file name; its address here */
        String keep(Request r, String fileName, byte[] data) {
            String name = ids.incrementAndGet() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(name, data);
            return "http://" + r.header("Host") + path + name;
        }
    }

    /** the supervision account of the request's token */
    static JsonObject account(StandInServer s, Request r) {
        JsonObject user = s.user(r);
        if (!user.has("type") || !user.has("orgName")) {
            throw new StandInServer.HttpError(401, "token invalid");
        }
        return user;
    }

    private static JsonObject theCase(StandInServer s, Request r) {
        JsonObject c = s.store.find("qzCases", "id", r.param("mainId", ""));
        if (c == null) {
            throw new StandInServer.HttpError(404, "no case " + r.param("mainId"));
        }
        return c;
    }

    /** photos and videos as the detail lists them: imageUrl, imageName and the type as text */
    private static JsonArray media(JsonArray items) {
        JsonArray out = new JsonArray();
        if (items != null) {
            for (JsonElement e : items) {
                JsonObject m = new JsonObject();
                m.addProperty("imageUrl", str(e.getAsJsonObject(), "imageUrl"));
                m.addProperty("imageName", str(e.getAsJsonObject(), "imageName"));
                m.addProperty("type", str(e.getAsJsonObject(), "type"));
                out.add(m);
            }
        }
        return out;
    }

    private static void append(JsonArray to, JsonArray items) {
        to.addAll(media(items));
    }

    private static void merge(JsonObject to, JsonObject from) {
        if (from != null) {
            for (Map.Entry<String, JsonElement> e : from.entrySet()) {
                to.add(e.getKey(), e.getValue());
            }
        }
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** {"code":0,"msg":"success"}: the envelope of the supervision server, its data beside code */
    static JsonObject ok() {
        return StandInServer.fail(0, "success");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
