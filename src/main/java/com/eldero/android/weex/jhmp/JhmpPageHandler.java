/*
 * Carries location results from AMapLocationUtils to the page view. It holds the view weakly.
 * Message 123 stops location; message 456 also stops it and reports province and city. detachView
 * sends exit statistics and then drops the reference, after which messages have no effect.
 */
package com.eldero.android.weex.jhmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class JhmpPageHandler extends Handler {
    /**
     * A weak reference does not keep the activity from being collected while location messages are
     * pending.
     */
    private WeakReference<JhmpPageContract.View> mWeakReference;

    public JhmpPageHandler(JhmpPageContract.View view) {
        // The no-argument Handler constructor binds to the creating thread's looper, which here is
        // the activity's thread in initData.
        super();
        mWeakReference = new WeakReference<>(view);
    }

    /**
     * Returns null after detachView or once the view has been collected.
     */
    private JhmpPageContract.View getView() {
        if (mWeakReference != null) {
            return mWeakReference.get();
        }
        return null;
    }

    public void detachView() {
        if (mWeakReference != null) {
            // Exit statistics are sent before the reference is cleared.
            mWeakReference.get().countExitInfo();
            mWeakReference.clear();
            mWeakReference = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 123://停止定位
                if (getView() != null) {
                    getView().stopLocation();
                }
                break;
            case 456://获取经纬度成功后返回的结果

                if (getView() != null) {
                    getView().stopLocation();
                }
                //获取省市
                Bundle bundle = msg.getData();
                String province = bundle.getString("province", "");
                String city = bundle.getString("city", "");
                // replace removes every "市", so a city value "X市" is reported as "X".
                if (city.contains("市")) {
                    city = city.replace("市", "");
                }
                if (getView() != null) {
                    getView().countUseInfo(province, city);
                }
                break;


        }
    }


}
