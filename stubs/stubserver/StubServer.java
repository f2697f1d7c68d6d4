/*
 * Stand-in for the app's shop server (every HttpApi call, POST /sjb-web-app/<method>), the logistics query host
 * (GET /openapi-querycountordernumber.html) and WeChat's GET /sns/userinfo: a small in-memory shop on 127.0.0.1,
 * seeded from /stubserver/seed.json, answering from its state. It also serves placeholder images
 * (/img/<name>.png, a solid colour per name) and the update download (/files/plsh.apk; under /chunked/ without a length).
 * POST /stub/reset re-seeds; GET /stub/sms?phone=.. gives the last SMS code (codes are also printed on stdout).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * handle merges the query string and, for form posts other than the crash upload, the body into
 * one parameter map, serves the PNG and APK paths and passes others to answer under the class
 * lock. answer handles the stub controls and the logistics and WeChat lookups, then gives the part
 * after /sjb-web-app/ to call, which tries calls needing no login before looking the user up by
 * token. All shop state is the static db tree, changed in place and rebuilt by reset; create sets
 * host first because reset rewrites the seed's $IMG/ links with it. A null answer becomes a 404.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Random RND = new Random();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final List<String> SIGN_KEYS = Arrays.asList("SIGN_KEY_PLACEHOLDER", "YOUR_SIGN_KEY");
    private static final List<String> USER_CALLS = Arrays.asList("getUserInfo", "userHasLogin", "getOrderNum", "selectMyIndentList",
            "selectOneIndentDetail", "cancelIndent", "receiptIndent", "taxRecrod", "delIndent", "selectRefundInfo", "selectNewsStartPage",
            "selectMessageListByPage", "selectLogsticsListByPage", "getHzwbAdressList", "getPlshUpdateAndAddAddress", "deleteShoppingAdress",
            "selectMyFavoriteList", "cancelFavorite", "getQueryCouponByStoreCat", "getConsumable", "getShareThings", "myQRCode", "sendPacket",
            "getBindUserPhone", "getChangePhoneByCode");
    private static JsonObject db;
    private static String host;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18088;
        create(port).start();
        System.out.println("Stub shop server on http://127.0.0.1:" + port + "/sjb-web-app/ (user 13800000001 / 123456)");
    }

    /** Starts the server on daemon threads; null when the port is taken, i.e. it already runs. */
    public static HttpServer start(int port) {
        try {
            final HttpServer s = create(port);
            Thread t = new Thread(s::start);
            t.setDaemon(true);
            t.start();
            t.join();
            return s;
        } catch (BindException e) {
            return null;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static HttpServer create(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        host = "http://127.0.0.1:" + port + "/";
        reset();
        s.createContext("/", StubServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        return s;
    }

    private static synchronized void reset() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json");
        byte[] b = in != null ? in.readAllBytes() : Files.readAllBytes(new File("stubs/stubserver/seed.json").toPath());
        db = new JsonParser().parse(new String(b, StandardCharsets.UTF_8).replace("$IMG/", host + "img/")).getAsJsonObject();
        CODES.clear();
    }

    private static void handle(HttpExchange x) {
        try {
            String path = x.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            form(x.getRequestURI().getRawQuery(), p);
            if (String.valueOf(x.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded") && !path.endsWith("/bugly"))
                form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            byte[] out;
            String type = "application/json;charset=utf-8";
            int status = 200;
            if (path.contains("/img/") && path.endsWith(".png")) {
                out = png(path.substring(path.lastIndexOf('/') + 1));
                type = "image/png";
            } else if (path.endsWith("/files/plsh.apk")) {
                out = new byte[24 * 1024];
                new Random(7).nextBytes(out);
                type = "application/vnd.android.package-archive";
            } else {
                JsonObject r;
                synchronized (StubServer.class) {
                    r = answer(path, p);
                }
                if (r == null) {
                    status = 404;
                    r = fail(404, "no such path: " + path);
                }
                out = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
            }
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(status, path.startsWith("/chunked/") ? 0 : out.length);
            x.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                x.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
            }
        } finally {
            x.close();
        }
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static JsonObject answer(String path, Map<String, String> p) throws IOException {
        if (path.equals("/stub/reset")) {
            reset();
            return ok(null);
        }
        if (path.equals("/stub/sms")) {
            for (Map.Entry<String, String> e : CODES.entrySet())
                if (e.getKey().endsWith(":" + p.get("phone"))) return ok(o("code", e.getValue()));
            return fail(1007, "没有发送过验证码");
        }
        if (path.endsWith("/openapi-querycountordernumber.html")) {
            for (JsonObject t : list(db.getAsJsonArray("traces")))
                if (s(t, "com").equalsIgnoreCase(str(p, "com")) && s(t, "nu").equals(str(p, "nu"))) {
                    JsonObject r = t.deepCopy();
                    r.addProperty("success", true);
                    return r;
                }
            return o("success", false, "reason", "暂无该单号的物流信息");
        }
        if (path.endsWith("/sns/userinfo")) {
            JsonObject w = find(db.getAsJsonArray("wechat"), "openid", p.get("openid"));
            // Any non-empty access_token is accepted for a seeded openid, unlike WeChat, which
            // also checks that the token is valid for that openid.
            return w != null && !str(p, "access_token").isEmpty() ? w : o("errcode", 40003, "errmsg", "invalid openid");
        }
        int i = path.indexOf("/sjb-web-app/");
        return i < 0 ? null : call(path.substring(i + 13), p);
    }

    private static JsonObject call(String name, Map<String, String> p) {
        switch (name) {
            case "bugly": // the crash report's binary upload, taken and dropped
                return ok(null);
            case "isPhoneLogin":
                return ok(o("islogin", db.get("phoneLogin")));
            case "getPlshLogin":
                return login(p);
            case "getPlshPhoneLoginCode":
                return sendCode(p);
            case "getRePwd": {
                JsonObject u = find(db.getAsJsonArray("users"), "phone", p.get("phone"));
                if (u == null) return fail(1002, "该手机号未注册");
                if (!code("1", p.get("phone"), p.get("code"))) return fail(1007, "验证码错误");
                if (str(p, "newTradepwd").isEmpty()) return fail(1001, "请输入新密码");
                u.addProperty("password", p.get("newTradepwd"));
                return okm("密码修改成功", null);
            }
            case "getStartPageInfo":
                return startPage(p);
            case "selectSpecialList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject sp : list(db.getAsJsonArray("specials")))
                    if (!"1".equals(p.get("type")) || sp.get("strip").getAsBoolean()) l.add(sp);
                return ok(o("list", page(l, p)));
            }
            case "selectLikeGoodsList":
                return ok(o("list", page(list(db.getAsJsonArray("goods")), p)));
            case "getSearchHistory":
            case "delSearchHistory":
                return search(name, p);
            case "getProvinces":
                return ok(o("provinces", db.getAsJsonObject("regions").get("provinces")));
            case "getCities":
                return ok(o("cities", filter(db.getAsJsonObject("regions").getAsJsonArray("cities"), "pid", p.get("provinceId"))));
            case "getDistricts":
                return ok(o("districts", filter(db.getAsJsonObject("regions").getAsJsonArray("districts"), "pid", p.get("cityId"))));
        }
        JsonObject u = str(p, "token").isEmpty() ? null : find(db.getAsJsonArray("users"), "token", p.get("token"));
        if (u == null && name.equals("getUserInfo") && str(p, "token").isEmpty())
            return ok(o("canSend", 0, "consumable", 0, "cpnum", 0, "savemoney", 0, "rebate", 0, "freenum", 0, "msgSum", 0));
        if (u == null) return USER_CALLS.contains(name) ? fail(1009, "登录已失效，请重新登录") : null;
        JsonArray orders = u.getAsJsonArray("orders");
        switch (name) {
            case "getUserInfo": {
                int unread = 0;
                for (JsonObject m : list(u.getAsJsonArray("messages"))) if (!m.has("read")) unread++;
                for (JsonObject m : list(u.getAsJsonArray("logistics"))) if (!m.has("read")) unread++;
                return ok(o("userInfo", userInfo(u), "canSend", u.get("canSend"), "consumable", u.get("consumable"),
                        "cpnum", coupons(u, "1", "1"), "savemoney", u.get("savemoney"), "rebate", u.get("rebate"),
                        "freenum", coupons(u, "1", "2"), "msgSum", unread));
            }
            case "userHasLogin":
                u.addProperty("haslogin", "1");
                return ok(null);
            case "getOrderNum": {
                int[] n = new int[4];
                for (JsonObject od : list(orders)) {
                    String st = s(od, "state");
                    n[0] += st.equals("1") ? 1 : 0;
                    n[1] += st.equals("2") ? 1 : 0;
                    n[2] += st.equals("6") ? 1 : 0;
                    n[3] += Arrays.asList("3", "8", "9", "11").contains(st) ? 1 : 0;
                }
                return ok(o("indentCount", o("one", n[0], "two", n[1], "six", n[2], "seven", n[3])));
            }
            case "selectMyIndentList": {
                List<String> states = Arrays.asList(str(p, "state").split(","));
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject od : list(orders))
                    if (states.contains("0") || states.contains("") || states.contains(s(od, "state"))) l.add(order(u, od));
                l.sort((a, b) -> s(b, "addtime").compareTo(s(a, "addtime")));
                return l.isEmpty() ? fail(1010, "暂无订单") : ok(o("list", page(l, p)));
            }
            case "selectOneIndentDetail": {
                JsonObject od = find(orders, "id", p.get("indentid"));
                return od == null ? fail(1011, "订单不存在") : ok(o("indent", order(u, od)));
            }
            case "cancelIndent":
                return move(orders, p.get("indentid"), "1", "13", "取消订单成功", "该订单不能取消");
            case "receiptIndent":
                return move(orders, p.get("indentid"), "6", "7", "确认收货成功", "该订单不能确认收货");
            case "taxRecrod": {
                JsonObject od = find(orders, "id", p.get("id"));
                if (od == null) return fail(1011, "订单不存在");
                if (!s(od, "state").equals("2")) return fail(1012, "该订单不能提醒发货");
                if (od.has("reminded")) return fail(1013, "您已提醒过卖家，请耐心等待");
                od.addProperty("reminded", true);
                return okm("已提醒卖家发货", null);
            }
            case "delIndent": {
                JsonObject od = find(orders, "id", p.get("indentid"));
                if (od == null) return fail(1011, "订单不存在");
                if (!s(od, "state").equals("7") && !s(od, "state").equals("13")) return fail(1012, "该订单不能删除");
                orders.remove(od);
                return okm("删除订单成功", null);
            }
            case "selectRefundInfo": {
                JsonObject r = find(u.getAsJsonArray("refunds"), "id", p.get("refundid"));
                JsonObject od = r == null ? null : find(orders, "id", s(r, "indentid"));
                if (od == null) return fail(1015, "退款记录不存在");
                JsonObject v = order(u, od), ri = r.deepCopy();
                ri.add("indentnum", v.get("number"));
                ri.add("indentstate", v.get("state"));
                ri.add("paytype", v.get("paytype"));
                ri.add("paymoney", v.get("paymoney"));
                ri.add("srefund", v.get("paymoney"));
                ri.add("freight", v.get("freight"));
                ri.add("sfreight", v.get("freight"));
                ri.add("integral", v.get("integral"));
                ri.addProperty("couponval", s(v, "deductible"));
                ri.add("isgList", v.get("sgList"));
                return ok(o("refundInfo", ri));
            }
            case "selectNewsStartPage": {
                JsonObject d = new JsonObject();
                List<JsonObject> lg = sorted(u.getAsJsonArray("logistics"));
                if (!lg.isEmpty()) d.add("logistics", o("id", lg.get(0).get("indentid"), "content", lg.get(0).get("content"), "createtime", lg.get(0).get("createtime")));
                JsonObject sp = db.getAsJsonArray("specials").get(0).getAsJsonObject();
                d.add("special", o("id", sp.get("id"), "subtitle", sp.get("subtitle")));
                String[] keys = {"redmsg", "sharemsg", "invitedmsg", "commissionmsg"};
                for (int k = 0; k < 4; k++) {
                    List<JsonObject> l = sorted(filter(u.getAsJsonArray("messages"), "type", "" + (k + 1)));
                    if (!l.isEmpty()) d.add(keys[k], l.get(0));
                }
                return ok(d);
            }
            case "selectMessageListByPage": {
                JsonArray l = page(sorted(filter(u.getAsJsonArray("messages"), "type", p.get("type"))), p);
                for (JsonElement m : l) m.getAsJsonObject().addProperty("read", true);
                return ok(o("list", l));
            }
            case "selectLogsticsListByPage": {
                List<JsonObject> l = new ArrayList<>(), shown = new ArrayList<>();
                for (JsonObject m : sorted(u.getAsJsonArray("logistics")))
                    if (find(orders, "id", s(m, "indentid")) != null) shown.add(m);
                for (JsonElement e : page(shown, p)) {
                    JsonObject m = e.getAsJsonObject(), v = order(u, find(orders, "id", s(m, "indentid")));
                    JsonObject g = v.getAsJsonArray("sgList").get(0).getAsJsonObject();
                    m.addProperty("read", true);
                    l.add(o("id", v.get("id"), "indenttype", m.get("indenttype"), "name", g.get("name"), "content", m.get("content"),
                            "paytype", v.get("paytype"), "deliveryname", v.get("deliveryname"), "deliverycode", v.get("deliverycode"),
                            "deliverynum", v.get("deliverynum"), "createtime", m.get("createtime"), "img", g.get("imgurl"), "refundid", v.get("refundid")));
                }
                return ok(o("list", l));
            }
            case "getHzwbAdressList":
                return ok(o("shoppingAddresses", u.get("addresses")));
            case "getPlshUpdateAndAddAddress":
                return saveAddress(u, p);
            case "deleteShoppingAdress": {
                JsonArray a = u.getAsJsonArray("addresses");
                JsonObject ad = find(a, "id", p.get("id"));
                if (ad == null) return fail(1017, "地址不存在");
                a.remove(ad);
                fixDefault(a);
                return okm("删除成功", o("shoppingAddresses", a));
            }
            case "selectMyFavoriteList": {
                JsonArray f = u.getAsJsonArray("favourites");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject fv : filter(f, "type", p.get("type"))) {
                    JsonObject it = find(db.getAsJsonArray(s(fv, "type").equals("1") ? "goods" : "specials"), "id", s(fv, "saveid"));
                    String price = s(fv, "type").equals("1") ? String.format("%.2f", it.get("price").getAsDouble()) : s(it, "price");
                    l.add(o("id", fv.get("id"), "saveid", fv.get("saveid"), "type", fv.get("type"), "name", it.get("name"), "imgurl", it.get("imgurl"), "price", price));
                }
                return ok(o("nums", o("ginum", filter(f, "type", "1").size(), "spnum", filter(f, "type", "2").size()), "list", page(l, p)));
            }
            case "cancelFavorite": {
                JsonObject fv = find(u.getAsJsonArray("favourites"), "id", p.get("id"));
                if (fv == null) return fail(1018, "收藏不存在");
                u.getAsJsonArray("favourites").remove(fv);
                return okm("取消收藏成功", null);
            }
            case "getQueryCouponByStoreCat": {
                String ut = str(p, "usetype");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : filter(u.getAsJsonArray("coupons"), "usetype", ut)) if (s(c, "status").equals(p.get("status"))) l.add(c);
                return ok(o("num", o("donum", coupons(u, "1", ut), "usenum", coupons(u, "2", ut), "overnum", coupons(u, "3", ut)), "list", page(l, p)));
            }
            case "getConsumable":
                return ok(o("consumable", u.get("consumable"), "list", page(list(u.getAsJsonArray("ledou")), p)));
            case "getShareThings":
                return ok(o("share_url", (str(p, "baseurl").isEmpty() ? "http://shop.example/" : p.get("baseurl"))
                        + "paile/invite.html?uid=" + s(u, "id") + "&type=" + str(p, "type")));
            case "myQRCode":
                return ok(o("qrcode", host + "img/qrcode" + s(u, "id") + ".png"));
            case "sendPacket": {
                if (u.get("canSend").getAsInt() != 1) return fail(1019, "红包已发放过了");
                u.addProperty("canSend", 0);
                JsonArray ms = u.getAsJsonArray("messages");
                ms.add(o("id", nextId(ms), "type", "1", "title", "平台红包", "content", "您的红包已发放给邀请的好友", "createtime", now()));
                return okm("红包发放成功", null);
            }
            case "getBindUserPhone": {
                if (!phoneFree(u, p.get("phone"))) return fail(1006, "该手机号已被绑定");
                if (!code("2", p.get("phone"), p.get("code"))) return fail(1007, "验证码错误");
                u.addProperty("phone", p.get("phone"));
                if (!str(p, "tradepwd").isEmpty()) u.addProperty("password", p.get("tradepwd"));
                return okm("绑定成功", null);
            }
            case "getChangePhoneByCode": {
                if (!s(u, "phone").equals(str(p, "orignalPhone"))) return fail(1008, "原手机号不正确");
                if (!s(u, "password").equals(str(p, "tradepwd"))) return fail(1003, "密码错误");
                if (!phoneFree(u, p.get("newPhone"))) return fail(1006, "该手机号已被绑定");
                if (!code("3", p.get("newPhone"), p.get("code"))) return fail(1007, "验证码错误");
                u.addProperty("phone", p.get("newPhone"));
                return okm("修改成功", null);
            }
        }
        return null;
    }

    private static JsonObject login(Map<String, String> p) {
        JsonArray users = db.getAsJsonArray("users");
        JsonObject u;
        if (!str(p, "unionid").isEmpty()) {
            u = find(users, "unionid", p.get("unionid"));
            if (u == null) {
                u = db.getAsJsonObject("newUser").deepCopy();
                u.addProperty("id", nextId(users));
                u.addProperty("unionid", p.get("unionid"));
                u.addProperty("hxusername", "plsh_wx" + s(u, "id"));
                u.addProperty("nickname", str(p, "nickname"));
                u.addProperty("headimg", str(p, "headimg"));
                users.add(u);
            }
        } else {
            if (str(p, "phone").isEmpty() || str(p, "tradepwd").isEmpty()) return fail(1001, "请输入手机号和密码");
            u = find(users, "phone", p.get("phone"));
            if (u == null) return fail(1002, "该手机号未注册");
            if (!s(u, "password").equals(p.get("tradepwd"))) return fail(1003, "密码错误");
        }
        u.addProperty("token", "tk" + Long.toHexString(RND.nextLong()) + Long.toHexString(System.nanoTime()));
        return okm("登录成功", o("token", u.get("token"), "userInfo", userInfo(u)));
    }

    private static JsonObject sendCode(Map<String, String> p) {
        String phone = str(p, "phone"), type = str(p, "type");
        if (!phone.matches("1\\d{10}")) return fail(1004, "手机号格式不正确");
        if (!Arrays.asList("1", "2", "3").contains(type)) return fail(1001, "参数错误");
        boolean signed = false;
        for (String key : SIGN_KEYS)
            signed |= md5("nonce_str=" + str(p, "nonce_str") + "&phone=" + phone + "&time=" + str(p, "time") + "&type=" + type + "&key=" + key).equalsIgnoreCase(str(p, "sign"));
        if (!signed) return fail(1005, "签名错误");
        boolean known = find(db.getAsJsonArray("users"), "phone", phone) != null;
        if (type.equals("1") && !known) return fail(1002, "该手机号未注册");
        if (!type.equals("1") && known) return fail(1006, "该手机号已被绑定");
        String c = String.format("%06d", RND.nextInt(1000000));
        CODES.put(type + ":" + phone, c);
        System.out.println("[stubserver] SMS code for " + phone + " (type " + type + "): " + c);
        return okm("验证码已发送", null);
    }

    private static boolean code(String type, String phone, String c) {
        String want = CODES.get(type + ":" + phone);
        if (want == null || !want.equals(c)) return false;
        CODES.remove(type + ":" + phone);
        return true;
    }

    private static boolean phoneFree(JsonObject u, String phone) {
        JsonObject o = find(db.getAsJsonArray("users"), "phone", phone);
        return o == null || o == u;
    }

    private static JsonObject startPage(Map<String, String> p) {
        JsonObject h = db.getAsJsonObject("home");
        return ok(o("bannerList", h.get("banners"), "yxList", items(h, "yx", "specials", i(p.get("yxrows"), 4)),
                "xpList", items(h, "xp", "specials", 1), "newGoodsList", items(h, "newGoods", "goods", i(p.get("newrows"), 6)),
                "recommGoodsList", items(h, "recomm", "goods", i(p.get("recommrows"), 6)), "jxList", items(h, "jx", "specials", 99)));
    }

    private static JsonArray items(JsonObject home, String key, String table, int max) {
        JsonArray r = new JsonArray();
        for (JsonElement id : home.getAsJsonArray(key))
            if (r.size() < max) r.add(find(db.getAsJsonArray(table), "id", id.getAsString()));
        return r;
    }

    private static JsonObject search(String name, Map<String, String> p) {
        JsonArray log = db.getAsJsonArray("searchLog");
        if (name.equals("getSearchHistory") && !str(p, "name").trim().isEmpty()) {
            JsonObject old = find(log, "name", p.get("name").trim());
            if (old != null) log.remove(old);
            JsonArray n = new JsonArray();
            n.add(o("id", nextId(log), "name", p.get("name").trim()));
            n.addAll(log);
            db.add("searchLog", log = n);
        } else if (name.equals("delSearchHistory")) {
            if ("1".equals(p.get("type"))) {
                db.add("searchLog", log = new JsonArray());
            } else {
                JsonObject old = find(log, "id", p.get("id"));
                if (old == null) return fail(1020, "记录不存在");
                log.remove(old);
            }
        }
        JsonArray shown = new JsonArray();
        for (JsonElement e : log) if (shown.size() < i(p.get("size"), 10)) shown.add(e);
        return ok(o("search_log", shown, "hot_log", db.get("hotWords")));
    }

    private static JsonObject saveAddress(JsonObject u, Map<String, String> p) {
        JsonArray a = u.getAsJsonArray("addresses");
        for (String k : new String[]{"name", "phone", "detail", "proid", "cityid", "disid"})
            if (str(p, k).trim().isEmpty()) return fail(1016, "请填写完整的收货地址");
        JsonObject ad;
        if (str(p, "type").equals("1")) {
            ad = find(a, "id", p.get("id"));
            if (ad == null) return fail(1017, "地址不存在");
        } else {
            ad = o("id", nextId(a));
            a.add(ad);
        }
        for (String k : new String[]{"name", "phone", "detail", "proname", "cityname", "disname"}) ad.addProperty(k, str(p, k));
        for (String k : new String[]{"proid", "cityid", "disid"}) ad.addProperty(k, i(p.get(k), 0));
        boolean def = "1".equals(p.get("isdefault"));
        if (def) for (JsonObject o : list(a)) o.addProperty("isdefault", "2");
        ad.addProperty("isdefault", def ? "1" : "2");
        fixDefault(a);
        return okm("保存成功", o("shoppingAddresses", a));
    }

    private static void fixDefault(JsonArray a) {
        if (a.size() > 0 && filter(a, "isdefault", "1").isEmpty()) a.get(0).getAsJsonObject().addProperty("isdefault", "1");
    }

    /** An order as the screens read it: goods joined from the catalogue, amounts and delivery address filled in. */
    private static JsonObject order(JsonObject u, JsonObject od) {
        JsonObject v = od.deepCopy();
        JsonArray sg = new JsonArray();
        double money = 0;
        int k = 0;
        for (JsonObject g : list(od.getAsJsonArray("goods"))) {
            JsonObject gd = find(db.getAsJsonArray("goods"), "id", s(g, "gid"));
            double price = gd.get("price").getAsDouble();
            int num = g.get("num").getAsInt();
            money += price * num;
            sg.add(o("id", od.get("id").getAsInt() * 10 + k++, "indentid", od.get("id"), "gid", g.get("gid"), "specgid", g.get("gid"),
                    "name", gd.get("name"), "imgurl", gd.get("imgurl"), "price", price, "num", num, "svnames", g.get("svnames"),
                    "total", r2(price * num), "isgstatus", "1"));
        }
        v.remove("goods");
        v.remove("reminded");
        v.add("sgList", sg);
        v.addProperty("money", r2(money));
        v.addProperty("paymoney", r2(money + od.get("freight").getAsDouble() - od.get("deductible").getAsDouble()));
        if (!v.has("refundid")) v.addProperty("refundid", 0);
        JsonObject take = u.getAsJsonObject("take");
        if (take != null) for (String key : take.keySet()) if (!v.has(key)) v.add(key, take.get(key));
        return v;
    }

    private static JsonObject move(JsonArray orders, String id, String from, String to, String done, String refused) {
        JsonObject od = find(orders, "id", id);
        if (od == null) return fail(1011, "订单不存在");
        if (!s(od, "state").equals(from)) return fail(1012, refused);
        od.addProperty("state", to);
        return okm(done, null);
    }

    private static JsonObject userInfo(JsonObject u) {
        return o("token", u.get("token"), "hxusername", u.get("hxusername"), "nickname", u.get("nickname"), "headimg", u.get("headimg"),
                "phone", u.get("phone"), "haslogin", u.get("haslogin"), "sltype", u.get("sltype"), "unionid", u.get("unionid"),
                "qrcode", host + "img/qrcode" + s(u, "id") + ".png");
    }

    private static int coupons(JsonObject u, String status, String usetype) {
        int n = 0;
        for (JsonObject c : filter(u.getAsJsonArray("coupons"), "usetype", usetype)) n += s(c, "status").equals(status) ? 1 : 0;
        return n;
    }

    // ---- small JSON helpers
    private static JsonObject ok(Object data) {
        return okm("成功", data);
    }

    private static JsonObject okm(String message, Object data) {
        return o("success", true, "code", 0, "message", message, "data", data);
    }

    private static JsonObject fail(int code, String message) {
        return o("success", false, "code", code, "message", message, "error", message);
    }

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int k = 0; k < kv.length; k += 2)
            j.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        return j;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static List<JsonObject> filter(JsonArray a, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list(a)) if (s(o, key).equals(value)) l.add(o);
        return l;
    }

    private static List<JsonObject> sorted(JsonArray a) {
        return sorted(list(a));
    }

    private static List<JsonObject> sorted(List<JsonObject> l) {
        l.sort((x, y) -> s(y, "createtime").compareTo(s(x, "createtime")));
        return l;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : list(a)) if (s(o, key).equals(value)) return o;
        return null;
    }

    private static JsonArray page(List<JsonObject> all, Map<String, String> p) {
        int page = Math.max(1, i(p.get("page"), 1)), rows = rows(p);
        JsonArray r = new JsonArray();
        for (int k = (page - 1) * rows; k < Math.min(all.size(), page * rows); k++) r.add(all.get(k));
        return r;
    }

    private static int rows(Map<String, String> p) {
        return Math.max(1, i(p.containsKey("rows") ? p.get("rows") : p.get("row"), 10));
    }

    private static int nextId(JsonArray a) {
        int max = 0;
        for (JsonObject o : list(a)) max = Math.max(max, o.get("id").getAsInt());
        return max + 1;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String str(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key);
    }

    private static int i(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static double r2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 32x32 PNG in one colour picked from the name, so different images look different. */
    private static byte[] png(String name) throws IOException {
        int h = name.hashCode(), w = 32;
        byte[] rgb = {(byte) (40 + (h & 0xff) % 200), (byte) (40 + ((h >> 8) & 0xff) % 200), (byte) (40 + ((h >> 16) & 0xff) % 200)};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) raw.write(rgb);
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[8192];
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }
}
