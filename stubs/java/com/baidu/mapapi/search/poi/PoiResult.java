// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): a place search result; the
// stand-in search finds nothing, so there are no places.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    public List<PoiInfo> getAllPoi() {
        return null;
    }
}
