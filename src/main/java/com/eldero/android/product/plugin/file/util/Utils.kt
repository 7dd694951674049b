/*
 * Helpers that prepare files for callers. successBase64 turns file contents into a JSON array of
 * Base64 strings. uploadFile sends a list of files, form parameters and headers as one HttpUtils
 * upload request.
 */
package com.eldero.android.product.plugin.file.util

import android.util.Base64
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import java.io.File
import java.io.FileInputStream
import java.util.LinkedHashMap
import org.json.JSONArray
import org.json.JSONObject

object Utils {
    /**
     * 将文件转为 Base64 字符串组成的 JSON 数组，读取失败的文件为空字符串
     */
    fun successBase64(fileList: List<File>): String {
        val fileJSONArray = JSONArray()
        val size = fileList.size
        for (i in 0 until size) {
            try {
                val file = fileList[i]
                val stream = FileInputStream(file)
                // Each file is read into one buffer sized to its length, and index i of the array
                // always matches fileList[i], because a failed file still adds an entry.
                val buffer = ByteArray(file.length().toInt())
                stream.read(buffer)
                stream.close()
                // Base64.DEFAULT inserts line breaks into long outputs.
                fileJSONArray.put(Base64.encodeToString(buffer, Base64.DEFAULT))
            } catch (e: Exception) {
                fileJSONArray.put("")
                e.printStackTrace()
            }
        }
        return fileJSONArray.toString()
    }

    fun uploadFile(url: String, header: JSONObject?, params: JSONObject?, fileKey: String = "file", list: List<File>, callback: RequestCallBack<String>) {
        val httpUploadRequest = HttpUtils.upload(url)
        // Every file is added under the same fileKey, "file" by default.
        for (i in list.indices) {
            val uploadFile = list[i]
            val key = fileKey
            httpUploadRequest.addFile(key, uploadFile)
        }
        if (params != null) {
            val it = params.keys()
            if (it != null) {
                while (it.hasNext()) {
                    val key = it.next()
                    // optString turns every value into text, so nested objects and arrays are sent
                    // as JSON strings.
                    httpUploadRequest.addParam(key, params.optString(key))
                }
            }
        }

        //组装头部信息
        val headers = LinkedHashMap<String, String>()
        if (header != null) {
            val it = header.keys()
            if (it != null) {
                while (it.hasNext()) {
                    val key = it.next()
                    // LinkedHashMap keeps the headers in the order header.keys() returns them.
                    headers[key] = header.optString(key)
                }
            }
        }

        //添加头部信息
        httpUploadRequest.addHeaders(headers)
        // The outcome arrives only through callback.
        httpUploadRequest.execute(callback)
    }
}
