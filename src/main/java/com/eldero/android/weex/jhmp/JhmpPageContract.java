/*
 * Lets JhmpPageHandler stop location and report use and exit statistics on the page activity.
 */
package com.eldero.android.weex.jhmp;

public class JhmpPageContract {
    public interface View {
        void stopLocation();

        void countUseInfo(String province, String city);

        void countExitInfo();
    }
}
