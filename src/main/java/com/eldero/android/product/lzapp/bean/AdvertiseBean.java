/*
 * Holds one advertisement entry: an icon path, a jump URL and a display name, each read and
 * written through plain getters and setters with no checks or conversion.
 */
package com.eldero.android.product.lzapp.bean;

public class AdvertiseBean {

    private String iconPath;
    private String jumpUrl;
    private String name;
    private String isShow;

    public String getIconPath() {
        return iconPath;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getName() {
        return name;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
