/*
 * Defines the view/presenter pair for the collected info list: the presenter loads the list, and
 * the view shows it, shows an empty state or sends the user to login.
 */
package com.eldero.android.collect.contract;

import com.eldero.android.base.IView;
import com.eldero.android.bean.InfoBean;

import java.util.List;

public class CollectContract {
    public interface View extends IView {
        void intentLogin();
        void showCollectList(List<InfoBean> list);
        void showEmptyView();
    }
    public interface Presenter{
        void getCollectList();
    }
}
