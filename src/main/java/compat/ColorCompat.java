package compat;

import androidx.core.content.ContextCompat;

/**
 * 描述 : 即 androidx ContextCompat（getColor 等），另一名称。
 */
public class ColorCompat extends ContextCompat {

    protected ColorCompat() {
    }
}
