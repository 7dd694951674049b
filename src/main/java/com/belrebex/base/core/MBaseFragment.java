/*
 * Registers the fragment with the default EventBus in onCreate and unregisters it in onDestroy, so
 * events reach it only between the two. Subclasses supply how loading and errors are displayed.
 */
package com.belrebex.base.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belrebex.component.util.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Base of the office fragments: the loading/error hooks a screen part shows its state with, and
 * EventBus delivery to the fragment's onEvent… methods while it exists.
 */
public abstract class MBaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registration can fail, which is why onDestroy checks isRegistered before
            // unregistering.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // a fragment without onEvent methods gets no events
        }
    }

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void showError(String error);

    public void showToast(String message) {
        // A detached fragment has no activity to show the toast in, so the message is dropped.
        if (getActivity() != null) {
            ToastUtil.show(getActivity(), message);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
