/*
 * Holds the service ids for loading the feedback list and uploading feedback.
 */
package com.eldero.android.opinion;

public class OpinionConfig {

    /**
     * 访问反馈列表的服务id
     */
    public static final String FEED_BACK_LIST_ID="feedbacklist";

    /**
     * 访问上传反馈的服务id
     */
    public static final String UPLOAD_FEED_ID="uploadfeed";

}
