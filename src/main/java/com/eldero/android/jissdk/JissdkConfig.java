/*
 * Holds paired identifiers for three token-based endpoints: each _ID constant is the lowercase id
 * and each _NAME constant the camel-case name for the same call.
 */
package com.eldero.android.jissdk;

public class JissdkConfig {
    //gettokenbyrefreshtoken，token刷新接口
    public static final String GET_TOKEN_BY_REFRESH_TOKEN_ID = "gettokenbyrefreshtoken";
    public static final String GET_TOKEN_BY_REFRESH_TOKEN_NAME = "getTokenbyRefreshtoken";

    //findcoruserbytoken，获取公司用户信息
    public static final String FIND_COR_USER_BY_TOKEN_ID = "findcoruserbytoken";
    public static final String FIND_COR_USER_BY_TOKEN_NAME = "findCorUserByToken";

    //findoutsideuserbytoken，获取外网用户信息
    public static final String FIND_OUTSIDE_USER_BY_TOKEN_ID = "findoutsideuserbytoken";
    public static final String FIND_OUTSIDE_USER_BY_TOKEN_NAME = "findOutsideUserByToken";
}
