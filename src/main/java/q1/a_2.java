/*
 * Short entry to ARouter: b returns one eagerly created, stateless instance, and the static c
 * injects a target's @Autowired fields through ARouter's launcher.
 */
package q1;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 描述 : ARouter 入口的短名：b() 取实例，c(obj) 注入 @Autowired 字段。
 * c is static, so both {@code a_2.b().c(this)} and {@code a_2.c(this)} inject.
 */
public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 b() {
        return INSTANCE;
    }

    public static void c(Object target) {
        ARouter.getInstance().inject(target);
    }
}
