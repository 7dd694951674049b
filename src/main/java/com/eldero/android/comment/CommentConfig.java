package com.eldero.android.comment;

/**
 * 协议列表
 */
public class CommentConfig {

    /**
     * 评论列表
     */
    public static final String COMMENT_LIST_ID = "listComment";

    /**
     * 发表评论
     */
    public static final String ADD_COMMENT_ID = "addComment";

}
