/*
 * Part of the stand-in server (see StandInServer): what the WisdomRoad start screens call. The role menu, the
 * client token and the traffic events of the map, the pending-disposal list, the gantry and information-board
 * status lists, the camera tree with the video login and streams, the gantry records and their stake-number
 * correction, the device binding and video-platform login, and the legacy qljtApp login, SMS code and password
 * change. Records come from seed-wisdom.json; the video login, device binding, gantry correction and password
 * change change them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import static server.StandInServer.legacy;

final class WisdomRoutes implements StandInServer.Routes {
    @Override
    public void register(StandInServer s) {
        s.store.seed("seed-wisdom.json");

        // the home menu of the user's roles (roleId: the role list joined by ",")
        s.route("/sys/phone/get_role_phone", r -> {
            s.user(r);
            List<String> roles = Arrays.asList(r.param("roleId", "").split(","));
            JsonArray menu = new JsonArray();
            for (JsonObject m : s.store.list("roleMenus", m -> roles.contains(str(m, "roleId")))) {
                menu.add(m);
            }
            return StandInServer.ok(menu);
        });

        // the client token of the gateway's interfaces (traffic events, gantry records)
        s.route("/auth/client/token", r -> {
            JsonObject client = s.store.find("clients", "appId", r.param("appId", ""));
            if (client == null || !str(client, "clientSecret").equals(r.param("clientSecret"))) {
                return StandInServer.fail(1, "client invalid");
            }
            JsonObject o = StandInServer.fail(0, "success");
            o.addProperty("access_token", s.issueToken(client));
            o.addProperty("token_type", "bearer");
            return o;
        });

        // one page of traffic events, by organisation, event status and status list
        s.route("/event/eventInterface/queryEventData", r -> {
            s.user(r);
            String org = r.param("orgCode", "");
            String eventStatus = r.param("eventStatus", "");
            List<String> statuses = Arrays.asList(r.param("statusList", "").split(","));
            List<JsonObject> rows = s.store.list("trafficEvents", e -> (org.isEmpty() || org.equals(str(e, "orgCode")))
                    && (eventStatus.isEmpty() || eventStatus.equals(str(e, "eventStatus")))
                    && (statuses.contains("") || statuses.contains(str(e, "status"))));
            int page = r.intParam("page", 1), limit = r.intParam("limit", 10);
            JsonObject data = new JsonObject();
            data.add("records", Store.page(rows, page, limit));
            data.addProperty("total", rows.size());
            data.addProperty("current", page);
            data.addProperty("size", limit);
            return StandInServer.ok(data);
        });

        // the events waiting for disposal, of a department (all when deptId is empty)
        s.route("/emergency/public/timeAxis/disPosalListbyPhone", r -> {
            s.user(r);
            String dept = r.param("deptId", "");
            String warning = r.param("warningStatus", "");
            return StandInServer.ok(s.store.list("disposalEvents", e -> (dept.isEmpty() || dept.equals(str(e, "deptId")))
                    && (warning.isEmpty() || warning.equals(str(e, "warningstatus")))));
        });

        s.route("/videomag/luwang/gantryStatusNow", r -> {
            s.user(r);
            return StandInServer.ok(s.store.list("gantryStatus", g -> r.param("orgId", "").equals(str(g, "orgId"))));
        });
        s.route("/videomag/luwang/bdcamStatusNow", r -> {
            s.user(r);
            return StandInServer.ok(s.store.list("infoBoards", g -> r.param("orgId", "").equals(str(g, "orgId"))));
        });

        // the camera tree of the user's department
        s.route("/videomag/video/camTreeselect", r -> {
            s.user(r);
            JsonArray trees = new JsonArray();
            for (JsonObject t : s.store.list("camTrees", t -> r.param("deptId", "").equals(str(t, "deptId")))) {
                trees.add(t.get("tree"));
            }
            return StandInServer.ok(trees);
        });
        // the video login binds the account to the phone that made it
        s.route("/videomag/video/userlogin", r -> {
            s.user(r);
            JsonObject login = new JsonObject();
            login.addProperty("userName", r.param("userName", ""));
            login.addProperty("phoneId", r.param("phoneId", ""));
            s.store.delete("videoLogins", "userName", r.param("userName", ""));
            s.store.insert("videoLogins", "userName", login);
            return StandInServer.ok("登录成功");
        });
        // the live stream of a working camera, for the phone the account last logged in from
        s.route("/videomag/video/videoStreaming", r -> {
            s.user(r);
            JsonObject login = s.store.find("videoLogins", "userName", r.param("userName", ""));
            if (login == null || !str(login, "phoneId").equals(r.param("phoneId"))) {
                return StandInServer.fail(1, "该账号已在另一台设备登录");
            }
            JsonObject camera = null;
            for (JsonObject t : s.store.table("camTrees")) {
                camera = findCamera(t.getAsJsonObject("tree"), r.param("camId", ""));
                if (camera != null) {
                    break;
                }
            }
            if (camera == null || !"0".equals(str(camera, "status"))) {
                return StandInServer.fail(1, "设备异常，无法播放");
            }
            JsonObject data = new JsonObject();
            data.addProperty("camID", str(camera, "camId"));
            data.addProperty("liveUrl", str(camera, "liveUrl"));
            data.addProperty("ptz", str(camera, "ptzCtrl"));
            data.addProperty("recCode", "0");
            data.addProperty("recMsg", "success");
            return StandInServer.ok(data);
        });

        // the gantry records of an operation centre, and the correction of one gantry's stake number
        s.route("/masterdata2/masterdatainfo/gantrydrectification/list", r -> {
            s.user(r);
            return StandInServer.ok(s.store.list("gantries", g -> r.param("opmaManagerId", "").equals(str(g, "opmaManagerId"))));
        });
        s.route("/masterdata2/masterdatamodify/modify/gantrydrectification", r -> {
            s.user(r);
            JsonObject fields = new JsonObject();
            fields.addProperty("stakeNum", r.param("stakeNum", ""));
            fields.addProperty("lat", r.param("lat", ""));
            fields.addProperty("lng", r.param("lng", ""));
            JsonObject gantry = s.store.update("gantries", "gantryId", r.param("gantryId", ""), fields);
            return gantry == null ? StandInServer.fail(1, "门架不存在") : StandInServer.ok(gantry);
        });

        // the device an account is bound to
        s.route("/sdgsInterface/app/earlyWarning/saveUserDeviceId", r -> {
            JsonObject binding = new JsonObject();
            binding.addProperty("userName", r.param("userName", ""));
            binding.addProperty("deviceId", r.param("deviceId", ""));
            s.store.delete("deviceIds", "userName", r.param("userName", ""));
            s.store.insert("deviceIds", "userName", binding);
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("message", "保存成功");
            return o;
        });
        s.route("/sdgsInterface/app/earlyWarning/queryIsLegitimate", r -> {
            JsonObject binding = s.store.find("deviceIds", "userName", r.param("userName", ""));
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("msg", "success");
            o.addProperty("isLegitimate", binding != null && str(binding, "deviceId").equals(r.param("deviceId")));
            return o;
        });

        // the video platform's login
        s.route("/apiLogin", r -> {
            JsonObject account = s.store.find("videoAccounts", "username", r.param("username", ""));
            JsonObject o = new JsonObject();
            if (account == null || !str(account, "password").equals(r.param("password"))) {
                o.addProperty("code", 401);
                o.addProperty("msg", "用户名或密码错误");
            } else {
                o.addProperty("code", 200);
                o.addProperty("msg", "success");
                o.addProperty("token", s.issueToken(account));
            }
            return o;
        });

        // the legacy qljtApp server: {result, message, data}
        s.route("/qljtApp/client/login", r -> {
            JsonObject user = s.store.find("legacyUsers", "userName", r.param("userName", ""));
            if (user == null || !str(user, "password").equals(r.param("password"))) {
                return legacy("0", "用户名或密码错误", null);
            }
            JsonObject data = user.deepCopy();
            data.remove("password");
            // the days each user logged in (DispatchRoutes' login ranking)
            String today = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).toString();
            if (s.store.list("loginDays", d -> str(d, "userId").equals(str(user, "userId")) && str(d, "day").equals(today)).isEmpty()) {
                JsonObject day = new JsonObject();
                day.addProperty("userId", str(user, "userId"));
                day.addProperty("day", today);
                s.store.insert("loginDays", "id", day);
            }
            return legacy("1", "登录成功", data);
        });
        s.route("/qljtApp/client/identifyingMessage", r -> {
            JsonObject user = s.store.find("legacyUsers", "phone", r.param("phone", ""));
            if (user == null) {
                return legacy("0", "手机号未注册", null);
            }
            String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
            s.sendSms(str(user, "phone"), code);
            JsonObject data = new JsonObject();
            data.addProperty("identifying", code);
            return legacy("1", "发送成功", data);
        });
        s.route("/qljtApp/client/updatePassword", r -> {
            JsonObject fields = new JsonObject();
            fields.addProperty("password", r.param("password", ""));
            return s.store.update("legacyUsers", "userId", r.param("userId", ""), fields) == null
                    ? legacy("0", "用户不存在", null) : legacy("1", "修改成功", null);
        });
    }

    private static JsonObject findCamera(JsonObject node, String camId) {
        if (camId.equals(str(node, "camId"))) {
            return node;
        }
        if (node.has("children")) {
            for (JsonElement child : node.getAsJsonArray("children")) {
                JsonObject found = findCamera(child.getAsJsonObject(), camId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
