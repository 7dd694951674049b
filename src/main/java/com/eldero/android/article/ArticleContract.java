/*
 * Declares the MVP contract for the article screen: View lists the refresh callbacks the screen
 * offers, and Presenter lists the requests made for it. Every Presenter method except getUserID
 * returns void, so loaded results reach the screen through View calls such as showArticle,
 * showCommentNum or showArticleLike, not through return values.
 */
package com.eldero.android.article;

import com.eldero.android.base.IView;
import com.eldero.android.bean.InfoBean;

public class ArticleContract {

    public interface View extends IView {
        /**
         * 刷新标题页
         */
        void showArticle(ArticleEntity articleEntity, String methodName);

        void refreshParise(String num);

        /**
         * 刷新评论数量
         */
        void showCommentNum(String num);

        /**
         * 刷新评论数量
         */
        void showCommentMore(String num);

        /**
         * 刷新评论数量
         */
        void showCommentRefresh(String num);

        /**
         * 显示收藏是否成功
         */
        void showCollectBtn(boolean isCollect);

        /**
         * 登录跳转
         */
        void intentLogin();

        /**
         * 刷新点赞状态
         */
        void showArticleLike(boolean isLike, int likeNum);
    }

    public interface Presenter  {

        /**
         * 请求Article
         */
        void requestArticle(InfoBean infoEntity, String siteId, String isStatisticsUv);

        /**
         * 请求视频参与人数
         */
        void requestParise(String siteId, String colId, String infoId, int num);

        /**
         * 请求评论 状态
         */
        void requestNum(String siteId, String colId, String infoId, int flag);

        /**
         * 刷新评论
         */
        void requestRefreshComment(String siteId, String colId, String infoId, String date);
        /**
         * 查询评论
         */
        void requestMoreComment(String siteId, String colId, String infoId, String imageUrl, String date);
        /**
         * 发表评论
         */
        void submitCommnet(String siteId, String colId, String infoId, String imageUrl, String comment, String date,
                           long comstartTime);

        void submitShareAnalytics(String siteId, String titleId);

        /**
         * The only member here that returns a value, so callers read the user ID synchronously
         * from the presenter.
         */
        String getUserID();

        /**
         * 增加积分
         */
        void requestAddScore(InfoBean info, String type, long startTime);

        /**
         * 查找收藏
         */
        void queryIsCollection(String siteId, String titleId);

        /**
         * 收藏
         */
        void collectInfo(InfoBean info, String mothodName, long startTime);

        /**
         * 取消收藏
         */
        void cancleCollection(String siteId, String titleId);
        /**
         * 记录访问量
         */
        void reportAnalytics(String siteId, String titleId, String url, String downurl, long flag);

        /**
         * 查询用户点赞
         */
        void requestUserIsLike(InfoBean infoEntity, String siteId);
        /**
         * 用户点赞
         */
        void requestAddLike(InfoBean infoEntity, String siteId, String likeType);

    }
}
