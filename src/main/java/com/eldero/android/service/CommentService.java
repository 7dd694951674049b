/*
 * Declares a provider contract to post a comment on an object, with a parent id for replies. It
 * also fetches one page of that object's comments as CommentBean items through a callback.
 */
package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.bean.CommentBean;
import com.eldero.android.callback.RequestCallBack;

import java.util.List;

public interface CommentService extends IProvider {
  void requestComment(String userId, String appId, String type, String objectId, String content, String parentId, String jsond, RequestCallBack<String> callBack);

  void requestCommentList(String userId, String appId, String type, String objectId, String page, String size, RequestCallBack<List<CommentBean>> callBack);
}
