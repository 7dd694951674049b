/*
 * Binds each MsgSetting to one row of the settings list. The adapter inflates the row binding and
 * creates a holder for it. The holder fills in the app name, the description and the checkbox
 * image.
 */
package com.eldero.android.message.setting;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.message.R;
import com.eldero.android.message.databinding.MsgSettingsItemBinding;

/**
 *消息通知设置列表的adapter
 */

public class MsgSettingsAdapter extends BaseRecyclerViewAdapter<MsgSetting, MsgSettingsItemBinding> {

    @Override
    public MsgSettingsItemBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView, which requires that its item
        // views have no parent.
        return MsgSettingsItemBinding.inflate(inflater, parent, false);
    }

    @Override
    public BaseHolder<MsgSetting, MsgSettingsItemBinding> getHolder(MsgSettingsItemBinding binding, int viewType) {
        return new MsgSettingsHolder(binding);
    }

    public static class MsgSettingsHolder extends BaseHolder<MsgSetting, MsgSettingsItemBinding> {
        public MsgSettingsHolder(MsgSettingsItemBinding binding) {
            super(binding);
        }

        @Override
        public void setData(MsgSetting bean, int position) {
            binding.msgSettingTv.setText(bean.getAppName());
            binding.msgSettingDesTv.setText(bean.getDescription());
            // Only exactly "1" shows the on image; "0", null or any other value shows off.
            binding.msgSettingIv.setImageResource("1".equals(bean.getSubscriptionState()) ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);
        }
    }
}
