package com.eldero.android.product.access.center.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The token store that the sign-in flow writes ("access_share_file") and TokenInterceptor reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedUtilTest {

    @Before
    public void init() {
        SharedUtil.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tokensWrittenByTypeAreReadBackByTheDefaultsType() {
        SharedUtil.writeStringMethod("access_share_file", "access_token", "tok-1");
        SharedUtil.writeSharedMethod("access_share_file", "expires", 3600L);
        SharedUtil.writeSharedMethod("access_share_file", "count", 2);
        SharedUtil.writeSharedMethod("access_share_file", "remember", true);

        assertEquals("tok-1", SharedUtil.readStringMethod("access_share_file", "access_token", ""));
        assertEquals(3600L, SharedUtil.readSharedMethod("access_share_file", "expires", 0L));
        assertEquals(2, SharedUtil.readSharedMethod("access_share_file", "count", 0));
        assertEquals(true, SharedUtil.readSharedMethod("access_share_file", "remember", false));
    }

    @Test
    public void unsupportedTypesAreNotStoredAndClearEmptiesTheFile() {
        SharedUtil.writeSharedMethod("access_share_file", "ratio", 0.5d);
        assertNull(SharedUtil.readSharedMethod("access_share_file", "ratio", 0d));

        SharedUtil.writeStringMethod("access_share_file", "refresh_token", "r-1");
        SharedUtil.clearSharedMethod("access_share_file");
        assertEquals("none", SharedUtil.readStringMethod("access_share_file", "refresh_token", "none"));
    }
}
