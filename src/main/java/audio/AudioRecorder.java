/*
 * Lazily created singleton subclass of the zlw RecordManager, exposing its format and
 * configuration changes as setFormat and setConfig.
 */
package audio;

import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

/**
 * 描述 : 录音管理（zlw RecordManager 的另一名称），setFormat / setConfig 即 changeFormat / changeRecordConfig。
 */
public class AudioRecorder extends RecordManager {
    private static AudioRecorder instance;

    /**
     * synchronized so concurrent first callers all get the same instance.
     */
    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public void setFormat(RecordConfig.RecordFormat format) {
        changeFormat(format);
    }

    public void setConfig(RecordConfig config) {
        changeRecordConfig(config);
    }
}
