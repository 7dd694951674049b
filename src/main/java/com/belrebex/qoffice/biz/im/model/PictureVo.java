/*
 * Serializable so a list of pictures can travel as one intent extra to ShowImageActivity. There a
 * path starting with "/" is shown as a local file; otherwise the path is used or, if it is null,
 * the url.
 */
package com.belrebex.qoffice.biz.im.model;

import java.io.Serializable;

/**
 * A picture to show: its local path or its url, and its size hints.
 */
public class PictureVo implements Serializable {
    private String path;
    private String url;
    private int width;
    private int height;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
