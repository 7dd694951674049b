// Stand-in for the ZlwAudioRecorder library (com.zlw.main.recorderlib, JitPack, not served here):
// in the library a Service that holds the current settings (the shrunk static `a`) and starts and
// stops RecordHelper; here a plain holder that does the same without the service hop.
package com.zlw.main.recorderlib.recorder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordService {

    /** The current settings (currentConfig). */
    public static RecordConfig a = new RecordConfig();

    /** Starts a recording into a new time-stamped file under dir. */
    public static void startRecording(String dir) {
        RecordHelper.a().start(filePath(dir), a);
    }

    public static void stopRecording() {
        RecordHelper.a().stop();
    }

    /** For example dir/record_20240101_10_20_30.wav. */
    static String filePath(String dir) {
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        new File(dir).mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE).format(new Date());
        return dir + "record_" + stamp + a.getFormat().getExtension();
    }
}
