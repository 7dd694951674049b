/*
 * Process-wide stack of open real-name pages: pages add themselves when created, and the back
 * buttons close the newest live one.
 */
package com.ixvifen.velmedor2c_realauth.authManager.model;

import android.app.Activity;

import java.util.Stack;

/**
 * The real-name pages that are open, newest on top; going back closes the top one.
 */
public class BCActivityUtilManager {

    private static final BCActivityUtilManager INSTANCE = new BCActivityUtilManager();

    private final Stack<Activity> mActivities = new Stack<>();

    public static BCActivityUtilManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Removing first keeps each activity in the stack at most once, so adding it again moves
        // it to the top.
        mActivities.remove(activity);
        mActivities.push(activity);
    }

    public void removeTopActivity() {
        // Entries that are already finishing or destroyed are popped and skipped until one live
        // page is finished; on an empty stack nothing happens.
        while (!mActivities.isEmpty()) {
            Activity top = mActivities.pop();
            if (!top.isFinishing() && !top.isDestroyed()) {
                top.finish();
                return;
            }
        }
    }
}
