/*
 * Process-wide stack of activities paired with page names, filled by push and unwound by the pop
 * methods. Each pop sets RESULT_OK on the activity it removes and finishes it. popAll pops only
 * the top entry when its name contains views/login/index.js and otherwise empties the stack.
 * pop(String) unwinds until the top name contains the given text.
 */
package com.eldero.android.weex.navigator;

import android.app.Activity;

import java.util.Stack;

public class RouterTracker {
    private static RouterTracker instance;
    private final Stack<ActivitFrame> mTotal = new Stack();

    private RouterTracker() {
    }

    public static RouterTracker getInstance() {
        if(instance == null) {
            instance = new RouterTracker();
        }

        return instance;
    }

    public void pop() {
        if(this.mTotal.size() > 0) {
            Activity activity = this.mTotal.pop().getActivity();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }

    }

    public void popAll() {
        if(this.mTotal.size() > 0) {
            String name = this.mTotal.peek().getName();
            // For example, a stack of [home, views/login/index.js] loses only the login page, and
            // home stays.
            if(name != null && name.contains("views/login/index.js")) {
                this.pop();
            } else {
                while(this.mTotal.size() > 0) {
                    this.pop();
                }
            }
        }

    }

    public void push(Activity activity, String frag) {
        ActivitFrame frame = new ActivitFrame();
        frame.setActivity(activity);
        frame.setName(frag);
        this.mTotal.add(frame);
    }

    public void pop(String s) {
        // The matching entry itself stays on the stack. If no entry matches, the whole stack is
        // emptied.
        while(this.mTotal.size() > 0 && !this.mTotal.peek().getName().contains(s)) {
            this.pop();
        }

    }

    public static class ActivitFrame {
        private Activity activity;
        private String name;

        private ActivitFrame() {
        }

        public Activity getActivity() {
            return this.activity;
        }

        public String getName() {
            return this.name;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
