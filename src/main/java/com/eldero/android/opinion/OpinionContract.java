package com.eldero.android.opinion;

import com.eldero.android.base.IView;

import java.util.List;

public class OpinionContract {

    public interface View extends IView{
        /**
         * @method showMore
         * @description 显示加载更多的内容
         * @param list
         */
        void showMore(List<OpinionEntity> list);

        /**
         * @method showMoreError
         * @description 显示加载更多的错误页面
         */
        void showMoreError();

        /**
         * @method showRefresh
         * @description 显示刷新的内容
         * @param list
         */
        void showRefresh(List<OpinionEntity> list);

        /**
         * @method showRefreshError
         * @description 显示刷新的异常页面
         */
        void showRefreshError();

        /**
         * @method toastSuccessed
         * @description 显示成功的页面
         * @param s
         */
        void toastSuccessed(String s);

        /**
         * @method toastFailed
         * @description 显示失败的页面
         * @param s
         */
        void toastFailed(String s);
    }

    public interface Presenter{
        /**
         * @method uploadFeed
         * @description 上传意见反馈
         * @param textcontent
         * @param contact
         */
        void uploadFeed(String textcontent,String contact);
        /**
         * @method requestRefresh
         * @description 刷新获取数据
         */
        void requestRefresh();
        /**
         * @method requestMore
         * @description 获取更多的反馈信息
         * @param createtime
         */
        void requestMore(String createtime);
    }

}
