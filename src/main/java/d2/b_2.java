/*
 * Holds a static startup hook that takes the Application and has an empty body; the private
 * constructor prevents instances.
 */
package d2;

import android.app.Application;

/**
 * 描述 : 短名：WeexConfig.initWeex 末尾的启动调用 c(application)。
 * 它做什么已无从得知（旧 WeexConfig 里没有这一步），Weex 的初始化与模块注册在它之前都已完成，
 * 所以这里什么也不做。
 */
public final class b_2 {

    private b_2() {
    }

    public static void c(Application application) {
    }
}
