/*
 * Presents one article screen by fetching content, comments, like and count data and collection
 * state through services looked up by path, then pushing the results to ArticleContract.View. The
 * service fields start null and are filled by ArticlePresenter$$ARouter$$Autowired. Every method
 * first checks the services it uses and returns at once if one is null; getUserID returns an empty
 * string instead. Results arrive in RequestCallBack handlers, which check getView() for null
 * before touching the view, because the view may be gone when a request completes. Some handlers
 * chain further calls: a successful like re-reads the like state, and a published comment
 * refreshes the comment list and the counts.
 */
package com.eldero.android.article;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.bean.CommentBean;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.bean.PariseNumBean;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.CollectService;
import com.eldero.android.service.CommentService;
import com.eldero.android.service.PariseService;
import com.eldero.android.service.UserService;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Date;
import java.util.List;

public class ArticlePresenter extends BasePresenter<ArticleContract.View, FragmentEvent> implements ArticleContract.Presenter {

    /**
     * Each service field is assigned by ArticlePresenter$$ARouter$$Autowired.inject from the path
     * in its annotation. Until then it is null, and the methods that use it do nothing.
     */
    @Autowired(name = "/article/ArticleModel")
    public ArticleService articleService;

    @Autowired(name = "/collect/CollectModel")
    public CollectService collectService;

    @Autowired(name = "/comment/CommentModel")
    public CommentService commentService;

    @Autowired(name = "/jmuba/AnalyticsModel")
    public AnalyticsService analyticsService;

    @Autowired(name = "/praise/PariseModel")
    public PariseService pariseService;

    @Autowired(name = "/user/UserModel")
    public UserService userService;

    /**
     * Removes the article from the user's collections. With no stored user, the view is sent to
     * login and no request is made. On success, the collect button shows as not collected and the
     * server's message string is toasted.
     */
    @Override
    public void cancleCollection(String siteid, String infoid) {
        if (collectService == null || userService == null) {
            return;
        }
        UserInfoBean userInfo = userService.getUserInfo();
        if (userInfo == null) {
            if (getView() != null) {
                getView().intentLogin();
            }
            return;
        }
        String userid = userInfo.getUuid();
        // cancleCollection, collectInfo and queryIsCollection all send the same infotype "2", so
        // all three address the same kind of collection record.
        String infotype = "2";
        collectService.requestCancelCollect(siteid, userid, infoid, infotype, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String data) {
                if (getView() != null) {
                    getView().showCollectBtn(false);
                    getView().toastMessage(data);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) {
                    getView().toastMessage(message);
                }
            }
        });
    }

    /**
     * Adds the article to the user's collections, sending user fields from UserInfoBean and the id
     * and title from infoEntity. With no stored user, the view is sent to login instead.
     */
    @Override
    public void collectInfo(InfoBean infoEntity, String siteid, long starttime) {
        if (collectService == null || userService == null) {
            return;
        }
        UserInfoBean userInfo = userService.getUserInfo();
        if (userInfo == null) {
            if (getView() != null) {
                getView().intentLogin();
            }
            return;
        }
        String userid = userInfo.getUuid();
        String username = userInfo.getLoginname();
        String telnum = userInfo.getLoginname();
        String receivetel = userInfo.getMobile();
        String infoid = infoEntity.getInfoId();
        String infotitle = infoEntity.getInfotitle();
        String infotype = "2";

        collectService.requestCollect(siteid, userid, username, telnum, receivetel, infoid, infotitle, infotype, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String data) {
                if (getView() != null) {
                    getView().showCollectBtn(true);
                    getView().toastMessage(data);
                    // Reports a "collected" event. reportAnalytics only measures elapsed time for
                    // "leaved", so the duration sent here is 0. The call sits inside the view
                    // check, so no event is sent if the view is gone.
                    reportAnalytics(infoEntity.getResourceId(), infoEntity.getInfoId(), "collected", "", starttime);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) {
                    getView().toastMessage(message);
                }
            }
        });

    }

    /**
     * Returns the stored user's uuid, or an empty string when the user service or the user info is
     * missing.
     */
    @Override
    public String getUserID() {
        if (userService == null) {
            return "";
        }

        UserInfoBean userInfo = userService.getUserInfo();
        if (userInfo == null) {
            return "";
        } else {
            return userInfo.getUuid();
        }
    }

    /**
     * Sets the collect button from the server's answer: the success callback means collected, and
     * any onFail call means not collected. With no stored user, no request is sent and the button
     * is left as it is.
     */
    @Override
    public void queryIsCollection(String siteid, String infoid) {
        if (collectService == null || userService == null) {
            return;
        }
        UserInfoBean userInfo = userService.getUserInfo();
        if (userInfo == null) {
            return;
        }
        String userid = userInfo.getUuid();
        String infotype = "2";
        collectService.requestIsCollect(siteid, userid, infoid, infotype, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String data) {
                if (getView() != null) {
                    getView().showCollectBtn(true);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) {
                    getView().showCollectBtn(false);
                }
            }
        });
    }

    /**
     * Sends one analytics event for the article. A duration is only computed for status "leaved":
     * with starttime 1,000,000 and a current time of 1,060,000 it sends 60,000 ms, and every other
     * status sends 0. The location is the static province, city and district strings joined with
     * no separator. A missing user still sends the event, with an empty name and id.
     */
    @Override
    public void reportAnalytics(String resourceid, String infoid, String status, String ctype, long starttime) {
        if (analyticsService == null || userService == null) {
            return;
        }
        UserInfoBean userInfo = userService.getUserInfo();
        long time = "leaved".equals(status) ? new Date().getTime() - starttime : 0;
        String locationCity = AMapLocationUtils.province + AMapLocationUtils.locationCity + AMapLocationUtils.district;

        String username = userInfo == null ? "" : userInfo.getName();
        String userid = userInfo == null ? "" : userInfo.getUuid();

        analyticsService.reqeustAnalytics(time, BaseConfig.SITEID, "", "", "1", status, infoid, "", locationCity, username, userid, "JMPORTAL");
    }

    /**
     * Sets the like flag for the article. On success it calls requestUserIsLike, so the view's
     * like state and count come from a fresh query. Note that siteid is passed on as the codingid.
     * With no stored user, the view is sent to login.
     */
    @Override
    public void requestAddLike(InfoBean entity, String siteid, String pariseFlag) {
        if (userService == null || articleService == null) {
            return;
        }
        UserInfoBean userInfo = userService.getUserInfo();
        if (userInfo == null) {
            if (getView() != null) {
                getView().intentLogin();
            }
            return;
        }
        String resourceid = entity.getResourceId();
        String infoid = entity.getInfoId();
        String userid = userInfo.getUuid();
        articleService.addInfoLike(siteid, resourceid, infoid, userid, pariseFlag, new RequestCallBack<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                // Runs even if the view is gone; requestUserIsLike makes its own view check.
                requestUserIsLike(entity, siteid);
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) {
                    getView().toastMessage(message);
                }
            }
        });
    }

    /**
     * Submits a score for the article along with a client timestamp in milliseconds. Unlike the
     * like and collect methods, a missing user makes it return without redirecting to login. Both
     * outcomes toast the returned string.
     */
    @Override
    public void requestAddScore(InfoBean entity, String codingid, long score) {
        if (userService == null || articleService == null) {
            return;
        }
        UserInfoBean userInfo = userService.getUserInfo();
        if (userInfo == null) {
            return;
        }

        long requesttime = System.currentTimeMillis();

        articleService.requestAddScore(codingid, userInfo.getLoginname(), userInfo.getMobile(), userInfo.getName(), entity.getInfoId(), score, requesttime, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String jsonobj) {
                if (getView() != null) {
                    getView().toastMessage(jsonobj);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) {
                    getView().toastMessage(message);
                }
            }
        });
    }

    /**
     * Loads and parses the article content. A null parse result or an empty title counts as no
     * article and shows the empty view, and so does any request failure. Otherwise the view gets
     * the parsed entity plus the raw JSON text.
     */
    @Override
    public void requestArticle(InfoBean infoEntity, String siteid, String ctype) {
        if (articleService == null) {
            return;
        }
        articleService.requestArticle(infoEntity, siteid, ctype, new RequestCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                ArticleParser parser = new ArticleParser();
                ArticleEntity entity = parser.parserContent(result);
                if (entity == null || StringUtils.isEmpty(entity.getTitle())) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                } else {
                    if (getView() != null) {
                        getView().showArticle(entity, result.toString());
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }
        });
    }

    /**
     * Fetches the next page of comments, starting at offset. On success the list goes to the view
     * as a Gson JSON string. On failure the view gets "[]", so a failed load looks to the view
     * like an empty page.
     */
    @Override
    public void requestMoreComment(String siteid, String infoid, String resourceid, String offset, String size) {
        if (commentService == null) {
            return;
        }
        String ctype = "1";
        // 0：刷新 1：加载下页
        commentService.requestCommentList(siteid, infoid, resourceid, offset, size, ctype, new RequestCallBack<List<CommentBean>>() {

            @Override
            public void onSuccess(List<CommentBean> allitems) {
                if (getView() != null) {
                    getView().showCommentMore(new Gson().toJson(allitems));
                }

            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) {
                    getView().showCommentMore("[]");
                }
            }
        });
    }

    /**
     * Reads the counts for the article but only updates the comment count. For example, "12" is
     * shown, while a null bean, an empty string or "0" leaves the view unchanged. A failure also
     * changes nothing, since its handler is empty.
     */
    @Override
    public void requestNum(String siteid, String resourceid, String infoid, int type) {
        if (pariseService == null) {
            return;
        }
        // The service takes infoid before resourceid, the reverse of this method's parameter
        // order.
        pariseService.requestNums(siteid, infoid, resourceid, type, new RequestCallBack<PariseNumBean>() {
            @Override
            public void onSuccess(PariseNumBean pariseNumBean) {
                if (pariseNumBean == null) {
                    return;
                }

                String commentnum = pariseNumBean.getCommentnum();
                if (!StringUtils.isEmpty(commentnum) && !"0".equals(commentnum)) {
                    if (getView() != null) {
                        getView().showCommentNum(commentnum);
                    }
                }

            }

            @Override
            public void onFail(int i, String s) {

            }
        });
    }

    /**
     * Sends a praise for the article. On success the view refreshes the praise state for infoid;
     * on failure the server's message is toasted.
     */
    @Override
    public void requestParise(String siteid, String infoid, String resourceid, int type) {
        if (pariseService == null) {
            return;
        }

        pariseService.requestParise(siteid, infoid, resourceid, type, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String votenum) {
                if (getView() != null) {
                    getView().refreshParise(infoid);
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (getView() != null) {
                    getView().toastMessage(s);
                }
            }
        });
    }

    /**
     * Reloads the first page of comments. The offset is empty, and the last type argument is "0",
     * the refresh value noted in requestMoreComment. On failure showCommentRefresh receives "[]".
     */
    @Override
    public void requestRefreshComment(String siteid, String infoid, String resourceid, String ctype) {
        if (commentService == null) {
            return;
        }
        commentService.requestCommentList(siteid, infoid, resourceid, "", ctype, "0", new RequestCallBack<List<CommentBean>>() {

            @Override
            public void onSuccess(List<CommentBean> allitems) {
                if (getView() != null) {
                    getView().showCommentRefresh(new Gson().toJson(allitems));
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) {
                    getView().showCommentRefresh("[]");
                }
            }
        });
    }

    /**
     * Queries whether the user likes the article, along with the like count. An anonymous user is
     * sent as an empty userid instead of returning early.
     */
    @Override
    public void requestUserIsLike(InfoBean entity, String codingid) {
        if (userService == null || articleService == null) {
            return;
        }
        UserInfoBean userInfo = userService.getUserInfo();
        String userid = userInfo == null ? "" : userInfo.getUuid();
        String infoid = entity.getInfoId();
        String resourceid = entity.getResourceId();
        articleService.searchUserIsLike(codingid, resourceid, infoid, userid, new RequestCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject == null) {
                    return;
                }
                // fastjson's getIntValue returns 0 for a missing key, so an absent islike reads as
                // not liked and an absent likeNum as 0. Only an islike of exactly 1 counts as
                // liked.
                int islike = jsonObject.getIntValue("islike");
                int likeNum = jsonObject.getIntValue("likeNum");
                if (getView() != null) {
                    getView().showArticleLike(islike == 1, likeNum);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) {
                    getView().toastMessage(message);
                }
            }
        });
    }

    /**
     * Posts a comment. The user id sent here is the login name, not the uuid the other methods
     * send. An anonymous user sends an empty string instead of being redirected to login.
     */
    @Override
    public void submitCommnet(String codingid, String infoid, String resourceid, String parentid, String commnetcontent, String ctype, long starttime) {
        if (commentService == null || userService == null) {
            return;
        }
        UserInfoBean userInfo = userService.getUserInfo();
        String userid = userInfo == null ? "" : userInfo.getLoginname();

        commentService.requestComment(codingid, infoid, resourceid, parentid, commnetcontent, userid, ctype, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String data) {
                // A reply of "true" means the comment is published: it is toasted, then the
                // comment list and the comment count are refreshed, using codingid as the site id.
                // A reply of "false" means the comment is held for review, so nothing is reloaded.
                // Any other string shows no message.
                if ("true".equals(data)) {
                    if (getView() != null) {
                        getView().toastMessage("评论成功");
                    }
                    requestRefreshComment(codingid, infoid, resourceid, ctype);
                    requestNum(codingid, resourceid, infoid, 1);
                } else if ("false".equals(data)) {
                    //评论也需要审核
                    if (getView() != null) {
                        getView().toastMessage("评论成功，待审核");
                    }
                }
                // Runs for every successful reply, whatever its content and whether or not the
                // view is present.
                reportAnalytics(resourceid, infoid, "commented", "", starttime);
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) {
                    getView().toastMessage(message);
                }
            }
        });
    }

    /**
     * Sends a share report with no callback, so nothing reaches the view.
     */
    @Override
    public void submitShareAnalytics(String resourceid, String infoid) {
        if (articleService == null) {
            return;
        }
        articleService.addSharaAna(resourceid, infoid);
    }
}
