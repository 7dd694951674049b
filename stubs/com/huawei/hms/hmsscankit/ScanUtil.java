// Stand-in for Huawei HMS ScanKit (com.huawei.hms:scan; no registry here serves it). The kit's own
// scanner screen is replaced by the app's zxing scanner, com.eldero.android.widget.qrcode.activity.
// CaptureActivity, which answers the way the kit does: RESULT_OK with the decoded text under the extra
// "SCAN_RESULT", RESULT_CANCELED when the user backs out. The text comes back as a String, not as an
// HmsScan, so callers read getStringExtra("SCAN_RESULT").
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    private static final String SCANNER = "com.eldero.android.widget.qrcode.activity.CaptureActivity";
    private static final int SUCCESS = 0;
    private static final int ERROR_NO_SCANNER = 1;

    /**
     * Opens the scanner for a result with requestCode. Returns 0 when it was started, or an error code
     * (and starts nothing) when the app declares no scanner screen.
     */
    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        // options is never passed on, so nothing limits the formats scanned, unlike the kit, which
        // scans only the types the options name.
        Intent intent = new Intent().setClassName(activity, SCANNER);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return ERROR_NO_SCANNER;
        }
        activity.startActivityForResult(intent, requestCode);
        return SUCCESS;
    }
}
