package com.eldero.android.weex.extend;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.eldero.android.loader.ImageLoader;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public class ImageLoaderAdapter implements IWXImgLoaderAdapter {

    @Override
    public void setImage(final String url, final ImageView view,
                         WXImageQuality quality, final WXImageStrategy strategy) {
        // ImageView must be used on the main thread, so the load runs inline there and is
        // otherwise posted to the UI thread with no delay.
        Runnable task = () -> loadImage(view, url, strategy);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            task.run();
        }else{
            WXSDKManager.getInstance().postOnUiThread(task,0);
        }
    }



    private void loadImage(final ImageView view, final String url, WXImageStrategy strategy) {
        // If the image is null or there is no LayoutParams, not display the image.
        if (view == null || view.getLayoutParams() == null) {
            return;
        }

        // An empty URL clears the view instead of leaving the previous image.
        if (TextUtils.isEmpty(url)) {
            view.setImageBitmap(null);
            return;
        }

        if(strategy!=null){
            recordImgLoadAction(strategy.instanceId);
        }
        String tempUrl = url;
        if (url.startsWith("//")) {
            tempUrl = "http:" + url;
        }
        // The placeholder load starts before the real load into the same view; its builder is kept
        // as a tag keyed by the placeholder's hashCode when that hashCode is a valid tag key.
        if(strategy != null && !TextUtils.isEmpty(strategy.placeHolder)){
            ImageLoader.Builder placeHolderLoader = new ImageLoader.Builder();
            placeHolderLoader.load(strategy.placeHolder).into(view).show();
            if ((strategy.placeHolder.hashCode() >>> 24) >= 2) {
                view.setTag(strategy.placeHolder.hashCode(),placeHolderLoader);
            }
        }
        ImageLoader.Builder realLoader = new ImageLoader.Builder();
        realLoader.load(tempUrl).into(view).show();
    }


    /**
     * Counts the image load in the instance's performance record only while the instance exists
     * and is not destroyed.
     */
    private void recordImgLoadAction(final String instanceId) {
        WXSDKInstance instance = WXSDKManager.getInstance().getAllInstanceMap().get(instanceId);
        if (instance != null && !instance.isDestroy()) {
            instance.getApmForInstance().actionLoadImg();
        }
    }
}
