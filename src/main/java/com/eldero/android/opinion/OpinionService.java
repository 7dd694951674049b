/*
 * Routed provider contract for listing feedback pages and submitting feedback, each reporting
 * asynchronously through a RequestCallBack rather than a return value.
 */
package com.eldero.android.opinion;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.callback.RequestCallBack;

import java.util.List;

public interface OpinionService extends IProvider {



    void requestList(String sendtime, int type, String loginName, RequestCallBack<List<OpinionEntity>> callBack);

    void requestUploadfeed(String content, String contact, String loginName, RequestCallBack<String> callBack);
}
