/*
 * Keeps one process-wide list of activities: addActivityTask appends non-null entries, getSize
 * reports how many are held, and removeAllActivities empties the list.
 */
package com.eldero.android.utils;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityCollects {
    private static  final ActivityCollects ourInstance = new ActivityCollects();
    private ArrayList<Activity> activities = new ArrayList<>();

    private ActivityCollects() {

    }
    public static ActivityCollects getInstance() {
        return ourInstance;
    }

    public void addActivityTask(Activity activity) {
        if (activity != null){
            activities.add(activity);
        }
    }

    public int getSize(){
        return activities != null ? activities.size() : 0;
    }

    /**
     * Clearing drops the held references only; no activity is finished here.
     */
    public void removeAllActivities() {
        if (activities != null) {
            activities.clear();
        }
    }
}
