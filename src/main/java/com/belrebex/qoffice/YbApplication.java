/*
 * Sets up process-wide services once, when Android creates the process. It stores itself as the
 * singleton and hands itself to ApplicationContext. It sends RxJava errors that no subscriber
 * takes to the log, then starts the router, Fresco, analytics and the default EventBus, and
 * finally touches DatabaseManager. getInstance returns null until onCreate has set it.
 */
package com.belrebex.qoffice;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.belrebex.base.core.utils.LogUtil;
import com.belrebex.component.ApplicationContext;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.utils.AnalyticsManager;
import com.belrebex.uban.Constants;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The office app's Application: sets up what the screens and managers use before the launcher
 * (biz.login.SplashActivity) starts.
 */
public class YbApplication extends Application {

    private static YbApplication sInstance;

    public static YbApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so any of the following steps that call getInstance get this object rather
        // than null.
        sInstance = this;
        ApplicationContext.init(this);
        // A request that fails after its screen has gone has nobody to tell; it is only logged.
        RxJavaPlugins.setErrorHandler(e -> LogUtil.e("YbApplication", "undelivered: " + e));
        Router.init(new DefaultRootUriHandler(this));
        Router.lazyInit();
        // Fresco's Java pipeline: its native one is an Android library that a JVM cannot load
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).experiment().setNativeCodeDisabled(true).build());
        AnalyticsManager.getInstance().init(Constants.ANALYTICS_PROJECT_ID, Constants.ANALYTICS_APP_ID);
        try {
            // With no-subscriber messages and events turned off, a post that no subscriber is
            // registered for is dropped quietly. It is neither logged nor re-posted as a
            // NoSubscriberEvent.
            EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).installDefaultEventBus();
        } catch (EventBusException e) {
            // the default bus was made earlier in this process
        }
        // Called only to create the database singleton now, at start-up, rather than on its first
        // use.
        DatabaseManager.getInstance();
    }
}
