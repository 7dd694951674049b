// Stand-in for the ZlwAudioRecorder library (com.zlw.main.recorderlib, JitPack, not served here):
// the facade the app drives. context is only used to find a directory when none was configured.
package com.zlw.main.recorderlib;

import android.content.Context;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordService;

public class RecordManager {
    private static RecordManager instance;

    public Context context;

    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    public static void changeFormat(RecordConfig.RecordFormat format) {
        RecordService.a.setFormat(format);
    }

    public static void changeRecordConfig(RecordConfig config) {
        RecordService.a = config;
    }

    public void start() {
        String dir = RecordService.a.getRecordDir();
        if (dir == null && context != null) {
            dir = context.getCacheDir().getAbsolutePath();
        }
        if (dir == null) {
            throw new IllegalStateException("no record directory");
        }
        RecordService.startRecording(dir);
    }

    public void stop() {
        RecordService.stopRecording();
    }
}
