/*
 * Builds the page Fragment for a channel and the Weex URL that page loads.
 */
package com.eldero.android.channel;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.channel.bean.ChannelBean;

public interface FactoryService extends IProvider {
    public Fragment getFromIndexFrame(ChannelBean bean);
    public String getWeexUrl(ChannelBean bean);
}
