/*
 * Drives HolidayDetailView through one request. It calls showLoading before the request and
 * hideLoading after it either way. On success the view gets the holiday; on failure it gets an
 * error message and then a null holiday. onDestroy disposes of any pending request.
 */
package com.belrebex.qoffice.biz.workbench.holiday;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.qoffice.biz.workbench.data.WorkBenchApiWrapper;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads one holiday for HolidayDetailActivity.
 */
public class HolidayDetailPresenter {

    private final HolidayDetailView mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public HolidayDetailPresenter(HolidayDetailView view) {
        mView = view;
    }

    public void getHolidayDetail(long holidayId) {
        mView.showLoading();
        mDisposables.add(WorkBenchApiWrapper.getInstance().getHolidayDetail(holidayId)
                .compose(TransformUtils.schedule())
                .subscribe(holiday -> {
                    mView.hideLoading();
                    mView.onGetDetailSuccess(holiday);
                }, e -> {
                    mView.hideLoading();
                    ErrorCodeUtil.handleCommon(e, (code, message) -> mView.showError(message));
                    // Null tells the view that the load failed, after the message has been shown.
                    mView.onGetDetailSuccess(null);
                }));
    }

    public void onDestroy() {
        // After dispose, a later getHolidayDetail still shows loading, but its request is disposed
        // as soon as it is added, so no result arrives.
        mDisposables.dispose();
    }
}
