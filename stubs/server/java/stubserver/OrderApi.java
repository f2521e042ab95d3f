// Backend stand-in (ApiServer): ordering, payment requests and after-sale of https://<host>.example/orderApiController/*, /payApi/*, /refundApi/*, /cooperation/*, /nbBank/*.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.ApiServer.Handler;
import static stubserver.ApiServer.Reply;
import static stubserver.ApiServer.Req;
import static stubserver.ApiServer.distance;
import static stubserver.ApiServer.fmt;
import static stubserver.ApiServer.format;
import static stubserver.ApiServer.money;
import static stubserver.ApiServer.now;
import static stubserver.ApiServer.o;
import static stubserver.ApiServer.page;
import static stubserver.ApiServer.state;
import static stubserver.ApiServer.yuan;

final class OrderApi {

    static void register(Map<String, Handler> m) {
        m.put("/orderApiController/judgeStoreMention", OrderApi::mention);
        m.put("/orderApiController/getPostTime", r -> postTime(r, state.store(r.i("serviceId"))));
        m.put("/orderApiController/getStorePickupPoint", OrderApi::pickupPoints);
        m.put("/couponApi/listCouponNew12020", OrderApi::orderCoupons);
        m.put("/orderApiController/getOrder12020", OrderApi::preview);
        m.put("/orderApiController/judgeOrder12020", OrderApi::judge);
        m.put("/orderApiController/createOrder12020", OrderApi::create);
        m.put("/orderApiController/listOrder", OrderApi::list);
        m.put("/orderApiController/getInfoOrder", r -> {
            JSONObject ord = state.order(r.i("orderId"));
            return ord == null ? o("status", -1, "msg", "订单不存在") : detail(ord);
        });
        m.put("/orderApiController/infoOrderStatus", OrderApi::counts);
        m.put("/orderApiController/cancelOrder12020", OrderApi::cancel);
        m.put("/orderApiController/deleteOrder", OrderApi::delete);
        m.put("/orderApiController/receivingOrder", OrderApi::receive);
        m.put("/orderApiController/evaluateOrder", OrderApi::evaluate);
        m.put("/payApi/payOrder", OrderApi::pay);
        m.put("/nbBank/getNbcbAuthToken", r -> o("status", 0, "msg", "success", "result", o("authToken", token("auth"), "authUrl", r.base() + "/nbBank/walletPay")));
        m.put("/nbBank/walletPay", OrderApi::walletPage);
        m.put("/systemApi/getExpressDeliveryMsg", OrderApi::express);
        m.put("/systemApi/activityCreateOrderTip", r -> {
            JSONObject app = state.seed.getJSONObject("app");
            return o("status", 0, "msg", "success", "result", o("post", app.getString("orderTipPost"), "self", app.getString("orderTipSelf"), "bgColor", app.getString("orderTipBgColor")));
        });
        m.put("/cooperation/cooperationCouponList", OrderApi::bankCoupons);
        m.put("/cooperation/cooperationBankCreateOrder", OrderApi::bankOrder);
        m.put("/refundApi/orderList", OrderApi::refundableOrders);
        m.put("/refundApi/addRefund", OrderApi::addRefund);
        m.put("/refundApi/listRefund", OrderApi::refunds);
        m.put("/refundApi/refundInfo", OrderApi::refundInfo);
    }

    static final List<String> PAID = Arrays.asList("1", "2", "3", "4", "5");

    // ---- filling in an order ----

    static Object mention(Req r) {
        JSONObject s = state.store(r.i("serviceId"));
        if (s == null) {
            return o("status", -1, "msg", "店铺不存在");
        }
        return o("status", 0, "msg", "success", "result", o("mentionFlag", s.getBooleanValue("mentionFlag"), "storeName", s.getString("name"),
                "storeAddress", s.getString("address") + s.getString("detailAddress"), "pickUpFlag", s.getBooleanValue("pickUpFlag"),
                "expressFlag", s.getBooleanValue("expressFlag")));
    }

    /** Half-hour slots between two clock times, "HH:mm-HH:mm". */
    static List<String> slots(int fromMinute, int toMinute) {
        List<String> out = new ArrayList<>();
        for (int t = (fromMinute + 29) / 30 * 30; t + 30 <= toMinute; t += 30) {
            out.add(String.format("%02d:%02d-%02d:%02d", t / 60, t % 60, (t + 30) / 60, (t + 30) % 60));
        }
        return out;
    }

    static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    /** Freight by way of delivery ("" delivery, 4 store pick-up, 5 pick-up point, 6 express) and the delivery slots left today and tomorrow. */
    static JSONObject postTime(Req r, JSONObject s) {
        if (s == null) {
            return o("status", -1, "msg", "店铺不存在");
        }
        String type = r.s("postType");
        boolean pickUp = type.equals("4") || type.equals("5");
        double oldFreight = pickUp ? 0 : type.equals("6") ? s.getDoubleValue("expressFreight") : s.getDoubleValue("freight");
        double freight = !type.equals("6") && cartSum(r, s) >= s.getDoubleValue("freeFreight") ? 0 : oldFreight;
        int open = minutes(s.getString("startTime")), close = minutes(s.getString("endTime"));
        int nowMin = minutes(format("HH:mm", now())) + s.getIntValue("postTime");
        boolean running = s.getIntValue("runStatus") == 0 && ShopApi.inHours(s);
        return o("status", 0, "msg", "success", "freight", freight, "oldFreight", oldFreight, "preferentialFreight", money(oldFreight - freight),
                "extendDayCount", 0, "today", format("yyyy-MM-dd", now()), "tomorrow", format("yyyy-MM-dd", now() + 86400000L),
                "todayList", slots(Math.max(open, nowMin), close), "tomorrowList", slots(open, close),
                "fastPost", running ? (pickUp ? "立即自提" : "尽快送达（约" + s.getString("postTime") + "分钟）") : "",
                "fastPostDate", running ? fmt(now() + s.getIntValue("postTime") * 60000L) : "");
    }

    static Object pickupPoints(Req r) {
        JSONObject s = state.store(r.i("serviceId"));
        if (s == null) {
            return o("status", -1, "message", "店铺不存在");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : ApiState.list(s, "pickupPoints")) {
            JSONObject v = p.clone();
            v.put("distance", Math.round(Math.max(0, distance(r.d("latitudes"), r.d("longitude"), p.getDoubleValue("latitude"), p.getDoubleValue("longitude")))));
            list.add(v);
        }
        list.sort(Comparator.comparingDouble(p -> p.getDoubleValue("distance")));
        return o("status", 0, "message", list.isEmpty() ? "该店铺暂无自提点" : "success", "result", list);
    }

    /** The cart lines named by a comma list of line ids, or null when one is gone. */
    static List<JSONObject> lines(String ids) {
        List<JSONObject> out = new ArrayList<>();
        for (int id : ShopApi.ids(ids)) {
            JSONObject c = state.byId(state.carts, id);
            if (c == null) {
                return null;
            }
            out.add(c);
        }
        return out.isEmpty() ? null : out;
    }

    static JSONObject owner(Req r, List<JSONObject> lines) {
        JSONObject u = r.user();
        return u != null ? u : lines == null ? null : state.user(lines.get(0).getIntValue("userId"));
    }

    static List<JSONObject> usableCoupons(JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : state.of(state.coupons, "userId", u.getIntValue("id"))) {
            if (c.getIntValue("status") == 0 && ApiServer.parse(c.getString("endTime")) > now()) {
                out.add(c);
            }
        }
        return out;
    }

    static JSONObject couponView(JSONObject c, double orderSum) {
        JSONObject v = c.clone();
        v.put("isCanUse", c.getDoubleValue("limitMoney") <= orderSum ? 1 : 0);
        v.put("canUseCoupon", c.getDoubleValue("limitMoney") <= orderSum);
        v.put("endTimeStr", c.getString("endTime").substring(0, 10));
        v.put("lackMoney", money(Math.max(0, c.getDoubleValue("limitMoney") - orderSum)));
        return v;
    }

    /**
     * Prices a set of cart lines of one store: wares that can ship, sold-out names, store full-reduction (not for bargain or
     * discounted wares), coupon ("" = the best one, "-1" = none, else that coupon), red-packet deduction, freight as given.
     */
    static JSONObject quote(JSONObject u, JSONObject s, List<JSONObject> lines, String couponId, String freight, String oldFreight) {
        List<JSONObject> wares = new ArrayList<>();
        List<String> soldOut = new ArrayList<>();
        double sum = 0, discount = 0, base = 0, deduct = 0, cashBack = 0;
        int count = 0;
        for (JSONObject c : lines) {
            JSONObject g = state.ware(c.getIntValue("wareId"));
            int n = c.getIntValue("buyNum");
            if (g == null || g.getIntValue("totalStock") < n) {
                soldOut.add(g == null ? "已下架商品" : g.getString("wareName"));
                continue;
            }
            JSONObject w = CartApi.line(c, u);
            w.put("status", 1);
            wares.add(w);
            double p = g.getDoubleValue("price") * n;
            sum += p;
            count += n;
            discount += Math.max(0, g.getDoubleValue("oldPrice") - g.getDoubleValue("price")) * n;
            if (g.getIntValue("hasBargain") == 0 && !w.getBooleanValue("isDiscount")) {
                base += p;
            }
            deduct += g.getDoubleValue("deductMoney") * n;
            cashBack += g.getDoubleValue("cashBackMoney") * n;
        }
        JSONObject pref = null, next = null;
        for (JSONObject p : ApiState.list(s, "preferentials")) {
            if (p.getDoubleValue("limitMoney") <= base && (pref == null || p.getDoubleValue("money") > pref.getDoubleValue("money"))) {
                pref = p;
            } else if (p.getDoubleValue("limitMoney") > base && (next == null || p.getDoubleValue("limitMoney") < next.getDoubleValue("limitMoney"))) {
                next = p;
            }
        }
        double prefMoney = pref == null ? 0 : pref.getDoubleValue("money");
        double afterPref = sum - prefMoney;
        JSONObject best = null, applied = null, nextCoupon = null;
        for (JSONObject c : usableCoupons(u)) {
            JSONObject v = couponView(c, afterPref);
            if (v.getIntValue("isCanUse") == 1) {
                if (best == null || v.getDoubleValue("money") > best.getDoubleValue("money")) {
                    best = v;
                }
                if (couponId.equals("" + c.getIntValue("id"))) {
                    applied = v;
                }
            } else if (nextCoupon == null || v.getDoubleValue("lackMoney") < nextCoupon.getDoubleValue("lackMoney")) {
                nextCoupon = v;
            }
        }
        if (couponId.isEmpty()) {
            applied = best;
        }
        double couponMoney = applied == null ? 0 : applied.getDoubleValue("money");
        double wallet = u.getDoubleValue("money");
        double sumDeduct = money(Math.min(deduct, wallet));
        Double fr = freight.isEmpty() ? null : ApiServer.num(freight), oldFr = oldFreight.isEmpty() ? null : ApiServer.num(oldFreight);
        double total = Math.max(0.01, sum - prefMoney - couponMoney - sumDeduct + (fr == null ? 0 : fr));
        return o("wareList", wares, "sellOutWareNames", String.join("、", soldOut), "totalNum", count,
                "sumWarePrice", money(sum), "sumDiscount", money(discount), "sumPrice", money(total),
                "freight", fr, "oldFreight", oldFr, "defaultPostType", s.getIntValue("defaultPostType"),
                "preferentialId", pref == null ? "" : "" + pref.getIntValue("id"), "preferentialLimitMoney", pref == null ? 0 : pref.getDoubleValue("limitMoney"),
                "preferential", prefMoney, "afterSubtractStoreDiscount", money(sum - prefMoney),
                "nextPreferential", next == null ? null : o("id", next.getIntValue("id"), "servicePointId", s.getIntValue("id"), "money", next.getDoubleValue("money"),
                        "limitMoney", next.getDoubleValue("limitMoney"), "lackMoney", money(next.getDoubleValue("limitMoney") - base), "status", 1),
                "coupon", applied == null ? o("id", 0, "money", 0) : applied, "bestCoupon", best, "nextCoupon", nextCoupon,
                "sumDeductMoney", sumDeduct, "walletMoney", wallet, "sumCashBackMoney", money(cashBack));
    }

    /** The user's coupons for an order of these cart lines, each marked usable or not; status "-3" when a line is gone. */
    static Object orderCoupons(Req r) {
        List<JSONObject> lines = lines(r.s("ids"));
        JSONObject u = owner(r, lines);
        if (lines == null || u == null) {
            return o("status", "-3", "msg", "订单商品已失效");
        }
        double sum = quote(u, state.store(lines.get(0).getIntValue("storeId")), lines, "-1", "", "").getDoubleValue("sumWarePrice");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : usableCoupons(u)) {
            list.add(couponView(c, sum));
        }
        return o("status", "0", "msg", "success", "result", list);
    }

    static Object preview(Req r) {
        List<JSONObject> lines = lines(r.s("ids"));
        JSONObject s = state.store(r.i("serviceId"));
        JSONObject u = owner(r, lines);
        if (lines == null || s == null || u == null) {
            return o("status", -3, "message", "订单商品已失效", "msg", "订单商品已失效");
        }
        return o("status", 0, "msg", "success", "message", "success", "result", quote(u, s, lines, r.s("couponId"), r.s("freight"), r.s("oldFreight")));
    }

    /** Why an order of these lines can't be placed now, or null. */
    static JSONObject refuse(Req r, List<JSONObject> lines, JSONObject s) {
        if (lines == null || s == null) {
            return o("status", -3, "message", "订单商品已失效", "msg", "订单商品已失效");
        }
        if (s.getIntValue("runStatus") != 0) {
            return o("status", -2, "message", "商家已打烊", "msg", "商家已打烊");
        }
        for (JSONObject c : lines) {
            JSONObject g = state.ware(c.getIntValue("wareId"));
            if (g == null || g.getIntValue("totalStock") < c.getIntValue("buyNum")) {
                return o("status", -1, "message", (g == null ? "商品" : g.getString("wareName")) + "库存不足", "msg", "库存不足");
            }
        }
        String type = r.s("postType");
        if (!type.equals("4") && !type.equals("5")) {
            JSONObject a = state.byId(state.addresses, r.i("addressId"));
            if (a == null) {
                return o("status", -4, "message", "请选择收货地址", "msg", "请选择收货地址");
            }
            if (!type.equals("6") && !ShopApi.covers(s, a.getDoubleValue("latitudes"), a.getDoubleValue("longitude"))) {
                return o("status", -4, "message", "收货地址不在配送范围内", "msg", "收货地址不在配送范围内");
            }
        }
        return null;
    }

    static Object judge(Req r) {
        List<JSONObject> lines = lines(r.s("ids"));
        JSONObject no = refuse(r, lines, state.store(r.i("serviceId")));
        return no != null ? no : o("status", 0, "message", "success", "msg", "success");
    }

    /**
     * Places the order (unpaid, status 0): takes stock, the coupon, points and the red-packet deduction, empties those cart
     * lines; with payType (QB/WX/AL/NB) also answers that pay request like /payApi/payOrder.
     * Fields: ids, serviceId, addressId, postType, couponId, point, remark, time, timeType, pickUpPointId, reservedPhone, payType (or payChannel).
     */
    static Object create(Req r) {
        List<JSONObject> lines = lines(r.s("ids"));
        JSONObject s = state.store(r.i("serviceId"));
        JSONObject no = refuse(r, lines, s);
        if (no != null) {
            return no;
        }
        JSONObject u = owner(r, lines);
        String type = r.s("postType");
        JSONObject post = postTime(r, s);
        JSONObject q = quote(u, s, lines, r.s("couponId"), "" + post.getDoubleValue("freight"), "" + post.getDoubleValue("oldFreight"));
        int points = Math.min(r.i("point"), u.getIntValue("points"));
        JSONObject ord = newOrder(u, s, type, r, q, points);
        state.carts.removeAll(lines);
        return payReply(ord, !r.s("payType").isEmpty() ? r.s("payType") : !r.s("payChannel").isEmpty() ? r.s("payChannel") : r.s("type"), r);
    }

    /** Sum of what the user (by token, else the address's owner) has in this store's cart, for free freight. */
    static double cartSum(Req r, JSONObject s) {
        JSONObject u = r.user();
        JSONObject a = state.byId(state.addresses, r.i("addressId"));
        u = u != null ? u : a == null ? null : state.user(a.getIntValue("userId"));
        double sum = 0;
        for (JSONObject c : state.of(CartApi.linesOf(u), "storeId", s.getIntValue("id"))) {
            JSONObject g = state.ware(c.getIntValue("wareId"));
            sum += CartApi.effective(c) ? g.getDoubleValue("price") * c.getIntValue("buyNum") : 0;
        }
        return sum;
    }

    static JSONObject newOrder(JSONObject u, JSONObject s, String type, Req r, JSONObject q, int points) {
        double pointMoney = money(points / (double) state.seed.getIntValue("pointsPerYuan"));
        double actual = money(Math.max(0.01, q.getDoubleValue("sumPrice") - pointMoney));
        JSONObject a = state.byId(state.addresses, r.i("addressId"));
        JSONObject coupon = q.getJSONObject("coupon");
        int id = 1000 + state.nextId("order");
        String day = format("yyyy-MM-dd", now());
        int numbered = 1;
        for (JSONObject o : state.of(state.orders, "servicePointId", s.getIntValue("id"))) {
            numbered += o.getString("createTime").startsWith(day) ? 1 : 0;
        }
        List<JSONObject> wares = new ArrayList<>();
        for (Object x : q.getJSONArray("wareList")) {
            JSONObject w = (JSONObject) x;
            int n = w.getIntValue("buyNum");
            wares.add(o("id", state.nextId("orderWare"), "orderCode", "", "wareId", w.getIntValue("wareId"), "name", w.getString("wareName"),
                    "pic", w.getString("wareIcon"), "warePic", w.getString("wareIcon"), "num", n, "unitPrice", w.getDoubleValue("price"),
                    "price", w.getDoubleValue("price"), "warePrice", w.getDoubleValue("price"), "priceActual", money(w.getDoubleValue("price") * n),
                    "wareSum", money(w.getDoubleValue("price") * n), "serviceOption", w.getString("serviceOption"), "unitType", w.getString("unitType"),
                    "unitNum", w.getIntValue("unitNum"), "weightNum", "", "weightRefund", 0, "isWeightRefund", false, "hasBargain", w.getIntValue("hasBargain"),
                    "deduct", w.getIntValue("deduct"), "deductMoney", money(w.getDoubleValue("deductMoney") * n),
                    "cashBackMoney", money(w.getDoubleValue("cashBackMoney") * n), "status", 1, "createTime", fmt(now())));
            JSONObject g = state.ware(w.getIntValue("wareId"));
            g.put("totalStock", g.getIntValue("totalStock") - n);
            g.put("saleNum", g.getIntValue("saleNum") + n);
        }
        String code = "SXD" + format("yyyyMMddHHmmss", now()) + id;
        for (JSONObject w : wares) {
            w.put("orderCode", code);
        }
        int postType = type.isEmpty() ? (s.getIntValue("defaultPostType") == 1 ? 2 : 3) : Integer.parseInt(type);
        List<JSONObject> pickups = ApiState.list(s, "pickupPoints");
        JSONObject point = state.byId(pickups, r.i("pickUpPointId"));
        point = point == null && postType == 5 && !pickups.isEmpty() ? pickups.get(0) : point;
        JSONObject ord = o("id", id, "orderCode", code, "userId", u.getIntValue("id"), "servicePointId", s.getIntValue("id"),
                "addressId", a == null ? 0 : a.getIntValue("id"), "receive", a == null ? u.getString("nickname") : a.getString("receive"),
                "phone", !r.s("reservedPhone").isEmpty() ? r.s("reservedPhone") : a == null ? u.getString("phone") : a.getString("phone"), "address", a == null ? "" : a.getString("address"),
                "detailAddress", a == null ? "" : a.getString("detailAddress"), "postType", postType, "pickUpPointId", point == null ? 0 : point.getIntValue("id"),
                "time", r.s("time"), "timeType", r.i("timeType"), "memo", r.s("remark").isEmpty() ? r.s("memo") : r.s("remark"),
                "couponId", coupon.getIntValue("id"), "coupon", coupon.getDoubleValue("money"), "couponName", coupon.getString("title"),
                "preferentialId", q.getString("preferentialId"), "preferentialMoney", q.getDoubleValue("preferential"),
                "freight", q.getDoubleValue("freight"), "oldFreight", q.getDoubleValue("oldFreight"), "allSumWare", q.getDoubleValue("sumWarePrice"),
                "sumDeductMoney", q.getDoubleValue("sumDeductMoney"), "sumCashBackMoney", q.getDoubleValue("sumCashBackMoney"),
                "point", points, "pointMoney", pointMoney, "actualPay", actual, "totalNum", q.getIntValue("totalNum"), "orderStatus", 0,
                "payType", "", "payTime", "", "createTime", fmt(now()), "numbered", "" + numbered, "commentStatus", false, "postGrade", -1,
                "gradeId", 0, "deleted", false, "redPacketId", 0, "wareList", wares);
        state.orders.add(ord);
        JSONObject held = state.byId(state.coupons, coupon.getIntValue("id"));
        if (held != null) {
            held.put("status", 1);
            held.put("type", "TYPE_USED");
            held.put("orderCode", code);
        }
        u.put("points", u.getIntValue("points") - points);
        if (q.getDoubleValue("sumDeductMoney") > 0) {
            u.put("money", money(u.getDoubleValue("money") - q.getDoubleValue("sumDeductMoney")));
            state.walletLog(u.getIntValue("id"), 0, 12, -q.getDoubleValue("sumDeductMoney"), "订单" + code + "红包抵扣");
        }
        state.message(u.getIntValue("id"), 1, "订单已提交", "订单" + code + "已提交，请尽快支付", "1", "" + id);
        return ord;
    }

    /** Gives back what an unpaid order took (stock, coupon, points, red packet). */
    static void giveBack(JSONObject ord) {
        JSONObject u = state.user(ord.getIntValue("userId"));
        for (Object x : ord.getJSONArray("wareList")) {
            JSONObject w = (JSONObject) x;
            JSONObject g = state.ware(w.getIntValue("wareId"));
            if (g != null) {
                g.put("totalStock", g.getIntValue("totalStock") + w.getIntValue("num"));
                g.put("saleNum", g.getIntValue("saleNum") - w.getIntValue("num"));
            }
        }
        JSONObject held = state.byId(state.coupons, ord.getIntValue("couponId"));
        if (held != null) {
            held.put("status", 0);
            held.put("type", "TYPE_NOT_USED");
            held.put("orderCode", "");
        }
        u.put("points", u.getIntValue("points") + ord.getIntValue("point"));
        if (ord.getDoubleValue("sumDeductMoney") > 0) {
            u.put("money", money(u.getDoubleValue("money") + ord.getDoubleValue("sumDeductMoney")));
            state.walletLog(u.getIntValue("id"), 0, 11, ord.getDoubleValue("sumDeductMoney"), "订单" + ord.getString("orderCode") + "取消，红包退回");
        }
    }

    // ---- my orders ----

    static JSONObject pickUpPoint(JSONObject ord) {
        JSONObject s = state.store(ord.getIntValue("servicePointId"));
        JSONObject p = state.byId(ApiState.list(s, "pickupPoints"), ord.getIntValue("pickUpPointId"));
        return p == null ? null : o("id", p.getIntValue("id"), "name", p.getString("name"), "phone", p.getString("phone"),
                "address", p.getString("address"), "detailedAddress", p.getString("detailedAddress"));
    }

    static JSONObject view(JSONObject ord) {
        JSONObject s = state.store(ord.getIntValue("servicePointId"));
        return o("id", ord.getIntValue("id"), "orderCode", ord.getString("orderCode"), "phone", ord.getString("phone"),
                "servicePointId", s.getIntValue("id"), "servicePoint", o("id", s.getIntValue("id"), "name", s.getString("name"), "picList", s.getJSONArray("pic"),
                        "address", s.getString("address"), "detailAddress", s.getString("detailAddress")),
                "address", ord.getString("address"), "detailAddress", ord.getString("detailAddress"), "createTime", ord.getString("createTime"),
                "totalNum", ord.getIntValue("totalNum"), "price", ord.getDoubleValue("actualPay"), "orderStatus", ord.getIntValue("orderStatus"),
                "postType", ord.getIntValue("postType"), "pickUpPoint", pickUpPoint(ord), "numbered", ord.getString("numbered"),
                "commentStatus", ord.getBooleanValue("commentStatus"), "normal", 0, "wareList", ord.getJSONArray("wareList"),
                "deliveryTime", ord.getString("time"), "postGrade", ord.getIntValue("postGrade"), "gradeId", ord.getIntValue("gradeId"),
                "payType", ord.getString("payType"));
    }

    static boolean ofType(JSONObject ord, String type) {
        int st = ord.getIntValue("orderStatus"), pt = ord.getIntValue("postType");
        boolean pickUp = pt == 4 || pt == 5;
        switch (type) {
            case "TYPE_ORDER_WAIT_PAY":
                return st == 0;
            case "TYPE_ORDER_WAIT_MENTION":
                return pickUp && st >= 1 && st <= 4;
            case "TYPE_ORDER_WAIT_ACCEPTANCE":
                return !pickUp && st >= 1 && st <= 4;
            case "TYPE_ORDER_WAIT_EVALUATE":
                return st == 5 && !ord.getBooleanValue("commentStatus");
            default:
                return true;
        }
    }

    static List<JSONObject> mine(JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = state.orders.size() - 1; u != null && i >= 0; i--) {
            JSONObject ord = state.orders.get(i);
            if (ord.getIntValue("userId") == u.getIntValue("id") && !ord.getBooleanValue("deleted")) {
                out.add(ord);
            }
        }
        return out;
    }

    static Object list(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject ord : mine(r.user())) {
            if (ofType(ord, r.s("type"))) {
                out.add(view(ord));
            }
        }
        return o("status", 0, "msg", "success", "total", out.size(), "result", page(out, r.i("pageIndex"), r.i("pageSize")));
    }

    static Object counts(Req r) {
        JSONObject c = o("waitPay", 0, "waitMention", 0, "waitAcceptance", 0, "waitEvaluate", 0);
        String[][] types = {{"waitPay", "TYPE_ORDER_WAIT_PAY"}, {"waitMention", "TYPE_ORDER_WAIT_MENTION"},
                {"waitAcceptance", "TYPE_ORDER_WAIT_ACCEPTANCE"}, {"waitEvaluate", "TYPE_ORDER_WAIT_EVALUATE"}};
        for (JSONObject ord : mine(r.user())) {
            for (String[] t : types) {
                c.put(t[0], c.getIntValue(t[0]) + (ofType(ord, t[1]) ? 1 : 0));
            }
        }
        return o("status", 0, "msg", "success", "result", c);
    }

    static JSONObject detail(JSONObject ord) {
        JSONObject s = state.store(ord.getIntValue("servicePointId"));
        JSONObject d = ord.clone();
        // A delivery order the store has sent out (配送中 and later) is with the store's rider.
        int pt = ord.getIntValue("postType");
        JSONObject rider = (pt == 2 || pt == 3) && ord.getIntValue("orderStatus") >= 3 ? s.getJSONObject("rider") : null;
        if (rider == null) {
            rider = o("name", "", "phone", "", "headPhoto", "");
        }
        d.putAll(o("status", 0, "serviceId", s.getIntValue("id"), "serviceName", s.getString("name"), "servicePhone", s.getString("mobile"),
                "serviceAddress", s.getString("address") + s.getString("detailAddress"), "pickUpPoint", pickUpPoint(ord),
                "postStatus", Math.max(0, ord.getIntValue("orderStatus") - 2),
                "postmanName", rider.getString("name"), "postmanPhone", rider.getString("phone"), "postmanHeadPhoto", rider.getString("headPhoto"),
                "createOrderTime", ord.getString("createTime"), "maxIndex", 0, "hasBankCoupon", ord.getIntValue("bankCouponId") > 0 ? 1 : 0,
                "normal", 0, "comment", "", "pic", new JSONArray(), "kdLoad", pt == 6 ? lastTrace(ord) : null));
        return d;
    }

    static JSONObject mineOrder(Req r) {
        return state.order(r.i("orderId"));
    }

    static Object cancel(Req r) {
        JSONObject ord = mineOrder(r);
        if (ord == null || ord.getIntValue("orderStatus") != 0 && ord.getIntValue("orderStatus") != 1) {
            return o("status", -1, "msg", "订单当前状态不可取消");
        }
        if (ord.getIntValue("orderStatus") == 0) {
            giveBack(ord);
        }
        ord.put("orderStatus", -1);
        ord.put("cancelType", r.s("type"));
        state.message(ord.getIntValue("userId"), 1, "订单已取消", "订单" + ord.getString("orderCode") + "已取消", "1", "" + ord.getIntValue("id"));
        return o("status", 0, "msg", "success");
    }

    static Object delete(Req r) {
        JSONObject ord = mineOrder(r);
        if (ord == null || ord.getIntValue("orderStatus") >= 0 && ord.getIntValue("orderStatus") != 5) {
            return o("status", -1, "msg", "订单当前状态不可删除");
        }
        ord.put("deleted", true);
        return o("status", 0, "msg", "success");
    }

    static Object receive(Req r) {
        JSONObject ord = mineOrder(r);
        if (ord == null || ord.getIntValue("orderStatus") != 3 && ord.getIntValue("orderStatus") != 4) {
            return o("status", -1, "msg", "订单当前状态不可确认收货");
        }
        ord.put("orderStatus", 5);
        ord.put("receiveTime", fmt(now()));
        return o("status", 0, "msg", "success");
    }

    /** The order's grades: status 0 done, 1 no such finished order, 2 already commented, 3 no order id. */
    static Object evaluate(Req r) {
        JSONObject body = r.json == null ? new JSONObject() : r.json;
        if (!body.containsKey("orderId")) {
            return o("status", 3, "msg", "缺少订单编号");
        }
        JSONObject ord = state.order(body.getIntValue("orderId"));
        if (ord == null || ord.getIntValue("orderStatus") != 5) {
            return o("status", 1, "msg", "此订单无效");
        }
        if (ord.getBooleanValue("commentStatus")) {
            return o("status", 2, "msg", "该订单已经评价");
        }
        List<Object> pics = new ArrayList<>();
        for (String p : body.getString("pic") == null ? new String[0] : body.getString("pic").split(",")) {
            if (!p.trim().isEmpty()) {
                pics.add(p.trim());
            }
        }
        int grade = body.getIntValue("grade");
        List<int[]> wareGrades = wareGrades(body.get("wareGrades"));
        if (wareGrades.isEmpty()) {
            for (Object x : ord.getJSONArray("wareList")) {
                wareGrades.add(new int[]{((JSONObject) x).getIntValue("wareId"), grade});
            }
        }
        int gradeId = state.nextId("grade");
        for (int[] wg : wareGrades) {
            state.comments.add(o("id", state.nextId("comment"), "gradeId", gradeId, "orderId", ord.getIntValue("id"), "userId", ord.getIntValue("userId"),
                    "wareId", wg[0], "grade", wg[1], "content", body.getString("comment") == null ? "" : body.getString("comment"),
                    "pic", new JSONArray(pics), "createTime", fmt(now())));
        }
        ord.put("commentStatus", true);
        ord.put("grade", grade);
        ord.put("postGrade", body.containsKey("postGrade") ? body.getIntValue("postGrade") : ord.getIntValue("postGrade"));
        ord.put("gradeId", gradeId);
        return o("status", 0, "msg", "success");
    }

    /** wareGrades arrives as a JSON array, or as the text of a list of maps ("[{wareId=1, grade=5}]"). */
    static List<int[]> wareGrades(Object v) {
        List<int[]> out = new ArrayList<>();
        if (v instanceof JSONArray) {
            for (Object x : (JSONArray) v) {
                out.add(new int[]{((JSONObject) x).getIntValue("wareId"), ((JSONObject) x).getIntValue("grade")});
            }
        } else if (v != null) {
            Matcher m = Pattern.compile("\\{([^}]*)\\}").matcher(v.toString());
            while (m.find()) {
                Matcher w = Pattern.compile("wareId\\W+(\\d+)").matcher(m.group(1)), g = Pattern.compile("grade\\W+(\\d+)").matcher(m.group(1));
                if (w.find() && g.find()) {
                    out.add(new int[]{Integer.parseInt(w.group(1)), Integer.parseInt(g.group(1))});
                }
            }
        }
        return out;
    }

    // ---- paying: each pay request is recorded and answered; no payment channel here ever reports back paid ----

    static String token(String kind) {
        return kind + Long.toHexString(now()) + state.nextId("payToken");
    }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            b.append(String.format("%02X", x));
        }
        return b.toString();
    }

    static Object pay(Req r) throws Exception {
        JSONObject ord = state.orderByCode(r.s("orderCode"));
        if (ord == null || ord.getIntValue("orderStatus") != 0) {
            return o("status", -1, "msg", ord == null ? "订单不存在" : "订单状态已改变", "message", "订单不可支付");
        }
        return payReply(ord, r.s("type"), r);
    }

    static Object payReply(JSONObject ord, String type, Req r) {
        JSONObject result = o("id", ord.getIntValue("id"), "orderCode", ord.getString("orderCode"), "sumPrice", ord.getDoubleValue("actualPay"));
        JSONObject reply = o("status", 0, "msg", "success", "e_msg", "success", "order", view(ord), "result", result);
        if (type.isEmpty()) {
            return reply;
        }
        if (!Arrays.asList("QB", "NB", "WX", "AL").contains(type)) {
            return o("status", -1, "msg", "不支持的支付方式");
        }
        JSONObject app = state.seed.getJSONObject("app");
        String amount = yuan(ord.getDoubleValue("actualPay"));
        JSONObject payment = o("id", state.nextId("payment"), "orderId", ord.getIntValue("id"), "orderCode", ord.getString("orderCode"), "type", type,
                "amount", ord.getDoubleValue("actualPay"), "status", "WAIT_PAY", "createTime", fmt(now()));
        state.payments.add(payment);
        ord.put("payType", type);
        try {
            switch (type) {
                case "QB":
                    String auth = token("qb");
                    payment.put("token", auth);
                    result.put("qbPayMsg", o("STATUS", "1", "MSG", "成功", "authToken", auth, "authUrl", r.base() + "/nbBank/walletPay",
                            "nbcbAuthUrl", r.base() + "/nbBank/walletPay?authToken=" + auth));
                    return reply;
                case "NB":
                    String apply = token("nb");
                    payment.put("token", apply);
                    result.put("nbcbPayMsg", o("msg", "成功", "applyStatus", "0", "transApplyToken", apply, "transAmt", amount,
                            "merApplySeqNo", "" + payment.getIntValue("id"), "merApplyDateTime", format("yyyyMMddHHmmss", now()),
                            "orderDesc", "订单" + ord.getString("orderCode"), "gwPayPageUrl", r.base() + "/nbBank/walletPay?authToken=" + apply,
                            "gwRedirectParams", "transApplyToken=" + apply + "&orderCode=" + ord.getString("orderCode")));
                    return reply;
                case "WX":
                    String prepay = token("wx");
                    payment.put("token", prepay);
                    String nonce = Long.toHexString(now() * 31 + payment.getIntValue("id"));
                    String ts = "" + now() / 1000;
                    JSONObject wx = o("appid", app.getString("wxAppId"), "partnerId", app.getString("wxPartnerId"), "prepayId", prepay,
                            "nonceStr", nonce, "timeStamp", ts, "package", "Sign=WXPay");
                    // WeChat Pay's v2 APP signature adds "&key=" and the merchant's API key to
                    // this parameter string before hashing it with MD5. This stub hashes the
                    // string without any key, so WeChat would not accept the resulting sign.
                    wx.put("sign", md5("appid=" + wx.getString("appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                            + wx.getString("partnerId") + "&prepayid=" + prepay + "&timestamp=" + ts));
                    wx.putAll(o("status", 0, "msg", "success", "order", view(ord), "wechatPayMsg", wx.clone()));
                    return wx;
                default:
                    String info = "app_id=" + app.getString("alipayAppId") + "&biz_content=" + URLEncoder.encode(JSON.toJSONString(o("out_trade_no",
                            ord.getString("orderCode"), "total_amount", amount, "subject", "订单" + ord.getString("orderCode"))), "UTF-8")
                            + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + URLEncoder.encode(fmt(now()), "UTF-8") + "&version=1.0";
                    // Alipay's app-pay order string carries a sign_type (RSA2 or RSA) and an RSA
                    // signature made with the merchant's private key. This stub adds no sign_type
                    // and signs with a plain MD5 hash of the string.
                    info += "&sign=" + md5(info);
                    payment.put("token", info);
                    reply.putAll(o("orderInfo", info, "aliPayMsg", o("orderInfo", info)));
                    return reply;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The wallet / bank cashier page the app opens in a web view: it never takes the money, so the order stays unpaid. */
    static Object walletPage(Req r) {
        String html = "<html><head><meta charset=\"utf-8\"><title>收银台</title></head><body><p>支付未完成</p></body></html>";
        return new Reply(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- express ----

    static List<JSONObject> traces(JSONObject ord) {
        List<JSONObject> t = new ArrayList<>();
        t.add(o("acceptTime", ord.getString("createTime"), "acceptStation", "订单已提交"));
        int st = ord.getIntValue("orderStatus");
        if (st >= 3) {
            t.add(o("acceptTime", ord.getString("createTime"), "acceptStation", "商家已发货"));
        }
        if (st == 5) {
            t.add(o("acceptTime", ord.getString("receiveTime"), "acceptStation", "已签收"));
        }
        return t;
    }

    static JSONObject lastTrace(JSONObject ord) {
        List<JSONObject> t = traces(ord);
        return t.get(t.size() - 1);
    }

    /** state: 2 in transit, 3 signed for, 0 not shipped yet. */
    static Object express(Req r) {
        JSONObject ord = state.orderByCode(r.s("orderCode"));
        if (ord == null || ord.getIntValue("postType") != 6) {
            return o("status", -1, "msg", "暂无物流信息", "message", "暂无物流信息");
        }
        int st = ord.getIntValue("orderStatus");
        String s = st == 5 ? "3" : st >= 3 ? "2" : "0";
        return o("status", 0, "msg", "success", "result", o("orderCode", ord.getString("orderCode"), "logisticCode", "SF" + ord.getIntValue("id"),
                "shipperCode", "SF", "state", s, "stateEx", s, "success", true, "traces", traces(ord)));
    }

    // ---- bank-coupon (activity) orders ----

    static Object bankCoupons(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : state.of(state.bankCoupons, "wareId", r.i("wareId"))) {
            list.add(o("id", c.getIntValue("id"), "couponId", c.getIntValue("id"), "couponName", c.getString("title"), "title", c.getString("title"),
                    "activityPrice", c.getDoubleValue("activityPrice"), "money", c.getDoubleValue("money"), "limitMoney", c.getDoubleValue("limitMoney"),
                    "sorts", c.getString("sorts"), "canUse", 1, "status", 0, "wareIds", "" + c.getIntValue("wareId"),
                    "endTime", fmt(now() + c.getLongValue("validDays") * 86400000L)));
        }
        return list.isEmpty() ? o("status", "-2", "message", "暂无可用商品券") : o("status", "0", "message", "success", "result", list);
    }

    /**
     * One activity ware paid by bank card (NB): fields wareId, num, serviceId, addressId, postType, couponId (bank coupon),
     * time, remark, serviceOption, pickUpPointId. Answers like payOrder type NB.
     */
    static Object bankOrder(Req r) {
        JSONObject u = r.user();
        JSONObject g = state.ware(r.i("wareId"));
        if (u == null || g == null || g.getIntValue("haveActivity") == 0) {
            return o("status", -1, "msg", u == null ? "请先登录" : "活动商品不存在", "message", "下单失败");
        }
        int num = Math.max(1, r.i("num"));
        JSONObject line = o("id", state.nextId("cart"), "userId", u.getIntValue("id"), "wareId", g.getIntValue("id"), "storeId", g.getIntValue("storeId"),
                "stockId", g.getIntValue("stockId"), "buyNum", num, "serviceOption", r.s("serviceOption"), "createTime", fmt(now()));
        List<JSONObject> lines = new ArrayList<>(Arrays.asList(line));
        JSONObject s = state.store(g.getIntValue("storeId"));
        JSONObject no = refuse(r, lines, s);
        if (no != null) {
            return no;
        }
        JSONObject post = postTime(r, s);
        JSONObject q = quote(u, s, lines, "-1", "" + post.getDoubleValue("freight"), "" + post.getDoubleValue("oldFreight"));
        q.put("sumPrice", money(g.getDoubleValue("activityPrice") * num + q.getDoubleValue("freight")));
        JSONObject ord = newOrder(u, s, r.s("postType"), r, q, 0);
        ord.put("bankCouponId", r.i("couponId"));
        return payReply(ord, "NB", r);
    }

    // ---- after-sale ----

    static Object refundableOrders(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject ord : mine(r.user())) {
            if (PAID.contains("" + ord.getIntValue("orderStatus"))) {
                JSONObject v = ord.clone();
                v.put("price", ord.getDoubleValue("actualPay"));
                v.put("status", 1);
                out.add(v);
            }
        }
        return o("status", 0, "msg", "success", "pageIndex", r.i("pageIndex"), "pageSize", r.i("pageSize"), "total", out.size(),
                "result", page(out, r.i("pageIndex"), r.i("pageSize")));
    }

    static Object addRefund(Req r) {
        JSONObject ord = state.orderByCode(r.s("orderCode"));
        JSONObject ware = null;
        for (Object x : ord == null ? new JSONArray() : ord.getJSONArray("wareList")) {
            ware = ((JSONObject) x).getIntValue("wareId") == r.i("wareId") ? (JSONObject) x : ware;
        }
        if (ord == null || ware == null || !PAID.contains("" + ord.getIntValue("orderStatus"))) {
            return o("status", -1, "msg", "订单不可退款");
        }
        for (JSONObject f : state.of(state.refunds, "orderCode", ord.getString("orderCode"))) {
            if (f.getIntValue("wareId") == r.i("wareId") && f.getIntValue("refundStatus") != -1) {
                return o("status", -2, "msg", "已申请过退款");
            }
        }
        JSONObject f = o("id", state.nextId("refund"), "userId", ord.getIntValue("userId"), "orderCode", ord.getString("orderCode"),
                "refundCode", "TK" + format("yyyyMMddHHmmss", now()) + ord.getIntValue("id"), "type", r.s("type"), "wareId", r.i("wareId"),
                "wareName", ware.getString("name"), "warePic", ware.getString("pic"), "warePrice", ware.getDoubleValue("unitPrice"),
                "num", r.i("num"), "unitNum", ware.getIntValue("unitNum"), "unitType", ware.getString("unitType"),
                "price", money(Math.min(r.d("price"), ware.getDoubleValue("priceActual"))), "detailed", r.s("detailed"), "pic", r.s("pic"),
                "refundStatus", 0, "status", 0, "createTime", fmt(now()), "examineTime", "");
        state.refunds.add(f);
        state.message(ord.getIntValue("userId"), 1, "退款申请已提交", "订单" + ord.getString("orderCode") + "的退款申请已提交，等待商家审核", "1", "" + ord.getIntValue("id"));
        return o("status", 0, "msg", "success");
    }

    static Object refunds(Req r) {
        JSONObject u = r.user();
        List<JSONObject> list = new ArrayList<>(u == null ? new ArrayList<JSONObject>() : state.of(state.refunds, "userId", u.getIntValue("id")));
        java.util.Collections.reverse(list);
        return o("status", 0, "msg", "success", "pageIndex", r.i("pageIndex"), "pageSize", r.i("pageSize"), "total", list.size(),
                "result", page(list, r.i("pageIndex"), r.i("pageSize")));
    }

    static Object refundInfo(Req r) {
        JSONObject f = state.byId(state.refunds, r.i("refundId"));
        if (f == null) {
            return o("status", -1, "msg", "退款记录不存在");
        }
        JSONObject v = f.clone();
        v.put("status", 0);
        return v;
    }
}
