/*
 * Runs on the service's handler thread and fills the shared WBSAParam with app, SDK and device
 * details: package name, OS and API level, model, carrier, screen size and density, locale and
 * time zone. It ends by creating the shared ReportHttpClient if no task has done so yet.
 */
package report.analytics;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.appcompat.widget.i_2;

import logging.AppLog;

import com.tencent.cloud.huiyansdkface.analytics.WBSAParam;

import java.util.Locale;
import java.util.TimeZone;

public final class InitTask implements Runnable {
    public final AnalyticsService2 owner;
    public final Context context;

    public InitTask(AnalyticsService2 owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        WBSAParam params = owner.params;
        String str = i_2.w;
        Context context = this.context;
        params.setAppBundleId(context.getPackageName());
        owner.params.setWaName("WBSimpleAnalytics SDK");
        owner.params.setWaVersion("v1.2.12");
        owner.params.setMetricsOs("Android");
        owner.params.setMetricsOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        owner.params.setMetricsDevice(Build.MODEL);
        owner.params.setMetricsCarrier(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName());
        // Resolution is width then height; for example, 1080 and 2340 give "1080x2340".
        int w = i_2.n(context).widthPixels;
        int h = i_2.n(context).heightPixels;
        float density = i_2.n(context).density;
        owner.params.setMetricsResolution(w + "x" + h);
        owner.params.setMetricsDensity(String.valueOf(density));
        Locale locale = context.getResources().getConfiguration().locale;
        // A locale with no country yields a trailing underscore, for example "en_".
        owner.params.setMetricsLocale(locale.getLanguage() + "_" + locale.getCountry());
        String str2 = null;
        try {
            // Short standard-time name (style 0 is TimeZone.SHORT); on failure the time zone is
            // set to null.
            str2 = TimeZone.getDefault().getDisplayName(false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.params.setTimezone(str2);
        // Double-checked under the class lock so that concurrent tasks create only one client.
        if (ReportHttpClient.instance == null) {
            synchronized (ReportHttpClient.class) {
                if (ReportHttpClient.instance == null) {
                    ReportHttpClient.instance = new ReportHttpClient();
                }
            }
        }
        AppLog.info("d", "Init WBAService success!");
    }
}
