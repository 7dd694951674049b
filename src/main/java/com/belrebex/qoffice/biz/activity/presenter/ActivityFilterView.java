/*
 * The callback ActivityFilterPresenter calls with the organisation's activity types once they
 * arrive.
 */
package com.belrebex.qoffice.biz.activity.presenter;

import com.belrebex.qoffice.biz.activity.model.ActivityTypeVO;

import java.util.List;

/**
 * What ActivityFilterPresenter tells the filter screen.
 */
public interface ActivityFilterView {

    void onGetTypeList(List<ActivityTypeVO> typeVOS);
}
