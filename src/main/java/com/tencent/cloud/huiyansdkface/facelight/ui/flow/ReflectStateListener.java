/*
 * Declares an empty interface with no methods.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

public interface ReflectStateListener {
}
