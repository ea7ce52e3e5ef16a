// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): a place search result (never
// delivered by the stand-in search).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
