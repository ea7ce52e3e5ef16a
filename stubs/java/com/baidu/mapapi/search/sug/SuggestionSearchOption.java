// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): a suggestion request.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {

    String keyword;
    String city;
    boolean cityLimit;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption citylimit(boolean limit) {
        this.cityLimit = limit;
        return this;
    }
}
