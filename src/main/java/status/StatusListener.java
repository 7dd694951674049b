package status;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

/**
 * 描述 : 录音结束、拿到录音文件的回调（onRecordFile(File)），另一名称。
 */
public interface StatusListener extends RecordResultListener {
}
