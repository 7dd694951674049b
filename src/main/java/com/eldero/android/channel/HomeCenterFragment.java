/*
 * Hosts the home screen's bottom tab bar and switches the content area between one fragment per
 * channel. The presenter delivers the channel list to showChannelsList. With more than one channel
 * it splits the list into at most five tabs, adding a More tab and dialog when there are over
 * five. With a single channel it shows one fragment and hides the bar. initTabLayout styles the
 * tabs from the first channel's JSON and loads their icons on worker threads, while the listener
 * set in initView lazily builds each tab's fragment through the injected factory and keeps it in
 * f1 to f5. A local broadcast receiver shows download progress.
 */
package com.eldero.android.channel;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.eldero.android.base.BaseFragment;
import com.eldero.android.channel.bean.ChannelBean;
import com.eldero.android.channel.databinding.FramentHomeCenterBinding;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.service.HomeCenterService;
import com.eldero.android.service.VersionUpdateService;
import com.eldero.android.widget.dialog.JmDialog;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/channel/HomeCenterFragment")
public class HomeCenterFragment extends BaseFragment<ChannelPresenter, FramentHomeCenterBinding> implements ChannelContract.View, HomeCenterService {

    /**
     * Builds each tab's content fragment from its ChannelBean; it is used at the first selection
     * of a tab, not when tabs are created.
     */
    @Autowired(name = "/channel/FragmentFactory")
    FactoryService factoryService;
    /**
     * May stay null when nothing is registered under the path, which is why requestVersionUpdate
     * checks it before use.
     */
    @Autowired(name = "/appupdate/VersionUpdate")
    VersionUpdateService versionUpdateService;
    /**
     * initData passes this still-null field to registerBroadcastReceiver, so the first
     * registration creates a DefaultBroadcastReceiver; unregistering sets it back to null.
     */
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Index i here is the tag of tab i. The list holds at most four entries when more than five
     * channels arrive; otherwise it is the presenter's own list object, assigned by reference.
     */
    private List<ChannelBean> channelsList = new ArrayList<>();
    /**
     * Channels from index 4 onward when more than five arrive. While it is non-empty, tag 4 opens
     * HomeMoreDialog instead of a fifth fragment.
     */
    private final List<ChannelBean> moreChannelsList = new ArrayList<>();
    private Disposable mDisposable;
    /**
     * Default colors, replaced by initTabStyle only after Color.parseColor has accepted the
     * configured value.
     */
    private String selectColor = "#1677FF";
    private String unselcetColor = "#A0998E";
    /**
     * Sizes in pixels from the style JSON; 0 means not configured, and the tab text keeps its
     * layout size.
     */
    private int selectSize = 0;
    private int unselectSize = 0;
    /**
     * Icon size in pixels; it is applied only when both width and height are above 0.
     */
    private int iconWith = 0;
    private int iconHeight = 0;
    private String tabBackGroundColor = "#ffffff";
    /**
     * Content fragments for tab tags 0 to 4, each null until its tab is first selected; f1 also
     * holds the single fragment when only one channel exists.
     */
    private Fragment f1;
    private Fragment f2;
    private Fragment f3;
    private Fragment f4;
    private Fragment f5;
    /**
     * Notice dialog from showNoticeParameter, dismissed in onDestroy if it is still showing.
     */
    private JmDialog mDialog;

    @Override
    public FramentHomeCenterBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return FramentHomeCenterBinding.inflate(inflater, container, false);
    }

    @Override
    public void init(Context mContext) {
    }

    @Override
    public void setPresenter() {
        this.presenter = new ChannelPresenter();
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        //注册广播
        registerBroadcastReceiver(mBroadcastReceiver);
        // The receiver is registered before the requests start, so progress broadcasts sent while
        // they run are not missed.
        presenter.getChannelsList();
        presenter.noticeParameter();
        presenter.refreshJisToken();
    }

    private void loadChannels() {
        // Used by the status view's refresh listener to fetch the channels again.
        presenter.getChannelsList();
    }

    @Override
    public void initView(View mRootView) {
        binding.homeTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The size is stored in px but setTextSize takes sp, hence the px2sp conversion
                // first.
                if (selectSize > 0) {
                    setTabTextSize(tab, DensityUtils.px2sp(selectSize));
                }
                // Throws IllegalStateException if the fragment is not attached when a tab is
                // selected.
                FragmentManager fragmentManager = requireFragmentManager();
                // 开启 Fragment 事务
                androidx.fragment.app.a_2 transaction = androidx.activity.result.c_2.b(fragmentManager, fragmentManager);
                // Every content fragment built so far is passed to n, whatever tab was chosen,
                // before the selected one is passed to e or q below.
                if (f1 != null) {
                    transaction.n(f1);
                }
                if (f2 != null) {
                    transaction.n(f2);
                }
                if (f3 != null) {
                    transaction.n(f3);
                }
                if (f4 != null) {
                    transaction.n(f4);
                }
                if (f5 != null) {
                    transaction.n(f5);
                }
                // Tags are Integers set in initTabLayout: channel tabs get their list index, and
                // the More tab gets 4. A tab without a tag would throw NullPointerException on
                // unboxing.
                int position = (int) tab.getTag();
                switch (position) {
                    // Example: the first tap on tag 0 builds f1 from channelsList.get(0) and
                    // passes it to e with tag "1". A later tap passes the existing f1 to q
                    // instead.
                    case 0:
                        if (f1 == null) {
                            f1 = factoryService.getFromIndexFrame(channelsList.get(0));
                            transaction.e(R.id.product_home_fl, f1, String.valueOf(position + 1), 1);
                        } else {
                            transaction.q(f1);
                        }
                        transaction.i();
                        // The click is reported for the chosen channel after i has been called on
                        // the transaction.
                        presenter.tabbarClickStats(channelsList.get(0));
                        break;
                    case 1:
                        if (f2 == null) {
                            f2 = factoryService.getFromIndexFrame(channelsList.get(1));
                            transaction.e(R.id.product_home_fl, f2, String.valueOf(position + 1), 1);
                        } else {
                            transaction.q(f2);
                        }
                        transaction.i();
                        presenter.tabbarClickStats(channelsList.get(1));
                        break;
                    case 2:
                        if (f3 == null) {
                            f3 = factoryService.getFromIndexFrame(channelsList.get(2));
                            transaction.e(R.id.product_home_fl, f3, String.valueOf(position + 1), 1);
                        } else {
                            transaction.q(f3);
                        }
                        transaction.i();
                        presenter.tabbarClickStats(channelsList.get(2));
                        break;
                    case 3:
                        if (f4 == null) {
                            f4 = factoryService.getFromIndexFrame(channelsList.get(3));
                            transaction.e(R.id.product_home_fl, f4, String.valueOf(position + 1), 1);
                        } else {
                            transaction.q(f4);
                        }
                        transaction.i();
                        presenter.tabbarClickStats(channelsList.get(3));
                        break;
                    // With exactly five channels, moreChannelsList is empty and tag 4 is the fifth
                    // channel's fragment. With more than five, tag 4 is the More tab.
                    case 4:
                        if (moreChannelsList.size() > 0) {
                            // On this branch i is never called on the transaction, so the n calls
                            // made above are not committed. The dialog is given the bottom bar's
                            // height.
                            new HomeMoreDialog(requireActivity(), moreChannelsList, binding.homeBottomLl.getHeight()).show();
                        } else {
                            if (f5 == null) {
                                f5 = factoryService.getFromIndexFrame(channelsList.get(4));
                                transaction.e(R.id.product_home_fl, f5, String.valueOf(position + 1), 1);
                            } else {
                                transaction.q(f5);
                            }
                            transaction.i();
                            presenter.tabbarClickStats(channelsList.get(4));
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (unselectSize > 0) {
                    setTabTextSize(tab, DensityUtils.px2sp(unselectSize));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting does not fire onTabSelected, so tapping More a second time reaches
                // only this branch, which opens the dialog again.
                int position = (int) tab.getTag();
                if (position == 4 && moreChannelsList.size() > 0) {
                    new HomeMoreDialog(requireActivity(), moreChannelsList, binding.homeBottomLl.getHeight()).show();
                }
            }
        });
        binding.statusView.setOnRefreshListener(() -> loadChannels());
    }

    private void initTabLayout() {
        // Must run first, because it may overwrite the color and size fields read just below; it
        // also requires channelsList to be non-empty.
        initTabStyle();
        int selectColor = Color.parseColor(this.selectColor);
        int unSelectColor = Color.parseColor(unselcetColor);
        //tab选中状态的字体颜色
        ColorStateList tabTextColor = createColorStateList(selectColor, unSelectColor);
        binding.homeBottomLl.setVisibility(View.VISIBLE);
        // Clears tabs from any earlier load, so each call rebuilds the whole bar.
        binding.homeTablayout.removeAllTabs();
        for (int i = 0; i < channelsList.size(); i++) {
            ChannelBean channelBean = channelsList.get(i);
            View customTab = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, binding.homeTablayout, false);
            ImageView ivTab = customTab.findViewById(R.id.tab_iv);
            TextView tvTab = customTab.findViewById(R.id.tab_tv);
            if (iconWith > 0 && iconHeight > 0) {
                ivTab.getLayoutParams().width = iconWith;
                ivTab.getLayoutParams().height = iconHeight;
            }
            // Returns at once; the icons arrive later from a worker thread.
            loadTabImg(ivTab, channelBean.getFirstpic(), channelBean.getCompoundPic());
            tvTab.setText(channelBean.getName());
            tvTab.setTextColor(tabTextColor);
            TabLayout.Tab tab = binding.homeTablayout.newTab().setCustomView(customTab);
            tab.setTag(i);
            // Adding tab 0 as selected runs the listener's onTabSelected for tag 0, which builds
            // and shows the first channel's fragment.
            binding.homeTablayout.addTab(tab, i == 0);
            // The tab just added gets the size that matches its state, because the select and
            // unselect callbacks only run on later changes.
            if (tab.isSelected()) {
                if (selectSize > 0) {
                    setTabTextSize(tab, DensityUtils.px2sp(selectSize));
                }
            } else {
                if (unselectSize > 0) {
                    setTabTextSize(tab, DensityUtils.px2sp(unselectSize));
                }
            }
        }
        // Added only when more than five channels exist; channelsList then holds four, so this tab
        // becomes the fifth slot with tag 4.
        if (moreChannelsList.size() > 0) {
            View customTab = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, binding.homeTablayout, false);
            ImageView ivTab = customTab.findViewById(R.id.tab_iv);
            TextView tvTab = customTab.findViewById(R.id.tab_tv);
            // This icon is a local drawable tinted with the theme color rather than the configured
            // colors, and it is set synchronously.
            tintTabImg(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_home_tab_more), ivTab);
            tvTab.setText("更多");
            TabLayout.Tab tab = binding.homeTablayout.newTab().setCustomView(customTab);
            tab.setTag(4);
            binding.homeTablayout.addTab(tab);
        }

    }

    /**
     * Style is read only from the first channel's propertyContent JSON; missing keys leave the
     * defaults in the fields. A value like "14px" becomes 14; a non-numeric size throws
     * NumberFormatException, which the handler below logs.
     */
    private void initTabStyle() {
        // Callers reach this only with at least two channels, so index 0 exists.
        ChannelBean channelBean = channelsList.get(0);
        if (!StringUtils.isEmpty(channelBean.getPropertyContent())) {
            try {
                JSONObject jsonObject = new JSONObject(channelBean.getPropertyContent());
                // optString returns an empty string for a missing key, which the isEmpty checks
                // below treat as not configured.
                String selectFontSize = jsonObject.optString("selectStylefont-size");
                String unselectFontSize = jsonObject.optString("unSelectStylefont-size");
                String selectColor = jsonObject.optString("selectStylecolor");
                String unelcetColor = jsonObject.optString("unSelectStylecolor");
                String bottomIconWidth = jsonObject.optString("gridSizewidth");
                String bottomIconHeight = jsonObject.optString("gridSizeheight");
                String tabBgColor = jsonObject.optString("componentStylebackground-color");
                String tabBgImg = jsonObject.optString("componentStylebackground-image");
                if (!StringUtils.isEmpty(selectFontSize)) {
                    this.selectSize = Integer.parseInt(selectFontSize.trim().replace("px", ""));
                }
                if (!StringUtils.isEmpty(unselectFontSize)) {
                    this.unselectSize = Integer.parseInt(unselectFontSize.trim().replace("px", ""));
                }
                if (!StringUtils.isEmpty(selectColor)) {
                    // The parse result is discarded; it serves as validation, so a bad color
                    // throws IllegalArgumentException and the field keeps its last value. The
                    // throw also skips every key after it.
                    Color.parseColor(selectColor.trim());
                    this.selectColor = selectColor.trim();
                }
                if (!StringUtils.isEmpty(unelcetColor)) {
                    Color.parseColor(unelcetColor.trim());
                    this.unselcetColor = unelcetColor.trim();
                }
                if (!StringUtils.isEmpty(bottomIconWidth)) {
                    this.iconWith = Integer.parseInt(bottomIconWidth.trim().replace("px", ""));
                }
                if (!StringUtils.isEmpty(bottomIconHeight)) {
                    this.iconHeight = Integer.parseInt(bottomIconHeight.trim().replace("px", ""));
                }
                // A background color takes precedence; the image is used only when no color is
                // given and its URL starts with "http".
                if (!StringUtils.isEmpty(tabBgColor)) {
                    tabBackGroundColor = tabBgColor.trim();
                    // Has its own try, so an invalid background color is only logged and the
                    // earlier style values stay in effect.
                    try {
                        binding.homeTablayout.setBackgroundColor(Color.parseColor(tabBackGroundColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    if (!StringUtils.isEmpty(tabBgImg)) {
                        if (tabBgImg.startsWith("http")) {
                            // The image is downloaded on a new thread because requestDrawable
                            // blocks on the network.
                            new Thread(() -> loadTabBackground(tabBgImg)).start();
                        }
                    }
                }
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
    }

    private void loadTabBackground(String tabBgImg) {
        // Runs on a worker thread; the drawable may be null after a failed download, and the
        // background is then cleared.
        Drawable drawable = requestDrawable(tabBgImg);
        FragmentActivity activity = getActivity();
        // The fragment may have detached during the download; in that case there is no activity to
        // post to.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // binding is checked on the UI thread because the view may have been destroyed
                // before this runs.
                if (binding != null) {
                    binding.homeTablayout.setBackground(drawable);
                }
            }
        });
    }

    private void loadTabImg(ImageView ivTab, String normalIconUrl, String tintIconUrl) {
        // StateListDrawable uses the first matching entry, so the empty set, which matches every
        // state, must come last.
        final int[][] tab_states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        // Each tab gets its own thread, and the two downloads inside it run one after the other.
        new Thread(() -> loadStateTabImage(normalIconUrl, tab_states, tintIconUrl, ivTab)).start();
    }

    private void loadStateTabImage(String normalIconUrl, int[][] tab_states, String tintIconUrl, ImageView ivTab) {
        // 创建ImageView的Drawable对象
// 创建StateListDrawable对象
        StateListDrawable stateListDrawable = new StateListDrawable();

// 添加Drawable对象和状态到StateListDrawable中
        Drawable normalDrawable = requestDrawable(normalIconUrl);
        // The selected and pressed states show the image at normalIconUrl (the channel's
        // firstpic); every other state shows the one at tintIconUrl (compoundPic).
        stateListDrawable.addState(tab_states[0], normalDrawable);
        stateListDrawable.addState(tab_states[1], normalDrawable);
        stateListDrawable.addState(tab_states[2], requestDrawable(tintIconUrl));
        Drawable.ConstantState constantState = stateListDrawable.getConstantState();
        // The drawable is rebuilt from its constant state, wrapped and mutated, so later changes
        // to this tab's drawable do not reach the original.
        Drawable warpDrawable = DrawableCompat.wrap(constantState != null ? constantState.newDrawable() : stateListDrawable).mutate();
        // post hands the result to the UI thread, where the ImageView may be touched.
        ivTab.post(() -> showTabImage(ivTab, warpDrawable));
    }

    private static void showTabImage(ImageView ivTab, Drawable drawable) {
        ivTab.setImageDrawable(drawable);
    }

    private void tintTabImg(Drawable image, ImageView ivTab) {
        // The first two colors match the selected and pressed entries below; any other state gets
        // the fixed #A0998E.
        int[] colors = new int[]{ContextCompat.getColor(requireActivity(), R.color.app_theme_color), ContextCompat.getColor(requireActivity(), R.color.app_theme_color), Color.parseColor("#A0998E")};
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        // 创建StateListDrawable对象
        StateListDrawable stateListDrawable = new StateListDrawable();
        // All three states share one image; only the tint list set below makes them look
        // different.
        stateListDrawable.addState(states[0], image);
        stateListDrawable.addState(states[1], image);
        stateListDrawable.addState(states[2], image);
        Drawable.ConstantState constantState = stateListDrawable.getConstantState();
        Drawable warpDrawable = DrawableCompat.wrap(constantState != null ? constantState.newDrawable() : stateListDrawable).mutate();
        DrawableCompat.setTintList(warpDrawable, colorStateList);
        ivTab.setImageDrawable(warpDrawable);
    }

    private Drawable requestDrawable(String uri) {
        // Returns null for an empty or null URL, and the state list then has no image for that
        // state.
        if (StringUtils.isEmpty(uri)) return null;
        try {
            // The text after the last '/' becomes the drawable's source name; for example,
            // ".../icons/home.png" gives "home.png".
            String iconName = uri.substring(uri.lastIndexOf("/") + 1);
            URL url = new URL(uri);
            // Blocks on network I/O, so every caller in this class runs it on a worker thread. A
            // malformed URL also lands in the IOException handler and yields null.
            InputStream inputStream = url.openStream();
            Drawable imageDrawable = Drawable.createFromStream(inputStream, iconName);
            inputStream.close();
            return imageDrawable;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private ColorStateList createColorStateList(int selectColor, int normalColor) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        // The selected and pressed states share selectColor, so a tab looks the same while it is
        // touched as when it is selected.
        int[] colors = new int[]{selectColor, selectColor, normalColor};
        return new ColorStateList(states, colors);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only child fragments that are currently visible receive the result; hidden tabs ignore
        // it.
        if (f1 != null && f1.isVisible()) {
            f1.onActivityResult(requestCode, resultCode, data);
        }
        if (f2 != null && f2.isVisible()) {
            f2.onActivityResult(requestCode, resultCode, data);
        }
        if (f3 != null && f3.isVisible()) {
            f3.onActivityResult(requestCode, resultCode, data);
        }
        if (f4 != null && f4.isVisible()) {
            f4.onActivityResult(requestCode, resultCode, data);
        }
        if (f5 != null && f5.isVisible()) {
            f5.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 下载进度广播接受者
     */
    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        private DefaultBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing "finsh" extra counts as finished, so such an intent only hides the
                // progress label.
                String progress = intent.getStringExtra("progress");
                boolean isFinish = intent.getBooleanExtra("finsh", true);
                if (isFinish) {
                    binding.updateVersion.setVisibility(View.GONE);
                } else {
                    binding.updateVersion.setVisibility(View.VISIBLE);
                    binding.updateVersion.setText(progress);
                }
            }
        }
    }

    /**
     * 注册广播
     */
    private void registerBroadcastReceiver(BroadcastReceiver mBroadcastReceiver) {
        // A receiver given by the caller is used as is; null falls back to the default progress
        // receiver.
        this.mBroadcastReceiver = mBroadcastReceiver == null ? new DefaultBroadcastReceiver() : mBroadcastReceiver;
        IntentFilter filter = new IntentFilter();
        filter.addAction("INSTANCE_DOWNLOAD");
        // Registration is with the in-process LocalBroadcastManager, so only broadcasts sent
        // through it in this app with action "INSTANCE_DOWNLOAD" arrive.
        LocalBroadcastManager.getInstance(requireActivity().getApplicationContext()).registerReceiver(this.mBroadcastReceiver, filter);
    }

    private void unregisterBroadcastReceiver() {
        // The field is reset after unregistering, so a second call does nothing.
        if (this.mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity().getApplicationContext()).unregisterReceiver(this.mBroadcastReceiver);
            this.mBroadcastReceiver = null;
        }
    }

    @Override
    public void showEmptyView() {
        binding.statusView.showEmpty();
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void toastMessage(String text) {
        ToastUtils.showShort(text);
    }

    @Override
    public void showNoticeParameter(String title, String message, String state) {
        JmDialog.Builder builder = new JmDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message);
        // A state of "1" makes confirm close the host activity; any other value, null included,
        // makes it request a version update.
        if ("1".equals(state)) {
            builder.setPositiveButton("确定", (which, text, value) -> finishActivity());
        } else {
            builder.setPositiveButton("确定", (which, text, value) -> {
                requestUpdateVersion();
            });
        }
        mDialog = builder.create(false);
        mDialog.show();
    }

    private void finishActivity() {
        requireActivity().finish();
    }

    /**
     * 执行版本更新
     */
    public void requestUpdateVersion() {
        requestVersionUpdate();
    }

    @Override
    public void showChannelsList(List<ChannelBean> channelsList, boolean isSCQH) {
        // Both lists are cleared before the new split, so tab tags always match the latest
        // delivery.
        binding.statusView.hideView();
        this.moreChannelsList.clear();
        this.channelsList.clear();
        // When the flag is set, only f1 is passed to o in a committed transaction and then
        // dropped, so the next selection of tag 0 builds it again from the factory; f2 to f5 are
        // kept.
        if (isSCQH) {
            if (f1 != null) {
                FragmentManager fragmentManager = requireFragmentManager();
                androidx.fragment.app.a_2 transaction = androidx.activity.result.c_2.b(fragmentManager, fragmentManager);
                transaction.o(f1);
                transaction.i();
                f1 = null;
            }
        }
        if (channelsList.size() > 1) {
            // Example: seven channels give tabs 0 to 3 in channelsList plus a More tab, with
            // channels 4 to 6 in the dialog. Two to five channels are adopted whole as tabs.
            if (channelsList.size() > 5) {
                for (int i = 0; i < channelsList.size(); i++) {
                    if (i >= 4) {
                        moreChannelsList.add(channelsList.get(i));
                    } else {
                        this.channelsList.add(channelsList.get(i));
                    }
                }
            } else {
                this.channelsList = channelsList;
            }
            initTabLayout();
        } else {
            // One channel or fewer hides the bar and shows the first channel directly. An empty
            // list throws IndexOutOfBoundsException at get(0).
            this.channelsList = channelsList;
            binding.homeBottomLl.setVisibility(View.GONE);
            FragmentManager fragmentManager = requireFragmentManager();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            if (f1 != null) {
                transaction.n(f1);
            }
            if (f1 == null) {
                f1 = factoryService.getFromIndexFrame(this.channelsList.get(0));
                transaction.e(R.id.product_home_fl, f1, String.valueOf(1), 1);
            } else {
                transaction.q(f1);
            }
            transaction.i();
        }
    }

    @Override
    public void requestVersionUpdate() {
        if (versionUpdateService != null) {
            // Uses the child fragment manager, so anything the service adds there belongs to this
            // fragment.
            versionUpdateService.request(getChildFragmentManager());
        }
    }

    @Override
    public void changeTabByIndex(int index) {
        // getTabAt returns null for an index outside the current tabs, so such a request is
        // ignored. Selecting index 4 while the More tab exists opens the dialog.
        TabLayout.Tab tab = binding.homeTablayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the local broadcast manager from holding this fragment and
        // touching its binding after destruction.
        unregisterBroadcastReceiver();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void setTabTextSize(TabLayout.Tab tab, int textSize) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView tabTextView = tabView.findViewById(R.id.tab_tv);
            // The single-argument setTextSize takes sp units, which is why callers pass px2sp
            // values.
            tabTextView.setTextSize(textSize);
        }
    }
}
