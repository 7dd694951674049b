/*
 * Holds the action identifiers that CollectModel passes to HttpUtils.jpaasPost to choose the add,
 * remove, list and is-collected requests.
 */
package com.eldero.android.collect.config;

public class CollectConfig {
    /**
     * 收藏
     */
    public static final String COLLECT_ID = "collect";
    /**
     * 取消收藏
     */
    public static final String CANCEL_COLLECT_ID = "cancelCollect";
    /**
     * 查询收藏
     */
    public static final String INQUIRE_COLLECT_ID = "inquireCollect";
    /**
     * 是否收藏
     */
    public static final String IS_COLLECTED_ID = "isCollected";
}
