/*
 * Part of the stand-in server (see StandInServer): the base information of the rescue supervision server
 * (getHttp's /wrecker_rescue_supervise/app/qzjy/* paths beside SupervisionRoutes): vehicles, outsourced
 * companies with their salespeople and service agreements, the own-unit tree, callback records of cases,
 * videos added to cases, the knowledge base, uploads; and the cloud helmets of a dispatch event. Records come
 * from seed-supervision-base.json; saves, deletes and uploads change them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import static server.SupervisionRoutes.account;
import static server.SupervisionRoutes.array;
import static server.SupervisionRoutes.ok;
import static server.SupervisionRoutes.str;

final class SupervisionBaseRoutes implements StandInServer.Routes {
    private static final String QZ = "/wrecker_rescue_supervise/app/qzjy/";
    private static final String FILES = "/wrecker_rescue_supervise/upload/";
    private static final long DAY = 24L * 3600 * 1000;

    private final AtomicLong ids = new AtomicLong(20000);

    @Override
    public void register(StandInServer s) {
        SupervisionRoutes.Uploads uploads = new SupervisionRoutes.Uploads(s, FILES);
        s.store.seed("seed-supervision-base.json");

        // callback records of a case
        s.route(QZ + "getQzEventCallbackList", r -> {
            account(s, r);
            String caseId = r.param("qzEventId", "");
            JsonArray list = new JsonArray();
            List<JsonObject> rows = s.store.list("qzCallbacks", c -> caseId.equals(str(c, "qzEventId")));
            for (JsonElement e : Store.page(rows, r.intParam("current", 1), r.intParam("size", 50))) {
                JsonObject c = e.getAsJsonObject();
                JsonObject row = c.deepCopy();
                String[] infos = {"", "满意", "基本满意", "不满意", "未接通"};
                int info = c.has("callbackInfo") ? c.get("callbackInfo").getAsInt() : 0;
                row.addProperty("callbackInfo", info > 0 && info < infos.length ? infos[info] : "");
                row.addProperty("isMoreCallback", "1".equals(str(c, "isMoreCallback")) ? "是" : "否");
                long job = time(str(c, "jobTime"));
                long back = time(str(c, "callbackTime"));
                row.addProperty("isIntimeCallback", job == 0 || back == 0 ? "" : back - job <= DAY ? "是" : "否");
                list.add(row);
            }
            JsonObject o = ok();
            o.add("myQzEventCallbackList", page(list, rows.size()));
            return o;
        });
        s.route(QZ + "qzEventCallbackSave", r -> {
            account(s, r);
            JsonObject body = r.json();
            JsonObject c = s.store.find("qzCases", "id", str(body, "qzEventId"));
            if (c == null) {
                return StandInServer.fail(1, "事案不存在");
            }
            if (str(body, "callbackTime").isEmpty() || !body.has("callbackInfo") || body.get("callbackInfo").getAsInt() == 0) {
                return StandInServer.fail(1, "请填写回访时间和回访信息");
            }
            body.addProperty("id", String.valueOf(ids.incrementAndGet()));
            s.store.insert("qzCallbacks", "id", body);
            c.addProperty("isCallback", 1);
            return ok();
        });

        // videos added to a finished case
        s.route(QZ + "qzEventSubVideo", r -> {
            account(s, r);
            JsonObject body = r.json();
            JsonObject c = s.store.find("qzCases", "id", str(body, "mainId"));
            if (c == null) {
                return StandInServer.fail(1, "事案不存在");
            }
            JsonArray videos = body.getAsJsonArray("qzVideoList");
            if (videos == null || videos.size() == 0) {
                return StandInServer.fail(1, "请添加视频");
            }
            for (JsonElement e : videos) {
                JsonObject v = new JsonObject();
                String url = str(e.getAsJsonObject(), "imageUrl");
                v.addProperty("imageUrl", url);
                v.addProperty("imageName", url.substring(url.lastIndexOf('/') + 1));
                v.addProperty("type", str(e.getAsJsonObject(), "type"));
                c.getAsJsonArray("videos").add(v);
            }
            return ok();
        });

        // vehicles
        s.route(QZ + "getQzCarList", r -> {
            JsonObject user = account(s, r);
            String carNum = r.param("carNum", "");
            String usage = r.param("usageState", "");
            List<JsonObject> rows = s.store.list("qzCars", c -> mine(user, str(c, "organId"))
                    && str(c, "carNum").contains(carNum) && (usage.isEmpty() || usage.equals(str(c, "usageState"))));
            JsonObject o = ok();
            o.add("myQzCarList", page(Store.page(rows, r.intParam("current", 1), r.intParam("size", 20)), rows.size()));
            return o;
        });
        s.route(QZ + "qzCarInfoDetail", r -> {
            account(s, r);
            JsonObject o = ok();
            o.add("qzCarInfo", car(s, r.param("id", "")));
            return o;
        });
        s.route(QZ + "qzCarSave", r -> {
            account(s, r);
            JsonObject body = r.json();
            String error = checkCar(s, body, null);
            if (error != null) {
                return StandInServer.fail(1, error);
            }
            body.addProperty("id", ids.incrementAndGet());
            s.store.insert("qzCars", "id", body);
            return ok();
        });
        s.route(QZ + "qzCarUpdate", r -> {
            account(s, r);
            JsonObject body = r.json().deepCopy();
            String id = str(car(s, str(body, "id")), "id");
            String error = checkCar(s, body, id);
            if (error != null) {
                return StandInServer.fail(1, error);
            }
            body.remove("id");
            s.store.update("qzCars", "id", id, body);
            return ok();
        });
        s.route(QZ + "qzCarUpdateStatus", r -> {
            account(s, r);
            JsonObject car = car(s, r.param("id", ""));
            car.addProperty("usageState", r.intParam("usageState", 1));
            return ok();
        });
        s.route(QZ + "qzCarDel", r -> {
            account(s, r);
            return s.store.delete("qzCars", "id", car(s, r.param("id", "")).get("id").getAsString()) ? ok()
                    : StandInServer.fail(1, "车辆不存在");
        });
        s.route(QZ + "queryQzModelDictDate", r -> {
            account(s, r);
            JsonObject o = ok();
            o.add("qzCarModelDictDataEntityList", array(s.store.table("qzCarModels")));
            return o;
        });
        s.route(QZ + "queryQzCarLicenceColorDictDate", r -> {
            account(s, r);
            JsonObject o = ok();
            o.add("qzCarLicenceColorDictDataEntityList", array(s.store.table("qzCarLicenceColors")));
            return o;
        });

        // the own-unit tree, from the user's unit down
        s.route(QZ + "organList", r -> {
            JsonObject user = account(s, r);
            JsonArray data = new JsonArray();
            JsonObject root = s.store.find("qzOrgans", "id", str(user, "orgId"));
            if (root != null) {
                data.add(organ(s, root));
            }
            JsonObject o = ok();
            o.add("data", data);
            return o;
        });

        // outsourced companies, their salespeople and agreements
        s.route(QZ + "getServiceOrganList", r -> organs(s, r, false));
        s.route(QZ + "getSignedServiceListWithPage", r -> organs(s, r, true));
        s.route(QZ + "getServiceOrganById", r -> {
            account(s, r);
            JsonObject organ = organ(s, r.param("id", "")).deepCopy();
            for (JsonElement e : organ.getAsJsonArray("userList")) {
                JsonObject u = e.getAsJsonObject();
                for (String key : new String[]{"dirveLicence", "specialWorkLicence", "laborContract", "personalInsurance"}) {
                    long end = time(str(u, key + "ExpiredTime"));
                    if (end > 0) {
                        u.addProperty(key + "Status", expiry(end));
                    }
                }
            }
            JsonObject o = ok();
            o.add("qzOrgan", organ);
            return o;
        });
        s.route(QZ + "ServiceOrganSave", r -> {
            admin(s, r);
            JsonObject body = r.json();
            String error = checkOrgan(body);
            if (error != null) {
                return StandInServer.fail(1, error);
            }
            body.addProperty("id", String.valueOf(ids.incrementAndGet()));
            users(body);
            s.store.insert("qzServiceOrgans", "id", body);
            JsonObject o = ok();
            o.addProperty("qzOrgan_add_id", str(body, "id"));
            return o;
        });
        s.route(QZ + "ServiceOrganUpdate", r -> {
            admin(s, r);
            JsonObject body = r.json();
            JsonObject organ = organ(s, str(body, "id"));
            String error = checkOrgan(body);
            if (error != null) {
                return StandInServer.fail(1, error);
            }
            users(body);
            for (String key : new String[]{"name", "contact", "contactPhone", "address", "userList"}) {
                organ.add(key, body.get(key));
            }
            for (JsonObject a : s.store.list("qzAgreements", a -> str(organ, "id").equals(str(a, "serviceOrganId")))) {
                a.addProperty("serviceOrganName", str(organ, "name"));
            }
            return ok();
        });
        s.route(QZ + "ServiceOrganDelete", r -> {
            admin(s, r);
            String id = organ(s, r.param("id", "")).get("id").getAsString();
            s.store.delete("qzServiceOrgans", "id", id);
            s.store.table("qzAgreements").removeIf(a -> id.equals(str(a, "serviceOrganId")));
            return ok();
        });
        s.route(QZ + "userUpdateStatus", r -> {
            admin(s, r);
            String userId = r.param("userId", "");
            for (JsonObject organ : s.store.table("qzServiceOrgans")) {
                for (JsonElement e : organ.getAsJsonArray("userList")) {
                    if (userId.equals(str(e.getAsJsonObject(), "userId"))) {
                        e.getAsJsonObject().addProperty("status", r.intParam("status", 1));
                        return ok();
                    }
                }
            }
            return StandInServer.fail(1, "业务员未保存");
        });
        s.route(QZ + "getCooperateOrganList", r -> {
            account(s, r);
            JsonObject o = ok();
            o.add("data", array(s.store.table("qzCooperateOrgans")));
            return o;
        });
        s.route(QZ + "qzServiceAgreementList", r -> {
            account(s, r);
            String organId = r.param("serviceOrganId", "");
            JsonArray list = new JsonArray();
            List<JsonObject> rows = s.store.list("qzAgreements", a -> organId.equals(str(a, "serviceOrganId")));
            for (JsonObject a : rows) {
                JsonObject row = a.deepCopy();
                row.remove("qzAgreementFileList");
                row.addProperty("status", expiry(time(str(a, "endTime"))));
                list.add(row);
            }
            JsonObject o = ok();
            o.add("qzServiceAgreementEntityList", page(list, rows.size()));
            return o;
        });
        s.route(QZ + "qzServiceAgreementSave", r -> {
            admin(s, r);
            JsonObject body = r.json();
            JsonObject organ = organ(s, str(body, "serviceOrganId"));
            JsonObject partyA = s.store.find("qzCooperateOrgans", "id", str(body, "cooperateOrganId"));
            if (partyA == null || str(body, "agreementName").isEmpty()
                    || time(str(body, "startTime")) == 0 || time(str(body, "endTime")) <= time(str(body, "startTime"))) {
                return StandInServer.fail(1, "协议信息不完整");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(ids.incrementAndGet()));
            a.addProperty("serviceOrganId", str(organ, "id"));
            a.addProperty("serviceOrganName", str(organ, "name"));
            a.addProperty("cooperateOrganId", str(partyA, "id"));
            a.addProperty("cooperateOrganName", str(partyA, "name"));
            a.addProperty("name", str(body, "agreementName"));
            for (String key : new String[]{"chargeMode", "chargeSection", "qzPoint", "startTime", "endTime"}) {
                a.addProperty(key, str(body, key));
            }
            JsonArray attachments = new JsonArray();
            if (body.has("qzAgreementFileList")) {
                for (JsonElement e : body.getAsJsonArray("qzAgreementFileList")) {
                    JsonObject f = new JsonObject();
                    f.addProperty("imageName", str(e.getAsJsonObject(), "imageName"));
                    f.addProperty("imageUrl", str(e.getAsJsonObject(), "imageUrl"));
                    attachments.add(f);
                }
            }
            a.add("qzAgreementFileList", attachments);
            s.store.insert("qzAgreements", "id", a);
            return ok();
        });
        s.route(QZ + "qzServiceAgreementDetail", r -> {
            account(s, r);
            JsonObject a = s.store.find("qzAgreements", "id", r.param("id", ""));
            if (a == null) {
                return StandInServer.fail(1, "协议不存在");
            }
            JsonObject agreement = a.deepCopy();
            agreement.remove("qzAgreementFileList");
            agreement.addProperty("chargeMode", "0".equals(str(a, "chargeMode")) ? "高速内部单位收取清障费" : "外部外协单位协助收取清障费");
            JsonObject detail = new JsonObject();
            detail.add("qzServiceAgreement", agreement);
            detail.add("qzAgreementFileList", a.get("qzAgreementFileList"));
            JsonObject o = ok();
            o.add("qzServiceAgreementDetail", detail);
            return o;
        });

        // knowledge base: categories, their articles, and the article pages
        s.route(QZ + "tag", r -> {
            account(s, r);
            JsonObject o = ok();
            o.add("data", array(s.store.table("qzKnowledgeTags")));
            return o;
        });
        s.route(QZ + "content", r -> {
            account(s, r);
            String tagId = r.param("tagId", "");
            JsonArray data = new JsonArray();
            for (JsonObject k : s.store.list("qzKnowledge", k -> tagId.equals(str(k, "tagId")))) {
                JsonObject row = new JsonObject();
                String link = "http://" + r.header("Host") + QZ + "knowledge/" + str(k, "id");
                row.addProperty("title", str(k, "title"));
                row.addProperty("type", str(k, "type"));
                row.addProperty("link", link);
                row.addProperty("contentLink", link);
                row.addProperty("userLink", link);
                data.add(row);
            }
            JsonObject o = ok();
            o.add("data", data);
            return o;
        });
        s.route(QZ + "knowledge/*", r -> {
            JsonObject k = s.store.find("qzKnowledge", "id", r.path.substring((QZ + "knowledge/").length()));
            if (k == null) {
                throw new StandInServer.HttpError(404, "no article " + r.path);
            }
            return str(k, "html");
        });

        // uploads: the file is kept and served back under FILES
        s.route(QZ + "uploadFile", r -> {
            account(s, r);
            JsonObject o = ok();
            o.add("qzAgreementFileEntity", uploads.save(r, "1"));
            return o;
        });
        s.route(QZ + "uploadAudioFile", r -> {
            account(s, r);
            JsonObject o = ok();
            o.add("qzAudioFileEntity", uploads.save(r, "4"));
            return o;
        });

        // cloud helmets of a dispatch event (the 18088 gateway, its token)
        s.route("/emergency/app/cloudHelmet/list", r -> {
            s.user(r);
            JsonObject binding = s.store.find("helmetBindings", "eventId", r.param("eventId", ""));
            JsonArray data = new JsonArray();
            for (JsonObject h : s.store.table("cloudHelmets")) {
                JsonObject row = h.deepCopy();
                row.addProperty("bound", binding != null && binding.getAsJsonArray("helmetIds").contains(h.get("id")));
                data.add(row);
            }
            JsonObject o = ok();
            o.add("data", data);
            return o;
        });
        s.route("/emergency/app/cloudHelmet/bind", r -> {
            s.user(r);
            JsonObject body = r.json();
            String eventId = str(body, "eventId");
            if (eventId.isEmpty()) {
                return StandInServer.fail(1, "事件ID为空");
            }
            JsonArray helmetIds = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("helmetIds")) {
                if (s.store.find("cloudHelmets", "id", id.getAsString()) == null) {
                    return StandInServer.fail(1, "云头盔不存在：" + id.getAsString());
                }
                helmetIds.add(id);
            }
            s.store.delete("helmetBindings", "eventId", eventId);
            JsonObject binding = new JsonObject();
            binding.addProperty("eventId", eventId);
            binding.add("helmetIds", helmetIds);
            s.store.insert("helmetBindings", "eventId", binding);
            return ok();
        });
    }

    /** getServiceOrganList, or with signed only the companies with an agreement in force */
    private JsonObject organs(StandInServer s, Request r, boolean signed) {
        account(s, r);
        String name = r.param("name", "");
        long now = System.currentTimeMillis();
        List<JsonObject> rows = s.store.list("qzServiceOrgans", o -> str(o, "name").contains(name)
                && (!signed || !s.store.list("qzAgreements", a -> str(o, "id").equals(str(a, "serviceOrganId"))
                && time(str(a, "startTime")) <= now && time(str(a, "endTime")) >= now).isEmpty()));
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.page(rows, r.intParam("current", 1), r.intParam("size", 10))) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.remove("userList");
            list.add(row);
        }
        JsonObject o = ok();
        o.add("data", page(list, rows.size()));
        return o;
    }

    private static JsonObject organ(StandInServer s, String id) {
        JsonObject organ = s.store.find("qzServiceOrgans", "id", id);
        if (organ == null) {
            throw new StandInServer.HttpError(404, "no service organ " + id);
        }
        return organ;
    }

    /** a unit of the own-unit tree with its children */
    private static JsonObject organ(StandInServer s, JsonObject unit) {
        JsonObject node = new JsonObject();
        node.add("id", unit.get("id"));
        node.add("name", unit.get("name"));
        JsonArray children = new JsonArray();
        for (JsonObject child : s.store.list("qzOrgans", o -> str(unit, "id").equals(str(o, "parentId")))) {
            children.add(organ(s, child));
        }
        node.add("children", children);
        return node;
    }

    private static String checkOrgan(JsonObject body) {
        if (str(body, "name").isEmpty() || str(body, "contact").isEmpty() || str(body, "contactPhone").length() < 11) {
            return "外协单位信息不完整";
        }
        return null;
    }

    /** the salespeople of a saved company get ids; their statuses are worked out when read */
    private void users(JsonObject organ) {
        JsonArray users = organ.has("userList") && organ.get("userList").isJsonArray() ? organ.getAsJsonArray("userList") : new JsonArray();
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "userId").isEmpty()) {
                u.addProperty("userId", "u" + ids.incrementAndGet());
            }
            for (String key : new String[]{"e", "dirveLicenceStatus", "specialWorkLicenceStatus", "laborContractStatus", "personalInsuranceStatus"}) {
                u.remove(key);
            }
        }
        organ.add("userList", users);
    }

    private static JsonObject car(StandInServer s, String id) {
        JsonObject car = s.store.find("qzCars", "id", id);
        if (car == null) {
            throw new StandInServer.HttpError(404, "no car " + id);
        }
        return car;
    }

    /** a car needs its unit, plate, type and colour, and no other car may have its plate */
    private static String checkCar(StandInServer s, JsonObject body, String id) {
        if (str(body, "organId").isEmpty() || str(body, "carNum").isEmpty() || str(body, "model").isEmpty()
                || str(body, "licenceColor").isEmpty()) {
            return "车辆信息不完整";
        }
        JsonObject same = s.store.find("qzCars", "carNum", str(body, "carNum"));
        return same != null && !str(same, "id").equals(id) ? "车牌号已存在" : null;
    }

    /** supervision type "0" sees everything, a company its own records */
    private static boolean mine(JsonObject user, String organId) {
        return "0".equals(str(user, "type")) || str(user, "orgId").equals(organId);
    }

    /** -1 expired, 0 expiring within 30 days, 1 valid */
    private static int expiry(long end) {
        long left = end - System.currentTimeMillis();
        return left < 0 ? -1 : left <= 30 * DAY ? 0 : 1;
    }

    /** companies and agreements are kept by the supervision side (type "0") only */
    private static JsonObject admin(StandInServer s, Request r) {
        JsonObject user = account(s, r);
        if (!"0".equals(str(user, "type"))) {
            throw new StandInServer.HttpError(403, "无权限");
        }
        return user;
    }

    private static JsonObject page(JsonArray list, int total) {
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", total);
        page.add("list", list);
        return page;
    }

    private static long time(String text) {
        try {
            return text.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
