/*
 * Forwards each log line from the reflect live-check native interface to WLogger at debug level
 * and to BuglyLog at info level, keeping the same tag and message.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import com.tencent.bugly.idasc.crashreport.BuglyLog;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.youtu.ytagreflectlivecheck.jni.YTAGReflectLiveCheckJNIInterface;

public final class LoggerBridge implements YTAGReflectLiveCheckJNIInterface.IYtLoggerListener {

    public final FaceRecordFragment owner;

    public LoggerBridge(FaceRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void log(String tag, String msg) {
        WLogger.d(tag, msg);
        BuglyLog.i(tag, msg);
    }
}
