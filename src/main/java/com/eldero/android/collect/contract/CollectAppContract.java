/*
 * Defines the view/presenter pair for the collected light-app list: the presenter loads one user's
 * list and the view displays it as LightAppBean items.
 */
package com.eldero.android.collect.contract;

import com.eldero.android.base.IView;
import com.eldero.android.lightapp.LightAppBean;

import java.util.List;

public class CollectAppContract {
    public interface View extends IView {
        void showCollectList(List<LightAppBean> list);
    }
    public interface Presenter {
        void getCollectList(String userId);
    }
}
