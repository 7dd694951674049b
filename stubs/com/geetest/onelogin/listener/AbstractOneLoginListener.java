// Stand-in for the Geetest OneLogin SDK (not served here): the token-request result listener.
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {

    /** The request result: status 200 with process_id, token and authcode, or an error with errorCode. */
    public abstract void onResult(JSONObject jsonObject);

    /** The back button of the auth page was pressed. */
    public void onBackButtonClick() {
    }
}
