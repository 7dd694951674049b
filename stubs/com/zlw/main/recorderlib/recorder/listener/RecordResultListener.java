// Stand-in for the ZlwAudioRecorder library (com.zlw.main.recorderlib, JitPack, not served here):
// the listener that receives the finished recording (RecordResultListener.onResult in the library;
// the app's merged listeners implement it as onRecordFile).
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onRecordFile(File result);
}
