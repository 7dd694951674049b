package com.eldero.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.channel.ChannelConfig;
import com.eldero.android.http.exception.ExceptionEngine;
import com.eldero.android.http.request.RequestBean;
import java.util.concurrent.atomic.AtomicReference;
import jpaas.JpaasGateway;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The JPaaS round trip (createsign.do, then gateway.do) and the request cache, against the local gateway. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsTest {

    private final JpaasGateway gateway = new JpaasGateway();

    /** What a RequestCallBack was told: "ok:<data>" or "fail:<code>:<message>". */
    static class Result extends RequestCallBack<String> {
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
    public void jpaasPostIsSignedThenAnsweredWithTheSitesChannels() throws Exception {
        Result result = new Result();
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, ChannelConfig.CHANNEL_FIRST_ID).execute(result);

        String value = result.await();
        assertTrue(value, value.startsWith("ok:"));
        JSONObject reply = JSON.parseObject(value.substring(3));
        assertTrue(reply.getBooleanValue("success"));
        assertFalse(reply.getJSONArray("channels").isEmpty());
        assertNotNull(reply.getString("flag"));
    }

    @Test
    public void serverAndHttpErrorsReachOnFail() throws Exception {
        gateway.failNext(500);
        Result signFailed = new Result();
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, ChannelConfig.CHANNEL_FIRST_ID).execute(signFailed);
        assertTrue(signFailed.await(), signFailed.await().startsWith("fail:500:"));

        Result unknownInterface = new Result();
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, "noSuchInterface").execute(unknownInterface);
        assertTrue(unknownInterface.await(), unknownInterface.await().startsWith("fail:-1:"));

        gateway.shutdown();
        Result refused = new Result();
        HttpUtils.get(gateway.url() + "anything").execute(refused);
        assertTrue(refused.await(), refused.await().startsWith("fail:" + ExceptionEngine.NETWORK_ERROR + ":"));
    }

    @Test
    public void aReplyThatIsNotJsonReachesOnFailAsAParseError() throws Exception {
        okhttp3.mockwebserver.MockWebServer notJson = new okhttp3.mockwebserver.MockWebServer();
        notJson.enqueue(new okhttp3.mockwebserver.MockResponse().setBody("<html>maintenance</html>"));
        notJson.start();
        HttpUtils.getInstance().setBaseUrl(notJson.url("/").toString());
        Result result = new Result();
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, ChannelConfig.CHANNEL_FIRST_ID).execute(result);
        assertTrue(result.await(), result.await().startsWith("fail:" + ExceptionEngine.PARSE_ERROR + ":"));
        notJson.shutdown();
    }

    @Test
    public void aCachedReplyIsStoredOnceAndReadBackByItsFlag() throws Exception {
        AtomicReference<Boolean> first = new AtomicReference<>();
        HttpUtils.insertBean("flag-1", "{\"channels\":[]}").subscribe(first::set);
        assertEquals(Boolean.TRUE, awaitValue(first));

        AtomicReference<Boolean> second = new AtomicReference<>();
        HttpUtils.insertBean("flag-1", "{\"other\":1}").subscribe(second::set);
        assertEquals(Boolean.FALSE, awaitValue(second));

        AtomicReference<RequestBean> stored = new AtomicReference<>();
        HttpUtils.queryBean("flag-1").subscribe(stored::set);
        assertEquals("{\"channels\":[]}", awaitValue(stored).getData());

        AtomicReference<Throwable> missing = new AtomicReference<>();
        HttpUtils.queryBean("no-such-flag").subscribe(bean -> { }, missing::set);
        assertNotNull(awaitValue(missing));
    }
}
