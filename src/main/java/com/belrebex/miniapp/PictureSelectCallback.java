/*
 * Turns the pictures returned by a picker into a list of FileInfo records and sends them as JSON
 * to callbackId. When the request model has its own path array, each record takes its size from
 * the picked file, but its name and extension from the entry at the same index in fileModel.path.
 * Otherwise controller.getFileInfo builds the record from the picked path.
 */
package com.belrebex.miniapp;

import com.belrebex.base.core.utils.ApiCallback;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.core.common.jsbridge.model.SelectFileModel;
import com.belrebex.minisinglesdk.utils.ResponeUtil;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.file.model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PictureSelectCallback implements ApiCallback<List<PictureVo>> {
    final MiniController controller;
    final SelectFileModel fileModel;
    final String callbackId;

    PictureSelectCallback(MiniController controller, SelectFileModel fileModel, String callbackId) {
        this.controller = controller;
        this.fileModel = fileModel;
        this.callbackId = callbackId;
    }

    @Override
    public void onDataReceived(List<PictureVo> mediaFiles) {
        String[] paths = new String[mediaFiles.size()];
        for (int i = 0; i < mediaFiles.size(); i++) {
            paths[i] = mediaFiles.get(i).getPath();
        }
        List<FileInfo> infos = new ArrayList<>();
        // j pairs each picked path with fileModel.path[j]. For example, the second picked file
        // gets the name and extension of fileModel.path[1].
        int j=0;
        for (String path : paths) {
            if (fileModel.path != null) {
                FileInfo info = new FileInfo();
                info.setType(0);
                info.setFileSize(new File(path).length());
                info.setFileName(new File(fileModel.path[j]).getName());
                info.setFileType(FileUtils.getExtensionName(fileModel.path[j]));
                infos.add(info);
            } else {
                infos.add(controller.getFileInfo(path));
            }
            j++;
        }
        ResponeUtil.callJsNew(controller.mWebview, callbackId, CommonUtils.toJson(infos));
    }

    @Override
    public void onException(int i, String s) {

    }

    @Override
    public void onProgress(Object o, int i) {

    }
}
