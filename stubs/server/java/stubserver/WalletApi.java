// Backend stand-in (ApiServer): coupons, red-packet wallet, daily sign-in and points of https://<host>.example/couponApi/*, /userCenter/*, /userWare/*sign*, /userLogin/getUserPoint.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.ApiServer.Handler;
import static stubserver.ApiServer.Req;
import static stubserver.ApiServer.fmt;
import static stubserver.ApiServer.format;
import static stubserver.ApiServer.money;
import static stubserver.ApiServer.now;
import static stubserver.ApiServer.o;
import static stubserver.ApiServer.page;
import static stubserver.ApiServer.parse;
import static stubserver.ApiServer.state;
import static stubserver.ApiServer.yuan;

final class WalletApi {

    static void register(Map<String, Handler> m) {
        m.put("/couponApi/listCouponByType", WalletApi::couponsByType);
        m.put("/couponApi/listNewCouponUser", WalletApi::newCoupons);
        m.put("/couponApi/read", WalletApi::readCoupons);
        m.put("/couponApi/exchangeCoupon", WalletApi::exchange);
        m.put("/userCenter/myWallet", WalletApi::wallet);
        m.put("/userCenter/giveAway", WalletApi::giveAway);
        m.put("/userCenter/walletLog", r -> walletLog(r, r.i("type")));
        m.put("/userCenter/withdrawApplyLog", r -> walletLog(r, 10));
        m.put("/userCenter/bindWalletWithdrawAccount", WalletApi::bindAccount);
        m.put("/userCenter/myWalletWithdraw", WalletApi::withdrawInfo);
        m.put("/userCenter/withdraw", WalletApi::withdraw);
        m.put("/userWare/listSignByWeek", WalletApi::signWeek);
        m.put("/userWare/sign", WalletApi::sign);
        m.put("/userWare/listMySign", WalletApi::signMonth);
        m.put("/userLogin/getUserPoint", WalletApi::points);
    }

    // ---- coupons ----

    static boolean expired(JSONObject c) {
        return parse(c.getString("endTime")) <= now();
    }

    /** TYPE_NOT_USED (unused, in time), TYPE_USED, TYPE_OVERDUE (unused, past its end). */
    static Object couponsByType(Req r) {
        JSONObject u = r.user();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : u == null ? new ArrayList<JSONObject>() : state.of(state.coupons, "userId", u.getIntValue("id"))) {
            String type = c.getIntValue("status") == 1 ? "TYPE_USED" : expired(c) ? "TYPE_OVERDUE" : "TYPE_NOT_USED";
            if (type.equals(r.s("type"))) {
                JSONObject v = c.clone();
                v.put("type", type);
                list.add(v);
            }
        }
        return o("status", 0, "msg", "success", "total", list.size(), "result", page(list, r.i("pageIndex"), r.i("pageSize")));
    }

    /** Hands out the new-user coupons a user has not had yet, then lists the coupons not yet seen. */
    static Object newCoupons(Req r) {
        JSONObject u = r.user();
        if (u == null) {
            return o("status", -1, "msg", "请先登录");
        }
        for (JSONObject t : state.couponTypes) {
            boolean had = false;
            for (JSONObject c : state.of(state.coupons, "userId", u.getIntValue("id"))) {
                had |= c.getIntValue("couponId") == t.getIntValue("id");
            }
            if (t.getBooleanValue("newUser") && !had) {
                state.giveCoupon(u.getIntValue("id"), t);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : state.of(state.coupons, "userId", u.getIntValue("id"))) {
            if (!c.getBooleanValue("isRead") && c.getIntValue("status") == 0 && !expired(c)) {
                list.add(c);
            }
        }
        return o("status", 0, "msg", "success", "result", list);
    }

    static Object readCoupons(Req r) {
        int n = 0;
        for (int id : ShopApi.ids(r.s("idList"))) {
            JSONObject c = state.byId(state.coupons, id);
            if (c != null) {
                n += c.getBooleanValue("isRead") ? 0 : 1;
                c.put("isRead", true);
            }
        }
        return n == 0 ? o("status", -1, "msg", "您已经领取过了") : o("status", 0, "msg", "success", "count", n);
    }

    /** A code from data.json's coupons gives that coupon, once per user. */
    static Object exchange(Req r) {
        JSONObject u = r.user();
        JSONObject type = null;
        for (JSONObject t : state.couponTypes) {
            type = r.s("exchangeCode").equalsIgnoreCase(t.getString("exchangeCode")) ? t : type;
        }
        if (u == null || type == null) {
            return o("status", -1, "message", u == null ? "请先登录" : "兑换码无效", "msg", "fail");
        }
        for (JSONObject c : state.of(state.coupons, "userId", u.getIntValue("id"))) {
            if (c.getIntValue("couponId") == type.getIntValue("id")) {
                return o("status", -2, "message", "该兑换码已兑换过", "msg", "fail");
            }
        }
        JSONObject c = state.giveCoupon(u.getIntValue("id"), type);
        c.put("isRead", true);
        return o("status", 0, "message", "兑换成功", "msg", "success", "result", c);
    }

    // ---- wallet: money is the red-packet balance, extractRedPacket the part that can be withdrawn ----

    static Object wallet(Req r) {
        JSONObject u = r.user();
        if (u == null) {
            return o("status", -1, "msg", "请先登录");
        }
        return o("status", 0, "msg", "success", "result", o("money", u.getDoubleValue("money"), "extractRedPacket", u.getDoubleValue("extractRedPacket"),
                "account", u.getString("withdrawAccount"), "accountName", u.getString("withdrawName")));
    }

    /** Gives red packet to another user by phone: type 1 from the common part, 2 from the withdrawable part. */
    static Object giveAway(Req r) {
        JSONObject u = r.user();
        JSONObject to = state.userByPhone(r.s("phone"));
        double amount = money(r.d("money"));
        boolean withdrawable = r.i("type") == 2;
        double common = u == null ? 0 : u.getDoubleValue("money") - u.getDoubleValue("extractRedPacket");
        if (u == null) {
            return o("status", -1, "msg", "请先登录");
        }
        if (to == null || to == u) {
            return o("status", -2, "msg", to == null ? "该手机号未注册" : "不能转赠给自己");
        }
        if (amount <= 0 || amount > (withdrawable ? u.getDoubleValue("extractRedPacket") : common)) {
            return o("status", -3, "msg", "红包余额不足");
        }
        u.put("money", money(u.getDoubleValue("money") - amount));
        to.put("money", money(to.getDoubleValue("money") + amount));
        if (withdrawable) {
            u.put("extractRedPacket", money(u.getDoubleValue("extractRedPacket") - amount));
            to.put("extractRedPacket", money(to.getDoubleValue("extractRedPacket") + amount));
        }
        state.walletLog(u.getIntValue("id"), 5, 12, -amount, "转赠给" + to.getString("phone"));
        state.walletLog(to.getIntValue("id"), 5, 11, amount, "来自" + u.getString("phone") + "的转赠");
        state.message(to.getIntValue("id"), 2, "收到红包", "您收到" + u.getString("nickname") + "转赠的红包¥" + yuan(amount), "6", "");
        return o("status", 0, "msg", "success");
    }

    /** A page (current, size) of one kind of wallet record: 0 red packets, 5 gifts, 10 withdrawals. */
    static Object walletLog(Req r, int type) {
        JSONObject u = r.user();
        if (u == null) {
            return o("status", -1, "msg", "请先登录");
        }
        List<JSONObject> list = new ArrayList<>();
        for (int i = state.walletLogs.size() - 1; i >= 0; i--) {
            JSONObject l = state.walletLogs.get(i);
            if (l.getIntValue("userId") == u.getIntValue("id") && l.getIntValue("type") == type) {
                list.add(l);
            }
        }
        int size = Math.max(1, r.i("size"));
        return o("status", 0, "msg", "success", "result", o("records", page(list, r.i("current"), size), "total", list.size(),
                "current", Math.max(1, r.i("current")), "size", size, "pages", (list.size() + size - 1) / size));
    }

    static Object bindAccount(Req r) {
        JSONObject u = r.user();
        String account = r.s("account").isEmpty() ? r.s("accountNo") : r.s("account");
        if (u == null || account.isEmpty()) {
            return o("status", -1, "msg", u == null ? "请先登录" : "请填写提现账号");
        }
        u.put("withdrawAccount", account);
        u.put("withdrawName", r.s("name").isEmpty() ? r.s("realName") : r.s("name"));
        return o("status", 0, "msg", "success");
    }

    /** The wallet plus withdrawnMoney, the total applied for so far. */
    static Object withdrawInfo(Req r) {
        JSONObject reply = (JSONObject) wallet(r);
        double withdrawn = 0;
        for (JSONObject l : r.user() == null ? new ArrayList<JSONObject>() : state.of(state.walletLogs, "userId", r.user().getIntValue("id"))) {
            withdrawn += l.getIntValue("type") == 10 ? -ApiServer.num(l.getString("money")) : 0;
        }
        if (reply.getJSONObject("result") != null) {
            reply.getJSONObject("result").put("withdrawnMoney", money(withdrawn));
        }
        return reply;
    }

    /** Applies to withdraw (money) from the withdrawable part to the bound account; the record stays pending (status 12). */
    static Object withdraw(Req r) {
        JSONObject u = r.user();
        double amount = money(r.d("money"));
        if (u == null || u.getString("withdrawAccount") == null) {
            return o("status", -1, "msg", u == null ? "请先登录" : "请先绑定提现账号");
        }
        if (amount <= 0 || amount > u.getDoubleValue("extractRedPacket")) {
            return o("status", -3, "msg", "可提现红包不足");
        }
        u.put("money", money(u.getDoubleValue("money") - amount));
        u.put("extractRedPacket", money(u.getDoubleValue("extractRedPacket") - amount));
        state.walletLog(u.getIntValue("id"), 10, 12, -amount, "提现到" + u.getString("withdrawAccount"));
        return o("status", 0, "msg", "success");
    }

    // ---- daily sign-in: the points of day n of a streak follow data.json's signIn.points, the streak restarts after cycleDays ----

    static String day(int offset) {
        return format("yyyy-MM-dd", now() + offset * 86400000L);
    }

    static JSONObject signOn(JSONObject u, String day) {
        for (JSONObject s : state.of(state.signs, "userId", u.getIntValue("id"))) {
            if (s.getString("day").equals(day)) {
                return s;
            }
        }
        return null;
    }

    /** Days in the current streak (signed today or yesterday and each day before). */
    static int streak(JSONObject u) {
        JSONObject last = signOn(u, day(0));
        last = last != null ? last : signOn(u, day(-1));
        return last == null ? 0 : last.getIntValue("index");
    }

    static int pointsFor(int index) {
        JSONArray p = state.seed.getJSONObject("signIn").getJSONArray("points");
        return p.getIntValue((index - 1) % p.size());
    }

    static JSONObject dayCell(int index, int days, int today) {
        return o("index", index, "point", pointsFor(index), "isSign", index <= days ? 1 : 0, "isToday", index == today ? 1 : 0);
    }

    static JSONObject userOr(Req r) {
        JSONObject u = r.user();
        if (u == null) {
            throw new IllegalStateException("no such user");
        }
        return u;
    }

    /** The week of the streak holding today, the user's points and the latest sign-ins. */
    static Object signWeek(Req r) {
        JSONObject u = userOr(r);
        int days = streak(u);
        boolean signed = signOn(u, day(0)) != null;
        int today = signed ? days : days % state.seed.getJSONObject("signIn").getIntValue("cycleDays") + 1;
        List<JSONObject> week = new ArrayList<>();
        for (int i = (today - 1) / 7 * 7 + 1, n = 0; n < 7; i++, n++) {
            week.add(dayCell(i, signed ? days : today - 1, today));
        }
        List<JSONObject> details = new ArrayList<>();
        List<JSONObject> mine = state.of(state.signs, "userId", u.getIntValue("id"));
        for (int i = mine.size() - 1; i >= 0 && details.size() < 10; i--) {
            details.add(o("time", mine.get(i).getString("time"), "point", mine.get(i).getIntValue("point")));
        }
        return o("status", 0, "msg", "success", "point", u.getIntValue("points"), "days", days, "isSign", signed ? 1 : 0,
                "result", week, "signDetailList", details);
    }

    static Object sign(Req r) {
        JSONObject u = userOr(r);
        if (signOn(u, day(0)) != null) {
            return o("status", -1, "msg", "今天您已签到过，无需再签");
        }
        int index = streak(u) % state.seed.getJSONObject("signIn").getIntValue("cycleDays") + 1;
        int point = pointsFor(index);
        state.signs.add(o("userId", u.getIntValue("id"), "day", day(0), "index", index, "point", point, "time", fmt(now())));
        u.put("points", u.getIntValue("points") + point);
        return o("status", 0, "msg", "签到成功", "point", point, "redPacket", "0", "days", index);
    }

    /** The whole streak cycle, day by day. */
    static Object signMonth(Req r) {
        JSONObject u = userOr(r);
        int days = streak(u);
        boolean signed = signOn(u, day(0)) != null;
        int cycle = state.seed.getJSONObject("signIn").getIntValue("cycleDays");
        int today = signed ? days : days % cycle + 1;
        List<JSONObject> all = new ArrayList<>();
        for (int i = 1; i <= cycle; i++) {
            all.add(dayCell(i, signed ? days : today - 1, today));
        }
        return o("status", 0, "msg", "success", "days", days, "result", all);
    }

    /** Points and what they are worth (pointsPerYuan); worth nothing below minUsablePoints. */
    static Object points(Req r) {
        JSONObject u = userOr(r);
        int points = u.getIntValue("points"), per = state.seed.getIntValue("pointsPerYuan");
        double worth = points >= state.seed.getIntValue("minUsablePoints") ? money(points / (double) per) : 0;
        return o("status", 0, "msg", "success", "point", points, "deduction", worth,
                "info", per + "鲜豆=1元，满" + state.seed.getIntValue("minUsablePoints") + "鲜豆可用于下单抵扣");
    }
}
