/*
 * Forwards each HTTP log line to AppLog under the ReportWBAEvents tag.
 */
package report.analytics;

import logging.AppLog;

import com.tencent.cloud.huiyansdkface.wehttp2.WeLog;

public final class ReportLogger implements WeLog.Logger {

   @Override
   public final void log(String message) {
      AppLog.info("ReportWBAEvents", message);
   }
}
