/*
 * Presenter for the comment screen that sends list, submit, like and analytics requests to
 * injected services and passes results back to CommentContract.View. A refresh fetches the first
 * page; a load-more passes the start id of the next page. A successful submit updates the view and
 * then reports a "commented" analytics event through reportAnalytics. Each callback re-checks
 * getView() because the view may be gone when the async reply arrives. Any method whose service
 * was not injected returns without calling the view.
 */
package com.eldero.android.comment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.bean.CommentBean;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.CommentService;
import com.eldero.android.service.PariseService;
import com.eldero.android.service.UserService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * ActivityEvent is the lifecycle event type passed to BasePresenter.
 */
public class CommentPresenter extends BasePresenter<CommentContract.View, ActivityEvent> implements CommentContract.Presenter {

    @Autowired(name = "/comment/CommentModel")
    public CommentService commentService;
    @Autowired(name = "/jmuba/AnalyticsModel")
    public AnalyticsService analyticsService;
    @Autowired(name = "/praise/PariseModel")
    public PariseService pariseService;
    @Autowired(name = "/user/UserModel")
    public UserService userService;


    @Override
    public void requestRefreshList(String siteid, String infoid, String column_id, String id) {

        if (commentService == null) return;
        // The refresh passes an empty start id and the flag "0"; requestMoreList passes the
        // caller's start id and "1" to the same call.
        commentService.requestCommentList(siteid, infoid, column_id, "", id, "0", new RequestCallBack<List<CommentBean>>() {
            @Override
            public void onSuccess(List<CommentBean> entity) {
                // An empty first page shows the no-data state rather than an empty list.
                if (entity.size() > 0) {
                    if (getView() != null)
                        getView().showRefreshList(entity);
                } else {
                    if (getView() != null)
                    getView().showRefreshNoData();
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // A failed refresh both shows the no-data state and toasts the server message.
                if (getView() != null) {
                    getView().showRefreshNoData();
                    getView().toastMessage(msg);
                }
            }
        });

    }


    @Override
    public void requestMoreList(String siteid, String infoid, String column_id, String startid, String id) {

        if (commentService == null) return;
        commentService.requestCommentList(siteid, infoid, column_id, startid, id, "1", new RequestCallBack<List<CommentBean>>() {
            @Override
            public void onSuccess(List<CommentBean> entity) {

                if (entity.size() > 0) {
                    if (getView() != null)
                        getView().showMoreList(entity);
                } else {
                    if (getView() != null)
                        getView().showMoreNoData();
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // Unlike a refresh, a failed load-more only ends paging and shows no toast.
                if (getView() != null)
                getView().showMoreNoData();
            }
        });

    }

    @Override
    public void submitCommnet(String siteid, String infoid, String column_id, String content, String commentid, String prouuid) {

        if (userService == null) return;
        UserInfoBean userInfo = userService.getUserInfo();
        // With no logged-in user the comment is sent with an empty login name instead of aborting.
        String loginName = userInfo == null ? "" : userInfo.getLoginname();

        if (commentService == null) return;
        commentService.requestComment(siteid, infoid, column_id, content, commentid, loginName, prouuid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String entity) {
                // "true" means the comment is published ("comment successful") and "false" means
                // it awaits review; the boolean tells the view which case it is. Any other reply
                // updates nothing on screen.
                if ("true".equals(entity)) {
                    if (getView() != null)
                        getView().refreshComment("评论成功", true);
                } else if ("false".equals(entity)) {
                    if (getView() != null)
                        getView().refreshComment("评论成功，待审核", false);
                }

                // Runs on every successful reply, including ones that matched neither "true" nor
                // "false"; the info id is passed as the resource id with no extra data.
                reportAnalytics(siteid,column_id,infoid,"","commented");
            }

            @Override
            public void onFail(int code, String msg) {

                if(getView() != null)
                getView().toastMessage(msg);

            }
        });

    }

    @Override
    public void reportAnalytics(String siteid,String channelId,String resourceId,String extra,String type) {
        if (userService == null) return;
        UserInfoBean userInfo = userService.getUserInfo();
        // The area is the province, city and district fields of AMapLocationUtils joined with no
        // separator.
        String area = AMapLocationUtils.province + AMapLocationUtils.locationCity + AMapLocationUtils.district;
        String name = userInfo == null ? "" : userInfo.getName();
        String uuid = userInfo == null ? "" : userInfo.getUuid();


        if (analyticsService == null) return;
        // Everything except the site, channel, resource, extra, type, area and user values is a
        // fixed argument to this call.
        analyticsService.reqeustAnalytics(0L, siteid,
                BaseConfig.JMUBA_CHANNEL_ID, channelId, "1",
                type, resourceId, extra,
                area, name,
                uuid, "JMOPEN");

    }


    @Override
    public void requestParise(String siteid, String infoid, String column_id, int iszan, int pos) {

        if (pariseService == null) return;
        pariseService.requestParise(siteid, infoid, column_id, iszan, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String entity) {
                if (getView() != null)
                    getView().refreshParise(pos);
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null)
                    getView().toastMessage(msg);
            }
        });


    }


}
