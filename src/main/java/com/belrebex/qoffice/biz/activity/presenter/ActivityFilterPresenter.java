/*
 * Asks WorkBenchApiWrapper for the activity types and runs the request on the schedulers that
 * TransformUtils.schedule applies. It then hands the list to the attached view. The subscription
 * is kept in mDisposables with the presenter's other work.
 */
package com.belrebex.qoffice.biz.activity.presenter;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.qoffice.biz.workbench.data.WorkBenchApiWrapper;

/**
 * Loads the current organisation's activity types for the filter screen; on failure the screen
 * keeps the types it was given.
 */
public class ActivityFilterPresenter extends BasePresenter<ActivityFilterView> {

    public void getOrgTypeList() {
        mDisposables.add(WorkBenchApiWrapper.getInstance().getActivityTypes()
                .compose(TransformUtils.schedule())
                .subscribe(types -> {
                    // The view may have been detached while the request ran; in that case the
                    // result is dropped.
                    if (getView() != null) {
                        getView().onGetTypeList(types);
                    }
                }, e -> {
                }));
    }
}
