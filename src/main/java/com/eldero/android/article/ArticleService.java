/*
 * Declares the article requests the presenter makes, as an IProvider that ARouter resolves by
 * path. Each request reports back through a RequestCallBack: content and like state as a fastjson
 * JSONObject, the like result as a Boolean, and the score result as a String. addSharaAna takes no
 * callback and returns nothing.
 */
package com.eldero.android.article;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.callback.RequestCallBack;

public interface ArticleService extends IProvider {

    void requestArticle(InfoBean infoEntity, String siteid, String ctype, RequestCallBack<JSONObject> callBack);

    void addInfoLike(String codingid, String resourceid, String infoid, String userid,String pariseFlag, RequestCallBack<Boolean> callBack);

    void searchUserIsLike(String codingid, String resourceid, String infoid, String userid, RequestCallBack<JSONObject> callBack);

    void requestAddScore(String codingid, String username, String telnum, String receivetel, String infoid, long score, long requesttime, RequestCallBack<String> callBack);

    void addSharaAna(String codingid ,String infoid);
}
