/*
 * Intercepts "qoffice" urls the WebView is about to open. handle reads the action from the host
 * and the callbackId from the query. For the two known actions it first asks AppCenterApiWrapper
 * whether app h5appid has the grant, handing the action's observer to SchemaAuthorityObserver.
 * Unknown actions are answered at once with code 404.
 */
package com.belrebex.core.common.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.qoffice.biz.function.data.AppCenterApiWrapper;

import io.reactivex.observers.DisposableObserver;

/**
 * The bridge of a web page of app h5appid: the page opens "qoffice://&lt;action&gt;?callbackId=…" and
 * gets the answer at its callback (ResponeUtil). Actions: "authentication" (with "domain", the
 * real-name server) starts the real-name check of the user, "secondVerify" a second face
 * verification; both first need the user's grant that the app may read the identity.
 */
public class SchemaController {

    public static final String SCHEME = "qoffice";

    /**
     * Package-visible, so the observers, which receive this controller, can reach the context, the
     * WebView and the app id.
     */
    final Context mContext;
    final WebView mWebview;
    final int h5appid;

    public SchemaController(Context context, WebView webView, int h5appid) {
        mContext = context;
        mWebview = webView;
        this.h5appid = h5appid;
    }

    /**
     * Handles the url when it is a bridge call (true); false for a page to load.
     */
    public boolean handle(String url) {
        Uri uri = Uri.parse(url);
        // Any other scheme, http included, returns false so the WebView loads the page normally.
        if (!SCHEME.equals(uri.getScheme())) {
            return false;
        }
        String callbackId = uri.getQueryParameter("callbackId");
        if ("authentication".equals(uri.getHost())) {
            checkAuthority(new SchemaAuthenticationObserver(this, uri.getQueryParameter("domain"), callbackId), callbackId);
        } else if ("secondVerify".equals(uri.getHost())) {
            checkAuthority(new SchemaSecondVerifyObserver(this, callbackId), callbackId);
        } else {
            // Answers with empty data; callbackId is null when the page gave none.
            ResponeUtil.callAppJs(mWebview, 404, callbackId, "");
        }
        // A qoffice url is always consumed, known or not, so the WebView never tries to load it.
        return true;
    }

    /**
     * Whether the user granted the app the identity; the observer then gets the user's ticket.
     */
    private void checkAuthority(DisposableObserver<String> observer, String callbackId) {
        // The action observer is not subscribed here; it only travels inside
        // SchemaAuthorityObserver together with the callbackId.
        AppCenterApiWrapper.getInstance().checkGrantAuth(h5appid)
                .compose(TransformUtils.schedule())
                .subscribe(new SchemaAuthorityObserver(this, observer, callbackId));
    }
}
