/*
 * Carries a type string and a list of ReferrerBean together; both are set once in the constructor,
 * and the list is kept as passed.
 */
package com.tordanix.utils;

import com.tordanix.model.ReferrerBean;

import java.util.List;

public class RecomendListEvent {

    private String type;
    private List<ReferrerBean> recommendList;

    public RecomendListEvent(String type, List<ReferrerBean> recommendList) {
        this.type = type;
        this.recommendList = recommendList;
    }

    public String getType() {
        return type;
    }

    public List<ReferrerBean> getRecommendList() {
        return recommendList;
    }
}
