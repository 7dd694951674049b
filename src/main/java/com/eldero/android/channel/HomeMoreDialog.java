/*
 * Shows the bottom bar's overflow channels as a four-column grid in a full-width dialog anchored
 * just above the bar. The constructor only stores its inputs. onCreate builds the grid, wires
 * MoreAdapter and the click listener to the same channel list, and positions the window. A tap
 * goes to openChannel, which closes the dialog and asks a router-provided factory for the
 * channel's page URL before navigating.
 */
package com.eldero.android.channel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.eldero.android.arouter.ARouterConfig;
import com.eldero.android.channel.bean.ChannelBean;
import com.eldero.android.channel.databinding.CustomHomeTabBinding;
import com.eldero.android.channel.databinding.DialogHomeTabmoreBinding;
import com.eldero.android.complat.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 首页底部栏"更多"弹窗：以四列宫格列出没有放上底部栏的频道，贴在底部栏上方弹出。
 * 点击一个频道即关闭弹窗，并以该频道的 weex 地址（FactoryService.getWeexUrl）打开 weex 页面。
 */
public class HomeMoreDialog extends Dialog {

    private static final int COLUMNS = 4;
    private final Activity activity;
    private final List<ChannelBean> channels;
    /**
     * Height of the bottom tab bar in px; the dialog sits this far above the screen bottom so the
     * bar stays visible and tappable below it.
     */
    private final int bottomHeight;

    public HomeMoreDialog(Activity activity, List<ChannelBean> channels, int bottomHeight) {
        super(activity, R.style.BottomSheet);
        this.activity = activity;
        // A copy, because the fragment clears and refills its list when the channels reload.
        this.channels = channels == null ? new ArrayList<>() : new ArrayList<>(channels);
        this.bottomHeight = bottomHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogHomeTabmoreBinding binding = DialogHomeTabmoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        GridView gridView = binding.dialogMoreGridview;
        // One 12 dp value (36 px at density 3) is used for the grid's top and bottom padding and
        // for the gap between rows.
        int padding = DensityUtils.dp2px(12);
        gridView.setPadding(0, padding, 0, padding);
        gridView.setNumColumns(COLUMNS);
        gridView.setVerticalSpacing(padding);
        gridView.setBackgroundColor(Color.WHITE);
        gridView.setAdapter(new MoreAdapter());
        // The click reads the same channels list the adapter draws from, so a position always maps
        // to the channel shown there.
        gridView.setOnItemClickListener((parent, view, position, id) -> openChannel(channels.get(position)));
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // With BOTTOM gravity, y is the distance from the screen's bottom edge. For a 150 px
            // bar, the dialog's bottom sits 150 px up. A negative height is clamped to 0, so the
            // dialog never goes below the edge.
            lp.y = Math.max(bottomHeight, 0);
            window.setAttributes(lp);
        }
    }

    /**
     * The page URL is built by the channel factory, the same way as for a tab page; without a
     * factory nothing opens and the dialog only closes.
     */
    private void openChannel(ChannelBean bean) {
        // Dismissing first means the dialog closes even if the factory lookup fails.
        dismiss();
        // The factory is fetched through ARouter by path, so this class never references its
        // implementation; null means nothing is registered at that path.
        FactoryService factoryService = (FactoryService) ARouter.getInstance().build("/channel/FragmentFactory").navigation();
        if (factoryService == null) {
            return;
        }
        // The page gets the factory-built URL and the channel name as its title, and is started
        // from the activity rather than the dialog.
        ARouter.getInstance().build(ARouterConfig.WXPAGE_ACTIVITY_PATH)
                .withString("url", factoryService.getWeexUrl(bean))
                .withString("title", bean.getName())
                .navigation(activity);
    }

    /**
     * Backs the grid with the channels list; the position doubles as the item id.
     */
    private class MoreAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public ChannelBean getItem(int position) {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is rebound instead of inflated, and every property below is
            // set again, because a reused view still holds the previous channel's image, size and
            // text.
            CustomHomeTabBinding item = convertView == null
                    ? CustomHomeTabBinding.inflate(getLayoutInflater(), parent, false)
                    : CustomHomeTabBinding.bind(convertView);
            ChannelBean bean = getItem(position);
            // The icon height is fixed at 24 dp, e.g. 72 px at density 3.
            item.tabIv.getLayoutParams().height = DensityUtils.dp2px(24);
            item.tabTv.setGravity(Gravity.CENTER);
            item.tabTv.setTextColor(Color.parseColor("#333333"));
            item.tabTv.setText(bean.getName());
            // The unselected picture, as on an unselected tab; the selected one is the fallback.
            String pic = bean.getCompoundPic() != null && !bean.getCompoundPic().isEmpty() ? bean.getCompoundPic() : bean.getFirstpic();
            Glide.with(activity).load(pic).into(item.tabIv);
            return item.getRoot();
        }
    }
}
