// Backend stand-in (ApiServer): login and account, addresses, invitations, messages and system services of https://<host>.example/userLogin/*, /userverify/*, /userWare/*, /systemApi/*, /api/*.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.ApiServer.Handler;
import static stubserver.ApiServer.Req;
import static stubserver.ApiServer.fmt;
import static stubserver.ApiServer.now;
import static stubserver.ApiServer.o;
import static stubserver.ApiServer.page;
import static stubserver.ApiServer.parse;
import static stubserver.ApiServer.state;

final class AccountApi {

    static final Random RANDOM = new Random();

    static void register(Map<String, Handler> m) {
        m.put("/userverify/sendCaptchaVerify", AccountApi::sendCaptcha);
        m.put("/userLogin/login", AccountApi::login);
        m.put("/userLogin/decodeUserInfoApp", AccountApi::wechatLogin);
        m.put("/userLogin/wechatBindingPhoneApp", AccountApi::bindPhone);
        m.put("/userLogin/bindingRegistrationid", AccountApi::bindRid);
        m.put("/userLogin/cancelBindingRegistrationid", r -> {
            state.registrations.removeIf(b -> b.getString("rid").equals(r.s("rid")) || b.getIntValue("userId") == r.i("userId"));
            return o("status", 0, "msg", "success");
        });
        m.put("/userLogin/updateUser", AccountApi::updateUser);
        m.put("/userLogin/getUserAgreement", r -> o("status", 0, "msg", "success", "result", o("content", state.seed.getJSONObject("app").getString("agreement"))));
        m.put("/userLogin/getUserQuestion", r -> o("status", 0, "msg", "success!", "result", state.seed.getJSONArray("questions")));
        m.put("/userLogin/getAllUserCount", r -> o("status", 0, "msg", "success",
                "result", o("userCount", state.seed.getJSONObject("app").getIntValue("userCountBase") + state.users.size())));
        m.put("/userWare/getInviteCodeByUserId", AccountApi::inviteCode);
        m.put("/userLogin/bindingInviter", AccountApi::bindInviter);
        m.put("/couponApi/listCouponUserByParentId", AccountApi::invitees);
        m.put("/orderApiController/listAddress", r -> addresses(r.user(), null));
        m.put("/orderApiController/listAddressByDistance", r -> addresses(r.user(), state.store(r.i("serviceId"))));
        m.put("/orderApiController/getAddressById", AccountApi::addressById);
        m.put("/userLogin/getDefaultAddress", AccountApi::defaultAddress);
        m.put("/orderApiController/updateAddress", AccountApi::saveAddress);
        m.put("/orderApiController/addUserAddress", AccountApi::saveAddress);
        m.put("/userWare/deleteUserAddress", AccountApi::deleteAddress);
        m.put("/userWare/getUserNewMessageCount", r -> o("status", 0, "msg", "success",
                "result", o("newMessageCount", unread(r.user(), 0))));
        m.put("/userWare/getThreeNewMessageCount", r -> o("status", 0, "msg", "success", "result", o("newOrderCount", unread(r.user(), 1),
                "newCouponCount", unread(r.user(), 2), "newSystemCount", unread(r.user(), 3))));
        m.put("/userWare/getUserMessage", AccountApi::messages);
        m.put("/systemApi/getCheckUpdateApk", AccountApi::checkUpdate);
        m.put("/systemApi/addAdvice", AccountApi::advice);
        m.put("/api/uploadToOSS_IOS", AccountApi::upload);
        m.put("/systemApi/applets", r -> o("status", 0, "msg", "success", "result", new JSONArray()));
    }

    // ---- login ----

    static String phoneOf(Req r) {
        return r.s("phone").isEmpty() ? r.s("mobile") : r.s("phone");
    }

    static String codeOf(Req r) {
        return r.s("code").isEmpty() ? r.s("captcha") : r.s("code");
    }

    /** A user as login replies carry it (token included). */
    static JSONObject userView(JSONObject u) {
        return o("id", u.getIntValue("id"), "nickname", u.getString("nickname"), "appNickname", u.getString("nickname"), "phone", u.getString("phone"),
                "sex", u.getString("sex"), "headPhoto2", u.getString("headPhoto2"), "appHeadPhoto", u.getString("headPhoto2"),
                "token", u.getString("token"), "createTime", u.getString("createTime"), "status", 1, "parentUserId", "" + u.getIntValue("parentUserId"),
                "appOpenid", u.getString("appOpenid"), "smallOpenid", "", "money", ApiServer.yuan(u.getDoubleValue("money")),
                "points", "" + u.getIntValue("points"), "inviteCode", u.getString("inviteCode"), "realname", "", "payPassword", "");
    }

    static JSONObject newUser(String phone, String openid) {
        int id = state.nextId("user");
        JSONObject u = o("id", id, "phone", phone, "nickname", phone.isEmpty() ? "微信用户" + id : "鲜友" + phone.substring(phone.length() - 4),
                "sex", "", "headPhoto2", "", "inviteCode", "SX" + (1000 + id), "points", 0, "money", 0.0, "extractRedPacket", 0.0,
                "createTime", fmt(now()), "parentUserId", 0, "appOpenid", openid, "token", "");
        state.users.add(u);
        return u;
    }

    /** A fresh token for each login; the previous one stops working (the app then gets code 700). */
    static JSONObject signIn(JSONObject u) {
        u.put("token", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(now()));
        u.put("lastLogin", fmt(now()));
        return o("status", 0, "msg", "success", "e_msg", "success", "result", userView(u));
    }

    /** Sends a login code by text message (kept in state.sms) under data.json's captcha rule: its length, validity and resend interval. */
    static Object sendCaptcha(Req r) {
        String phone = phoneOf(r);
        JSONObject rule = state.seed.getJSONObject("captcha");
        if (!phone.matches("1\\d{10}")) {
            return o("status", -1, "msg", "请输入正确的手机号码");
        }
        for (JSONObject s : state.of(state.sms, "phone", phone)) {
            if (now() - parse(s.getString("time")) < rule.getLongValue("resendSeconds") * 1000) {
                return o("status", -2, "msg", "验证码已发送，请稍后再试");
            }
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < rule.getIntValue("length"); i++) {
            code.append(RANDOM.nextInt(10));
        }
        state.sms.add(o("phone", phone, "code", code.toString(), "text", "您的验证码是" + code + "，" + rule.getIntValue("validSeconds") / 60
                + "分钟内有效。", "time", fmt(now()), "used", false));
        return o("status", 0, "msg", "发送成功");
    }

    /** null when the code is the last one sent to the phone, unused and in time; else the refusal. */
    static JSONObject checkCode(String phone, String code) {
        List<JSONObject> sent = state.of(state.sms, "phone", phone);
        JSONObject last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        if (last == null || last.getBooleanValue("used") || !last.getString("code").equals(code)) {
            return o("status", -1, "msg", "验证码错误");
        }
        if (now() - parse(last.getString("time")) > state.seed.getJSONObject("captcha").getLongValue("validSeconds") * 1000) {
            return o("status", -2, "msg", "验证码已过期");
        }
        last.put("used", true);
        return null;
    }

    /** Phone and code (fields phone, code); an unknown phone registers a new user. */
    static Object login(Req r) {
        String phone = phoneOf(r);
        JSONObject no = checkCode(phone, codeOf(r));
        if (no != null) {
            return no;
        }
        JSONObject u = state.userByPhone(phone);
        return signIn(u != null ? u : newUser(phone, ""));
    }

    /** WeChat login: the code stands for one WeChat account; its first use creates a user without a phone. */
    static Object wechatLogin(Req r) {
        String openid = "wx-" + Integer.toHexString(r.s("code").hashCode());
        JSONObject u = null;
        for (JSONObject x : state.of(state.users, "appOpenid", openid)) {
            u = x;
        }
        JSONObject reply = signIn(u != null ? u : newUser("", openid));
        return reply.getJSONObject("result");
    }

    /** Binds a phone (phone, code) to a WeChat user (userId or token); an existing phone account takes over the WeChat login. */
    static Object bindPhone(Req r) {
        String phone = phoneOf(r);
        JSONObject no = checkCode(phone, codeOf(r));
        if (no != null) {
            return no;
        }
        JSONObject wx = r.user();
        JSONObject owner = state.userByPhone(phone);
        if (owner != null && wx != null && owner != wx) {
            owner.put("appOpenid", wx.getString("appOpenid"));
            state.users.remove(wx);
            return signIn(owner);
        }
        JSONObject u = wx != null ? wx : owner != null ? owner : newUser(phone, "");
        u.put("phone", phone);
        return signIn(u);
    }

    static Object bindRid(Req r) {
        state.registrations.removeIf(b -> b.getString("rid").equals(r.s("rid")));
        state.registrations.add(o("rid", r.s("rid"), "userId", r.i("userId"), "operatingSystem", r.s("operatingSystem"), "time", fmt(now())));
        return o("status", 0, "msg", "success");
    }

    static Object updateUser(Req r) {
        JSONObject u = r.user();
        if (u == null || !(r.s("type").equals("nickname") || r.s("type").equals("sex")) || r.s("value").isEmpty()) {
            return o("status", -1, "msg", "修改失败");
        }
        // sex is kept as the app sends and reads it: 1 (男) or 2 (女)
        u.put(r.s("type"), r.s("value"));
        return o("status", 0, "msg", "success!");
    }

    // ---- invitations ----

    /** showInvite: the user joined less than 7 days ago and has bound no inviter yet. */
    static Object inviteCode(Req r) {
        JSONObject u = r.user();
        if (u == null) {
            return o("status", -1, "msg", "请先登录");
        }
        JSONObject parent = state.user(u.getIntValue("parentUserId"));
        boolean isNew = now() - parse(u.getString("createTime")) < 7 * 86400000L;
        return o("status", 0, "msg", "success", "result", o("inviteCode", u.getString("inviteCode"),
                "URL", "https://m.shop.example/invite?code=" + u.getString("inviteCode"), "showInvite", isNew && parent == null,
                "parentUser", parent == null ? null : o("id", parent.getIntValue("id"), "nickname", parent.getString("nickname"), "inviteCode", parent.getString("inviteCode"))));
    }

    /** Binds the inviter once; the inviter gets the invitation reward coupon. */
    static Object bindInviter(Req r) {
        JSONObject u = r.user();
        JSONObject inviter = null;
        for (JSONObject x : state.users) {
            inviter = x.getString("inviteCode").equalsIgnoreCase(r.s("inviteCode")) ? x : inviter;
        }
        String no = u == null ? "请先登录" : u.getIntValue("parentUserId") != 0 ? "您已绑定过邀请人" : inviter == null ? "邀请码不存在"
                : inviter == u ? "不能填写自己的邀请码" : null;
        if (no != null) {
            return o("status", -1, "msg", no);
        }
        u.put("parentUserId", inviter.getIntValue("id"));
        u.put("inviteTime", fmt(now()));
        for (JSONObject t : state.couponTypes) {
            if (t.getBooleanValue("inviteReward")) {
                state.giveCoupon(inviter.getIntValue("id"), t);
            }
        }
        return o("status", 0, "msg", "绑定成功");
    }

    /** The people the user invited (id), phone partly hidden; couponStatus 1 once they have placed an order. */
    static Object invitees(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : state.of(state.users, "parentUserId", r.i("id"))) {
            String phone = x.getString("phone");
            boolean ordered = !state.of(state.orders, "userId", x.getIntValue("id")).isEmpty();
            out.add(o("name", x.getString("nickname"), "phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                    "createTime", x.getString("inviteTime"), "couponStatus", ordered ? 1 : 0));
        }
        return out;
    }

    // ---- addresses ----

    /** An address; isFlag: the store (when given) delivers there. */
    static JSONObject addressView(JSONObject a, JSONObject store) {
        JSONObject v = a.clone();
        v.put("isFlag", store == null || ShopApi.covers(store, a.getDoubleValue("latitudes"), a.getDoubleValue("longitude")));
        v.put("flag", v.getBooleanValue("isFlag"));
        return v;
    }

    /** A bare array, default address first; with a store, those it delivers to come first. */
    static Object addresses(JSONObject u, JSONObject store) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : u == null ? new ArrayList<JSONObject>() : state.of(state.addresses, "userId", u.getIntValue("id"))) {
            out.add(addressView(a, store));
        }
        out.sort((x, y) -> store != null && x.getBooleanValue("isFlag") != y.getBooleanValue("isFlag") ? (x.getBooleanValue("isFlag") ? -1 : 1)
                : y.getIntValue("isDefault") - x.getIntValue("isDefault"));
        return out;
    }

    static JSONObject mineAddress(Req r, String idKey) {
        JSONObject a = state.byId(state.addresses, r.i(idKey));
        JSONObject u = r.user();
        return a != null && (u == null || a.getIntValue("userId") == u.getIntValue("id")) ? a : null;
    }

    static Object addressById(Req r) {
        JSONObject a = mineAddress(r, "id");
        return a == null ? o("status", -1, "msg", "地址不存在") : o("status", 0, "msg", "success", "result", addressView(a, null));
    }

    /** The default address (else the first) at the top level; flag: the store delivers there. */
    static Object defaultAddress(Req r) {
        JSONObject u = r.user();
        List<JSONObject> mine = u == null ? new ArrayList<JSONObject>() : state.of(state.addresses, "userId", u.getIntValue("id"));
        if (mine.isEmpty()) {
            return o("status", -1, "msg", "暂无收货地址");
        }
        JSONObject a = mine.get(0);
        for (JSONObject x : mine) {
            a = x.getIntValue("isDefault") == 1 ? x : a;
        }
        JSONObject v = addressView(a, state.store(r.i("serviceId")));
        v.put("status", 0);
        v.put("msg", "success");
        return v;
    }

    /** Adds (no addressId) or changes an address: addressStr, addressDetail, latitudes, longitude, phone, receive, sex, isDefault, cityId. */
    static Object saveAddress(Req r) {
        JSONObject u = r.user();
        JSONObject a = r.i("addressId") > 0 ? mineAddress(r, "addressId") : null;
        if (a == null && r.i("addressId") > 0) {
            return o("status", -1, "msg", "地址不存在");
        }
        if (a == null) {
            if (u == null) {
                return o("status", -1, "msg", "请先登录");
            }
            a = o("id", state.nextId("address"), "userId", u.getIntValue("id"));
            state.addresses.add(a);
        }
        String text = r.s("addressStr").isEmpty() ? r.s("address") : r.s("addressStr");
        String detail = r.s("addressDetail").isEmpty() ? r.s("detailAddress") : r.s("addressDetail");
        JSONObject city = state.nearestCity(r.d("latitudes"), r.d("longitude"));
        a.putAll(o("receive", r.s("receive"), "phone", r.s("phone"), "sex", r.s("sex"), "address", text, "detailAddress", detail,
                "latitudes", r.s("latitudes"), "longitude", r.s("longitude"), "isDefault", r.i("isDefault"),
                "cityId", !r.s("cityId").isEmpty() ? r.s("cityId") : city == null ? "" : city.getString("id")));
        if (r.i("isDefault") == 1) {
            for (JSONObject x : state.of(state.addresses, "userId", a.getIntValue("userId"))) {
                x.put("isDefault", x == a ? 1 : 0);
            }
        }
        return o("status", 0, "msg", "success", "result", addressView(a, null));
    }

    static Object deleteAddress(Req r) {
        JSONObject a = mineAddress(r, "addressId");
        if (a == null) {
            return o("status", -1, "msg", "地址不存在");
        }
        state.addresses.remove(a);
        return o("status", 0, "msg", "success");
    }

    // ---- messages ----

    static boolean mineMsg(JSONObject m, JSONObject u) {
        return u != null && (m.getIntValue("userId") == 0 || m.getIntValue("userId") == u.getIntValue("id"));
    }

    static boolean isRead(JSONObject m, JSONObject u) {
        JSONArray by = m.getJSONArray("readBy");
        return m.getIntValue("userId") == 0 ? by != null && by.contains(u.getIntValue("id")) : m.getBooleanValue("read");
    }

    /** Unread messages of one type (0 = all types). */
    static int unread(JSONObject u, int type) {
        int n = 0;
        for (JSONObject m : state.messages) {
            n += mineMsg(m, u) && !isRead(m, u) && (type == 0 || m.getIntValue("type") == type) ? 1 : 0;
        }
        return n;
    }

    /** One type's messages, newest first, page by page; reading them marks them read. */
    static Object messages(Req r) {
        JSONObject u = r.user();
        List<JSONObject> list = new ArrayList<>();
        for (int i = state.messages.size() - 1; i >= 0; i--) {
            JSONObject m = state.messages.get(i);
            if (mineMsg(m, u) && m.getIntValue("type") == r.i("type")) {
                list.add(m);
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : page(list, r.i("page"), r.i("limit"))) {
            JSONObject v = m.clone();
            v.put("hasread", isRead(m, u) ? 1 : 0);
            v.remove("readBy");
            out.add(v);
            if (m.getIntValue("userId") == 0) {
                JSONArray by = m.getJSONArray("readBy") == null ? new JSONArray() : m.getJSONArray("readBy");
                by.add(u.getIntValue("id"));
                m.put("readBy", by);
            } else {
                m.put("read", true);
            }
        }
        return o("code", 0, "status", 0, "msg", "success", "count", list.size(), "data", out);
    }

    // ---- system ----

    /** msg "isNew" with the package when the app's versionCode is below the latest; isDeprecate when below the lowest still allowed. */
    static Object checkUpdate(Req r) {
        JSONObject app = state.seed.getJSONObject("app");
        if (r.i("versionCode") >= app.getIntValue("versionCode")) {
            return o("status", 0, "msg", "isOld", "isDeprecate", 0);
        }
        return o("status", 0, "msg", "isNew", "isDeprecate", r.i("versionCode") < app.getIntValue("minVersionCode") ? 1 : 0,
                "data", o("apkUrl", app.getString("apkUrl"), "versionCode", app.getIntValue("versionCode"), "versionName", app.getString("versionName"),
                        "apkSize", app.getString("apkSize"), "apkDescriptionList", app.getJSONArray("apkDescriptionList"), "apkMD5", app.getString("apkMD5"),
                        "forcedUpgrade", app.getBooleanValue("forcedUpgrade")));
    }

    static Object advice(Req r) {
        if (r.s("context").isEmpty()) {
            return o("status", -1, "msg", "反馈内容不能为空");
        }
        state.advices.add(o("id", state.nextId("advice"), "userId", r.i("userId"), "context", r.s("context"), "pic", r.s("pic"), "createTime", fmt(now())));
        return o("status", 0, "msg", "success");
    }

    /** Keeps the uploaded file (field file) in memory and answers its address, which this server then serves. */
    static Object upload(Req r) {
        if (r.files.isEmpty()) {
            return o("status", -1, "msg", "没有上传文件");
        }
        String field = r.files.containsKey("file") ? "file" : r.files.keySet().iterator().next();
        String name = r.fileNames.get(field).replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/files/upload/" + state.nextId("upload") + "-" + name;
        state.uploads.put(path, r.files.get(field));
        return o("status", 0, "msg", "success", "pictrue", r.base() + path);
    }
}
