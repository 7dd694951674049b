/*
 * Fills the data field of one FileInfo entry, looked up by filePath in a shared map, when an API
 * call answers. Success stores the response parsed as a generic Object. Failure stores the raw
 * error string.
 */
package com.belrebex.miniapp;

import com.belrebex.base.core.utils.ApiCallback;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.qoffice.file.model.FileInfo;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

class FileDataCallback implements ApiCallback<String> {
    final Map fileInfoMap;
    final String filePath;
    final CountDownLatch latch;

    FileDataCallback( Map fileInfoMap, String filePath, CountDownLatch latch) {
         this.fileInfoMap = fileInfoMap;
        this.filePath = filePath;
        this.latch = latch;
    }

    @Override
    public void onDataReceived(String s) {
        FileInfo info = (FileInfo) fileInfoMap.get(filePath);
        if (info != null) {
            info.setData(CommonUtils.parseJson(s, Object.class));
        }
        // Counting down whether or not the entry exists lets a thread waiting on the latch go on
        // once every expected call has answered.
        latch.countDown();
    }

    @Override
    public void onException(int i, String s) {
        FileInfo info = (FileInfo) fileInfoMap.get(filePath);
        if (info != null) {
            info.setData(s);
        }
        latch.countDown();
    }

    @Override
    public void onProgress(Object o, int i) {

    }
}
