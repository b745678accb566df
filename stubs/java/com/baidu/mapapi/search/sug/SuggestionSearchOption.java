// Stand-in for Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what this app calls, written from its callers.
package com.baidu.mapapi.search.sug;

/** What to ask for: the keyword, the city it is near and whether to stay in that city. */
public class SuggestionSearchOption {
    String keyword;
    String city;
    Boolean cityLimit = Boolean.FALSE;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption citylimit(Boolean limit) {
        this.cityLimit = limit;
        return this;
    }
}
