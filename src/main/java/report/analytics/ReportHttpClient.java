/*
 * Holds one WeOkHttp client configured with three timeouts of 14 and body-level logging through
 * ReportLogger; callers share it through instance.
 */
package report.analytics;

import com.tencent.cloud.huiyansdkface.wehttp2.WeLog;
import com.tencent.cloud.huiyansdkface.wehttp2.WeOkHttp;

public final class ReportHttpClient {
   public static volatile ReportHttpClient instance;

   public final WeOkHttp httpClient;

   public ReportHttpClient() {
      httpClient = new WeOkHttp();
      httpClient.config()

            .timeout(14, 14, 14)
            .log(WeLog.Level.BODY, new ReportLogger());
   }
}
