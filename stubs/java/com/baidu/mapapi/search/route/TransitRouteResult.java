// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): a route search result. The search
// service is not rebuilt, so it never holds a route (error RESULT_NOT_FOUND, no route lines).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class TransitRouteResult extends SearchResult {

    public List<TransitRouteLine> getRouteLines() {
        return null;
    }
}
