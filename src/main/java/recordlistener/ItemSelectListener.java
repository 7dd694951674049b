package recordlistener;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

/**
 * 描述 : 录音结束后收到录音文件的回调（zlw RecordResultListener，另一名称）。
 */
public interface ItemSelectListener extends RecordResultListener {
}
