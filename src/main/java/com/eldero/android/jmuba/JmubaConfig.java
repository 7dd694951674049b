/*
 * Holds the interface IDs that are passed to HttpUtils.jpaasPost to select which statistics
 * endpoint on the gateway receives a request.
 */
package com.eldero.android.jmuba;

public class JmubaConfig {
    /**
     * 普通统计接口ID
     */
    public static final String NORMAL_STATS_INTERFACE_ID = "jmubaptcollect";

    /**
     * 自定义统计接口ID
     */
    public static final String CUSTOM_STATS_INTERFACE_ID = "jmubacustomizezcollect";

    /**
     * 热力统计接口ID
     */
    public final static String JMUBA_HEAT_COLLECT_ID = "jmubaheatcollect";

}
