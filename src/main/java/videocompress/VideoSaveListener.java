package videocompress;

import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

/**
 * 描述 : 视频压缩（转存）结果回调：进度、取消、失败（错误码）、成功（输出路径）；即转码器（七牛短视频 SDK）的保存回调。
 */
public interface VideoSaveListener extends PLVideoSaveListener {
}
