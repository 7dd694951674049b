package compat;

/**
 * 描述 : 即 androidx ContextCompat（getColor 等），另一名称。
 */
public class ResourceCompat extends ColorCompat {

    protected ResourceCompat() {
    }
}
