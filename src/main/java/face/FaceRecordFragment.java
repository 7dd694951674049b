/*
 * Static init hook that forwards the Application to d2.b_2.c, so both entry points run the same
 * step; the class cannot be instantiated.
 */
package face;

import android.app.Application;

import d2.b_2;

/**
 * 描述 : 短名：旧 WeexConfig.initWeex 末尾的启动调用 init(application)，与新 WeexConfig 末尾的
 * d2.b_2.c(application) 是同一步，交给它做。
 */
public final class FaceRecordFragment {

    private FaceRecordFragment() {
    }

    public static void init(Application application) {
        b_2.c(application);
    }
}
