package videocompress;

/**
 * 描述 : 视频压缩（转存）结果回调：进度、取消、失败（错误码）、成功（输出路径）。
 */
public interface VideoSaveListener {

    void onProgressUpdate(float percent);

    void onSaveVideoCanceled();

    void onSaveVideoFailed(int code);

    void onSaveVideoSuccess(String dest);
}
