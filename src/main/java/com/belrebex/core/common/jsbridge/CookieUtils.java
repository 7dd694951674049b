/*
 * Assembles one cookie string for a web page from the logged-in account and the device. User id,
 * token and org id are added only when present, then the fixed fields, then a trailing domain
 * taken from the URL and a root path.
 */
package com.belrebex.core.common.jsbridge;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.component.util.CookieUtil;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.Constants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CookieUtils {
    public static String getCookie(Context context, String url) {
        HashMap<String, String> mCookies = new HashMap<>();

        String userId = AccountManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            mCookies.put("userId", userId);
        }
        // The same now value signs the token and fills timeStamp, so the two cookies always carry
        // the same time.
        long now = AccountManager.getInstance().getNowTime();
        String token = AccountManager.getInstance().getHttpToken(now);
        if (!TextUtils.isEmpty(token)) {
            mCookies.put("token", token);
        }

        long orgId = AccountManager.getInstance().getCurrentOrgIdForEDU();
        // An org id of zero is treated as absent and no orgId cookie is written.
        if (orgId != 0) {
            mCookies.put("orgId", String.valueOf(orgId));
        }
        mCookies.put("timeStamp", String.valueOf(now));
        mCookies.put("appversion", "Android_2.6.9");
        mCookies.put("sysversion", Build.VERSION.RELEASE);
        mCookies.put("orgType", String.valueOf(Constants.APP_TYPE));
        mCookies.put("deviceId", CommonUtils.getImei(context));
        String domain = CookieUtil.getDomain(url);
        StringBuilder sb = new StringBuilder();
        // HashMap keeps no fixed key order, so the pairs may come out in any sequence. Each pair
        // is written as key=value followed by a semicolon, e.g. userId=42;
        Iterator iterator = mCookies.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry=(Map.Entry)iterator.next();
            sb.append((String) entry.getKey());
            sb.append("=");
            sb.append((String) entry.getValue());
            sb.append(";");
        }
        sb.append("domain=");
        sb.append(domain);
        sb.append(";path=/");
        return sb.toString();
    }
}
