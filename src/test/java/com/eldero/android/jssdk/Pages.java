/*
 * Lets the web container tests drive pages without a real browser. open() follows a route and
 * builds the activity it started. browse() replays a WebView's load callbacks around an actual
 * HTTP fetch, and exec(), sent() and answer() call the Cordova bridge and read back plugin results
 * by callback id. The offline flag, call counter and last controller are static, so they carry
 * over between tests in one run. denyPermissions answers pending RxPermissions requests, and
 * recorder builds proxies that log their calls.
 */
package com.eldero.android.jssdk;

import static com.eldero.android.PortalTests.await;
import static com.eldero.android.PortalTests.idle;
import static com.eldero.android.PortalTests.nextStarted;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.alibaba.android.arouter.facade.Postcard;
import com.eldero.android.product.R;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemExposedJsApi;
import org.apache.cordova.engine.SystemWebView;
import org.robolectric.Robolectric;

/** Web container test helpers: open a container by its route, do the WebView's part of a page load, call the bridge as a page does. */
final class Pages {
    /** Off line, every host lookup fails, as a WebView reports with the network off. */
    static boolean offline;
    private static final OkHttpClient BROWSER = new OkHttpClient();
    /**
     * Numbers the callback ids, so each exec() in a run gets a distinct one.
     */
    private static int calls;
    /** The controller of the activity open() started last. */
    static org.robolectric.android.controller.ActivityController<? extends Activity> opened;

    /** Navigates as the program does and starts the activity it asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Postcard route) throws Exception {
        route.navigation();
        Intent next = nextStarted();
        org.robolectric.android.controller.ActivityController<T> controller =
                Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
        // The controller is kept so a test can drive the activity's lifecycle further after open()
        // returns.
        opened = controller;
        return controller.get();
    }

    /** Loads the web view's last URL: the client hears of the start, of a failure or an HTTP error, and of the finish. */
    static void browse(WebView web) {
        // The URL comes from the shadow's record of the last loadUrl, so the container must have
        // asked for a page before browse() is called.
        String url = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        // When offline, page is null and the check below throws UnknownHostException, so both
        // paths reach the same catch; try-with-resources skips closing a null resource.
        try (Response page = offline ? null : BROWSER.newCall(new Request.Builder().url(url).build()).execute()) {
            if (page == null) throw new UnknownHostException(url);
            // A status of 400 or above is reported as an HTTP error while the page still goes on
            // to finish, as it does in a real WebView.
            if (page.code() >= 400) {
                client.onReceivedHttpError(web, null, new android.webkit.WebResourceResponse("text/html", "utf-8", page.code(), "HTTP " + page.code(), null, null));
            }
        } catch (IOException e) {
            // A host lookup failure maps to ERROR_HOST_LOOKUP, and any other IO failure maps to
            // ERROR_CONNECT.
            client.onReceivedError(web, e instanceof UnknownHostException ? WebViewClient.ERROR_HOST_LOOKUP
                    : WebViewClient.ERROR_CONNECT, String.valueOf(e.getMessage()), url);
        }
        // onPageFinished is called even after an error; idle() then runs whatever the client
        // posted.
        client.onPageFinished(web, url);
        idle();
    }

    /** cordova.exec(service, action, args) from the page in this container; gives the callback id. */
    static String exec(Activity page, String service, String action, String args) {
        // An id is the service name followed by the counter; for example, if two calls came
        // before, a call to service X gets the id X3.
        String id = service + ++calls;
        SystemWebView web = page.findViewById(R.id.cordova_webview);
        ((SystemExposedJsApi) shadowOf(web).getJavascriptInterface("_cordovaNative")).exec(service, action, id, args);
        idle();
        return id;
    }

    /** The results sent so far to the page's callback, each as "STATUS message". */
    static String sent(Activity page, String id) {
        SystemWebView web = page.findViewById(R.id.cordova_webview);
        List<PluginResult> results = ((CordovaWebViewImpl) web.getCordovaWebView()).getPluginResults(id);
        StringBuilder out = new StringBuilder();
        for (PluginResult r : results) {
            // The status is looked up by ordinal in the Status enum, giving one line per result:
            // the status name, a space, then the message.
            out.append(out.length() > 0 ? "\n" : "").append(PluginResult.Status.values()[r.getStatus()]).append(' ').append(r.getMessage());
        }
        return out.toString();
    }

    /** Waits for the first result of a call. */
    static String answer(Activity page, String id) {
        // Once at least one result exists, this returns every result sent by then, not only the
        // first.
        await(() -> !sent(page, id).isEmpty());
        return sent(page, id);
    }

    /** Refuses the runtime permissions that the container has asked for and not yet been answered. */
    static void denyPermissions(Activity page) {
        com.tbruyelle.rxpermissions2.RxPermissions.RxPermissionsFragment asker =
                (com.tbruyelle.rxpermissions2.RxPermissions.RxPermissionsFragment) page.getFragmentManager().findFragmentByTag("RxPermissions");
        // Answers request codes 1 to 9 as denied, covering whatever code the pending request used;
        // an empty permission list is passed along with the single denial.
        for (int code = 1; code < 10; code++) {
            asker.onRequestPermissionsResult(code, new String[0], new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        }
        idle();
    }

    /** A service whose every call is recorded (its arguments) and answers null. */
    @SuppressWarnings("unchecked")
    static <T> T recorder(Class<T> type, List<Object[]> calls) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // equals, hashCode and toString are sent to the list itself, so the proxy behaves
            // predictably in collections and messages.
            if (method.getDeclaringClass() == Object.class) return method.invoke(calls, args);
            // args is null for a method without parameters, so a null entry is recorded for such
            // calls.
            calls.add(args);
            return null;
        });
    }
}
