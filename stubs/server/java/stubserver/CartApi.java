// Backend stand-in (ApiServer): the shopping cart of https://<host>.example/shoppingCartApi/*.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ApiServer.Handler;
import static stubserver.ApiServer.Req;
import static stubserver.ApiServer.fmt;
import static stubserver.ApiServer.money;
import static stubserver.ApiServer.now;
import static stubserver.ApiServer.o;
import static stubserver.ApiServer.page;
import static stubserver.ApiServer.state;
import static stubserver.ApiServer.yuan;

final class CartApi {

    static void register(Map<String, Handler> m) {
        m.put("/shoppingCartApi/addShoppingCart2", CartApi::add);
        m.put("/shoppingCartApi/updateShoppingCart2", CartApi::update);
        m.put("/shoppingCartApi/deleteById", CartApi::deleteById);
        m.put("/shoppingCartApi/deleteShoppingCartByService", CartApi::clearStore);
        m.put("/shoppingCartApi/deleteByLoseEfficacy", CartApi::deleteInvalid);
        m.put("/shoppingCartApi/listShoppingCart12020", CartApi::list);
        m.put("/shoppingCartApi/listShoppingCartByServiceId", CartApi::storeCart);
    }

    static List<JSONObject> linesOf(JSONObject user) {
        return user == null ? new ArrayList<JSONObject>() : state.of(state.carts, "userId", user.getIntValue("id"));
    }

    /** A line still sells when its ware exists and has stock for it. */
    static boolean effective(JSONObject line) {
        JSONObject g = state.ware(line.getIntValue("wareId"));
        return g != null && g.getIntValue("totalStock") > 0;
    }

    /** A cart line: the ware's fields, then the line's own id, count and options. */
    static JSONObject line(JSONObject c, JSONObject user) {
        JSONObject g = state.ware(c.getIntValue("wareId"));
        JSONObject w = g != null ? ShopApi.ware(g, user) : o("wareName", "商品已下架", "wareStatus", 0, "totalStock", 0, "price", 0, "unitType", "");
        w.putAll(o("id", c.getIntValue("id"), "userId", c.getIntValue("userId"), "wareId", c.getIntValue("wareId"),
                "buyNum", c.getIntValue("buyNum"), "number", c.getIntValue("buyNum"), "serviceOption", c.getString("serviceOption"),
                "effective", effective(c) ? 1 : 0, "isSelected", true, "createTime", c.getString("createTime"), "updateTime", c.getString("updateTime")));
        return w;
    }

    static JSONObject fail(int status, String message) {
        return o("status", status, "message", message, "msg", message);
    }

    /** Checks a new count for a line against stock (-1) and the purchase limit (-2). */
    static JSONObject check(JSONObject g, int count) {
        if (count > g.getIntValue("totalStock")) {
            return fail(-1, "库存不足");
        }
        if (g.getIntValue("limitPurchase") > 0 && count > g.getIntValue("limitPurchase")) {
            return fail(-2, "该商品每人限购" + g.getIntValue("limitPurchase") + g.getString("unitType"));
        }
        return null;
    }

    static Object add(Req r) {
        JSONObject u = r.user();
        JSONObject g = state.ware(r.i("wareId"));
        if (u == null) {
            return fail(-2, "请先登录");
        }
        if (u.getString("phone").isEmpty()) {
            return fail(-2, "请先绑定手机号");
        }
        if (g == null || (r.i("serviceId") > 0 && g.getIntValue("storeId") != r.i("serviceId"))) {
            return fail(-3, "商品已失效");
        }
        int num = Math.max(1, r.i("num"));
        JSONObject line = null;
        int held = 0;
        for (JSONObject c : linesOf(u)) {
            if (c.getIntValue("wareId") == g.getIntValue("id")) {
                held += c.getIntValue("buyNum");
                if (c.getString("serviceOption").equals(r.s("serviceOption"))) {
                    line = c;
                }
            }
        }
        JSONObject bad = check(g, held + num);
        if (bad != null) {
            return bad;
        }
        if (line == null) {
            line = o("id", state.nextId("cart"), "userId", u.getIntValue("id"), "wareId", g.getIntValue("id"), "storeId", g.getIntValue("storeId"),
                    "stockId", g.getIntValue("stockId"), "buyNum", 0, "serviceOption", r.s("serviceOption"), "createTime", fmt(now()));
            state.carts.add(line);
        }
        line.put("buyNum", line.getIntValue("buyNum") + num);
        line.put("updateTime", fmt(now()));
        return o("status", 0, "message", "加入购物车成功", "msg", "success", "result", o("id", line.getIntValue("id"), "buyNum", line.getIntValue("buyNum")));
    }

    static Object update(Req r) {
        JSONObject c = state.byId(state.carts, r.i("id"));
        JSONObject g = c == null ? null : state.ware(c.getIntValue("wareId"));
        if (g == null) {
            return fail(-3, "商品已失效");
        }
        int count = c.getIntValue("buyNum") + (r.s("type").equals("add") ? 1 : -1);
        if (r.s("type").equals("add")) {
            JSONObject bad = check(g, count);
            if (bad != null) {
                return bad;
            }
        }
        if (count <= 0) {
            state.carts.remove(c);
        } else {
            c.put("buyNum", count);
            c.put("updateTime", fmt(now()));
        }
        return o("status", 0, "message", "success", "msg", "success", "result", o("id", c.getIntValue("id"), "buyNum", Math.max(count, 0)));
    }

    static Object deleteById(Req r) {
        JSONObject c = state.byId(state.carts, r.i("id"));
        if (c == null) {
            return o("status", -1, "msg", "购物车中没有该商品");
        }
        state.carts.remove(c);
        return o("status", 0, "msg", "success");
    }

    static Object clearStore(Req r) {
        List<JSONObject> gone = state.of(linesOf(r.user()), "storeId", r.i("serviceId"));
        state.carts.removeAll(gone);
        return o("status", 0, "msg", "success", "count", gone.size());
    }

    static Object deleteInvalid(Req r) {
        int n = 0;
        for (int id : ShopApi.ids(r.s("ids"))) {
            JSONObject c = state.byId(state.carts, id);
            if (c != null && !effective(c)) {
                state.carts.remove(c);
                n++;
            }
        }
        return o("status", 0, "msg", "success", "count", n);
    }

    /** The whole cart grouped by store: sellable and invalid lines, and the count on the cart badge. */
    static Object list(Req r) {
        JSONObject u = r.user();
        Map<Integer, List<JSONObject>> byStore = new LinkedHashMap<>();
        int all = 0;
        for (JSONObject c : linesOf(u)) {
            byStore.computeIfAbsent(c.getIntValue("storeId"), k -> new ArrayList<>()).add(c);
            all += effective(c) ? c.getIntValue("buyNum") : 0;
        }
        List<JSONObject> groups = new ArrayList<>();
        for (Map.Entry<Integer, List<JSONObject>> e : byStore.entrySet()) {
            JSONObject s = state.store(e.getKey());
            List<JSONObject> good = new ArrayList<>(), bad = new ArrayList<>();
            int count = 0;
            String updated = "";
            for (JSONObject c : e.getValue()) {
                (effective(c) ? good : bad).add(line(c, u));
                count += c.getIntValue("buyNum");
                updated = c.getString("updateTime");
            }
            JSONObject point = o("id", s.getIntValue("id"), "name", s.getString("name"), "runStatus", s.getIntValue("runStatus"),
                    "isRunTime", ShopApi.inHours(s), "address", s.getString("address"), "detailAddress", s.getString("detailAddress"),
                    "mobile", s.getString("mobile"), "startTime", s.getString("startTime"), "endTime", s.getString("endTime"),
                    "freight", s.getDoubleValue("freight"), "pic", s.getJSONArray("pic").getString(0), "picList", s.getJSONArray("pic"),
                    "cityId", s.getString("cityId"), "status", 1, "effective", 1, "serviceType", 1);
            groups.add(o("storeId", s.getIntValue("id"), "servicePoint", point, "buyNum", count, "updateTime", updated,
                    "isInPolygon", ShopApi.covers(s, ShopApi.lat(r), ShopApi.lng(r)), "effectiveWare", good, "invalidWare", bad));
        }
        return o("status", 0, "msg", "success", "allNum", all, "total", groups.size(), "pageIndex", r.i("pageIndex"), "pageSize", r.i("pageSize"),
                "result", page(groups, r.i("pageIndex"), r.i("pageSize")));
    }

    /** One store's lines with totals, freight and the text on how much more ships free. */
    static Object storeCart(Req r) {
        JSONObject u = r.user();
        JSONObject s = state.store(r.i("serviceId"));
        if (s == null) {
            return o("status", -1, "msg", "店铺不存在");
        }
        List<JSONObject> lines = new ArrayList<>();
        double sum = 0, old = 0;
        int count = 0;
        for (JSONObject c : state.of(linesOf(u), "storeId", s.getIntValue("id"))) {
            JSONObject l = line(c, u);
            lines.add(l);
            if (effective(c)) {
                sum += l.getDoubleValue("price") * c.getIntValue("buyNum");
                old += l.getDoubleValue("oldPrice") * c.getIntValue("buyNum");
                count += c.getIntValue("buyNum");
            }
        }
        double freeAt = s.getDoubleValue("freeFreight"), oldFreight = s.getDoubleValue("freight");
        double freight = sum >= freeAt ? 0 : oldFreight;
        String limit = count == 0 ? "满" + yuan(freeAt) + "元免配送费" : freight == 0 ? "已免配送费" : "再买¥" + yuan(freeAt - sum) + "免配送费";
        return o("status", 0, "msg", "success", "sumPrice", money(sum), "oldPrice", money(old), "freight", freight, "oldFreight", oldFreight,
                "buyNum", count, "limit", limit, "result", lines);
    }
}
