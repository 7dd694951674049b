// Stand-in for the Weex SDK (not served here): the SDK checks that the CPU can load its native libraries;
// this stand-in loads none, so every CPU is supported.
package com.taobao.weex.utils;

public class WXSoInstallMgrSdk {
    public static boolean isCPUSupport() {
        return true;
    }
}
