/*
 * Shows a list of filter groups received in the launching intent, lets the user reset or confirm
 * them, and returns the list to the caller. onCreate unwraps the list and hands it to
 * ActivityFilterAdapter for display, and keeps the last group as mActivityType. It then asks the
 * presenter for the type list, and onGetTypeList rebuilds that last group from it while keeping
 * earlier selections by value. Confirm sends back the same list object the adapter holds.
 */
package com.belrebex.qoffice.biz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.qoffice.biz.activity.adapter.ActivityFilterAdapter;
import com.belrebex.qoffice.biz.activity.data.ActivityFilterData;
import com.belrebex.qoffice.biz.activity.data.FilterDataIntentWrap;
import com.belrebex.qoffice.biz.activity.model.ActivityTypeVO;
import com.belrebex.qoffice.biz.activity.presenter.ActivityFilterPresenter;
import com.belrebex.qoffice.biz.activity.presenter.ActivityFilterView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class FilterActivityActivity extends SwipeBackActivity<ActivityFilterPresenter> implements ActivityFilterView {
    @BindView(R.id.recycler_view_filter)
    RecyclerView recyclerViewFilter;
    @BindView(R.id.cb_filter_reset)
    CustomizedButton cbFilterReset;
    @BindView(R.id.cb_filter_confirm)
    CustomizedButton cbFilterConfirm;
    private ActivityFilterAdapter mAdapter;
    private List<ActivityFilterData> mFilterDataList;
    private ActivityFilterData mActivityType;

    /**
     * Wraps the list in FilterDataIntentWrap under the key "filter", which onCreate reads back;
     * the result arrives in the caller's onActivityResult with requstCode.
     */
    public static void startActivityForResult(Activity activity, List<ActivityFilterData> filterDataList, int requstCode) {
        Intent intent = new Intent(activity, FilterActivityActivity.class);
        intent.putExtra("filter", new FilterDataIntentWrap(filterDataList));
        activity.startActivityForResult(intent, requstCode);
    }

    @Override
    public ActivityFilterPresenter createPresenter() {
        return new ActivityFilterPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the "filter" extra to be present and the list to be non-empty, since the last
        // element is taken as the type group.
        mFilterDataList = ((FilterDataIntentWrap)getIntent().getSerializableExtra("filter")).getDataList();
        // The type group is assumed to be the final entry. onGetTypeList replaces its items in
        // place, so the adapter sees the change through the shared list.
        mActivityType = mFilterDataList.get(mFilterDataList.size() - 1);
        mAdapter = new ActivityFilterAdapter(mFilterDataList, this);
        recyclerViewFilter.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFilter.setAdapter(mAdapter);

        getPresenter().getOrgTypeList();
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_filter_activity;
    }

    @OnClick({R.id.cb_filter_reset, R.id.cb_filter_confirm, com.belrebex.push.R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_filter_reset:
                mAdapter.resetFilter();
                break;
            // Returns the same list instance that was given to the adapter, so the result reflects
            // whatever selection state it holds at this moment.
            case R.id.cb_filter_confirm:
                Intent intent = new Intent();
                intent.putExtra("filter", new FilterDataIntentWrap(mFilterDataList));
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Finishing without setResult leaves the result as RESULT_CANCELED.
            case com.belrebex.push.R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onGetTypeList(List<ActivityTypeVO> typeVOS) {
        // An empty type list leaves the current type items untouched.
        if (CollectionsUtil.isEmpty(typeVOS)) {
            return;
        }

        // The copy is taken before clearItemSelected so the old selection survives the clear,
        // whether or not getSelectedItems returns a live list.
        List<ActivityFilterData.FilterCell> selectedItems = new ArrayList<>(mActivityType.getSelectedItems());

        mActivityType.clearItemSelected();
        mActivityType.getItems().clear();
        // The "all" cell uses value -1 and is always placed first; a previous selection with value
        // -1 is restored onto it.
        ActivityFilterData.FilterCell allCell = new ActivityFilterData.FilterCell(getString(R.string.activity_filter_all), -1);
        mActivityType.getItems().add(allCell);
        for (ActivityFilterData.FilterCell selectedItem : selectedItems) {
            if (selectedItem.getValue().equals(allCell.getValue())) {
                mActivityType.addItemSelected(allCell);
            }
        }

        // The rebuilt cells are new objects, so selection carries over by value. For example, with
        // value 3 previously selected and new types with ids 3 and 5, the items become [all(-1),
        // 3, 5] with only cell 3 selected. A selected id that is absent from the new list is
        // dropped.
        for (ActivityTypeVO activityTypeVO : typeVOS) {
            ActivityFilterData.FilterCell cell = new ActivityFilterData.FilterCell(activityTypeVO.getName(), activityTypeVO.getId());
            mActivityType.getItems().add(cell);

            for (ActivityFilterData.FilterCell selectedItem : selectedItems) {
                if (selectedItem.getValue().equals(activityTypeVO.getId())) {
                    mActivityType.addItemSelected(cell);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }
}
