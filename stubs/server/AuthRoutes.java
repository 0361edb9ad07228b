/*
 * Part of the stand-in server (see StandInServer): the login of the 18088 gateway. /auth/user/sms issues a
 * code for a seeded phone; /auth/user/login3 checks that code, /auth/user/login2 the password; both issue the
 * token that /sys/user/info and /sys/dept/getDeptListByUserid then ask for.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

final class AuthRoutes implements StandInServer.Routes {
    @Override
    public void register(StandInServer s) {
        s.store.seed("seed.json");
        s.route("/auth/user/sms", r -> {
            JsonObject user = s.store.find("users", "mobile", r.param("username", ""));
            if (user == null) {
                return StandInServer.fail(1, "用户不存在");
            }
            String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
            s.sendSms(user.get("mobile").getAsString(), code);
            return StandInServer.ok(null);
        });
        s.route("/auth/user/login3", r -> {
            String phone = r.param("username", "");
            String code = s.sms.get(phone);
            JsonObject user = s.store.find("users", "mobile", phone);
            if (user == null || code == null || !code.equals(r.param("captcha"))) {
                return StandInServer.ok(loginResult(1, "验证码错误", null));
            }
            s.sms.remove(phone);
            return StandInServer.ok(loginResult(0, "success", s.issueToken(user)));
        });
        s.route("/auth/user/login2", r -> {
            JsonObject user = s.store.find("users", "username", r.param("username", ""));
            if (user == null) {
                user = s.store.find("users", "mobile", r.param("username", ""));
            }
            if (user == null || !user.get("password").getAsString().equals(r.param("password"))) {
                return StandInServer.ok(loginResult(1, "Wrong account or password", null));
            }
            return StandInServer.ok(loginResult(0, "success", s.issueToken(user)));
        });
        s.route("/sys/user/info", r -> {
            JsonObject user = s.user(r).deepCopy();
            user.remove("password");
            return StandInServer.ok(user);
        });
        s.route("/sys/dept/getDeptListByUserid", r -> {
            s.user(r);
            JsonObject user = s.store.find("users", "id", r.param("userid", ""));
            JsonArray depts = new JsonArray();
            if (user != null) {
                for (JsonObject d : s.store.list("depts", d -> user.get("deptIds").getAsJsonArray()
                        .contains(d.get("id")))) {
                    depts.add(d);
                }
            }
            return StandInServer.ok(depts);
        });
    }

    private static JsonObject loginResult(int code, String msg, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("msg", msg);
        if (token != null) {
            data.addProperty("access_token", token);
        }
        return data;
    }
}
