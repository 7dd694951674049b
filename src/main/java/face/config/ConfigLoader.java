/*
 * Builds and configures an HTTP client for one fixed base URL and sends its log lines to WLogger.
 * createClient must run before configBaseUrl, because configBaseUrl reads the client field that
 * createClient assigns. Calling createClient again replaces that field with a new client.
 */
package face.config;

import com.tencent.cloud.huiyansdkface.facelight.net.tools.HttpEventListener;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.cloud.huiyansdkface.wehttp2.WeLog;
import com.tencent.cloud.huiyansdkface.wehttp2.WeOkHttp;

public final class ConfigLoader {
    public WeOkHttp client;

    public static
    final class LogAdapter implements WeLog.Logger {
        @Override
        public final
        void log(String message) {
            WLogger.d("WeHttp", message);
        }
    }

    public final
    void configBaseUrl() {
        WLogger.d("HttpManager", "configBaseUrl");
        WLogger.d("HttpManager", "baseUrl=" + "https://" + "miniprogram-kyc.tencentcloudapi.com/");
        client.config()
                .baseUrl("https://" + "miniprogram-kyc.tencentcloudapi.com/");
    }

    public final WeOkHttp createClient(boolean isDevMode) {
        client = new WeOkHttp();
        // Body-level logging is used only in dev mode; in every other case logging is off.
        WeLog.Builder log = new WeLog.Builder()
                .setLevel(isDevMode ? WeLog.Level.BODY : WeLog.Level.NONE)
                .setPrettyLog(true)
                .setCutLongStr(true)
                .setLogger(new LogAdapter())
                .setLogWithTag(true);
        // Each of the three timeout slots is set to 14, cookies are kept in memory, and the
        // HttpEventListener factory receives request events.
        client.config()
                .timeout(14L, 14L, 14L)
                .log(log)
                .cookieMemory()
                .baseUrl("https://" + "miniprogram-kyc.tencentcloudapi.com/")
                .clientConfig()
                .eventListenerFactory(HttpEventListener.FACTORY);
        return client;
    }
}
