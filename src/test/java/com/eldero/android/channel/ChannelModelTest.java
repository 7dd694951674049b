/*
 * Checks ChannelModel.requestFirst against the gateway. A good answer yields channels and is
 * stored in the request database; after that, a 500 or an HTML body must give back the same result
 * from that store. With nothing stored, the failure code and message come through instead.
 * requestFirst turns the callback into a string and waits for it with HttpUtilsTest.awaitValue,
 * and each test points the shared HttpUtils at its own gateway.
 */
package com.eldero.android.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.channel.bean.FirstEntity;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.HttpUtilsTest;
import com.eldero.android.http.request.RequestBean;
import com.eldero.android.http.request.RequestDatabase;
import java.util.concurrent.atomic.AtomicReference;
import jpaas.JpaasGateway;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The channel list falls back to the stored copy when the gateway fails or answers what is not JSON. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelModelTest {

    private final JpaasGateway gateway = new JpaasGateway();

    @Before
    public void startGateway() throws Exception {
        gateway.start();
        // HttpUtils is a single shared instance, so each test must point it at its own gateway
        // before making any request.
        HttpUtils.getInstance().setBaseUrl(gateway.url());
    }

    @After
    public void stopGateway() throws Exception {
        gateway.shutdown();
    }

    private static String requestFirst() throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        new ChannelModel().requestFirst(new RequestCallBack<FirstEntity>() {
            @Override
            public void onSuccess(FirstEntity entity) {
                // The result records both the flag and the channel count, so two answers compare
                // equal only when both match.
                result.set("ok:" + entity.getFlag() + ":" + entity.getChannels().size());
            }

            @Override
            public void onFail(int code, String message) {
                result.set("fail:" + code + ":" + message);
            }
        });
        return HttpUtilsTest.awaitValue(result);
    }

    /** The copy is stored on a background thread after the reply is handed on. */
    private static void awaitStoredCopy() throws InterruptedException {
        // The stored row is keyed by the flag kept under firstFalg in the preferences.
        String flag = SPUtils.init().getString("firstFalg");
        AtomicReference<RequestBean> row = new AtomicReference<>();
        long end = System.currentTimeMillis() + 10_000;
        while (row.get() == null && System.currentTimeMillis() < end) {
            // Each attempt queries on a fresh thread and joins it at once; the loop polls until
            // the row appears or ten seconds pass, and it returns silently on timeout.
            Thread query = new Thread(() -> row.set(RequestDatabase.getInstance(RuntimeEnvironment.getApplication()).requestDao().query(flag)));
            query.start();
            query.join();
        }
    }

    @Test
    public void aFailedOrUnreadableReplyIsServedFromTheStoredCopy() throws Exception {
        String fresh = requestFirst();
        assertTrue(fresh, fresh.startsWith("ok:"));
        // The channel list must not be empty; otherwise the later equality checks could pass on an
        // empty store.
        assertFalse(fresh, fresh.endsWith(":0"));
        awaitStoredCopy();

        gateway.failNext(500);
        // The 500 answer must not show through: the result carries the same flag and count as the
        // fresh reply.
        assertEquals(fresh, requestFirst());

        MockWebServer notJson = new MockWebServer();
        // A second server answers one HTML page, so the body cannot be read as JSON.
        notJson.enqueue(new MockResponse().setBody("<html>maintenance</html>"));
        notJson.start();
        // Points the shared HttpUtils away from the gateway; the finally block shuts this server
        // down whatever the assertion does.
        HttpUtils.getInstance().setBaseUrl(notJson.url("/").toString());
        try {
            assertEquals(fresh, requestFirst());
        } finally {
            notJson.shutdown();
        }
    }

    @Test
    public void withNothingStoredTheFailureIsReported() throws Exception {
        gateway.failNext(500);
        // With no stored copy, code -1 and a message carrying the HTTP status reach onFail.
        assertEquals("fail:-1:网络请求失败(500)", requestFirst());
    }
}
