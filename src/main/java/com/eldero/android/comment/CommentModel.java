/*
 * Sends the comment service's two form POST requests through HttpUtils.jpaasPost: one adds a
 * comment and one fetches a page of comments. The request ids come from CommentConfig, and the
 * class is registered as the ARouter route /comment/CommentModel. Each request carries the device
 * uuid, the current millisecond time as uniquecode, and an MD5 token built from that same time, a
 * fixed string literal and the uuid. Responses are parsed with fastjson and forwarded to the
 * caller's RequestCallBack, and malformed replies are reported as failures with code -1. init does
 * nothing.
 */
package com.eldero.android.comment;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.CommentBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.service.CommentService;

import java.util.Date;
import java.util.List;

@Route(path = "/comment/CommentModel")
public class CommentModel implements CommentService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void requestComment(String siteId, String titleId, String resourceId, String context,
                               String address, String lgname, String ctype, RequestCallBack<String> requestCallBack) {

        // A single Date instance is used so that uniquecode and the token share the same
        // millisecond value. For a time T, uniquecode is "T" and the token is MD5(T + literal +
        // uuid).
        Date date = new Date();
        String uuid = PhoneUtils.getUUID();
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, CommentConfig.ADD_COMMENT_ID)
                .upForms("uuid", uuid)
                .upForms("uniquecode", date.getTime() + "")
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuid))
                .upForms("siteid", siteId)
                .upForms("siteId", siteId)
                .upForms("titleid", titleId)
                .upForms("resourceid", resourceId)
                .upForms("context", context)
                .upForms("address", address)
                .upForms("lgname", lgname)
                .upForms("ctype", ctype)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errorCode, String errorInfo) {
                        // Every callback path checks requestCallBack for null, so a caller may
                        // pass null and simply get no notification.
                        if (requestCallBack != null) {
                            requestCallBack.onFail(errorCode, errorInfo);
                        }
                    }

                    @Override
                    public void onSuccess(String repstring) {

                        // A body that does not parse to a JSON object is reported as a failure
                        // with code -1 and BaseConfig.MSG_REQUEST_ERROR.
                        JSONObject jsonObject = JSON.parseObject(repstring);
                        if (jsonObject == null) {
                            if (requestCallBack != null) {
                                requestCallBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                            return;
                        }
                        String message = jsonObject.getString("message");
                        String result = jsonObject.getString("result");
                        // Success requires the "result" field to be the string "true". In every
                        // other case the server's "message" is passed to onFail with code -1.
                        boolean isSuccess = "true".equals(result);
                        if (!isSuccess) {
                            if (requestCallBack != null) {
                                requestCallBack.onFail(-1, message);
                            }
                            return;
                        }
                        if (requestCallBack != null) {
                            // On success, the value forwarded is the "autoaudit" field rather than
                            // the message.
                            requestCallBack.onSuccess(jsonObject.getString("autoaudit"));
                        }
                    }
                });

    }

    /**
     * commentId is the paging cursor, and the time parameter is sent under the form key "type".
     */
    @Override
    public void requestCommentList(String siteId, String titleId, String resourceId, String commentId,
                                   String ctype, String time, RequestCallBack<List<CommentBean>> requestCallBack) {


        Date date = new Date();
        String uuid = PhoneUtils.getUUID();
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, CommentConfig.COMMENT_LIST_ID)
                .upForms("uuid", uuid)
                .upForms("uniquecode", date.getTime() + "")
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuid))
                .upForms("siteid", siteId)
                .upForms("siteId", siteId)
                .upForms("titleid", titleId)
                .upForms("resourceid", resourceId)
                .upForms("commentid", commentId)
                .upForms("page", BaseConfig.LIST_COUNT + "")
                .upForms("ctype", ctype)
                .upForms("type", time)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errorCode, String errorInfo) {
                        if (requestCallBack != null) {
                            requestCallBack.onFail(errorCode, errorInfo);
                        }
                    }

                    @Override
                    public void onSuccess(String repstring) {

                        JSONObject jsonObject = JSON.parseObject(repstring);
                        if (jsonObject == null) {
                            if (requestCallBack != null) {
                                requestCallBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                            return;
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("infolist");
                        // A reply without an "infolist" array counts as a failure, while an empty
                        // array succeeds with an empty list.
                        if (jsonArray == null) {
                            if (requestCallBack != null) {
                                requestCallBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                            return;
                        }
                        if (requestCallBack != null) {
                            // toJavaList maps each array element to a CommentBean.
                            requestCallBack.onSuccess(jsonArray.toJavaList(CommentBean.class));
                        }
                    }
                });
    }

}
