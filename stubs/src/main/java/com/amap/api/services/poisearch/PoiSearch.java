// Stand-in for AMap's POI search: searches the small place list below instead of AMap's servers.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiSearch {
    /** The result code of a search that ran. */
    public static final int CODE_SUCCESS = 1000;

    /** province|city|adcode|name|address|latitude|longitude */
    public static final String[] PLACES = {
            "浙江省|宁波市|330203|天一广场|海曙区中山东路188号|29.8717|121.5563",
            "浙江省|宁波市|330203|鼓楼|海曙区公园路1号|29.8750|121.5468",
            "浙江省|宁波市|330203|宁波火车站|海曙区南站东路|29.8626|121.5453",
            "浙江省|宁波市|330212|宁波博物馆|鄞州区首南中路1000号|29.8166|121.5381",
            "浙江省|宁波市|330212|鄞州万达广场|鄞州区四明中路999号|29.8230|121.5530",
            "浙江省|杭州市|330105|武林广场|拱墅区武林广场1号|30.2730|120.1636",
            "浙江省|杭州市|330105|西湖文化广场|拱墅区中山北路|30.2775|120.1655",
            "浙江省|杭州市|330106|断桥残雪|西湖区北山街|30.2590|120.1515",
    };

    public Query query;
    public SearchBound bound;
    public OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) { this.bound = bound; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    /** Answers on the main thread with one page of the matching places. */
    public void searchPOIAsyn() {
        // The search runs at once on the calling thread, and only the callback is posted. AMap
        // queries its servers off the calling thread and can answer with an error code, whereas
        // here the code is always 1000.
        final PoiResult result = new PoiResult(query, search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    /**
     * Places whose name or address holds the keyword (any place for no keyword), in the query's
     * city when the query is limited to it, and within the bound's radius when one is set (nearest
     * first when the bound sorts by distance). The category is not checked: the list has no place
     * types. Pages count from 1; 0 is taken as the first page.
     */
    public ArrayList<PoiItem> search() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem place : places()) {
            boolean keywordOk = query.keyword == null || query.keyword.isEmpty()
                    || place.getTitle().contains(query.keyword) || place.getSnippet().contains(query.keyword);
            // The city matches only as a substring of the city name, so "宁波" matches "宁波市". A
            // query city given as an adcode or city code never matches when cityLimit is set,
            // unlike AMap, which accepts those.
            boolean cityOk = !query.cityLimit || query.city == null || place.getCityName().contains(query.city);
            boolean boundOk = bound == null || distance(bound.center, place.getLatLonPoint()) <= bound.range;
            if (keywordOk && cityOk && boundOk) {
                found.add(place);
            }
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, byDistance(bound.center));
        }
        int from = Math.max(query.pageNum - 1, 0) * query.pageSize;
        return new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + query.pageSize, found.size())));
    }

    public static ArrayList<PoiItem> places() {
        ArrayList<PoiItem> places = new ArrayList<>();
        for (int i = 0; i < PLACES.length; i++) {
            String[] f = PLACES[i].split("\\|");
            PoiItem place = new PoiItem("P" + (i + 1), new LatLonPoint(Double.parseDouble(f[5]), Double.parseDouble(f[6])), f[3], f[4]);
            place.setProvinceName(f[0]);
            place.setCityName(f[1]);
            place.setAdCode(f[2]);
            places.add(place);
        }
        return places;
    }

    /** The listed place nearest to the point. */
    public static PoiItem nearest(LatLonPoint point) {
        return Collections.min(places(), byDistance(point));
    }

    public static float distance(LatLonPoint a, LatLonPoint b) {
        float[] meters = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), meters);
        return meters[0];
    }

    public static Comparator<PoiItem> byDistance(final LatLonPoint point) {
        return new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Float.compare(distance(point, a.getLatLonPoint()), distance(point, b.getLatLonPoint()));
            }
        };
    }

    public static class Query {
        public final String keyword;
        public final String category;
        public final String city;
        public boolean cityLimit;
        public int pageSize = 20;
        public int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }

        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    }

    public static class SearchBound {
        public final LatLonPoint center;
        public final int range;
        public final boolean distanceSort;

        public SearchBound(LatLonPoint center, int range, boolean distanceSort) {
            this.center = center;
            this.range = range;
            this.distanceSort = distanceSort;
        }
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
