/*
 * Top-level holder of the channel response: a flag string and the ChannelBean list. @Keep
 * preserves the member names that JSON mapping relies on, and channels stays null when the
 * response has none.
 */
package com.eldero.android.channel.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 描述 : 首页频道接口（channelfirst）的返回：flag 标识这份频道数据，channels 为底部频道列表。
 * Parsed with fastjson from the whole response and cached as JSON text, so every field has a
 * getter and a setter.
 */
@Keep
public class FirstEntity {

    private String flag;
    private List<ChannelBean> channels;

    public String getFlag() {
        return flag;
    }

    public List<ChannelBean> getChannels() {
        return channels;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setChannels(List<ChannelBean> channels) {
        this.channels = channels;
    }
}
