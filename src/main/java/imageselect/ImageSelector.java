/*
 * Holder that cannot be instantiated, for a Callback interface that adds nothing to
 * ChooseFileInterface and only gives it this name.
 */
package imageselect;

import com.eldero.android.product.plugin.file.util.ChooseFileInterface;

/**
 * 描述 : 选图结果的回调（success 得到选中的图片文件，fail 得到原因）。
 */
public final class ImageSelector {
    private ImageSelector() {
    }

    public interface Callback extends ChooseFileInterface {
    }
}
