package com.eldero.android.comment;

import com.eldero.android.base.IView;
import com.eldero.android.bean.CommentBean;

import java.util.List;

/**
 * Contract between the comment screen and its presenter.
 */
public class CommentContract {

    public interface View extends IView{

        /**
         * Called with the rows of a further page, which are appended to the list already shown.
         */
        void showMoreList(List<CommentBean> infolist);

        /**
         * Called when a further page has no rows; the load more footer is then reset.
         */
        void showMoreNoData();

        /**
         * Called with the first page, which replaces the rows shown before.
         */
        void showRefreshList(List<CommentBean> infolist);

        void showRefreshNoData();

        /**
         * Called after a like succeeds, with the list position given to requestParise.
         */
        void refreshParise(int position);

        /**
         * needRefresh tells the screen to reload the first page after a new comment is sent.
         */
        void refreshComment(String message, boolean needRefresh);

    }

    public interface Presenter {

        /**
         * 请求评论列表
         * @param titleId
         * @param resourceId
         * @param type
         */
        void requestRefreshList(String siteId,String titleId, String resourceId, String type);

        /**
         * 加载更多
         * @param titleId
         * @param resourceId
         * @param type
         */
        void requestMoreList(String siteId,String titleId, String resourceId, String moreId,String type);

        /**
         * 评论点赞
         * @param siteId
         * @param commentId
         * @param lgname
         */
        void requestParise(String siteId, String commentId, String lgname, int type, int clickPosition);

        /**
         * 提交评论
         * @param siteId
         * @param titleId
         * @param resourceId
         * @param context
         * @param lgname
         * @param ctype
         */
        void submitCommnet(String siteId, String titleId, String resourceId, String context, String lgname, String ctype);

        /**
         * 上报评论
         * @param commentId
         * @param siteId
         * @param resourceId
         * @param infoId
         * @param chnlId
         */
        void reportAnalytics(String commentId, String siteId, String resourceId, String infoId, String chnlId);

    }
}
