/*
 * Holds one lazily created RecordManager of this subclass, and forwards changeFormat to the
 * recorder library's static method.
 */
package recorder;

import com.zlw.main.recorderlib.recorder.RecordConfig;

/**
 * 描述 : 录音管理（zlw RecordManager 的另一名称）：getInstance、start、stop、changeFormat。
 */
public class RecordManager extends com.zlw.main.recorderlib.RecordManager {
    private static RecordManager instance;

    /**
     * Synchronized on the class so that two first calls cannot each build an instance; the object
     * lives in this class's own static field.
     */
    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    public static void changeFormat(RecordConfig.RecordFormat format) {
        com.zlw.main.recorderlib.RecordManager.changeFormat(format);
    }
}
