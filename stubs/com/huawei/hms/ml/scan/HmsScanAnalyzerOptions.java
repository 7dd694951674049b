// Stand-in for Huawei HMS ScanKit (com.huawei.hms:scan; no registry here serves it): scan options.
// Callers only build the default options (every code type), so there is nothing to hold.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    private HmsScanAnalyzerOptions() {
    }

    public static class Creator {
        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
