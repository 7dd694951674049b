/*
 * Lists the server interface IDs that ArticleModel sends to HttpUtils.jpaasPost with the app ID:
 * one each for content, points, the like query, liking and the share report.
 */
package com.eldero.android.article;

public class ArticleConfig {

    public static final String INFO_CONTENT_ID  = "infocontent"; //内容管理模块的信息详情
    public static final String CREDITSTEXT_EXCHANGE_ID  ="creditstextexchange"; //积分
    public static final String IS_USER_LIKE_ID = "isUserLike";//查询用户是否点赞
    public static final String ADD_USER_LIKE_ID ="addUserLike";//用户点赞
    public static final String INFO_SHARE_ADD_ID ="infoShareAdd";//资讯分享上报
}
