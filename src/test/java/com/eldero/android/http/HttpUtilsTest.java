/*
 * Checks that HttpUtils reports a refused connection through RequestCallBack.onFail with
 * ExceptionEngine.NETWORK_ERROR. Result turns either callback into a string held in an
 * AtomicReference. awaitValue, which ChannelModelTest also uses, polls that reference while
 * running the main looper.
 */
package com.eldero.android.http;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.exception.ExceptionEngine;
import java.util.concurrent.atomic.AtomicReference;
import jpaas.JpaasGateway;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A refused connection reaches the request's onFail with its code (a failed signing: ChannelModelTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsTest {

    private final JpaasGateway gateway = new JpaasGateway();

    /** What a RequestCallBack was told: "ok:<data>" or "fail:<code>:<message>". */
    static class Result extends RequestCallBack<String> {
        /**
         * Stays null until a callback runs; awaitValue treats null as still waiting.
         */
        final AtomicReference<String> value = new AtomicReference<>();

        @Override
        public void onSuccess(String s) {
            value.set("ok:" + s);
        }

        @Override
        public void onFail(int code, String message) {
            value.set("fail:" + code + ":" + message);
        }

        String await() throws InterruptedException {
            return awaitValue(value);
        }
    }

    /**
     * Idling the main looper on each pass lets callbacks posted there run; after ten seconds it
     * returns whatever is set, possibly null, and the caller's assertion reports that.
     */
    public static <T> T awaitValue(AtomicReference<T> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ref.get();
    }

    @Before
    public void startGateway() throws Exception {
        gateway.start();
        HttpUtils.getInstance().setBaseUrl(gateway.url());
    }

    @After
    public void stopGateway() throws Exception {
        gateway.shutdown();
    }

    @Test
    public void aRefusedConnectionReachesOnFail() throws Exception {
        // Shutting the gateway down before the call leaves nothing listening at its URL, so the
        // connection is refused.
        gateway.shutdown();
        Result refused = new Result();
        HttpUtils.get(gateway.url() + "anything").execute(refused);
        // await is called twice; the second call returns at once because the value is already set.
        assertTrue(refused.await(), refused.await().startsWith("fail:" + ExceptionEngine.NETWORK_ERROR + ":"));
    }
}
