// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): suggestion results.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
