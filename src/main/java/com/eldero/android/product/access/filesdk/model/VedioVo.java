/*
 * Serializable holder for one video file path, set and read through its accessor pair.
 */
package com.eldero.android.product.access.filesdk.model;

import java.io.Serializable;

/**
 * 描述 : 要播放的视频：本地路径
 */
public class VedioVo implements Serializable {

    private String vedioPath;

    public String getVedioPath() {
        return vedioPath;
    }

    public void setVedioPath(String vedioPath) {
        this.vedioPath = vedioPath;
    }
}
