/*
 * Wraps the list of filter groups in one Serializable object so it can go into an intent as a
 * single extra. The list is kept exactly as given.
 */
package com.belrebex.qoffice.biz.activity.data;

import java.io.Serializable;
import java.util.List;

/**
 * The filter groups as one intent extra.
 */
public class FilterDataIntentWrap implements Serializable {

    private final List<ActivityFilterData> dataList;

    public FilterDataIntentWrap(List<ActivityFilterData> dataList) {
        this.dataList = dataList;
    }

    public List<ActivityFilterData> getDataList() {
        return dataList;
    }
}
