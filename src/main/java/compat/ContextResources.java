package compat;

import androidx.core.content.ContextCompat;

/**
 * 描述 : ContextResources.Impl 即 androidx ContextCompat（getDrawable 等）。
 */
public final class ContextResources {

    private ContextResources() {
    }

    public static class Impl extends ContextCompat {

        protected Impl() {
        }
    }
}
