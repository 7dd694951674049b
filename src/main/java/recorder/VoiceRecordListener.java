/*
 * Callback that receives the file of a finished voice recording.
 */
package recorder;

import java.io.File;

/**
 * 描述 : 录音完成的回调，收到录好的文件。
 */
public interface VoiceRecordListener {
    void onVoiceRecorded(File file);
}
