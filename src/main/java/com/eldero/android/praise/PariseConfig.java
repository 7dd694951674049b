/*
 * Interface names that PariseModel passes to HttpUtils.jpaasPost to choose between the praise call
 * and the count call.
 */
package com.eldero.android.praise;

/**
 * 点赞模块的接口名（HttpUtils.jpaasPost 的第二个参数）
 */
public class PariseConfig {
    public static final String ADD_PARISE_ID = "addParise"; //点赞（资讯、评论、图集）
    public static final String PARISE_NUMS_ID = "pariseNums"; //评论数、点赞数、浏览量，以及是否已点赞
}
