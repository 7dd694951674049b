/*
 * Each initialize() call replaces the session id with a random UUID's 32 hex digits, dashes
 * removed, and sets the start time to the current epoch milliseconds.
 */
package report.analytics;

import java.util.UUID;

/**
 * 描述 : 上报服务的启动状态：initialize() 在服务启动时记下本次会话的 id 和开始时间，随每个事件交给 WBSAEvent
 */
public final class ReportInitializer {
    public volatile String sessionId;
    public volatile long startTime;

    public void initialize() {
        sessionId = UUID.randomUUID().toString().replace("-", "");
        startTime = System.currentTimeMillis();
    }
}
