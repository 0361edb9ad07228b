/*
 * Part of the stand-in server (see StandInServer): the road-loss (lp) server under /lupeinew/renren-fast/app/
 * (ApiManager: SSO login and user info, organisations and people, case lists, the six steps of a case: site
 * investigation, uploads, loss determination and approval, signing, payment, invoicing), the pages it hands out
 * (online signing, pay QR codes, the portal's statistics and receipts, knowledge articles), the stake and
 * road-centre lookups, and the dispatch calls of lp's screens (AI warnings, travel service, the gantry
 * organisation tree, duty shifts, patrol cars, patrol records and tracks). Records come from seed-lp.json;
 * every save, upload, delete, sign, pay and invoice call changes them, and a case moves on to the next step when
 * all its parties are done with the current one.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class LpRoutes implements StandInServer.Routes {
    private static final String APP = "/lupeinew/renren-fast/app/";
    private static final String PAGE = "/lupeinew/renren-fast/page/";
    private static final String FILES = "/lupeinew/renren-fast/file/";
    private static final String[] CASE_TYPES = {"普通事案", "智慧大脑事案", "逃逸事案"};
    private static final String[] SIGN_LISTS = {"explorationSignUrlList", "lossSignUrlList", "informSignUrlList",
            "agreementSignUrlList"};
    private static final String[] SIGN_DOCS = {"现场勘查笔录", "定损清单", "告知书", "赔偿协议"};

    private final AtomicLong ids = new AtomicLong(20000);
    /** uploaded files: name -> bytes */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private StandInServer s;

    @Override
    public void register(StandInServer server) {
        s = server;
        s.store.seed("seed-lp.json");
        registerAccount();
        registerCases();
        registerLoss();
        registerSigning();
        registerPayment();
        registerInvoicing();
        registerReference();
        registerDispatch();
        registerPatrol();
        s.route(FILES + "*", r -> {
            byte[] data = files.get(r.path.substring(FILES.length()));
            if (data == null) {
                throw new StandInServer.HttpError(404, "no file " + r.path);
            }
            return data;
        });
    }

    // ---- login, user, organisations and people ----

    private void registerAccount() {
        // login with mobile (or the SSO account name) and the SHA-256 of the password
        s.route(APP + "loginNew", r -> {
            String account = r.param("mobile", "");
            JsonObject user = s.store.find("lpUsers", "mobile", account);
            if (user == null) {
                user = s.store.find("lpUsers", "username", account);
            }
            if (user == null || !str(user, "password").equalsIgnoreCase(r.param("password", ""))) {
                return fail("账号或密码错误");
            }
            JsonObject o = ok();
            o.addProperty("token", s.issueToken(user));
            return o;
        });
        s.route(APP + "userInfo", r -> {
            JsonObject user = lpUser(r);
            JsonObject u = new JsonObject();
            u.addProperty("userId", str(user, "lpUserId"));
            u.addProperty("username", str(user, "username"));
            u.addProperty("isDisplay", user.get("isDisplay").getAsInt());
            JsonObject o = ok();
            o.add("user", u);
            return o;
        });
        s.route(APP + "queryOrganByUserId", r -> {
            JsonObject o = ok();
            o.add("orgList", orgsOf(lpUser(r)));
            return o;
        });
        // the paying organisations (level 4) a new case may be booked to
        s.route(APP + "queryOrganLevel4", r -> {
            lpUser(r);
            return data(array(s.store.list("lpOrgs", org -> org.get("payRoom").getAsBoolean())));
        });
        s.route(APP + "queryUserByOrgId", r -> {
            lpUser(r);
            JsonObject o = ok();
            o.add("sysUserList", people(r.param("orgId", ""), false));
            return o;
        });
        s.route(APP + "queryEventUser", r -> {
            lpUser(r);
            JsonObject o = ok();
            o.add("sysUserList", people(str(event(r.param("mainId", "")), "orgId"), false));
            return o;
        });
        // approvers of the organisation
        s.route(APP + "queryCheckPerson", r -> {
            lpUser(r);
            JsonArray list = people(r.param("orgId", ""), true);
            return list.size() == 0 ? fail("该机构暂无审批人") : data(list);
        });
        // the organisations whose roads share a road code with the given organisation's roads
        s.route(APP + "queryRepeatedOrgan", r -> {
            lpUser(r);
            List<String> codes = new ArrayList<>();
            for (JsonObject road : s.store.list("lpRoads", road -> r.param("orgId", "").equals(str(road, "orgId")))) {
                codes.add(str(road, "code"));
            }
            JsonArray orgs = new JsonArray();
            for (JsonObject org : s.store.table("lpOrgs")) {
                if (!s.store.list("lpRoads", road -> str(org, "id").equals(str(road, "orgId"))
                        && codes.contains(str(road, "code"))).isEmpty()) {
                    orgs.add(idName(org));
                }
            }
            return data(orgs);
        });
    }

    // ---- cases: list, create, detail, uploads, recall ----

    private void registerCases() {
        // status 10: every case still open (0-5); 6 closed; 7 recalled
        s.route(APP + "queryMyEventPc", r -> {
            lpUser(r);
            int status = r.intParam("status", 10);
            String org = r.param("orgId", ""), query = r.param("query", "");
            String time = r.param("explorationTime", ""), pile = r.param("locationDirCode", "");
            List<JsonObject> rows = s.store.list("lpEvents", e -> (org.isEmpty() || org.equals(str(e, "orgId")))
                    && (status == 10 ? num(e, "status") <= 5 : num(e, "status") == status)
                    && (query.isEmpty() || str(e, "locationRoadName").contains(query) || str(e, "id").contains(query))
                    && str(e, "explorationTime").startsWith(time) && str(e, "locationDirCode").startsWith(pile));
            rows.sort(Comparator.comparingLong((JsonObject e) -> e.get("id").getAsLong()).reversed());
            JsonObject page = new JsonObject();
            page.add("list", Store.page(rows, r.intParam("current", 1), r.intParam("size", 10)));
            page.addProperty("totalCount", rows.size());
            return data(page);
        });
        // save the site investigation: a new case without id, else an update of it
        s.route(APP + "creatEvent", r -> {
            JsonObject user = lpUser(r);
            JsonObject p = r.json();
            JsonObject e = p.has("id") && !p.get("id").isJsonNull() ? event(p.get("id").getAsString()) : null;
            if (e == null) {
                JsonObject org = s.store.find("lpOrgs", "id", str(p, "orgId"));
                if (org == null) {
                    return fail("请选择事案所属机构");
                }
                e = new JsonObject();
                e.addProperty("id", ids.incrementAndGet());
                e.addProperty("orgId", str(org, "id"));
                e.addProperty("orgName", str(org, "name"));
                e.addProperty("isAudit", org.get("isAudit").getAsInt());
                e.addProperty("lpType", num(p, "lpType"));
                e.addProperty("lpTypeName", CASE_TYPES[Math.max(0, Math.min(2, num(p, "lpType")))]);
                e.addProperty("status", 1);
                e.addProperty("audit", 0);
                e.addProperty("createUserId", str(user, "lpUserId"));
                e.addProperty("explorationCreatTime", now());
                for (int i = 1; i <= 5; i++) {
                    e.add("lpImgList" + i, new JsonArray());
                }
                s.store.table("lpEvents").add(e);
            } else if (num(e, "status") > 3 || num(e, "audit") != 0) {
                return fail("事案已确认，不能修改");
            }
            for (String k : new String[]{"brainId", "incidentTime", "explorationTime", "explorator",
                    "locationRoadCode", "locationDirCode", "additionalInfo"}) {
                e.addProperty(k, str(p, k));
            }
            e.addProperty("direction", num(p, "direction"));
            e.addProperty("explorationUpdateTime", now());
            List<String> names = new ArrayList<>();
            for (String id : str(p, "explorator").split(",")) {
                JsonObject u = s.store.find("lpUsers", "lpUserId", id);
                if (u != null) {
                    names.add(str(u, "nickname"));
                }
            }
            e.addProperty("exploratorName", String.join(",", names));
            JsonObject road = s.store.find("lpRoads", "code", str(p, "locationRoadCode"));
            e.addProperty("locationRoadName", road == null ? "" : str(road, "name"));
            e.addProperty("locationRoadId", road == null ? 0 : road.get("roadId").getAsInt());
            JsonObject dir = s.store.find("lpDirections", "id", String.valueOf(num(p, "direction")));
            e.addProperty("dirName", dir == null ? "" : str(dir, "dirname"));
            JsonArray parties = new JsonArray();
            if (p.has("associatedPersonList") && p.get("associatedPersonList").isJsonArray()) {
                for (JsonElement el : p.getAsJsonArray("associatedPersonList")) {
                    JsonObject party = el.getAsJsonObject().deepCopy();
                    for (String ui : new String[]{"partyFlag", "status", "chooseCarTypePosition"}) {
                        party.remove(ui);
                    }
                    party.addProperty("signStatus", 0);
                    party.addProperty("mixing", 0);
                    parties.add(party);
                }
            }
            e.add("lpAssociatedPersonList", parties);
            JsonObject o = ok();
            o.addProperty("id", e.get("id").getAsLong());
            return o;
        });
        // the whole case: every tab reads its part (the status parameter names the tab asking)
        s.route(APP + "queryEventByStatus", r -> {
            lpUser(r);
            JsonObject o = ok();
            o.add("lpEventEntity", view(event(r.param("mainId", ""))));
            return o;
        });
        s.route(APP + "queryCheckEvent", r -> {
            lpUser(r);
            JsonObject o = ok();
            o.add("lpEventEntity", view(event(r.param("mainId", ""))));
            return o;
        });
        // uploads of the data tab; status names the group: 1 pictures, 2 videos, 3 files, 4 distant, 5 details
        s.route(APP + "creatImg", r -> {
            lpUser(r);
            List<String> urls = addImages(r);
            JsonObject o = ok();
            o.addProperty("url", urls.get(0));
            return o;
        });
        s.route(APP + "creatImgMultiple", r -> {
            lpUser(r);
            JsonObject o = ok();
            o.add("urls", new com.google.gson.Gson().toJsonTree(addImages(r)));
            return o;
        });
        s.route(APP + "delLoss", r -> {
            lpUser(r);
            String id = r.param("id", "");
            for (JsonObject e : s.store.table("lpEvents")) {
                for (int i = 1; i <= 5; i++) {
                    JsonArray list = e.has("lpImgList" + i) ? e.getAsJsonArray("lpImgList" + i) : new JsonArray();
                    for (int j = 0; j < list.size(); j++) {
                        if (str(list.get(j).getAsJsonObject(), "id").equals(id)) {
                            list.remove(j);
                            return ok();
                        }
                    }
                }
            }
            return fail("文件不存在");
        });
        // recall a case being signed or paid: it stops as recalled (7)
        s.route(APP + "recallEvent", r -> {
            lpUser(r);
            JsonObject e = event(r.param("mainId", ""));
            if (num(e, "status") != 3 && num(e, "status") != 4) {
                return fail("当前状态不能撤回");
            }
            e.addProperty("status", 7);
            return ok();
        });
    }

    private List<String> addImages(Request r) {
        JsonObject e = event(r.param("mainId", ""));
        int group = Math.max(1, Math.min(5, r.intParam("status", 1)));
        List<String> urls = saveFiles(r);
        for (String url : urls) {
            JsonObject img = new JsonObject();
            img.addProperty("id", ids.incrementAndGet());
            img.addProperty("imageUrl", url);
            img.addProperty("position", group);
            img.addProperty("status", num(e, "status"));
            e.getAsJsonArray("lpImgList" + group).add(img);
        }
        return urls;
    }

    // ---- loss items, loss determination, approval ----

    private void registerLoss() {
        // the loss item tree (categories with their items), items filtered by name; custom items of the organisation
        s.route(APP + "lossList", r -> {
            lpUser(r);
            String name = r.param("name", ""), org = r.param("orgId", "");
            JsonArray records = new JsonArray();
            for (JsonObject cat : s.store.list("lpLossParams", p -> num(p, "parentId") == 0)) {
                JsonArray children = new JsonArray();
                for (JsonObject item : s.store.list("lpLossParams", p -> num(p, "parentId") == num(cat, "id")
                        && str(p, "name").contains(name) && (!p.has("orgId") || org.isEmpty() || org.equals(str(p, "orgId"))))) {
                    children.add(item);
                }
                if (children.size() > 0) {
                    JsonObject c = cat.deepCopy();
                    c.add("children", children);
                    records.add(c);
                }
            }
            JsonObject o = ok();
            o.add("records", records);
            return o;
        });
        s.route(APP + "queryLossParamList", r -> {
            lpUser(r);
            JsonObject o = ok();
            o.add("lpLossParamEntityList", array(s.store.list("lpLossParams", p -> num(p, "parentId") != 0
                    && str(p, "name").contains(r.param("name", "")))));
            return o;
        });
        // a custom-priced item of the organisation, under the custom category
        s.route(APP + "lossSaveByZdy", r -> {
            lpUser(r);
            JsonObject cat = s.store.find("lpLossParams", "name", "自定义项目");
            JsonObject item = new JsonObject();
            item.addProperty("id", ids.incrementAndGet());
            item.addProperty("name", r.param("name", ""));
            item.addProperty("unit", r.param("unit", ""));
            item.addProperty("price", r.param("price", "0"));
            item.addProperty("commit", "");
            item.addProperty("parentId", num(cat, "id"));
            item.addProperty("parentName", str(cat, "name"));
            item.addProperty("damage", "");
            item.addProperty("threshold", 0);
            item.addProperty("value", 0);
            item.addProperty("isZdyPrice", 1);
            item.addProperty("orgId", r.param("orgId", ""));
            s.store.table("lpLossParams").add(item);
            JsonObject o = ok();
            o.addProperty("id", item.get("id").getAsInt());
            return o;
        });
        // the loss list, lister and auditor, total and each party's share; on to signing unless the
        // organisation wants an approval first
        s.route(APP + "creatLoss", r -> {
            lpUser(r);
            JsonObject p = r.json();
            JsonObject e = event(str(p, "mainId"));
            if (num(e, "status") > 3 || num(e, "audit") == 1) {
                return fail("事案已确认，不能修改定损");
            }
            JsonArray losses = new JsonArray();
            for (JsonElement el : p.getAsJsonArray("lpLossList")) {
                JsonObject in = el.getAsJsonObject();
                JsonObject param = s.store.find("lpLossParams", "id", str(in, "lpId"));
                if (param == null) {
                    return fail("路赔项不存在");
                }
                JsonObject loss = new JsonObject();
                loss.addProperty("lpId", num(param, "id"));
                for (String k : new String[]{"name", "unit", "commit", "damage"}) {
                    loss.addProperty(k, str(param, k));
                }
                for (String k : new String[]{"threshold", "value", "isZdyPrice"}) {
                    loss.addProperty(k, num(param, k));
                }
                loss.addProperty("price", num(param, "isZdyPrice") == 1 && !str(in, "zdyPrice").isEmpty()
                        ? str(in, "zdyPrice") : str(param, "price"));
                loss.addProperty("lpNum", in.get("lpNum").getAsDouble());
                loss.addProperty("damageNum", num(in, "damageNum"));
                losses.add(loss);
            }
            e.add("lpLossList", losses);
            e.addProperty("total", p.get("total").getAsDouble());
            for (String k : new String[]{"lossAuditor", "lossLister"}) {
                JsonObject u = s.store.find("lpUsers", "lpUserId", str(p, k));
                e.addProperty(k, str(p, k));
                e.addProperty(k + "Name", u == null ? "" : str(u, "nickname"));
            }
            if (p.has("mixingList") && p.get("mixingList").isJsonArray()) {
                for (JsonElement el : p.getAsJsonArray("mixingList")) {
                    JsonObject party = party(e, str(el.getAsJsonObject(), "idCard"));
                    if (party != null) {
                        party.addProperty("mixing", el.getAsJsonObject().get("mixing").getAsDouble());
                    }
                }
            }
            e.addProperty("lossUpdateTime", now());
            if (num(e, "isAudit") == 0) {
                e.addProperty("status", 2);
                e.addProperty("audit", 0);
            } else {
                toSigning(e);
            }
            return ok();
        });
        // ask the chosen approvers
        s.route(APP + "updateAuditEvent", r -> {
            lpUser(r);
            JsonObject e = event(r.param("id", ""));
            JsonArray names = new JsonArray();
            for (String id : r.param("auditPerson", "").split(",")) {
                JsonObject u = s.store.find("lpUsers", "lpUserId", id);
                if (u != null) {
                    names.add(str(u, "nickname"));
                }
            }
            if (names.size() == 0) {
                return fail("请选择审批人");
            }
            e.addProperty("auditPerson", r.param("auditPerson", ""));
            e.add("auditPersonName", names);
            e.addProperty("audit", 1);
            e.addProperty("auditStatus", 0);
            return ok();
        });
        // the cases waiting for (or decided by) the current approver; status here is the approval state
        s.route(APP + "queryCheckEventList", r -> {
            JsonObject user = lpUser(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : s.store.list("lpEvents", e -> num(e, "audit") >= 1
                    && Arrays.asList(str(e, "auditPerson").split(",")).contains(str(user, "lpUserId")))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "audit", "lpTypeName", "explorationTime", "locationRoadCode",
                        "locationRoadName", "dirName", "locationDirCode"}) {
                    row.add(k, e.has(k) ? e.get(k) : new JsonPrimitive(""));
                }
                row.addProperty("status", num(e, "audit") == 1 ? 0 : num(e, "auditStatus"));
                rows.add(row);
            }
            JsonObject page = new JsonObject();
            page.add("list", Store.page(rows, r.intParam("current", 1), r.intParam("size", 10)));
            page.addProperty("totalCount", rows.size());
            return data(page);
        });
        // 1 agree: on to signing; 2 reject: back to the loss determination
        s.route(APP + "isPassOrNot", r -> {
            JsonObject user = lpUser(r);
            JsonObject e = event(r.param("id", ""));
            if (num(e, "audit") != 1 || !Arrays.asList(str(e, "auditPerson").split(",")).contains(str(user, "lpUserId"))) {
                return fail("无需审核");
            }
            int result = r.intParam("auditStatus", 0);
            e.addProperty("auditStatus", result);
            e.addProperty("lossAuditTime", now());
            if (result == 1) {
                e.addProperty("audit", 2);
                toSigning(e);
            } else {
                e.addProperty("audit", 0);
            }
            return ok();
        });
    }

    // ---- signing (online contracts or offline pictures of the four documents) ----

    private void registerSigning() {
        s.route(APP + "queryAssSignList", r -> {
            lpUser(r);
            JsonObject o = ok();
            o.add("associatedPersonEntityList", list(event(r.param("mainId", "")), "lpSignEntityList"));
            return o;
        });
        s.route(APP + "queryAssSign", r -> {
            lpUser(r);
            JsonObject o = ok();
            o.add("lpSignEntity", sign(r));
            return o;
        });
        // offline: pictures of the signed documents are uploaded
        s.route(APP + "toCheckAssSignType", r -> {
            lpUser(r);
            JsonObject sign = sign(r);
            sign.addProperty("signType", 1);
            sign.addProperty("signTypeName", "线下处理");
            JsonObject o = ok();
            o.add("lpSignEntity", sign);
            return o;
        });
        // online: a contract is made and signed on its page
        s.route(APP + "contract/createbycategoryAll", r -> {
            lpUser(r);
            JsonObject sign = sign(r);
            long contractId = ids.incrementAndGet();
            sign.addProperty("signType", 0);
            sign.addProperty("signTypeName", "线上处理");
            sign.addProperty("contractId", contractId);
            sign.addProperty("contractNo", r.intParam("isUse", 0) == 1
                    ? "LP" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + contractId : "");
            JsonObject o = ok();
            o.addProperty("contractId", contractId);
            o.addProperty("signUrl", "http://" + r.header("Host") + PAGE + "sign?contractId=" + contractId);
            return o;
        });
        s.route(APP + "contract/signurl", r -> {
            lpUser(r);
            contract(r.param("contractId", ""));
            JsonObject o = ok();
            o.addProperty("signUrl", "http://" + r.header("Host") + PAGE + "sign?contractId=" + r.param("contractId", ""));
            return o;
        });
        s.route(APP + "contract/viewurl", r -> {
            lpUser(r);
            contract(r.param("contractId", ""));
            JsonObject o = ok();
            o.addProperty("viewUrl", "http://" + r.header("Host") + PAGE + "contract?contractId=" + r.param("contractId", ""));
            return o;
        });
        // the online signing page: each visit of "do" signs the next document
        s.route(PAGE + "sign", r -> page("签署承诺书", contractHtml(r, true)));
        s.route(PAGE + "sign/do", r -> {
            Object[] c = contract(r.param("contractId", ""));
            JsonObject sign = (JsonObject) c[1];
            if (num(sign, "allSigndNum") < 4) {
                sign.addProperty("allSigndNum", num(sign, "allSigndNum") + 1);
                signed((JsonObject) c[0], sign);
            }
            return page("签署承诺书", contractHtml(r, true));
        });
        s.route(PAGE + "contract", r -> page("承诺书", contractHtml(r, false)));
        s.route(APP + "toSignSd", r -> {
            lpUser(r);
            JsonObject e = event(r.param("mainId", ""));
            JsonObject sign = sign(r);
            int type = Math.max(1, Math.min(4, r.intParam("type", 1)));
            List<String> urls = saveFiles(r);
            for (String url : urls) {
                sign.getAsJsonArray(SIGN_LISTS[type - 1]).add(url);
            }
            countSigned(e, sign);
            JsonObject o = ok();
            o.addProperty("url", urls.get(0));
            return o;
        });
        s.route(APP + "delelteSignImg", r -> {
            lpUser(r);
            JsonObject e = event(r.param("mainId", ""));
            JsonObject sign = sign(r);
            int type = Math.max(1, Math.min(4, r.intParam("type", 1)));
            sign.getAsJsonArray(SIGN_LISTS[type - 1]).remove(new JsonPrimitive(r.param("url", "")));
            countSigned(e, sign);
            return ok();
        });
    }

    // ---- payment ----

    private void registerPayment() {
        // the collecting order of the party's unpaid amount, opened by the current user
        s.route(APP + "creatAssPay", r -> {
            JsonObject user = lpUser(r);
            JsonObject pay = unpaid(r);
            pay.addProperty("orderNumber", "LP" + pay.get("id").getAsLong());
            pay.addProperty("orderCreateUser", str(user, "lpUserId"));
            pay.addProperty("orderCreateUserName", str(user, "nickname"));
            pay.addProperty("orderCreateTime", now());
            return ok();
        });
        // the QR code content: the page on which the payer pays (0 Alipay, 1 WeChat, 3 union)
        for (String[] way : new String[][]{{"testTradePrecreate", "0"}, {"codePay", "1"}, {"createCode", "3"}}) {
            s.route(APP + way[0], r -> {
                lpUser(r);
                JsonObject pay = unpaid(r);
                if (str(pay, "orderNumber").isEmpty()) {
                    return fail("请先生成收款单");
                }
                JsonObject o = ok();
                // The QR content is a page on this server, not a code issued by a payment service.
                // The payType of 0, 1 or 3 is only carried along in the URL; pay/do later stores
                // it as the order's payType.
                o.addProperty("url", "http://" + r.header("Host") + PAGE + "pay?orderNumber=" + str(pay, "orderNumber")
                        + "&payType=" + way[1]);
                o.addProperty("companyName", str(event(r.param("mainId", "")), "orgName"));
                return o;
            });
        }
        s.route(PAGE + "pay", r -> page("路赔支付", payHtml(r, false)));
        s.route(PAGE + "pay/do", r -> page("路赔支付", payHtml(r, true)));
        // the status of the order being paid
        for (String status : new String[]{"queryAssPayStatus", "queryWXPayStatus"}) {
            s.route(APP + status, r -> {
                lpUser(r);
                JsonObject o = ok();
                o.addProperty("payStatus", num(order(r), "payStatus"));
                return o;
            });
        }
        // part-payment: fee is split off the unpaid amount as an order of its own
        s.route(APP + "createPayByStage", r -> {
            lpUser(r);
            JsonObject e = event(r.param("mainId", ""));
            JsonObject pay = unpaid(r);
            BigDecimal fee = new BigDecimal(r.param("fee", "0"));
            BigDecimal total = BigDecimal.valueOf(pay.get("total").getAsDouble());
            if (fee.signum() <= 0 || fee.compareTo(total) >= 0) {
                return fail("分批金额应大于0且小于应付金额");
            }
            pay.addProperty("total", total.subtract(fee).doubleValue());
            JsonObject part = pay.deepCopy();
            part.addProperty("id", ids.incrementAndGet());
            part.addProperty("total", fee.doubleValue());
            part.addProperty("orderNumber", "");
            part.addProperty("orderCreateUser", "");
            part.addProperty("orderCreateUserName", "");
            e.getAsJsonArray("lpPayEntityList").add(part);
            return ok();
        });
        // offline payment: the receipts are uploaded (more may be added to a paid offline order)
        s.route(APP + "toPay", r -> {
            lpUser(r);
            JsonObject e = event(r.param("mainId", ""));
            JsonObject pay = order(r);
            if (num(pay, "payStatus") != 0 && num(pay, "payType") != 2) {
                return fail("该当事人已支付");
            }
            for (String url : saveFiles(r)) {
                pay.getAsJsonArray("payImgUrlList").add(url);
            }
            paid(e, pay, 2);
            return ok();
        });
        s.route(APP + "deleltePayImg", r -> {
            lpUser(r);
            for (JsonElement el : list(event(r.param("mainId", "")), "lpPayEntityList")) {
                if (el.getAsJsonObject().getAsJsonArray("payImgUrlList").remove(new JsonPrimitive(r.param("url", "")))) {
                    return ok();
                }
            }
            return fail("图片不存在");
        });
    }

    // ---- invoicing ----

    private void registerInvoicing() {
        s.route(APP + "toInstrument", r -> {
            lpUser(r);
            JsonObject e = event(r.param("mainId", ""));
            JsonObject ins = instrument(e, r.param("idCard", ""));
            List<String> urls = saveFiles(r);
            for (String k : new String[]{"instrumentNumber", "instrumentCreateUser", "instrumentCreateUserName",
                    "instrumentCreateTime"}) {
                ins.addProperty(k, r.param(k, ""));
            }
            ins.addProperty("instrumentUrl", urls.get(0));
            JsonObject bill = new JsonObject();
            bill.addProperty("instrumentNumber", r.param("instrumentNumber", ""));
            bill.addProperty("instrumentUrl", urls.get(0));
            ins.getAsJsonArray("instrumentList").add(bill);
            ins.addProperty("signType", 1);
            invoiced(e, ins);
            JsonObject o = ok();
            o.addProperty("url", urls.get(0));
            return o;
        });
        s.route(APP + "contract/createInstrumentAll", r -> {
            lpUser(r);
            JsonObject e = event(r.param("mainId", ""));
            JsonObject ins = instrument(e, r.param("idCard", ""));
            long contractId = ids.incrementAndGet();
            for (String k : new String[]{"instrumentCreateUser", "instrumentCreateUserName", "instrumentCreateTime",
                    "companyName"}) {
                ins.addProperty(k, r.param(k, ""));
            }
            ins.addProperty("belong", r.intParam("belong", 0));
            ins.addProperty("signType", 0);
            ins.addProperty("contractId", String.valueOf(contractId));
            invoiced(e, ins);
            JsonObject o = ok();
            o.addProperty("contractId", String.valueOf(contractId));
            return o;
        });
        s.route(APP + "delelteInstrumentImg", r -> {
            lpUser(r);
            JsonObject e = event(r.param("mainId", ""));
            JsonObject ins = instrument(e, r.param("idCard", ""));
            JsonArray bills = ins.getAsJsonArray("instrumentList");
            for (int i = 0; i < bills.size(); i++) {
                if (str(bills.get(i).getAsJsonObject(), "instrumentUrl").equals(r.param("url", ""))) {
                    bills.remove(i);
                    break;
                }
            }
            if (bills.size() == 0 && num(e, "status") == 5) {
                ins.addProperty("status", 0);
                ins.addProperty("instrumentUrl", "");
            }
            return ok();
        });
    }

    // ---- dictionaries, roads, stakes, road centres, knowledge, portal pages ----

    private void registerReference() {
        s.route(APP + "queryRoadBelong", r -> {
            lpUser(r);
            JsonObject o = ok();
            o.add("lpRoadBelongList", array(s.store.list("lpRoads", road -> r.param("orgId", "").equals(str(road, "orgId")))));
            return o;
        });
        s.route(APP + "queryDirection", r -> {
            lpUser(r);
            JsonObject o = ok();
            o.add("lpRoadDirectionEntityList", array(s.store.list("lpDirections",
                    d -> r.param("roadId", "").equals(str(d, "roadId")))));
            return o;
        });
        s.route(APP + "queryDictDate", r -> {
            lpUser(r);
            JsonObject o = ok();
            o.add("lpDictDataEntityList", array(s.store.table("lpCarTypes")));
            return o;
        });
        // what the parties of earlier cases with this ID card gave
        s.route(APP + "queryByIdCard", r -> {
            lpUser(r);
            JsonArray found = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject e : s.store.table("lpEvents")) {
                JsonObject p = party(e, r.param("idCard", ""));
                if (p != null && !seen.contains(str(p, "carNumber"))) {
                    seen.add(str(p, "carNumber"));
                    found.add(p);
                }
            }
            return data(found);
        });
        s.route(APP + "tag", r -> {
            lpUser(r);
            return data(array(s.store.table("lpTags")));
        });
        s.route(APP + "content", r -> {
            lpUser(r);
            JsonArray list = new JsonArray();
            for (JsonObject c : s.store.list("lpContents", c -> r.param("tagId", "").equals(str(c, "tagId")))) {
                JsonObject item = c.deepCopy();
                item.remove("body");
                item.addProperty("link", "http://" + r.header("Host") + PAGE + "knowledge?id=" + str(c, "id"));
                list.add(item);
            }
            return data(list);
        });
        s.route(PAGE + "knowledge", r -> {
            JsonObject c = s.store.find("lpContents", "id", r.param("id", ""));
            if (c == null) {
                throw new StandInServer.HttpError(404, "no article");
            }
            return page(str(c, "title"), "<p>" + esc(str(c, "body")) + "</p>");
        });
        // the stake nearest to a position, within 2 km
        s.route("/wxxcx/reference/getPointInfo", r -> {
            JsonObject stake = nearestStake(r.param("latY", "0"), r.param("lngX", "0"));
            JsonObject o = new JsonObject();
            o.addProperty("mileage", stake == null ? "" : str(stake, "mileage"));
            o.addProperty("roadCode", stake == null ? "" : str(stake, "roadCode"));
            o.addProperty("roadName", stake == null ? "" : str(stake, "roadName"));
            o.addProperty("directionInfo", stake == null ? "[]" : stake.get("directionInfo").toString());
            return o;
        });
        s.route("/intelligencewxxcxtest/xcxRoadCenter/queryByParams", r -> {
            if (r.header("session") == null) {
                throw new StandInServer.HttpError(401, "no session");
            }
            String name = r.param("roadCenterName", ""), road = r.param("roadCode", ""), dept = r.param("departmentId", "");
            List<JsonObject> rows = s.store.list("lpRoadCenters", c -> str(c, "roadCenterName").contains(name)
                    && (road.isEmpty() || road.equals(str(c, "roadCode"))) && (dept.isEmpty() || dept.equals(str(c, "departmentId"))));
            JsonObject o = new JsonObject();
            o.add("items", Store.page(rows, r.intParam("page", 1), r.intParam("limit", 100)));
            o.addProperty("total", rows.size());
            return o;
        });
        // the portal app: its pages are routes of the hash (#/mobileMeter, #/tool/receipt, ...), which this
        // page reads and renders through PAGE + "portal"
        s.route("/lupeinew/lupeinew/*", r -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                + "<script>var h=location.hash.substring(1).split('?');fetch('" + PAGE + "portal?view='+h[0]+'&'+(h[1]||''))"
                + ".then(function(r){return r.text()}).then(function(t){document.body.innerHTML=t})</script></body></html>");
        s.route(PAGE + "portal", r -> portal(r));
    }

    // ---- dispatch screens of lp: AI warnings, travel service, gantry tree, duty shifts ----

    private void registerDispatch() {
        // the app sends no usable token on these getHttp calls (its clean token is never set), so they are open
        s.route("/emergency/event/earlyWarningList", r -> {
            String type = r.param("eventType", "");
            List<JsonObject> rows = s.store.list("aiWarnings", w -> type.isEmpty() || type.equals(str(w, "eventType")));
            rows.sort(Comparator.comparing((JsonObject w) -> str(w, "occurTime")).reversed());
            return data(Store.page(rows, r.intParam("page", 1), r.intParam("limit", 10)));
        });
        s.route("/emergency/public/hpage/getFinishedSceneFinal", r -> {
            String status = r.param("eventStatus", "1"), title = r.param("eventTitle", "");
            String facility = r.param("RegulatoryType", ""), control = r.param("controlTypeIn", "");
            String dept = r.param("deptId", "");
            List<JsonObject> inDept = s.store.list("travelEvents", t -> (dept.isEmpty() || dept.equals(str(t, "deptId")))
                    && str(t, "eventTitle").contains(title));
            List<JsonObject> current = new ArrayList<>();
            for (JsonObject t : inDept) {
                if (status.equals(str(t, "eventStatus"))) {
                    current.add(t);
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : current) {
                if ((facility.isEmpty() || facility.equals(str(t, "controlFacilitiesCode")))
                        && (control.isEmpty() || control.equals(str(t, "controlTypeIn")))) {
                    rows.add(t);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("historicalSituation", count(inDept, "eventStatus", "2"));
            d.addProperty("currentSituation", count(inDept, "eventStatus", "1"));
            d.addProperty("tollStation", count(current, "controlFacilitiesCode", "26302"));
            d.addProperty("serviceArea", count(current, "controlFacilitiesCode", "26304"));
            d.addProperty("principalLine", count(current, "controlFacilitiesCode", "26301"));
            d.addProperty("overpassRoad", count(current, "controlFacilitiesCode", "26303"));
            int close = 0, limit = 0;
            for (JsonObject t : current) {
                close += str(t, "controlTypeOutName").contains("封闭") ? 1 : 0;
                limit += str(t, "controlTypeOutName").contains("限行") ? 1 : 0;
            }
            d.addProperty("close", close);
            d.addProperty("limit", limit);
            JsonObject list = new JsonObject();
            list.addProperty("total", String.valueOf(rows.size()));
            list.add("records", Store.page(rows, r.intParam("page", 1), r.intParam("limit", 20)));
            d.add("list", list);
            return data(d);
        });
        s.route("/emergency/public/hpage/getFinishedSceneMessage", r -> {
            JsonObject t = s.store.find("travelEvents", "eventId", r.param("eventId", ""));
            return t == null ? fail("事件不存在") : data(t);
        });
        // the operation centres of the management companies (client token)
        s.route("/masterdata2/dimmdmopmamanagercorpri/tree", r -> {
            s.user(r);
            String corp = r.param("opmaManagerCorpId", ""), manager = r.param("opmaManagerId", "");
            JsonArray corps = new JsonArray();
            for (JsonObject c : s.store.list("mgrCorps", c -> corp.isEmpty() || corp.equals(str(c, "opmaManagerCorpId")))) {
                JsonObject copy = c.deepCopy();
                JsonArray children = new JsonArray();
                for (JsonElement m : c.getAsJsonArray("children")) {
                    if (manager.isEmpty() || manager.equals(str(m.getAsJsonObject(), "opmaManagerId"))) {
                        children.add(m);
                    }
                }
                copy.add("children", children);
                corps.add(copy);
            }
            return data(corps);
        });
        for (String prefix : new String[]{"/appInterface/app/appShift/", "/sdgsInterface/app/appShift/"}) {
            // the duty tree: departments (ids D...) and the people on duty (numeric ids)
            s.route(prefix + "treeInfo", r -> data(array(s.store.table("shiftTree"))));
            s.route(prefix + "getShiftTree", r -> data(array(s.store.table("shiftTree"))));
            s.route(prefix + "addShift", r -> {
                String date = r.param("shiftDate", "");
                if (s.store.find("shifts", "shiftDate", date) != null) {
                    return fail(500, "请勿重复排班");
                }
                JsonObject shift = new JsonObject();
                shift.addProperty("shiftDate", date);
                shift.addProperty("shiftOper", r.param("shiftOper", ""));
                shift.addProperty("userId", r.param("userId", ""));
                s.store.insert("shifts", "id", shift);
                return fail(0, "排班成功");
            });
            s.route(prefix + "creatTalk", r -> {
                JsonObject shift = s.store.find("shifts", "shiftDate", r.param("shiftDate", ""));
                if (shift == null) {
                    return fail(500, "请先排班");
                }
                shift.addProperty("talkUserIds", r.param("userIds", ""));
                return fail(0, "值班群已建立");
            });
        }
    }

    // ---- patrol: cars, records, tracks, companions ----

    private void registerPatrol() {
        s.route("/equipment/CarInfo/list/*", r -> {
            s.user(r);
            String dept = r.param("deptId", ""), car = r.param("carNum", "");
            List<JsonObject> rows = s.store.list("patrolCars", c -> (dept.isEmpty() || dept.equals(str(c, "deptId")))
                    && str(c, "carNum").contains(car));
            JsonObject d = new JsonObject();
            d.add("records", Store.page(rows, r.intParam("current", 1), r.intParam("size", 10)));
            d.addProperty("size", rows.size());
            return code(200, d);
        });
        // bind (1) or release (0) a car for dispatch
        s.route("/equipment/commandCenter/updateDispatchByDispatch", r -> {
            s.user(r);
            JsonObject car = s.store.find("patrolCars", "carNum", r.param("carNum", ""));
            if (car == null) {
                return fail("车辆不存在");
            }
            car.addProperty("isBind", r.param("state", "0"));
            return code(200, null);
        });
        s.route("/patrol/inspectionRecord/selectInspectionRecordInfo", r -> {
            s.user(r);
            String status = r.param("patrolStatus", ""), org = r.param("orgCode", ""), query = r.param("query", "");
            // patrolStatus 0: every patrol; 1: those under way; 2: the ended ones (stored as 3, their end point's status)
            List<JsonObject> rows = s.store.list("patrols", p -> (status.isEmpty() || "0".equals(status) || ("2".equals(status) ? "3" : status).equals(str(p, "patrolStatus")))
                    && (org.isEmpty() || org.equals(str(p, "orgCode")))
                    && (str(p, "plateNumber").contains(query) || str(p, "userName").contains(query)));
            JsonArray records = new JsonArray();
            for (JsonObject p : rows) {
                JsonObject row = p.deepCopy();
                row.remove("locus");
                records.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("records", records);
            return code(1, d);
        });
        s.route("/patrol/inspectionRecord/getByPatrolId", r -> {
            s.user(r);
            JsonObject p = s.store.find("patrols", "patrolId", r.param("patrolId", ""));
            if (p == null) {
                return fail("巡查不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("userName", str(p, "userName"));
            d.addProperty("plateNumber", str(p, "plateNumber"));
            d.add("tosInspectionLocusEntityList", p.getAsJsonArray("locus"));
            return code(1, d);
        });
        // a track point: 1 start (the patrol is made), 2 an event on the way, 3 end
        s.route("/patrol/inspectionRecord/insertInspectionLocus", r -> {
            s.user(r);
            JsonObject in = r.json();
            JsonObject p = s.store.find("patrols", "patrolId", str(in, "patrolId"));
            if (p == null) {
                p = new JsonObject();
                for (String k : new String[]{"patrolId", "userId", "userName", "plateNumber", "orgCode", "orgName"}) {
                    p.addProperty(k, str(in, k));
                }
                p.addProperty("orgCodeName", str(in, "orgCode"));
                p.addProperty("startTime", str(in, "curTime"));
                p.add("locus", new JsonArray());
                s.store.table("patrols").add(p);
            }
            JsonObject point = in.deepCopy();
            JsonObject stake = nearestStake(str(in, "lat"), str(in, "lng"));
            point.addProperty("roadName", stake == null ? "" : str(stake, "roadName"));
            point.addProperty("pile", stake == null ? "0.0" : str(stake, "mileage"));
            JsonObject type = s.store.find("patrolEventTypes", "code", str(in, "evtType"));
            point.addProperty("evtTypeName", type == null ? "" : str(type, "name"));
            p.getAsJsonArray("locus").add(point);
            p.addProperty("patrolStatus", "3".equals(str(in, "patrolStatus")) ? "3" : "1");
            return fail(0, "success");
        });
        s.route("/masterdata2/public/dimmdmconvertstation/lonandlat", r -> {
            JsonObject stake = nearestStake(r.param("lat", "0"), r.param("lon", "0"));
            if (stake == null) {
                return fail("不在高速公路上");
            }
            JsonObject d = new JsonObject();
            String[] km = str(stake, "mileage").split("\\.");
            d.addProperty("roadName", str(stake, "roadName") + " K" + km[0] + "+" + (km.length > 1 ? km[1] : "000"));
            return data(d);
        });
        // people of the organisation who may ride along, and the companions of a patrol
        s.route("/emergency/manage/person/availablePersonApp", r -> {
            s.user(r);
            return data(array(s.store.list("patrolPeople", p -> r.param("orgId", "").equals(str(p, "orgId")))));
        });
        s.route("/patrol/inspectionRecord/saveColleague", r -> {
            s.user(r);
            JsonObject p = s.store.find("patrols", "patrolId", r.param("patrolId", ""));
            if (p == null) {
                return fail("巡查不存在");
            }
            p.addProperty("colleagueId", r.param("colleagueId", ""));
            p.addProperty("colleagueName", r.param("colleagueName", ""));
            p.addProperty("otherName", r.param("otherName", ""));
            return ok();
        });
    }

    // ---- case steps ----

    /** on to signing: one signing record per party */
    private void toSigning(JsonObject e) {
        e.addProperty("status", 3);
        JsonArray signs = new JsonArray();
        for (JsonElement el : list(e, "lpAssociatedPersonList")) {
            JsonObject party = el.getAsJsonObject();
            JsonObject sign = new JsonObject();
            sign.addProperty("id", ids.incrementAndGet());
            sign.addProperty("mainId", e.get("id").getAsLong());
            sign.addProperty("idCard", str(party, "idCard"));
            sign.addProperty("name", str(party, "name"));
            sign.addProperty("signType", 2);
            sign.addProperty("signTypeName", "未选择");
            sign.addProperty("allSigndNum", 0);
            sign.addProperty("allSigndStatus", 0);
            sign.addProperty("contractId", 0);
            for (String k : SIGN_LISTS) {
                sign.add(k, new JsonArray());
            }
            signs.add(sign);
        }
        e.add("lpSignEntityList", signs);
    }

    /** offline: a document counts as signed once it has a picture */
    private void countSigned(JsonObject e, JsonObject sign) {
        int n = 0;
        for (String k : SIGN_LISTS) {
            n += sign.getAsJsonArray(k).size() > 0 ? 1 : 0;
        }
        sign.addProperty("allSigndNum", n);
        signed(e, sign);
    }

    /** all four documents signed: the party has signed; all parties signed: on to payment */
    private void signed(JsonObject e, JsonObject sign) {
        boolean done = num(sign, "allSigndNum") >= 4;
        sign.addProperty("allSigndStatus", done ? 1 : 0);
        party(e, str(sign, "idCard")).addProperty("signStatus", done ? 1 : 0);
        if (num(e, "status") != 3) {
            return;
        }
        for (JsonElement el : list(e, "lpSignEntityList")) {
            if (num(el.getAsJsonObject(), "allSigndStatus") != 1) {
                return;
            }
        }
        e.addProperty("status", 4);
        JsonArray pays = new JsonArray();
        for (JsonElement el : list(e, "lpAssociatedPersonList")) {
            JsonObject party = el.getAsJsonObject();
            JsonObject pay = new JsonObject();
            pay.addProperty("id", ids.incrementAndGet());
            pay.addProperty("mainId", e.get("id").getAsLong());
            pay.addProperty("idCard", str(party, "idCard"));
            pay.addProperty("name", str(party, "name"));
            double share = list(e, "lpAssociatedPersonList").size() == 1 ? 100 : party.get("mixing").getAsDouble();
            pay.addProperty("total", BigDecimal.valueOf(e.get("total").getAsDouble() * share / 100)
                    .setScale(2, RoundingMode.HALF_UP).doubleValue());
            pay.addProperty("payStatus", 0);
            pay.addProperty("payType", -1);
            pay.addProperty("status", 4);
            pay.addProperty("orderNumber", "");
            pay.addProperty("orderCreateUser", "");
            pay.addProperty("orderCreateUserName", "");
            pay.add("payImgUrlList", new JsonArray());
            pays.add(pay);
        }
        e.add("lpPayEntityList", pays);
    }

    /** an order paid: all paid, on to invoicing with one invoice per party */
    private void paid(JsonObject e, JsonObject pay, int payType) {
        pay.addProperty("payStatus", 1);
        pay.addProperty("payType", payType);
        pay.addProperty("orderEndTime", now());
        if (num(e, "status") != 4) {
            return;
        }
        for (JsonElement el : list(e, "lpPayEntityList")) {
            if (num(el.getAsJsonObject(), "payStatus") == 0) {
                return;
            }
        }
        e.addProperty("status", 5);
        for (JsonElement el : list(e, "lpPayEntityList")) {
            el.getAsJsonObject().addProperty("status", 5);
        }
        JsonArray bills = new JsonArray();
        for (JsonElement el : list(e, "lpAssociatedPersonList")) {
            JsonObject party = el.getAsJsonObject();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement p : list(e, "lpPayEntityList")) {
                if (str(p.getAsJsonObject(), "idCard").equals(str(party, "idCard"))) {
                    total = total.add(BigDecimal.valueOf(p.getAsJsonObject().get("total").getAsDouble()));
                }
            }
            JsonObject ins = new JsonObject();
            ins.addProperty("id", ids.incrementAndGet());
            ins.addProperty("mainId", e.get("id").getAsLong());
            ins.addProperty("idCard", str(party, "idCard"));
            ins.addProperty("name", str(party, "name"));
            ins.addProperty("total", total.doubleValue());
            ins.addProperty("status", 0);
            ins.addProperty("signType", 2);
            ins.addProperty("belong", 0);
            ins.addProperty("companyName", "");
            ins.addProperty("contractId", "0");
            ins.addProperty("instrumentNumber", "");
            ins.addProperty("instrumentUrl", "");
            ins.add("instrumentList", new JsonArray());
            bills.add(ins);
        }
        e.add("lpInstrumentEntityList", bills);
    }

    /** a party invoiced: all invoiced, the case is closed */
    private void invoiced(JsonObject e, JsonObject ins) {
        ins.addProperty("status", 1);
        for (JsonElement el : list(e, "lpInstrumentEntityList")) {
            if (num(el.getAsJsonObject(), "status") != 1) {
                return;
            }
        }
        e.addProperty("status", 6);
        e.addProperty("instrumentAuditTime", now());
    }

    // ---- pages ----

    private String contractHtml(Request r, boolean signing) {
        Object[] c = contract(r.param("contractId", ""));
        JsonObject e = (JsonObject) c[0], sign = (JsonObject) c[1];
        if (c[2].equals("lpInstrumentEntityList")) {
            return "<p>电子发票：事案 " + e.get("id").getAsLong() + "，" + esc(str(sign, "name")) + "，" + str(sign, "total") + " 元</p>";
        }
        StringBuilder sb = new StringBuilder("<p>事案 " + e.get("id").getAsLong() + "，当事人 " + esc(str(sign, "name"))
                + "，赔偿金额 " + str(party(e, str(sign, "idCard")), "mixing") + "% × " + e.get("total").getAsDouble() + " 元</p><ol>");
        for (int i = 0; i < SIGN_DOCS.length; i++) {
            sb.append("<li>").append(SIGN_DOCS[i]).append(i < num(sign, "allSigndNum") ? "（已签署）" : "（未签署）").append("</li>");
        }
        sb.append("</ol>");
        if (signing && num(sign, "allSigndNum") < 4) {
            sb.append("<p><a href=\"").append(PAGE).append("sign/do?contractId=").append(r.param("contractId", ""))
                    .append("\">签署《").append(SIGN_DOCS[num(sign, "allSigndNum")]).append("》</a></p>");
        }
        return sb.toString();
    }

    private String payHtml(Request r, boolean pay) {
        for (JsonObject e : s.store.table("lpEvents")) {
            for (JsonElement el : list(e, "lpPayEntityList")) {
                JsonObject p = el.getAsJsonObject();
                if (str(p, "orderNumber").equals(r.param("orderNumber", ""))) {
                    // Opening pay/do marks an unpaid order as paid, using the payType from the
                    // query, without any money moving. A real order is settled by the payment
                    // service that its QR code leads to, not by visiting a page.
                    if (pay && num(p, "payStatus") == 0) {
                        paid(e, p, r.intParam("payType", 0));
                    }
                    String state = num(p, "payStatus") == 1 ? "<p>已支付</p>" : "<p><a href=\"" + PAGE + "pay/do?orderNumber="
                            + str(p, "orderNumber") + "&payType=" + r.param("payType", "0") + "\">确认支付</a></p>";
                    return "<p>收款方：" + esc(str(e, "orgName")) + "</p><p>订单号：" + str(p, "orderNumber") + "</p><p>付款人："
                            + esc(str(p, "name")) + "</p><p>金额：" + p.get("total").getAsDouble() + " 元</p>" + state;
                }
            }
        }
        throw new StandInServer.HttpError(404, "no order");
    }

    /** the portal's views: statistics, pay receipt, contract, pay link */
    private Object portal(Request r) {
        String view = r.param("view", "");
        StringBuilder sb = new StringBuilder();
        if (view.endsWith("mobileMeter")) {
            sb.append("<h3>统计分析</h3><table>");
            for (int st = 0; st <= 7; st++) {
                final int status = st;
                sb.append("<tr><td>状态 ").append(st).append("</td><td>")
                        .append(s.store.list("lpEvents", e -> num(e, "status") == status).size()).append(" 件</td></tr>");
            }
            return sb.append("</table>").toString();
        }
        if (view.endsWith("receipt")) {
            JsonObject e = event(r.param("mainId", ""));
            sb.append("<h3>收费详情</h3><p>").append(esc(str(e, "orgName"))).append("</p><ul>");
            for (JsonElement el : list(e, "lpPayEntityList")) {
                JsonObject p = el.getAsJsonObject();
                sb.append("<li>").append(esc(str(p, "name"))).append(" ").append(p.get("total").getAsDouble()).append(" 元 ")
                        .append(num(p, "payStatus") == 1 ? "已支付 " + str(p, "orderEndTime") : "未支付").append("</li>");
            }
            return sb.append("</ul>").toString();
        }
        if (view.endsWith("contractDownload")) {
            return contractHtml(r, false);
        }
        if (view.endsWith("generatePayLink")) {
            for (JsonElement el : list(event(r.param("mainId", "")), "lpPayEntityList")) {
                JsonObject p = el.getAsJsonObject();
                if (str(p, "idCard").equals(r.param("idCard", "")) && num(p, "payStatus") == 0 && !str(p, "orderNumber").isEmpty()) {
                    return "<p><a href=\"" + PAGE + "pay?orderNumber=" + str(p, "orderNumber") + "&payType=" + r.param("payType", "0")
                            + "\">去支付 " + p.get("total").getAsDouble() + " 元</a></p>";
                }
            }
            return "<p>没有待支付的订单</p>";
        }
        throw new StandInServer.HttpError(404, "no view " + view);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    // ---- helpers ----

    /** the lp account of the request's token */
    private JsonObject lpUser(Request r) {
        JsonObject user = s.user(r);
        if (!user.has("lpUserId")) {
            throw new StandInServer.HttpError(401, "token invalid");
        }
        return user;
    }

    private JsonObject event(String id) {
        JsonObject e = s.store.find("lpEvents", "id", id);
        if (e == null) {
            throw new StandInServer.HttpError(404, "no case " + id);
        }
        return e;
    }

    /** a copy of the case; the lists of steps not reached yet are empty */
    private static JsonObject view(JsonObject e) {
        JsonObject copy = e.deepCopy();
        for (String k : new String[]{"lpLossList", "auditPersonName", "lpSignEntityList", "lpPayEntityList",
                "lpInstrumentEntityList"}) {
            if (!copy.has(k)) {
                copy.add(k, new JsonArray());
            }
        }
        return copy;
    }

    private static JsonObject party(JsonObject e, String idCard) {
        for (JsonElement el : list(e, "lpAssociatedPersonList")) {
            if (str(el.getAsJsonObject(), "idCard").equals(idCard)) {
                return el.getAsJsonObject();
            }
        }
        return null;
    }

    /** the signing record of the request's mainId and idCard */
    private JsonObject sign(Request r) {
        for (JsonElement el : list(event(r.param("mainId", "")), "lpSignEntityList")) {
            if (str(el.getAsJsonObject(), "idCard").equals(r.param("idCard", ""))) {
                return el.getAsJsonObject();
            }
        }
        throw new StandInServer.HttpError(404, "no signing record");
    }

    /** {case, signing record} of an online contract */
    private Object[] contract(String contractId) {
        for (JsonObject e : s.store.table("lpEvents")) {
            for (String kind : new String[]{"lpSignEntityList", "lpInstrumentEntityList"}) { // commitments, bills
                for (JsonElement el : list(e, kind)) {
                    if (str(el.getAsJsonObject(), "contractId").equals(contractId)) {
                        return new Object[]{e, el.getAsJsonObject(), kind};
                    }
                }
            }
        }
        throw new StandInServer.HttpError(404, "no contract " + contractId);
    }

    /** the party's order that the request names by its id */
    private JsonObject order(Request r) {
        for (JsonElement el : list(event(r.param("mainId", "")), "lpPayEntityList")) {
            JsonObject p = el.getAsJsonObject();
            if (str(p, "idCard").equals(r.param("idCard", "")) && num(p, "id") == r.intParam("id", -1)) {
                return p;
            }
        }
        throw new StandInServer.HttpError(404, "no order");
    }

    /** that order, while it is unpaid */
    private JsonObject unpaid(Request r) {
        JsonObject p = order(r);
        if (num(p, "payStatus") != 0) {
            throw new StandInServer.HttpError(404, "no unpaid order");
        }
        return p;
    }

    private static JsonObject instrument(JsonObject e, String idCard) {
        for (JsonElement el : list(e, "lpInstrumentEntityList")) {
            if (str(el.getAsJsonObject(), "idCard").equals(idCard)) {
                return el.getAsJsonObject();
            }
        }
        throw new StandInServer.HttpError(404, "no invoice of " + idCard);
    }

    private JsonArray orgsOf(JsonObject user) {
        JsonArray orgs = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("orgIds")) {
            JsonObject org = s.store.find("lpOrgs", "id", id.getAsString());
            if (org != null) {
                orgs.add(idName(org));
            }
        }
        return orgs;
    }

    /** the people of an organisation: {userId, nickname[, rolename]} */
    private JsonArray people(String orgId, boolean approversOnly) {
        JsonArray list = new JsonArray();
        for (JsonObject u : s.store.table("lpUsers")) {
            if (u.getAsJsonArray("orgIds").contains(new JsonPrimitive(orgId)) && (!approversOnly || u.get("approver").getAsBoolean())) {
                JsonObject p = new JsonObject();
                p.addProperty("userId", str(u, "lpUserId"));
                p.addProperty("nickname", str(u, "nickname"));
                p.addProperty("rolename", str(u, "rolename"));
                list.add(p);
            }
        }
        return list;
    }

    private JsonObject nearestStake(String lat, String lng) {
        double la, ln;
        try {
            la = Double.parseDouble(lat);
            ln = Double.parseDouble(lng);
        } catch (NumberFormatException e) {
            return null;
        }
        JsonObject best = null;
        double bestKm = 2;
        for (JsonObject stake : s.store.table("lpStakes")) {
            double dLat = (stake.get("lat").getAsDouble() - la) * 111;
            double dLng = (stake.get("lng").getAsDouble() - ln) * 111 * Math.cos(Math.toRadians(la));
            double km = Math.sqrt(dLat * dLat + dLng * dLng);
            if (km <= bestKm) {
                bestKm = km;
                best = stake;
            }
        }
        return best;
    }

    /** keeps the uploaded file parts, served back under FILES; their URLs */
    private List<String> saveFiles(Request r) {
        if (r.fileParts.isEmpty()) {
            throw new StandInServer.HttpError(400, "no file");
        }
        List<String> urls = new ArrayList<>();
        for (Object[] part : r.fileParts) {
            String name = ids.incrementAndGet() + "_" + String.valueOf(part[0]).replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(name, (byte[]) part[1]);
            urls.add("http://" + r.header("Host") + FILES + name);
        }
        return urls;
    }

    private static JsonObject idName(JsonObject org) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(org, "id"));
        o.addProperty("name", str(org, "name"));
        return o;
    }

    private static int count(List<JsonObject> rows, String key, String value) {
        int n = 0;
        for (JsonObject row : rows) {
            n += value.equals(str(row, key)) ? 1 : 0;
        }
        return n;
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row);
        }
        return a;
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        return o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : o.get(key).toString();
    }

    private static int num(JsonObject o, String key) {
        String v = str(o, key);
        try {
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** {"code":0,"msg":"success"}: lp's envelope, the bean's fields beside code and msg */
    private static JsonObject ok() {
        return fail(0, "success");
    }

    private static JsonObject fail(String msg) {
        return fail(1, msg);
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject data(JsonElement data) {
        return code(0, data);
    }

    private static JsonObject code(int code, JsonElement data) {
        JsonObject o = fail(code, "success");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }
}
