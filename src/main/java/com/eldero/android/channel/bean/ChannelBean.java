/*
 * Data holder for one bottom-bar channel, filled from the channel response through FirstEntity and
 * read by the tab bar and by HomeMoreDialog. The getter and setter pairs let the JSON library map
 * fields by name, and @Keep stops code shrinking from renaming them. Any field missing from the
 * JSON stays null, which HomeMoreDialog handles for compoundPic by falling back to firstpic.
 */
package com.eldero.android.channel.bean;

import androidx.annotation.Keep;

/**
 * 描述 : 首页底部的一个频道：名称、两张图标（选中 firstpic / 未选中 compoundPic）、weex 页面地址，
 * propertyContent 为底部栏样式的 JSON 文本。
 */
@Keep
public class ChannelBean {

    private String id;
    private String name;
    private String firstpic;
    private String compoundPic;
    private String propertyContent;
    private String weexurl;
    private String weexOffline;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstpic() {
        return firstpic;
    }

    public String getCompoundPic() {
        return compoundPic;
    }

    public String getPropertyContent() {
        return propertyContent;
    }

    public String getWeexurl() {
        return weexurl;
    }

    public String getWeexOffline() {
        return weexOffline;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirstpic(String firstpic) {
        this.firstpic = firstpic;
    }

    public void setCompoundPic(String compoundPic) {
        this.compoundPic = compoundPic;
    }

    public void setPropertyContent(String propertyContent) {
        this.propertyContent = propertyContent;
    }

    public void setWeexurl(String weexurl) {
        this.weexurl = weexurl;
    }

    public void setWeexOffline(String weexOffline) {
        this.weexOffline = weexOffline;
    }
}
