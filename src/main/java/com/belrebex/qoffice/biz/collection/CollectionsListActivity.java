/*
 * Builds a page through SimplePage with a single fixed placeholder row. Nothing is loaded, so the
 * page looks the same on every visit.
 */
package com.belrebex.qoffice.biz.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;

/**
 * "My collections": the messages and files the user kept. Collections are made from the chat
 * screens, which this build does not carry, so the list starts empty.
 */
public class CollectionsListActivity extends SwipeBackActivity {

    /**
     * A plain start: the caller expects no result.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CollectionsListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null listener leaves the row with no click action.
        SimplePage.row(SimplePage.create(this, "我的收藏"), "暂无收藏", null);
    }
}
