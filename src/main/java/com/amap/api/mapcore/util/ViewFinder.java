/*
 * Readable alias for v5_2.E, which finds a child view by id under a root view.
 */
package com.amap.api.mapcore.util;

import android.view.View;

/**
 * 描述 : {@link v5_2#E(int, View)} 的可读名称。
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return v5_2.E(id, rootView);
    }
}
