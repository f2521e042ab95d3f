// In-memory data of the backend stand-in (ApiServer), seeded from stubs/server/data.json; public so tests can read and set it.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ApiServer.fmt;
import static stubserver.ApiServer.now;
import static stubserver.ApiServer.o;

public final class ApiState {

    /** The seed file, relative to the project directory (the working directory of Maven's test run). */
    public static final String DATA_FILE = "stubs/server/data.json";

    /** Set to a time in milliseconds to freeze the clock (opening hours, sign-in days, expiry). */
    public Long fixedTime;

    // catalogue, from data.json
    public JSONObject seed;
    public final List<JSONObject> cities = new ArrayList<>();
    public final List<JSONObject> stores = new ArrayList<>();
    public final List<JSONObject> categories = new ArrayList<>();
    public final List<JSONObject> goods = new ArrayList<>();
    public final List<JSONObject> banners = new ArrayList<>();
    public final List<JSONObject> menus = new ArrayList<>();
    public final List<JSONObject> couponTypes = new ArrayList<>();
    public final List<JSONObject> bankCoupons = new ArrayList<>();

    // what users do
    public final List<JSONObject> users = new ArrayList<>();
    public final List<JSONObject> addresses = new ArrayList<>();
    /** Cart lines: id, userId, wareId, storeId, stockId, buyNum, serviceOption, createTime. */
    public final List<JSONObject> carts = new ArrayList<>();
    public final List<JSONObject> orders = new ArrayList<>();
    /** Favourite stores: userId, storeId, createTime. */
    public final List<JSONObject> favourites = new ArrayList<>();
    /** Coupons held: id, userId, couponId, title, money, limitMoney, sorts, status (0 unused, 1 used), isRead, endTime. */
    public final List<JSONObject> coupons = new ArrayList<>();
    /** Messages: id, userId (0 = everyone), type (1 order, 2 coupon/activity, 3 notice), title, content, sort, sortId, read. */
    public final List<JSONObject> messages = new ArrayList<>();
    /** Sign-ins: userId, day (yyyy-MM-dd), index in the streak, point, time. */
    public final List<JSONObject> signs = new ArrayList<>();
    /** Wallet records: userId, type (0 red packet in/out, 5 gift, 10 withdrawal), status, money (signed text), remark. */
    public final List<JSONObject> walletLogs = new ArrayList<>();
    public final List<JSONObject> refunds = new ArrayList<>();
    /** Ware comments written with evaluateOrder. */
    public final List<JSONObject> comments = new ArrayList<>();
    public final List<JSONObject> advices = new ArrayList<>();
    /** Pay requests handed to WeChat, Alipay, NBCB or the wallet; none of them ever reports back paid. */
    public final List<JSONObject> payments = new ArrayList<>();
    /** Push registration ids bound to users. */
    public final List<JSONObject> registrations = new ArrayList<>();
    /** Text messages "sent" with a login code: phone, code, text, time. */
    public final List<JSONObject> sms = new ArrayList<>();
    /** Uploaded files by their address. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** Every handled request: path, params, time. */
    public final List<JSONObject> requests = new ArrayList<>();
    final Map<String, Integer> ids = new HashMap<>();

    public static ApiState load() throws IOException {
        File f = new File(DATA_FILE);
        if (!f.isFile()) {
            f = new File(System.getProperty("user.dir"), DATA_FILE);
        }
        ApiState s = new ApiState();
        s.seed = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        s.fill(s.cities, "cities");
        s.fill(s.stores, "stores");
        s.fill(s.categories, "categories");
        s.fill(s.goods, "goods");
        s.fill(s.banners, "banners");
        s.fill(s.menus, "menus");
        s.fill(s.couponTypes, "coupons");
        s.fill(s.bankCoupons, "bankCoupons");
        for (JSONObject u : list(s.seed, "users")) {
            JSONObject user = o("id", u.getIntValue("id"), "phone", u.getString("phone"), "nickname", u.getString("nickname"),
                    "sex", u.getString("sex"), "headPhoto2", u.getString("headPhoto2"), "inviteCode", u.getString("inviteCode"),
                    "points", u.getIntValue("points"), "money", u.getDoubleValue("money"), "extractRedPacket", u.getDoubleValue("extractRedPacket"),
                    "createTime", u.getString("createTime"), "parentUserId", 0, "appOpenid", "", "token", "");
            s.users.add(user);
            s.ids.put("user", Math.max(s.ids.getOrDefault("user", 0), user.getIntValue("id")));
            for (JSONObject a : list(u, "addresses")) {
                JSONObject addr = a.clone();
                addr.put("id", s.nextId("address"));
                addr.put("userId", user.getIntValue("id"));
                s.addresses.add(addr);
            }
            JSONArray held = u.getJSONArray("coupons");
            for (int i = 0; held != null && i < held.size(); i++) {
                s.giveCoupon(user.getIntValue("id"), s.byId(s.couponTypes, held.getIntValue(i)));
            }
        }
        for (JSONObject n : list(s.seed, "notices")) {
            JSONObject m = n.clone();
            m.put("id", s.nextId("message"));
            m.put("userId", 0);
            s.messages.add(m);
        }
        return s;
    }

    void fill(List<JSONObject> into, String key) {
        into.addAll(list(seed, key));
    }

    static List<JSONObject> list(JSONObject j, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = j.getJSONArray(key);
        for (int i = 0; a != null && i < a.size(); i++) {
            out.add(a.getJSONObject(i));
        }
        return out;
    }

    public int nextId(String kind) {
        int n = ids.getOrDefault(kind, 0) + 1;
        ids.put(kind, n);
        return n;
    }

    public JSONObject byId(List<JSONObject> items, int id) {
        for (JSONObject j : items) {
            if (j.getIntValue("id") == id) {
                return j;
            }
        }
        return null;
    }

    public JSONObject user(int id) {
        return byId(users, id);
    }

    public JSONObject userByToken(String token) {
        for (JSONObject u : users) {
            if (token != null && !token.isEmpty() && token.equals(u.getString("token"))) {
                return u;
            }
        }
        return null;
    }

    public JSONObject userByPhone(String phone) {
        for (JSONObject u : users) {
            if (!phone.isEmpty() && phone.equals(u.getString("phone"))) {
                return u;
            }
        }
        return null;
    }

    public JSONObject store(int id) {
        return byId(stores, id);
    }

    public JSONObject ware(int id) {
        return byId(goods, id);
    }

    public JSONObject order(int id) {
        return byId(orders, id);
    }

    public JSONObject orderByCode(String code) {
        for (JSONObject o : orders) {
            if (o.getString("orderCode").equals(code)) {
                return o;
            }
        }
        return null;
    }

    /** The open city whose code shares the first four digits (province and city) with an area code. */
    public JSONObject city(String areaCode) {
        for (JSONObject c : cities) {
            if (areaCode != null && areaCode.length() >= 4 && c.getString("id").startsWith(areaCode.substring(0, 4))) {
                return c;
            }
        }
        return null;
    }

    /** The city nearest to a point (for addresses written without an area code). */
    public JSONObject nearestCity(double lat, double lng) {
        JSONObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JSONObject c : cities) {
            double d = ApiServer.distance(lat, lng, c.getDoubleValue("latitude"), c.getDoubleValue("longitude"));
            if (d >= 0 && d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    public List<JSONObject> of(List<JSONObject> items, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject j : items) {
            if (String.valueOf(value).equals(j.getString(key))) {
                out.add(j);
            }
        }
        return out;
    }

    /** Hands a coupon of the given kind to a user, valid for its validDays from now. */
    public JSONObject giveCoupon(int userId, JSONObject type) {
        long now = now();
        JSONObject c = o("id", nextId("coupon"), "userId", userId, "couponId", type.getIntValue("id"), "title", type.getString("title"),
                "type", "TYPE_NOT_USED", "money", type.getDoubleValue("money"), "limitMoney", type.getDoubleValue("limitMoney"),
                "sorts", type.getString("sorts"), "status", 0, "isRead", false, "createTime", fmt(now),
                "endTime", fmt(now + type.getLongValue("validDays") * 86400000L), "orderCode", "");
        coupons.add(c);
        message(userId, 2, "优惠券到账", "您获得一张" + type.getString("title") + "（满" + ApiServer.yuan(c.getDoubleValue("limitMoney"))
                + "减" + ApiServer.yuan(c.getDoubleValue("money")) + "）", "2", "" + c.getIntValue("id"));
        return c;
    }

    public JSONObject message(int userId, int type, String title, String content, String sort, String sortId) {
        JSONObject m = o("id", nextId("message"), "userId", userId, "type", type, "title", title, "content", content,
                "sort", sort, "sortId", sortId, "createTime", fmt(now()), "read", false);
        messages.add(m);
        return m;
    }

    public void walletLog(int userId, int type, int status, double money, String remark) {
        walletLogs.add(o("id", nextId("walletLog"), "userId", userId, "type", type, "status", status,
                "money", (money >= 0 ? "+" : "") + ApiServer.yuan(money), "remark", remark, "createTime", fmt(now())));
    }
}
