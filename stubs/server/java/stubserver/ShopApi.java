// Backend stand-in (ApiServer): home page, goods, search, categories and stores of https://<host>.example/index/*, /sort/*, /storeApi/*.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.ApiServer.Handler;
import static stubserver.ApiServer.Req;
import static stubserver.ApiServer.arr;
import static stubserver.ApiServer.distance;
import static stubserver.ApiServer.fmt;
import static stubserver.ApiServer.format;
import static stubserver.ApiServer.now;
import static stubserver.ApiServer.o;
import static stubserver.ApiServer.page;
import static stubserver.ApiServer.state;
import static stubserver.ApiServer.yuan;

final class ShopApi {

    static void register(Map<String, Handler> m) {
        m.put("/index/getIndex", ShopApi::index);
        m.put("/index/getBannerWare12020", ShopApi::banners);
        m.put("/index/bookmarkPage13000", ShopApi::bookmark);
        m.put("/index/getPopularWare13000", ShopApi::popular);
        m.put("/index/redPacketWare13000", ShopApi::redPacketWares);
        m.put("/index/listWareByBannerId13000", ShopApi::bannerActivity);
        m.put("/index/judgeDistance", ShopApi::judgeDistance);
        m.put("/index/getOpenArea", r -> o("status", 0, "message", "success", "result", arr(state.cities)));
        m.put("/index/listNearServicePoint", r -> o("status", 0, "msg", "success", "result", nearStores(r)));
        m.put("/index/listIndexSort12020", r -> o("status", 0, "msg", "success", "result", o("size", state.menus.size(), "result", arr(state.menus))));
        m.put("/index/infoWare", ShopApi::infoWare);
        m.put("/sort/listWareBySortId", ShopApi::search);
        m.put("/storeApi/listSortByIndexSortId12020", ShopApi::sortLevels);
        m.put("/storeApi/listStoreWareBySortId12020", ShopApi::sortWares);
        m.put("/sort/listSortByIndexSortId2", ShopApi::firstSorts);
        m.put("/storeApi/listStoreWareBySortId2", ShopApi::sortStores);
        m.put("/userWare/wareCommentList", ShopApi::wareComments);
        m.put("/storeApi/getServiceMsg12020", ShopApi::serviceMsg);
        m.put("/storeApi/getStore", ShopApi::storeByWare);
        m.put("/storeApi/listTagByServiceId", ShopApi::storeTags);
        m.put("/storeApi/listWareByServicePoint", ShopApi::storeWares);
        m.put("/storeApi/getAllWareByServiceIdAndWareId", ShopApi::storeWaresByTag);
        m.put("/storeApi/listWareByKeyword", ShopApi::storeSearch);
        m.put("/storeApi/isCollection", r -> o("status", 0, "isCollection", favourite(r) != null));
        m.put("/storeApi/serviceCollectionSave", ShopApi::favouriteSave);
        m.put("/storeApi/serviceCollectionRemove", ShopApi::favouriteRemove);
        m.put("/storeApi/serviceCollectionList", ShopApi::favourites);
        m.put("/storeApi/getLiveStatus", r -> o("status", 0, "result", live(r.s("cityId"))));
    }

    // ---- shared views of stores and wares ----

    static double lat(Req r) {
        return r.d("latitudes");
    }

    static double lng(Req r) {
        return r.d("longitude");
    }

    /** Whether the store's opening hours hold the current time. */
    static boolean inHours(JSONObject s) {
        String t = format("HH:mm", now());
        return t.compareTo(s.getString("startTime")) >= 0 && t.compareTo(s.getString("endTime")) <= 0;
    }

    static boolean covers(JSONObject s, double lat, double lng) {
        double d = distance(lat, lng, s.getDoubleValue("latitude"), s.getDoubleValue("longitude"));
        return d >= 0 && d <= s.getDoubleValue("radius");
    }

    /** Stores whose delivery range holds the request's point, nearest first. */
    static List<JSONObject> coveringStores(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : state.stores) {
            if (covers(s, lat(r), lng(r))) {
                out.add(s);
            }
        }
        out.sort(Comparator.comparingDouble(s -> distance(lat(r), lng(r), s.getDoubleValue("latitude"), s.getDoubleValue("longitude"))));
        return out;
    }

    /** Wares on sale in the stores that deliver to the request's point. */
    static List<JSONObject> nearWares(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : coveringStores(r)) {
            out.addAll(state.of(state.goods, "storeId", s.getIntValue("id")));
        }
        return out;
    }

    static List<String> preferentialTexts(JSONObject s) {
        List<String> out = new ArrayList<>();
        for (JSONObject p : ApiState.list(s, "preferentials")) {
            out.add("满" + yuan(p.getDoubleValue("limitMoney")) + "减" + yuan(p.getDoubleValue("money")));
        }
        return out;
    }

    static String freightText(JSONObject s) {
        return "配送费¥" + yuan(s.getDoubleValue("freight")) + "，满" + yuan(s.getDoubleValue("freeFreight")) + "元免配送费";
    }

    static int cartNum(JSONObject user, int wareId) {
        int n = 0;
        for (JSONObject c : state.carts) {
            if (user != null && c.getIntValue("userId") == user.getIntValue("id") && c.getIntValue("wareId") == wareId) {
                n += c.getIntValue("buyNum");
            }
        }
        return n;
    }

    static List<String> pics(JSONObject g) {
        int id = g.getIntValue("id");
        return Arrays.asList("https://img.shop.example/ware/" + id + "-1.jpg", "https://img.shop.example/ware/" + id + "-2.jpg");
    }

    /** One ware with every field the app's ware beans read (lists, detail, cart and store pop-ups). */
    static JSONObject ware(JSONObject g, JSONObject user) {
        JSONObject s = state.store(g.getIntValue("storeId"));
        List<JSONObject> prefs = ApiState.list(s, "preferentials");
        JSONObject pref = prefs.isEmpty() ? null : prefs.get(0);
        double discount = g.getDoubleValue("discount");
        int stock = g.getIntValue("totalStock");
        int inCart = cartNum(user, g.getIntValue("id"));
        return o("id", g.getIntValue("id"), "wareId", g.getIntValue("id"), "storeId", s.getIntValue("id"), "serviceId", s.getIntValue("id"),
                "stockId", g.getIntValue("stockId"), "sortId", g.getIntValue("sortId"), "wareName", g.getString("wareName"),
                "warePic", String.join(",", pics(g)), "wareIcon", pics(g).get(0), "pic", pics(g).get(0), "thumbData", pics(g).get(0),
                "wareDetail", g.getString("wareDetail"), "wareDetailPic", pics(g), "videoUrl", g.containsKey("videoUrl") ? g.getString("videoUrl") : "",
                "price", g.getDoubleValue("price"), "oldPrice", g.getDoubleValue("oldPrice"), "unitPrice", g.getDoubleValue("price"),
                "discount", discount, "isDiscount", discount != 0 && discount != 10, "hasBargain", g.getIntValue("hasBargain"),
                "haveActivity", g.getIntValue("haveActivity"), "activityPrice", g.getDoubleValue("activityPrice"), "activityTitle", g.getString("activityTitle"),
                "unitType", g.getString("unitType"), "unitNum", g.getIntValue("unitNum"), "totalStock", stock, "stock", stock,
                "limitPurchase", g.getIntValue("limitPurchase"), "preSaleDays", g.getIntValue("preSaleDays"),
                "deduct", g.getDoubleValue("deductMoney") > 0 ? 1 : 0, "deductMoney", g.getDoubleValue("deductMoney"),
                "cashBackMoney", g.getDoubleValue("cashBackMoney"), "isHot", g.getIntValue("isHot"), "saleNum", g.getIntValue("saleNum"),
                "status", 1, "wareStatus", 1, "canBuy", stock > 0 && s.getIntValue("runStatus") == 0, "effective", 1,
                "serviceOptionAttributes", g.getString("serviceOptionAttributes"),
                "servicePointName", s.getString("name"), "servicePointIcon", s.getJSONArray("pic").getString(0), "serviceType", 1,
                "runStatus", s.getIntValue("runStatus"), "mentionFlag", s.getBooleanValue("mentionFlag") ? 1 : 0,
                "reserveAccept", s.getBooleanValue("reserveAccept"), "freight", s.getDoubleValue("freight"),
                "storePreferential", pref == null ? "-1" : yuan(pref.getDoubleValue("money")),
                "storePreferentialList", preferentialTexts(s), "storePreferentialDetailList", arr(prefs),
                "preferential", pref == null ? null : o("money", pref.getDoubleValue("money"), "limitMoney", pref.getDoubleValue("limitMoney")),
                "shoppingCartNum", inCart, "buyNum", inCart);
    }

    static List<JSONObject> wares(List<JSONObject> goods, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : goods) {
            out.add(ware(g, user));
        }
        return out;
    }

    /** A store as the home page and category lists show it. */
    static JSONObject storeCard(JSONObject s, Req r) {
        double d = distance(lat(r), lng(r), s.getDoubleValue("latitude"), s.getDoubleValue("longitude"));
        List<JSONObject> prefs = ApiState.list(s, "preferentials");
        boolean hours = inHours(s);
        return o("id", s.getIntValue("id"), "serviceid", s.getIntValue("id"), "serviceName", s.getString("name"), "servicePointName", s.getString("name"),
                "serviceIcon", s.getJSONArray("pic").getString(0), "pic", s.getJSONArray("pic").getString(0), "picList", s.getJSONArray("pic"),
                "distance", d < 0 ? "" : d < 1000 ? Math.round(d) + "m" : yuan(d / 1000.0) + "km",
                "freight", s.getDoubleValue("freight"), "postTime", s.getString("postTime"), "runStatus", s.getIntValue("runStatus"),
                "isRunTime", String.valueOf(hours), "runTime", hours, "canAppointment", s.getBooleanValue("canAppointment"),
                "reserveAccept", s.getBooleanValue("reserveAccept"), "defaultPostType", s.getIntValue("defaultPostType"),
                "defaultPostTypeString", s.getIntValue("defaultPostType") == 1 ? "商家配送" : "平台配送",
                "mentionFlag", s.getBooleanValue("mentionFlag") ? 1 : 0, "saleNum", s.getIntValue("saleNum"), "serviceType", 1,
                "grade", s.getDoubleValue("grade"), "storePreferential", prefs.isEmpty() ? "-1" : yuan(prefs.get(0).getDoubleValue("money")),
                "storePreferentialList", preferentialTexts(s), "preferentialList", preferentialTexts(s));
    }

    static List<JSONObject> nearStores(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : coveringStores(r)) {
            out.add(storeCard(s, r));
        }
        return out;
    }

    static JSONObject banner(JSONObject b) {
        return o("id", b.getIntValue("id"), "type", b.getIntValue("type"), "bannerType", b.getString("bannerType"), "bannerName", b.getString("bannerName"),
                "photo", b.getString("photo"), "parameters", b.getString("parameters"), "wareId", b.getIntValue("wareId"),
                "servicePointId", b.getIntValue("servicePointId"), "sortId", b.getIntValue("sortId"),
                "haveActivity", b.getIntValue("wareId") > 0 ? state.ware(b.getIntValue("wareId")).getIntValue("haveActivity") : 0,
                "cityId", b.getString("cityId"), "clientType", 1, "status", 1, "createTime", b.getString("createTime"));
    }

    static List<JSONObject> bannersOf(int type, String cityId) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject city = state.city(cityId);
        for (JSONObject b : state.banners) {
            if (b.getIntValue("type") == type && city != null && city.getString("id").equals(b.getString("cityId"))) {
                out.add(banner(b));
            }
        }
        return out;
    }

    // ---- home ----

    static Object index(Req r) {
        JSONObject home = state.seed.getJSONObject("home");
        List<JSONObject> near = nearWares(r);
        List<JSONObject> hot = new ArrayList<>(), red = new ArrayList<>();
        for (JSONObject g : near) {
            if (g.getIntValue("isHot") == 1) {
                hot.add(g);
            }
            if (g.getDoubleValue("cashBackMoney") > 0 || g.getDoubleValue("deductMoney") > 0) {
                red.add(g);
            }
        }
        JSONObject result = o("banner", bannersOf(1, r.s("cityId")), "bannerBg", home.getString("bannerBg"),
                "menus", arr(state.menus), "menusSize", state.menus.size(), "menusBg", home.getString("menusBg"),
                "redPacketWareList", wares(red, r.user()), "redPacketBg", home.getString("redPacketBg"),
                "hotWareList", wares(hot, r.user()), "nearServicePointList", nearStores(r),
                "otherActivityBg", home.getString("otherActivityBg"), "live", live(r.s("cityId")),
                "openAreaBoolean", state.city(r.s("cityId")) != null);
        return o("status", 0, "msg", "success", "result", result);
    }

    /** The city's live broadcast as data.json gives it; a city without one is not live. */
    static JSONObject live(String cityId) {
        JSONObject city = state.city(cityId);
        JSONObject live = city == null ? null : city.getJSONObject("live");
        return live != null ? live : o("liveStatus", false, "liveStatusStr", "");
    }

    static Object banners(Req r) {
        List<JSONObject> list = bannersOf(r.i("type"), r.s("cityId"));
        if (r.i("sortId") > 0) {
            list.removeIf(b -> b.getIntValue("sortId") != r.i("sortId"));
        }
        return o("status", 0, "msg", "success", "result", list);
    }

    static Object bookmark(Req r) {
        List<JSONObject> list = nearWares(r);
        list.sort(Comparator.comparingInt(g -> -g.getIntValue("saleNum")));
        return o("status", 0, "msg", "success", "result", wares(page(list, r.i("pageIndex"), r.i("pageSize")), r.user()));
    }

    static Object popular(Req r) {
        List<JSONObject> hot = new ArrayList<>();
        for (JSONObject g : nearWares(r)) {
            if (g.getIntValue("isHot") == 1) {
                hot.add(g);
            }
        }
        int inCart = 0;
        JSONObject u = r.user();
        for (JSONObject c : state.carts) {
            if (u != null && c.getIntValue("userId") == u.getIntValue("id")) {
                inCart += c.getIntValue("buyNum");
            }
        }
        return o("status", 0, "msg", "success", "result", o("shoppingCarCount", inCart, "hotWareList", wares(hot, u)));
    }

    static Object redPacketWares(Req r) {
        List<JSONObject> red = new ArrayList<>();
        for (JSONObject g : nearWares(r)) {
            if (g.getDoubleValue("cashBackMoney") > 0 || g.getDoubleValue("deductMoney") > 0) {
                red.add(g);
            }
        }
        return o("status", 0, "msg", "success", "result", wares(page(red, r.i("pageIndex"), r.i("pageSize")), r.user()));
    }

    static Object bannerActivity(Req r) {
        JSONObject b = state.byId(state.banners, r.i("bannerId"));
        if (b == null || b.getJSONObject("activity") == null) {
            return o("status", -1, "msg", "活动已结束");
        }
        JSONObject a = b.getJSONObject("activity");
        JSONObject u = r.user();
        List<JSONObject> titles = new ArrayList<>();
        int inCart = 0;
        for (JSONObject t : ApiState.list(a, "titleList")) {
            List<JSONObject> list = new ArrayList<>();
            JSONArray ids = t.getJSONArray("wareIds");
            for (int i = 0; i < ids.size(); i++) {
                JSONObject w = ware(state.ware(ids.getIntValue(i)), u);
                w.put("serviceStatus", w.getIntValue("runStatus") == 0 ? 1 : 0);
                inCart += w.getIntValue("shoppingCartNum");
                list.add(w);
            }
            titles.add(o("id", t.getIntValue("id"), "activityId", b.getIntValue("id"), "name", t.getString("name"), "pic", t.getString("pic"),
                    "background", t.getString("background"), "wareIds", ids.toString().replaceAll("[\\[\\]]", ""), "status", 1,
                    "createTime", b.getString("createTime"), "wareList", list));
        }
        return o("status", 0, "msg", "success", "result", o("id", b.getIntValue("id"), "bannerId", "" + b.getIntValue("id"),
                "name", a.getString("name"), "pic", a.getString("pic"), "background", a.getString("background"), "videoUrl", a.getString("videoUrl"),
                "shoppingCartNum", inCart, "status", 1, "createTime", b.getString("createTime"), "titleList", titles));
    }

    /** flag: the two points lie within 1 km of each other (the saved address is where the user is). */
    static Object judgeDistance(Req r) {
        double d = distance(r.d("latitudes0"), r.d("longitude0"), r.d("latitudes1"), r.d("longitude1"));
        return o("status", 0, "msg", "success!", "flag", d >= 0 && d <= 1000, "distance", Math.round(d));
    }

    static Object infoWare(Req r) {
        JSONObject g = state.ware(r.i("wareid"));
        if (g == null) {
            return o("status", -1, "msg", "商品不存在");
        }
        JSONObject w = ware(g, r.user());
        w.put("createTime", fmt(now()));
        return w;
    }

    // ---- search and categories ----

    static boolean matches(JSONObject g, String keyword) {
        return keyword.isEmpty() || g.getString("wareName").contains(keyword) || g.getString("wareDetail").contains(keyword);
    }

    /** Keyword search over the wares of stores that deliver here, with delivery-time and price filters and sorting. */
    static Object search(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : nearWares(r)) {
            JSONObject s = state.store(g.getIntValue("storeId"));
            double price = g.getDoubleValue("price");
            if (matches(g, r.s("condition")) && (r.s("postTime").isEmpty() || s.getIntValue("postTime") <= r.i("postTime"))
                    && (r.s("minMoney").isEmpty() || price >= r.d("minMoney")) && (r.s("maxMoney").isEmpty() || price <= r.d("maxMoney"))) {
                list.add(g);
            }
        }
        sort(list, r.s("sortType").equals("1") ? "1" : r.s("sortType").equals("2") ? "2" : "", r.s("sortType").equals("3") ? "2" : "");
        List<JSONObject> out = wares(page(list, r.i("pageIndex"), r.i("pageSize")), r.user());
        for (JSONObject w : out) {
            w.put("storePreferential", w.get("preferential"));
        }
        return o("status", 0, "e_msg", "success", "msg", "success", "result", out);
    }

    /** priceSort "1" ascending, "2" descending; saleNumSort "2" best sellers first. */
    static void sort(List<JSONObject> list, String priceSort, String saleNumSort) {
        if (priceSort.equals("1")) {
            list.sort(Comparator.comparingDouble(g -> g.getDoubleValue("price")));
        } else if (priceSort.equals("2")) {
            list.sort(Comparator.comparingDouble(g -> -g.getDoubleValue("price")));
        } else if (!saleNumSort.isEmpty()) {
            list.sort(Comparator.comparingInt(g -> -g.getIntValue("saleNum")));
        }
    }

    static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add((int) ApiServer.num(s.trim()));
            }
        }
        return out;
    }

    static String childIds(JSONObject first) {
        List<String> out = new ArrayList<>();
        for (JSONObject c : ApiState.list(first, "children")) {
            out.add("" + c.getIntValue("id"));
        }
        return String.join(",", out);
    }

    /** Both category levels; id picks the first-level one to open (its position and that of its first child). */
    static Object sortLevels(Req r) {
        List<JSONObject> first = new ArrayList<>(), second = new ArrayList<>();
        int firstIndex = 0, secondIndex = 0;
        for (JSONObject c : state.categories) {
            if (c.getIntValue("id") == r.i("id")) {
                firstIndex = first.size();
                secondIndex = second.size();
            }
            first.add(o("id", c.getIntValue("id"), "sortName", c.getString("sortName"), "pic", c.getString("pic"), "sortFather", 0));
            for (JSONObject child : ApiState.list(c, "children")) {
                second.add(o("id", child.getIntValue("id"), "wareSortIds", "" + child.getIntValue("id"), "sortName", child.getString("sortName"),
                        "sortFather", c.getIntValue("id")));
            }
        }
        return o("status", 0, "msg", "success", "result", o("firstSortLevel", o("index", firstIndex, "wareSortList", first),
                "secondSortLevel", o("index", secondIndex, "wareSortList", second)));
    }

    static List<JSONObject> inSorts(List<JSONObject> from, String sortIds, String keyword) {
        List<Integer> ids = ids(sortIds);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : from) {
            if ((ids.isEmpty() || ids.contains(g.getIntValue("sortId"))) && matches(g, keyword)) {
                out.add(g);
            }
        }
        return out;
    }

    static Object sortWares(Req r) {
        List<JSONObject> list = inSorts(nearWares(r), r.s("sortIds"), r.s("keyword"));
        return o("status", 0, "msg", "success", "result", wares(page(list, r.i("pageIndex"), r.i("pageSize")), r.user()));
    }

    /** First-level categories with the ids of their children; index is the position of id, or -1. */
    static Object firstSorts(Req r) {
        List<JSONObject> list = new ArrayList<>();
        int index = -1;
        for (JSONObject c : state.categories) {
            if (c.getIntValue("id") == r.i("id")) {
                index = list.size();
            }
            list.add(o("id", c.getIntValue("id"), "wareSortIds", childIds(c), "sortName", c.getString("sortName")));
        }
        return o("status", 0, "msg", "success", "result", o("index", index, "wareSortList", list));
    }

    /** Stores delivering here that sell wares of the categories; sortType 1 nearest, 2 best selling, 3 best rated. */
    static Object sortStores(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : coveringStores(r)) {
            List<JSONObject> list = inSorts(state.of(state.goods, "storeId", s.getIntValue("id")), r.s("sortIds"), r.s("keyword"));
            if (!list.isEmpty()) {
                JSONObject card = storeCard(s, r);
                card.put("wareResultList", wares(list, r.user()));
                card.put("runTime", s.getString("startTime") + "-" + s.getString("endTime"));
                out.add(card);
            }
        }
        if (r.s("sortType").equals("2")) {
            out.sort(Comparator.comparingInt(s -> -s.getIntValue("saleNum")));
        } else if (r.s("sortType").equals("3")) {
            out.sort(Comparator.comparingDouble(s -> -s.getDoubleValue("grade")));
        }
        return o("status", 0, "msg", "success", "result", page(out, r.i("pageIndex"), r.i("pageSize")));
    }

    static Object wareComments(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : state.of(state.comments, "wareId", r.i("wareId"))) {
            JSONObject u = state.user(c.getIntValue("userId"));
            list.add(o("id", c.getIntValue("id"), "nickname", u.getString("nickname"), "headPhoto2", u.getString("headPhoto2"),
                    "commentTime", c.getString("createTime"), "content", c.getString("content"), "grade", c.getIntValue("grade"),
                    "pic", c.getJSONArray("pic")));
        }
        return o("status", 0, "msg", "success", "result", page(list, r.i("pageIndex"), r.i("pageSize")));
    }

    // ---- stores ----

    static String labelIf(List<JSONObject> goods, String key, String text) {
        for (JSONObject g : goods) {
            if (g.getDoubleValue(key) != 0 && !(key.equals("discount") && g.getDoubleValue(key) == 10)) {
                return text;
            }
        }
        return "";
    }

    static Object serviceMsg(Req r) {
        JSONObject s = state.store(r.i("serviceId"));
        if (s == null) {
            return o("status", -1, "msg", "店铺不存在");
        }
        List<JSONObject> goods = state.of(state.goods, "storeId", s.getIntValue("id"));
        JSONObject card = storeCard(s, r);
        card.putAll(o("id", s.getIntValue("id"), "name", s.getString("name"), "pic", s.getJSONArray("pic"), "mobile", s.getString("mobile"),
                "address", s.getString("address"), "detailAddress", s.getString("detailAddress"),
                "startTime", format("yyyy-MM-dd", now()) + " " + s.getString("startTime") + ":00",
                "endTime", format("yyyy-MM-dd", now()) + " " + s.getString("endTime") + ":00",
                "discountList", preferentialTexts(s), "labelList", preferentialTexts(s),
                "isPtInPoly", covers(s, lat(r), lng(r)) ? 1 : 0, "freightString", freightText(s),
                "hasBargain", labelIf(goods, "hasBargain", "特价商品不参与其他活动"),
                "discount", labelIf(goods, "discount", "折扣商品不参与店铺满减"),
                "deduct", labelIf(goods, "deductMoney", "部分商品可使用红包抵扣")));
        return o("status", 0, "msg", "success", "result", card);
    }

    static Object storeByWare(Req r) {
        JSONObject g = state.ware(r.i("wareId"));
        if (g == null) {
            return o("status", -1, "msg", "商品不存在");
        }
        JSONObject s = state.store(g.getIntValue("storeId"));
        JSONObject card = storeCard(s, r);
        card.putAll(o("id", s.getIntValue("id"), "name", s.getString("name"), "address", s.getString("address"),
                "detailAddress", s.getString("detailAddress"), "mobile", s.getString("mobile"), "postTime", covers(s, lat(r), lng(r)) ? s.getIntValue("postTime") : 0,
                "isPtInPoly", covers(s, lat(r), lng(r)) ? 1 : 0));
        return card;
    }

    static List<JSONObject> tagged(JSONObject s, int tagId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : state.of(state.goods, "storeId", s.getIntValue("id"))) {
            if (tagId == 0 || g.getJSONArray("tagIds").contains(tagId)) {
                out.add(g);
            }
        }
        return out;
    }

    static Object storeTags(Req r) {
        JSONObject s = state.store(r.i("serviceId"));
        return o("status", 0, "msg", "success", "result", s == null ? new JSONArray() : s.getJSONArray("tags"));
    }

    /** One tag of a store, with price and sales sorting, discount-only and price-range filters. */
    static Object storeWares(Req r) {
        JSONObject s = state.store(r.i("serviceId"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : s == null ? new ArrayList<JSONObject>() : tagged(s, r.i("tagId"))) {
            double price = g.getDoubleValue("price"), discount = g.getDoubleValue("discount");
            if ((r.i("isDiscount") != 1 || (discount != 0 && discount != 10)) && (r.d("minMoney") <= 0 || price >= r.d("minMoney"))
                    && (r.d("maxMoney") <= 0 || price <= r.d("maxMoney"))) {
                list.add(g);
            }
        }
        sort(list, r.s("priceSort"), r.s("saleNumSort"));
        return o("status", 0, "msg", "success", "result", wares(page(list, r.i("pageIndex"), r.i("pageSize")), r.user()));
    }

    static Object storeWaresByTag(Req r) {
        JSONObject s = state.store(r.i("serviceId"));
        if (s == null) {
            return o("status", -1, "msg", "店铺不存在");
        }
        List<JSONObject> tags = new ArrayList<>();
        for (JSONObject t : ApiState.list(s, "tags")) {
            List<JSONObject> list = tagged(s, t.getIntValue("id"));
            sort(list, r.s("priceSort"), r.s("saleNumSort"));
            tags.add(o("id", t.getIntValue("id"), "tagName", t.getString("tagName"), "wareList", wares(list, r.user())));
        }
        return o("status", 0, "msg", "success", "result", tags);
    }

    static Object storeSearch(Req r) {
        JSONObject s = state.store(r.i("serviceId"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : s == null ? new ArrayList<JSONObject>() : tagged(s, 0)) {
            if (matches(g, r.s("keyword"))) {
                list.add(g);
            }
        }
        return o("status", 0, "msg", "success", "result", wares(page(list, r.i("pageIndex"), r.i("pageSize")), r.user()));
    }

    static JSONObject favourite(Req r) {
        JSONObject u = r.user();
        for (JSONObject f : state.favourites) {
            if (u != null && f.getIntValue("userId") == u.getIntValue("id") && f.getIntValue("storeId") == r.i("serviceId")) {
                return f;
            }
        }
        return null;
    }

    static Object favouriteSave(Req r) {
        JSONObject u = r.user();
        if (u == null || state.store(r.i("serviceId")) == null) {
            return o("status", -1, "e_msg", u == null ? "请先登录" : "店铺不存在");
        }
        if (favourite(r) == null) {
            state.favourites.add(o("userId", u.getIntValue("id"), "storeId", r.i("serviceId"), "createTime", fmt(now())));
        }
        return o("status", 0, "e_msg", "success");
    }

    static Object favouriteRemove(Req r) {
        JSONObject f = favourite(r);
        if (f == null) {
            return o("status", -1, "e_msg", "未收藏该店铺");
        }
        state.favourites.remove(f);
        return o("status", 0, "e_msg", "success");
    }

    static Object favourites(Req r) {
        JSONObject u = r.user();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : u == null ? new ArrayList<JSONObject>() : state.of(state.favourites, "userId", u.getIntValue("id"))) {
            JSONObject s = state.store(f.getIntValue("storeId"));
            list.add(o("storeId", s.getIntValue("id"), "serviceName", s.getString("name"), "serviceAddress", s.getString("address"),
                    "detailAddress", s.getString("detailAddress"), "servicePic", s.getJSONArray("pic").getString(0), "createTime", f.getString("createTime")));
        }
        return o("status", 0, "e_msg", "success!", "total", list.size(), "collectionList", page(list, r.i("pageIndex"), r.i("pageSize")));
    }
}
