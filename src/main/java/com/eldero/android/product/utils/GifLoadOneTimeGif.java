/*
 * Loads a GIF into an ImageView with Glide, limits it to a given number of loops, and calls a
 * listener once that playback should have ended. When the decoded GifDrawable is ready, the
 * request listener reaches through private Glide fields to the frame decoder. It sums one pass's
 * frame delays and posts the completion callback on the view after that time multiplied by the
 * loop count. Both listener methods return false, so Glide still shows the drawable or handles the
 * failure in its usual way.
 */
package com.eldero.android.product.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GifLoadOneTimeGif {

    /**
     * 指定 gif 循环次数加载
     *
     * @param context      context
     * @param resourse     数据源(网络 url 或 本地资源路径)
     * @param loopCount    循环次数
     * @param imageView    加载 gif 的容器
     * @param gifListener  gif 加载完成播放完成的回调
     */
    public static void loadOneTimeGif(Context context, Object resourse, ImageView imageView, final int loopCount, final GifListener gifListener) {
        // Forcing asGif makes Glide decode to a GifDrawable, which the reflection below and
        // setLoopCount both need.
        Glide.with(context).asGif().load(resourse)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Nothing is scheduled on failure, so the GifListener is never called when
                        // the GIF cannot load.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // The decoder is reached by the chain GifDrawable.state, then
                            // GifState.frameLoader, then GifFrameLoader.gifDecoder, because none
                            // of these are public; if any of these private names does not exist,
                            // an exception is thrown and handled by the catch.
                            Field stateField = GifDrawable.class.getDeclaredField("state");
                            stateField.setAccessible(true);
                            Field frameLoaderField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                            frameLoaderField.setAccessible(true);
                            Field gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                            gifDecoderField.setAccessible(true);
                            Object gifDecoder = gifDecoderField.get(frameLoaderField.get(stateField.get(resource)));
                            // getDelay is looked up on the GifDecoder interface and invoked on the
                            // instance found above, once per frame index.
                            Method getDelayMethod = GifDecoder.class.getDeclaredMethod("getDelay", int.class);
                            getDelayMethod.setAccessible(true);
                            //设置循环次数
                            resource.setLoopCount(loopCount);
                            // Total is the sum of one pass's frame delays, e.g. 10 frames at 100
                            // ms give 1000 ms; the delay below multiplies it by a positive
                            // loopCount, so the callback fires after all requested passes.
                            int allFrameTime = 0;
                            for (int i = 0, size = resource.getFrameCount(); i < size; i++) {
                                //获得每一帧所占用的时间
                                allFrameTime += (int) getDelayMethod.invoke(gifDecoder, i);
                            }
                            // postDelayed runs the callback on the view's UI thread once the
                            // computed delay has passed.
                            imageView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The listener is optional; a null one just makes the posted
                                    // task do nothing.
                                    if (gifListener != null) {
                                        gifListener.gifPlayComplete();
                                    }
                                }
                            }, loopCount > 0 ? allFrameTime * loopCount : allFrameTime);
                        } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                            // On any reflection failure the trace is only printed: the loop count
                            // is left unset, no callback is posted, and the GIF is still displayed
                            // because false is returned.
                            e.printStackTrace();
                        }
                        return false;
                    }
                }).into(imageView);
    }

    public interface GifListener {
        void gifPlayComplete();
    }

}
