/*
 * Builds the object for a kind number once, at construction, into the final field a; only kind 5
 * yields one.
 */
package androidx.appcompat.app;

import report.analytics.AnalyticsService2;

/**
 * 描述 : 应用自己的小工具（短名）：按编号建好一个对象并持有它；5 是刷脸 SDK 的统计服务（AnalyticsService2）。
 */
public final class t_2 {

    /** The object built for the number; null for a number with no object. */
    public final Object a;

    public t_2(int kind) {
        a = kind == 5 ? new AnalyticsService2() : null;
    }
}
