// Stand-in for PoiResult of the AMap search SDK: the places found for a keyword query.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;

    public PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pois = pois == null ? new ArrayList<PoiItem>() : pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    /** Names of other cities that have matches; none here. */
    public List<String> getSearchSuggestionCitys() {
        return new ArrayList<String>();
    }
}
