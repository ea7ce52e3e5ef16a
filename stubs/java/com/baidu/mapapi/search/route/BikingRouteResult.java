// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): a route search result (never
// delivered by the stand-in search).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
