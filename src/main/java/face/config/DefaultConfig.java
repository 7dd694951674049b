/*
 * Holds one constant, NONE, which a static block sets to zero.
 */
package face.config;

/**
 * 默认配置
 */
public final class DefaultConfig {

    public static final int NONE;

    static {
        NONE = 0;
    }
}
