/*
 * Sends the article screen's server requests through HttpUtils.jpaasPost, each one aimed at
 * BaseConfig.JMPORTAL_APP_ID with an interface ID from ArticleConfig and carrying form fields, and
 * turns the response text into callback results. Each form sends the site ID twice, under siteid
 * and under siteId. For the score, like-query and like calls, the JSON success flag decides
 * between onSuccess and onFail(-1, message); requestArticle only checks that the text parses, and
 * addSharaAna ignores the response. Each callback use is null-checked, so a caller may pass null
 * and ignore the outcome.
 */
package com.eldero.android.article;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.arouter.ARouterConfig;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.http.HttpUtils;

import java.util.Date;

@Route(path = ARouterConfig.ARTICLE_MODEL_PATH)
public class ArticleModel implements ArticleService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void requestArticle(InfoBean infoEntity, String siteId, String isStatisticsUv, RequestCallBack<JSONObject> callBack) {
        // The time is read once, so uniquecode and the hash in tokenuuid use the same millisecond
        // value; reading the clock twice could give two values that no longer match.
        Date date = new Date();
        // The same uuid goes into the uuid field and into the tokenuuid hash.
        String uuid  = PhoneUtils.getUUID();
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, ArticleConfig.INFO_CONTENT_ID)
                .upForms("uuid", uuid)
                .upForms("siteid", siteId)
                .upForms("siteId", siteId)
                .upForms("isStatisticsUv", isStatisticsUv)
                .upForms("uniquecode", date.getTime() +"")
                .upForms("tokenuuid",  EncryptUtils.encryptMD5ToString(date.getTime() + "318qwe" + uuid))
                .upForms("resourceid", infoEntity.getResourceId())
                .upForms("titleid", infoEntity.getInfoId())
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // fastjson returns null for null or empty text; that case is reported as
                        // onFail(-1, MSG_REQUEST_ERROR).
                        JSONObject json = JSON.parseObject(data);
                        if (json == null) {
                            if (callBack != null) {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                            // Returning here keeps the failure from also being followed by an
                            // onSuccess call.
                            return;
                        }
                        if (callBack != null) {
                            // The success flag is not checked here; the whole response object,
                            // including any failure payload, goes to onSuccess and the caller has
                            // to inspect it.
                            callBack.onSuccess(json);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (callBack != null) {
                            // Transport failures pass through with the code and message unchanged.
                            callBack.onFail(errorCode, msg);
                        }
                    }
                });
    }

    @Override
    public void addSharaAna(String siteId, String titleId) {
        // Both response handlers are empty, so the caller gets no signal whether the share report
        // arrived.
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, ArticleConfig.INFO_SHARE_ADD_ID)
                .upForms("siteid", siteId)
                .upForms("siteId", siteId)
                .upForms("titleid", titleId)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    @Override
    public void requestAddScore(String siteId, String account, String userPhone, String name, String textId, long startTime, long endTime, RequestCallBack<String> callback) {
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, ArticleConfig.CREDITSTEXT_EXCHANGE_ID)
                .upForms("siteid", siteId)
                .upForms("siteId", siteId)
                .upForms("account", account)
                .upForms("mobile", userPhone)
                .upForms("name", name)
                .upForms("pointtype", "阅读资讯")
                .upForms("textid", textId)
                .upForms("starttime", startTime)
                .upForms("endtime", endTime)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        JSONObject json = JSON.parseObject(data);
                        if (json == null) {
                            if (callback != null) {
                                callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                        }else {
                            // message is read before the branch because both outcomes use it: it
                            // is the payload on success and the error text on failure.
                            String message = json.getString("message");
                            // The null check makes a missing success key count as failure instead
                            // of throwing on unboxing; for example {"message":"x"} gives
                            // onFail(-1, "x").
                            if (json.getBoolean("success") != null && json.getBoolean("success")) {
                                if (callback != null) {
                                    callback.onSuccess(message);
                                }
                            }else {
                                if (callback != null) {
                                    callback.onFail(-1,message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (callback != null) {
                            callback.onFail(errorCode, msg);
                        }
                    }
                });
    }

  @Override
    public void searchUserIsLike(String siteId, String colid, String infoId, String loginId, RequestCallBack<JSONObject> callBack) {
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, ArticleConfig.IS_USER_LIKE_ID)
                .upForms("siteid", siteId)
                .upForms("siteId", siteId)
                .upForms("colId", colid)
                .upForms("infoId", infoId)
                .upForms("loginId", loginId)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        JSONObject json = JSON.parseObject(data);
                        if (json == null) {
                            if (callBack != null) {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                        }else {
                            String message = json.getString("message");
                            if (json.getBoolean("success")!= null && json.getBoolean("success")) {
                                if (callBack != null) {
                                    // On success only the data sub-object is passed on;
                                    // getJSONObject returns null when that key is missing, so
                                    // onSuccess can receive null.
                                    callBack.onSuccess(json.getJSONObject("data"));
                                }
                            }else {
                                if (callBack != null) {
                                    callBack.onFail(-1,message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, msg);
                        }
                    }
                });
    }

    @Override
    public void addInfoLike(String siteId, String colid, String infoId, String loginId, String likeType, RequestCallBack<Boolean> callBack) {
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, ArticleConfig.ADD_USER_LIKE_ID)
                .upForms("siteid", siteId)
                .upForms("siteId", siteId)
                .upForms("colId", colid)
                .upForms("infoId", infoId)
                .upForms("loginId", loginId)
                .upForms("state", likeType)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        JSONObject json = JSON.parseObject(data);
                        if (json == null) {
                            if (callBack != null) {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                        }else {
                            String message = json.getString("message");
                            if (json.getBoolean("success")!= null && json.getBoolean("success")) {
                                if (callBack != null) {
                                    // Only true is ever passed to onSuccess; every failure goes
                                    // through onFail instead.
                                    callBack.onSuccess(true);
                                }
                            }else {
                                if (callBack != null) {
                                    callBack.onFail(-1,message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, msg);
                        }
                    }
                });
    }
}
