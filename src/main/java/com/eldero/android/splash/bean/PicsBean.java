/*
 * Read-only holder for one splash image entry, filled by JSON parsing. Any getter returns null
 * when the field was absent.
 */
package com.eldero.android.splash.bean;

import androidx.annotation.Keep;

/**
 * 启动图：图片地址、点击链接与说明文字（字段名与接口返回的 JSON 一致）
 */
@Keep
public class PicsBean {

    private String pic;
    private String link;
    private String text;

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }
}
