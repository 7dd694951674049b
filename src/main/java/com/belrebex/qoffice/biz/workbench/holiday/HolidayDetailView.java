/*
 * Callbacks that HolidayDetailPresenter makes on its screen during one load.
 */
package com.belrebex.qoffice.biz.workbench.holiday;

import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;

/**
 * What HolidayDetailPresenter tells its screen.
 */
public interface HolidayDetailView {

    /**
     * The holiday, or null when it could not be loaded.
     */
    void onGetDetailSuccess(HolidayVo holidayVo);

    void showLoading();

    void hideLoading();

    /**
     * Receives the message that ErrorCodeUtil derives from a failed load.
     */
    void showError(String error);
}
