/*
 * Drives the photo screen: PhotoService fetches the picture set and saves pictures, PariseService
 * supplies the comment count, and CollectService with UserService handles favourites, each result
 * becoming calls on the PhotoConstract view. Services arrive by route injection into the public
 * fields, and each method returns quietly when a service it needs is null. Every callback that
 * touches the view checks getView() first and skips the view when it is null. Favourite calls read
 * the user from UserService on each call, so a login between calls takes effect at once.
 */
package com.eldero.android.photobrowse;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.bean.PariseNumBean;
import com.eldero.android.bean.PhotoEntity;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.service.CollectService;
import com.eldero.android.service.PariseService;
import com.eldero.android.service.PhotoService;
import com.eldero.android.service.UserService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;

public class PhotoPresenter extends BasePresenter<PhotoConstract.View, ActivityEvent> implements PhotoConstract.Presenter {

    /**
     * Filled by PhotoPresenter$$ARouter$$Autowired.inject; null until that runs.
     */
    @Autowired(name = "/photobrowse/PhotoModel")
    public PhotoService photoService;

    @Autowired(name = "/praise/PariseModel")
    public PariseService pariseService;

    @Autowired(name = "/user/UserModel")
    public UserService userService;

    @Autowired(name = "/collect/CollectModel")
    public CollectService collectService;

    @Override
    public void requestArticle(String id, String type,String resourceId) {
        if (photoService == null) return;
        // Arguments pass by position: type fills requestPic's url slot and is sent as resourceid,
        // while resourceId fills its type slot and is sent as titleid.
        photoService.requestPic(id, type,resourceId, new RequestCallBack<PhotoEntity>() {
            @Override
            public void onSuccess(PhotoEntity model) {
                // A null entity or null pics list shows the empty view, but an empty non-null list
                // still reaches showPhoto with no URLs.
                if (model == null || model.getPics() == null) {
                    if (getView() != null)
                        getView().showEmptyView();
                    return;
                }

                // URLs keep the server's order, so three pics give a three-item list whose indexes
                // match model.getPics().
                ArrayList<String> picList = new ArrayList<>();
                for (PhotoEntity.PicsBean picsBean : model.getPics()) {
                    picList.add(picsBean.getPicurl());
                }
                if (getView() != null)
                    getView().showPhoto(model, picList);
            }

            @Override
            public void onFail(int responseCode, String msg) {
                if (getView() != null) getView().showEmptyView();
            }
        });
    }

    @Override
    public void downPic(String url) {
        if (photoService == null) return;
        photoService.downPic(url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The toast carries the saved path that PhotoModel.downPic reports.
                if (getView() != null) getView().toastMessage("保存路径为：" + s);
            }

            @Override
            public void onFail(int responseCode, String msg) {
                if (getView() != null) getView().toastMessage("保存失败");
            }
        });
    }

    @Override
    public void savaSharePic(String id, String url) {
        if (photoService == null) return;
        // Both callbacks are empty: the share image is only cached, and the view hears nothing
        // either way.
        photoService.savaSharePic(id, url, new RequestCallBack<File>() {
            @Override
            public void onSuccess(File file) {

            }

            @Override
            public void onFail(int responseCode, String msg) {

            }
        });
    }

    @Override
    public void requestNum(String siteId, String interactId, String infoId, int logid) {
        if (pariseService == null) return;
        // Arguments pass by position: infoId goes before interactId here, the reverse of this
        // method's own parameter order.
        pariseService.requestNums(siteId, infoId, interactId, logid, new RequestCallBack<PariseNumBean>() {
            @Override
            public void onSuccess(PariseNumBean pariseNumBean) {
                if (pariseNumBean == null) return;
                String commentnum = pariseNumBean.getCommentnum();
                // The count is shown only when it is non-empty and not "0": "12" reaches
                // showCommentNum, while "" or "0" leaves the view unchanged. Failures are ignored
                // too.
                if (StringUtils.isEmpty(commentnum) || "0".equals(commentnum)) return;
                if (getView() != null) getView().showCommentNum(commentnum);
            }

            @Override
            public void onFail(int responseCode, String msg) {

            }
        });
    }

    @Override
    public void queryIsCollection(String siteid, String infoid) {
        // Without a logged-in user this returns silently, while collectInfo and cancleCollection
        // send the view to login instead.
        if (collectService == null || userService == null) return;
        UserInfoBean userInfo = userService.getUserInfo();
        if (userInfo == null) {
            return;
        }
        // Success shows the collected button, and any failure, a network error included, shows the
        // not-collected one. The same "2" literal is passed by both other favourite calls.
        collectService.requestIsCollect(siteid, userInfo.getUuid(), infoid, "2", new RequestCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                if (getView() != null)
                    getView().showCollectBtn(true);
            }

            @Override
            public void onFail(int responseCode, String msg) {
                if (getView() != null)
                    getView().showCollectBtn(false);
            }
        });
    }

    @Override
    public void collectInfo(InfoBean infoBean, String siteId) {
        if (collectService == null || userService == null) return;
        UserInfoBean userInfo = userService.getUserInfo();
        if (userInfo == null) {
            // With no user no request is sent; the view is routed to login.
            if (getView() != null) getView().intentLogin();
            return;
        }
        // loginname fills two consecutive arguments; the info id and title come from infoBean.
        collectService.requestCollect(siteId, userInfo.getUuid(), userInfo.getLoginname(), userInfo.getLoginname(), userInfo.getMobile(),
                infoBean.getInfoId(), infoBean.getInfotitle(), "2", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String message) {
                        if (getView() != null) {
                            // The button changes only on success; on failure only the message is
                            // toasted, so the button keeps its state.
                            getView().showCollectBtn(true);
                            getView().toastMessage(message);
                        }
                    }

                    @Override
                    public void onFail(int responseCode, String msg) {
                        if (getView() != null)
                            getView().toastMessage(msg);
                    }
                });

    }

    @Override
    public void cancleCollection(String siteid, String infoid) {
        if (collectService == null || userService == null) return;
        UserInfoBean userInfo = userService.getUserInfo();
        if (userInfo == null) {
            if (getView() != null) getView().intentLogin();
            return;
        }
        collectService.requestCancelCollect(siteid, userInfo.getUuid(), infoid, "2", new RequestCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                if (getView() != null) {
                    // Mirrors collectInfo: success shows the not-collected button, and failure
                    // only toasts.
                    getView().showCollectBtn(false);
                    getView().toastMessage(message);
                }
            }

            @Override
            public void onFail(int responseCode, String msg) {
                if (getView() != null)
                    getView().toastMessage(msg);
            }
        });

    }
}
