/*
 * Callback contract through which image picking and camera capture report their results.
 */
package com.eldero.android.product.plugin.file.util

import java.io.File

/**
 * Both managers call success only with a non-empty list, and otherwise call fail with a message.
 */
interface ChooseFileInterface {
    /**
     * 成功
     */
    fun success(fileList:List<File>)

    /**
     * 失败
     */
    fun fail(msg:String)
}
