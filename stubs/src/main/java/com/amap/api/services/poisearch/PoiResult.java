// Stand-in for AMap search's PoiResult: one page of places for a query.
package com.amap.api.services.poisearch;

import java.util.ArrayList;

import com.amap.api.services.core.PoiItem;

public final class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public PoiSearch.Query getQuery() { return query; }

    public ArrayList<PoiItem> getPois() { return pois; }
}
