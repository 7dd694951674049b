// Stand-in for the Geetest OneLogin SDK (carrier one-tap sign-in, not served here): the helper the
// code drives. Nothing here initialises the SDK, so it reports "not initialised" and every token
// request is answered with a failure result (status 500); no auth page is shown.
package com.geetest.onelogin;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginHelper {

    /** errorCode of the stand-in's answer: one-tap sign-in is not available. */
    public static final String ERROR_NOT_AVAILABLE = "-20100";

    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private OneLoginHelper() {
    }

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    /** Whether the SDK was initialised; the code never initialises it. */
    public boolean isInitSuccess() {
        return false;
    }

    /** Adds a custom view to the auth page, by id; there is no auth page here. */
    public OneLoginHelper addOneLoginRegisterViewConfig(String id, AuthRegisterViewConfig config) {
        return this;
    }

    /** Asks for a one-tap token; the stand-in answers at once that it is not available. */
    public void requestToken(OneLoginThemeConfig themeConfig, AbstractOneLoginListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("errorCode", ERROR_NOT_AVAILABLE);
            result.put("msg", "OneLogin is not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (listener != null) {
            // The listener runs inside requestToken, on the caller's thread, before it returns,
            // whereas the SDK answers later, after its auth page.
            listener.onResult(result);
        }
    }

    /** Hides the loading state of the auth page's sign-in button; none is shown here. */
    public void stopLoading() {
    }

    /** Closes the auth page; none is shown here. */
    public void dismissAuthActivity() {
    }
}
