package app.compat;

import android.annotation.TargetApi;

/**
 * 版本21及以上的兼容方式
 *
 */
@TargetApi(21)
public final class LollipopCompat extends BaseCompat {

}
