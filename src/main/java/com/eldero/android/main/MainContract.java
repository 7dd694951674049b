/*
 * Defines the home screen contract: the presenter fetches and registers shortcuts and opens the
 * WebSocket, and the view receives the shortcut list through showShortcut.
 */
package com.eldero.android.main;

import android.app.Activity;
import android.content.Context;

import com.eldero.android.base.IView;

import java.util.List;

public class MainContract {
    public interface View extends IView {
        void showShortcut(List<Shortcut> shortcuts);
    }

    public interface Presenter {
        void isLockOpen(Activity activity);
        void setShortcuts(Context context, List<Shortcut> shortcuts);
        void getShortcut();
        void initWebSocket(Activity activity,String con);
    }
}
