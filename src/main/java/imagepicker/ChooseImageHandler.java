/*
 * Single-method contract for picking images; imageList is a raw ArrayList, and the results come
 * back through the ImageSelector.Callback.
 */
package imagepicker;

import android.content.Context;

import java.util.ArrayList;

import imageselect.ImageSelector;

/**
 * 描述 : 选图入口：打开相册选图，选好的图片经 callBack 返回。
 */
public interface ChooseImageHandler {
    void chooseImage(Context context, ArrayList imageList, ImageSelector.Callback callBack);
}
