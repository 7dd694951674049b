/*
 * Contracts for the settings screen: a view that shows a cache size, presenter actions to clear or
 * measure the cache, and the callbacks that report when each finishes.
 */
package com.eldero.android.setting;

import com.eldero.android.base.IView;

public class SettingContract {

    public interface View extends IView{
        public void showCacheSize(String size);
    }

    public interface Presenter{
        public void clearCache();
        public void computeCacheSize();
    }

    public interface Callback{
        public void clearSuccess();
        public void computeSuccess(String size);
    }
}
