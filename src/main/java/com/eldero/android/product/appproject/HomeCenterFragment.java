/*
 * Hosts a bottom tab bar built from a channel list sent back by ChannelPresenter, with one child
 * page per tab in product_home_fl. initData starts the presenter requests. showChannelsList then
 * splits the channels, and initTabLayout builds styled tabs from them. The listener set in
 * initView creates each page lazily through factoryService and keeps it in f1–f5 for reuse.
 * Channels after the fourth go to moreChannelsList and open HomeMoreDialog from an extra tab. The
 * fragment also relays download progress broadcasts, shows notice and account dialogs, and
 * forwards activity results to visible pages.
 */
package com.eldero.android.product.appproject;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.activity.result.c_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.eldero.android.base.BaseFragment;
import com.eldero.android.channel.FactoryService;
import com.eldero.android.channel.HomeMoreDialog;
import com.eldero.android.channel.bean.ChannelBean;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.mvp.ChannelContract;
import com.eldero.android.product.appproject.mvp.ChannelPresenter;
import com.eldero.android.product.databinding.LzFramentHomeCenterBinding;
import com.eldero.android.product.lzapp.versionUpdate.VersionUpdate;
import com.eldero.android.product.lzapp.versionUpdate.VersionUpdateFragment;
import com.eldero.android.product.utils.HomeBannerManager;
import com.eldero.android.service.HomeCenterService;
import com.eldero.android.service.VersionUpdateService;
import com.eldero.android.widget.dialog.JmDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/lz/app/HomeCenterFragment")
public class HomeCenterFragment extends BaseFragment<ChannelPresenter, LzFramentHomeCenterBinding> implements ChannelContract.View, HomeCenterService {

    public static final String TAG = "HomeCenterFragment";
    private io.reactivex.disposables.Disposable mDisposable;
    /**
     * Holds the dialog from showNoticeParameter so onDestroy can dismiss it; each new notice
     * replaces the reference.
     */
    private JmDialog mDialog;
    /**
     * Set by HomeCenterFragment$$ARouter$$Autowired.inject and null until then, which
     * requestVersionUpdate checks for.
     */
    @Autowired(name = "/appupdate/VersionUpdate")
    VersionUpdateService versionUpdateService;
    /**
     * Also set by the injector; the tab listener and showChannelsList call it with no null check,
     * so injection must run before channels arrive.
     */
    @Autowired(name = "/channel/FragmentFactory")
    FactoryService factoryService;

    /**
     * Channels shown as tabs, in tab order: all of them when up to five arrive, otherwise only the
     * first four; channel i carries tab tag i.
     */
    private List<ChannelBean> channelsList = new ArrayList<>();
    /**
     * Filled only when more than five channels arrive; being non-empty is what turns tag 4 into a
     * dialog tab instead of a fifth page.
     */
    private final List<ChannelBean> moreChannelsList = new ArrayList<>();

    private Activity activity;
    /**
     * Child pages for tags 0 to 4, each null until its tab is first selected and reused after
     * that; onActivityResult forwards to whichever is visible.
     */
    private Fragment f1, f2, f3, f4, f5;

    /**
     * Default tab text colours, replaced by initTabStyle only when the first channel's config
     * gives a colour that Color.parseColor accepts.
     */
    private String selectColor = "#1677FF";
    private String unselcetColor = "#A0998E";
    /**
     * Sizes parsed from config, where 0 means no override: the text size and icon size are then
     * left as the layout sets them.
     */
    private int selectSize = 0;
    private int unselectSize = 0;
    private int iconWith = 0;
    private int iconHeight = 0;
    private String tabBackGroundColor = "#ffffff";

    /**
     * Static so changeTabByIndex can still reach the most recently bound tab bar when binding is
     * null.
     */
    public static TabLayout tabLayout;

    private BroadcastReceiver mBroadcastReceiver;

    /**
     * One (first picture, compound picture) pair per channel tab, by tab position, rebuilt by
     * initTabLayout; the more tab at position 4 has no pair.
     */
    private List<Pair<String, String>> imageList = new ArrayList<>();

    @Override
    public void init(Context context) {

    }

    @Override
    public void setPresenter() {
        presenter = new ChannelPresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // mBroadcastReceiver is still null on the first call, so a DefaultBroadcastReceiver is
        // made; activity must already be set because registration uses its application context.
        registerBroadcastReceiver(mBroadcastReceiver);
        presenter.getChannelsList();

        presenter.noticeParameter();

        presenter.refreshJisToken();
        // Each "changeSite" event repeats the channel and notice requests, so the tabs are rebuilt
        // through showChannelsList.
        RxBus.getInstace().toObservable("changeSite")
                .compose(bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    presenter.getChannelsList();
                    presenter.noticeParameter();
                });
    }

    //更新下载进度
    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        private DefaultBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String progress = intent.getStringExtra("progress");
                boolean newVersion = intent.getBooleanExtra("finsh", true);
                VersionUpdateFragment versionUpdateFragment = VersionUpdate.getVersionUpdateFragment(getChildFragmentManager());
                // Progress goes only to a VersionUpdateFragment found in the child fragment
                // manager, and with none the broadcast is dropped. substring keeps index 3 up to
                // but not including the last character, so a 7-character value passes on its 4th
                // to 6th characters.
                if (null != versionUpdateFragment)
                    versionUpdateFragment.setProgress(progress.substring(3, progress.length() - 1));
            }
        }
    }

    /**
     * The field is nulled after the call, so a repeat call, or one made before any registration,
     * does nothing.
     */
    private void unregisterBroadcastReceiver() {
        if (mBroadcastReceiver != null)
            o0.a_2.a(activity.getApplicationContext()).d(mBroadcastReceiver);
        mBroadcastReceiver = null;
    }

    /**
     * A receiver passed in takes the place of the default one; whichever is kept gets only the
     * INSTANCE_DOWNLOAD action.
     */
    private void registerBroadcastReceiver(BroadcastReceiver broadcastReceiver) {
        if (broadcastReceiver == null) {
            broadcastReceiver = new DefaultBroadcastReceiver();
        }
        mBroadcastReceiver = broadcastReceiver;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("INSTANCE_DOWNLOAD");
        o0.a_2.a(activity.getApplicationContext()).b(mBroadcastReceiver, intentFilter);
    }

    @Override
    public void initView(View view) {
        // Assigned before anything else, because the tab listener, initTabLayout and the receiver
        // code all read activity.
        activity = requireActivity();
        getLifecycle().addObserver(new HomeBannerManager(activity));
        binding.homeTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // imageList entry getFirst() is the first picture, used for the selected look. getSecond() is
                // the compound picture, used for the unselected look. The "more" tab has no entry,
                // hence the size guard.
                if (tab.getPosition() < imageList.size()) {
                    Glide.with(activity).load(imageList.get(tab.getPosition()).getFirst()).into((ImageView) tab.getCustomView().findViewById(R.id.tab_iv));
                }
                if (selectSize > 0) {
                    setTabTextSize(tab, DensityUtils.px2sp(selectSize));
                }
                // Every existing page is first passed to n; then the chosen one is either built
                // and passed to e or, if it exists, passed to q, and i runs the transaction.
                FragmentManager fragmentManager = requireFragmentManager();
                androidx.fragment.app.a_2 transaction = c_2.b(fragmentManager, fragmentManager);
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
                // The switch uses the tag, not the position: channel tabs carry tag i and the more
                // tab carries 4, and the tag also indexes channelsList.
                int index = (Integer) tab.getTag();
                switch (index) {
                    case 0:
                        if (f1 == null) {
                            // The first selection builds the page from channelsList.get(0) with
                            // tag "1"; later selections reuse f1 without asking factoryService
                            // again.
                            f1 = factoryService.getFromIndexFrame(channelsList.get(0));
                            transaction.e(R.id.product_home_fl, f1, "1", 1);
                        } else {
                            transaction.q(f1);
                        }
                        transaction.i();
                        presenter.tabbarClickStats(channelsList.get(0));
                        break;
                    case 1:
                        if (f2 == null) {
                            f2 = factoryService.getFromIndexFrame(channelsList.get(1));
                            transaction.e(R.id.product_home_fl, f2, "2", 1);
                        } else {
                            transaction.q(f2);
                        }
                        transaction.i();
                        presenter.tabbarClickStats(channelsList.get(1));
                        break;
                    case 2:
                        if (f3 == null) {
                            f3 = factoryService.getFromIndexFrame(channelsList.get(2));
                            transaction.e(R.id.product_home_fl, f3, "3", 1);
                        } else {
                            transaction.q(f3);
                        }
                        transaction.i();
                        presenter.tabbarClickStats(channelsList.get(2));
                        break;
                    case 3:
                        if (f4 == null) {
                            f4 = factoryService.getFromIndexFrame(channelsList.get(3));
                            transaction.e(R.id.product_home_fl, f4, "4", 1);
                        } else {
                            transaction.q(f4);
                        }
                        transaction.i();
                        presenter.tabbarClickStats(channelsList.get(3));
                        break;
                    case 4:
                        // With extra channels the dialog opens instead of a page and i is never
                        // called, so nothing queued on this transaction runs.
                        if (moreChannelsList.size() > 0) {
                            new HomeMoreDialog(activity, moreChannelsList, binding.homeBottomLl.getHeight()).show();
                        } else {
                            // With no extra channels there are five channel tabs, and tag 4 is an
                            // ordinary page built from channelsList.get(4).
                            if (f5 == null) {
                                f5 = factoryService.getFromIndexFrame(channelsList.get(4));
                                transaction.e(R.id.product_home_fl, f5, "5", 1);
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
                // An unselected tab gets the second picture of its pair, while the more tab keeps
                // its tinted icon.
                if (tab.getPosition() < imageList.size()) {
                    Glide.with(activity).load(imageList.get(tab.getPosition()).getSecond()).into((ImageView) tab.getCustomView().findViewById(R.id.tab_iv));
                }
                if (unselectSize > 0) {
                    setTabTextSize(tab, DensityUtils.px2sp(unselectSize));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // The more tab stays selected after the first tap, so onTabSelected does not fire
                // again and this is what reopens the dialog on a repeat tap.
                int index = (Integer) tab.getTag();
                if (index == 4 && moreChannelsList.size() > 0) {
                    new HomeMoreDialog(activity, moreChannelsList, binding.homeBottomLl.getHeight()).show();
                }
            }
        });
        binding.statusView.setOnRefreshListener(() -> presenter.getChannelsList());
        tabLayout = binding.homeTablayout;
    }

    /**
     * Called from showChannelsList after channelsList is set: reads the first channel's style,
     * then clears and rebuilds all tabs and imageList.
     */
    private void initTabLayout() {
        initTabStyle();
        // Colours are parsed after initTabStyle, so config colours apply; initTabStyle stores only
        // values that parsed.
        ColorStateList colorStateList = createColorStateList(Color.parseColor(selectColor), Color.parseColor(unselcetColor));
        binding.homeBottomLl.setVisibility(View.VISIBLE);
        binding.homeTablayout.removeAllTabs();
        imageList.clear();
        //初始化默认选中
        for (int i = 0; i < channelsList.size(); i++) {
            ChannelBean channelBean = channelsList.get(i);
            String localImg = channelBean.getFirstpic();
            String serverImg = channelBean.getCompoundPic();
            imageList.add(new Pair<>(localImg, serverImg));
            View view = LayoutInflater.from(activity).inflate(R.layout.custom_home_tab, binding.homeTablayout, false);
            ImageView tabIv = view.findViewById(R.id.tab_iv);
            TextView tabTv = view.findViewById(R.id.tab_tv);
            // The third channel gets no icon or text in the bar; its picture goes to mainIcon
            // inside rlApproval instead.
            if (i == 2) {
                tabIv.setVisibility(View.GONE);
                tabTv.setVisibility(View.GONE);
                binding.rlApproval.setVisibility(View.VISIBLE);
                Glide.with(activity).load(localImg).into(binding.mainIcon);
            } else {
                tabIv.setVisibility(View.VISIBLE);
                tabTv.setVisibility(View.VISIBLE);
            }
            if (iconWith > 0 && iconHeight > 0) {
                tabIv.getLayoutParams().width = iconWith;
                tabIv.getLayoutParams().height = iconHeight;
            }
            // A bundled picture chosen by channel name is set first, then Glide loads the first
            // picture over it.
            tabIv.setImageResource(loadLocalImg(channelBean.getName()));
            Glide.with(activity).load(localImg).into(tabIv);
            tabTv.setText(channelBean.getName());
            tabTv.setTextColor(colorStateList);
            TabLayout.Tab tab = binding.homeTablayout.newTab();
            tab.setCustomView(view);
            tab.setTag(i);
            // Passing i == 0 selects the first tab as it is added, which runs onTabSelected from
            // initView, so the first page opens through the same path as a tap.
            binding.homeTablayout.addTab(tab, i == 0);
            // At this point only the first tab is selected, so it keeps its first picture and
            // every later tab loads its compound picture.
            if (tab.isSelected()) {
                Glide.with(activity).load(localImg).into(tabIv);
                if (selectSize > 0) {
                    setTabTextSize(tab, DensityUtils.px2sp(selectSize));
                }
            } else {
                Glide.with(activity).load(serverImg).into(tabIv);
                if (unselectSize > 0) {
                    setTabTextSize(tab, DensityUtils.px2sp(unselectSize));
                }
            }
        }
        // The more tab exists only when over five channels arrived; four tabs are already present,
        // so getTabCount() is 4 and it is added unselected with tag 4.
        if (moreChannelsList.size() > 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.custom_home_tab, binding.homeTablayout, false);
            ImageView tabIv = view.findViewById(R.id.tab_iv);
            TextView tabTv = view.findViewById(R.id.tab_tv);
            tintTabImg(v.b_2.c_2.b(activity, R.drawable.ic_home_tab_more), tabIv);
            tabTv.setText("更多");
            TabLayout.Tab tab = binding.homeTablayout.newTab();
            tab.setCustomView(view);
            tab.setTag(4);
            binding.homeTablayout.addTab(tab, binding.homeTablayout.getTabCount() == 0);
        }
    }

    /**
     * Reads style keys from the JSON in the first channel's propertyContent; this runs only after
     * at least two channels were stored, so get(0) exists. The first value that fails to parse
     * ends the try, so the keys after it keep their old values.
     */
    private void initTabStyle() {
        try {
            ChannelBean channelBean = channelsList.get(0);
            if (!StringUtils.isEmpty(channelBean.getPropertyContent())) {
                JSONObject object = new JSONObject(channelBean.getPropertyContent());
                String selectSizeStr = object.optString("selectStylefont-size");
                String unselectSizeStr = object.optString("unSelectStylefont-size");
                String selectColorStr = object.optString("selectStylecolor");
                String unselectColorStr = object.optString("unSelectStylecolor");
                String tabWidth = object.optString("gridSizewidth");
                String tabHeight = object.optString("gridSizeheight");
                String tabBackGroundColorStr = object.optString("componentStylebackground-color");
                //背景图,只支持绝对路径
                String tabBackgroundPic = object.optString("componentStylebackground-image");
                if (!StringUtils.isEmpty(selectSizeStr)) {
                    // Values like " 14px" become 14. Any other non-numeric text throws
                    // NumberFormatException, which the catch below logs.
                    selectSize = Integer.parseInt(selectSizeStr.trim().replace("px", ""));
                }
                if (!StringUtils.isEmpty(unselectSizeStr)) {
                    unselectSize = Integer.parseInt(unselectSizeStr.trim().replace("px", ""));
                }
                if (!StringUtils.isEmpty(selectColorStr)) {
                    // parseColor only checks the value: "#12" throws IllegalArgumentException
                    // here, so selectColor stays "#1677FF" and the later keys are skipped.
                    Color.parseColor(selectColorStr.trim());
                    selectColor = selectColorStr.trim();
                }
                if (!StringUtils.isEmpty(unselectColorStr)) {
                    Color.parseColor(unselectColorStr.trim());
                    unselcetColor = unselectColorStr.trim();
                }
                if (!StringUtils.isEmpty(tabWidth)) {
                    iconWith = Integer.parseInt(tabWidth.trim().replace("px", ""));
                }
                if (!StringUtils.isEmpty(tabHeight)) {
                    iconHeight = Integer.parseInt(tabHeight.trim().replace("px", ""));
                }
                // A background colour takes priority; the picture is used only when no colour is
                // given and its value starts with "http".
                if (!StringUtils.isEmpty(tabBackGroundColorStr)) {
                    tabBackGroundColor = tabBackGroundColorStr.trim();
                    try {
                        // This parse has its own catch, so a bad background colour is logged
                        // without ending the outer try.
                        binding.homeTablayout.setBackgroundColor(Color.parseColor(tabBackGroundColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!StringUtils.isEmpty(tabBackgroundPic) && tabBackgroundPic.startsWith("http")) {
                    // requestDrawable reads from the network, which Android does not allow on the
                    // main thread, so it runs on a new thread and the result is applied on the UI
                    // thread.
                    new Thread(() -> {
                        Drawable drawable = requestDrawable(tabBackgroundPic);
                        activity.runOnUiThread(() -> {
                            // binding is checked because the view may be gone when the download
                            // ends; a failed download gives null, which clears the background.
                            if (binding != null) {
                                binding.homeTablayout.setBackground(drawable);
                            }
                        });
                    }).start();
                }
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载本地图片
     */
    private int loadLocalImg(String tabName) {
        // Names not listed fall back to home_first; the result is only a placeholder until Glide
        // loads the channel's picture.
        int icon = R.drawable.home_first;
        switch (tabName) {
            case "首页":
                icon = R.drawable.home_first;
                break;
            case "办事":
                icon = R.drawable.home_second;
                break;
            case "生活":
                icon = R.drawable.home_four;
                break;
            case "E码通":
                icon = R.drawable.home_three;
                break;
            case "我的":
                icon = R.drawable.home_five;
                break;
        }
        return icon;
    }

    private void loadTabImg(ImageView tabIv, String checkedImg, String nomalImg) {
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        states[2] = new int[]{};
        new Thread(() -> {
            StateListDrawable temDrawable = new StateListDrawable();
            Drawable checked = requestDrawable(checkedImg);
            temDrawable.addState(states[0], checked);
            temDrawable.addState(states[1], checked);
            Drawable normal = requestDrawable(nomalImg);
            temDrawable.addState(states[2], normal);

            Drawable wrappedDrawable = temDrawable.getConstantState() != null ? temDrawable.getConstantState().newDrawable() : temDrawable;
            wrappedDrawable = y.a_2.g(wrappedDrawable);
            wrappedDrawable = wrappedDrawable.mutate();
            Drawable tabDrawable = wrappedDrawable;
            tabIv.post(() -> tabIv.setImageDrawable(tabDrawable));
        }).start();
    }

    /**
     * 根据链接加载图片
     */
    private Drawable requestDrawable(String imgUrl) {
        // An empty URL or any IOException gives null, so callers get no picture rather than an
        // exception.
        if (StringUtils.isEmpty(imgUrl))
            return null;
        try {
            String imgName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
            URL url = new URL(imgUrl);
            InputStream fileData = url.openStream();
            Drawable drawable = Drawable.createFromStream(fileData, imgName);
            fileData.close();
            return drawable;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ColorStateList uses the first state set that matches, so the empty set, listed last, covers
     * every other state: #1677FF and #A0998E give #1677FF for a selected or pressed tab and
     * #A0998E otherwise.
     */
    private ColorStateList createColorStateList(int select, int normal) {
        int[] colors = new int[]{select, select, normal};
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        states[2] = new int[]{};
        return new ColorStateList(states, colors);
    }

    /**
     * Used for the more tab icon: the same drawable is set for all three states, then a mutated
     * copy is passed to h with theme colour for selected and pressed and #A0998E otherwise.
     */
    private void tintTabImg(Drawable drawable, ImageView tabImg) {
        int colors[] = new int[]{
                v.b_2.b(activity, R.color.app_theme_color)
                , v.b_2.b(activity, R.color.app_theme_color)
                , Color.parseColor("#A0998E")
        };
        int states[][] = new int[3][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        states[2] = new int[]{};
        ColorStateList mColorStateList = new ColorStateList(states, colors);
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(states[0], drawable);
        stateListDrawable.addState(states[1], drawable);
        stateListDrawable.addState(states[2], drawable);
        Drawable wrappedDrawable = stateListDrawable.getConstantState() != null ?
                stateListDrawable.getConstantState().newDrawable() : stateListDrawable;
        wrappedDrawable = y.a_2.g(wrappedDrawable);
        wrappedDrawable = wrappedDrawable.mutate();
        y.a_2.b_2.h(wrappedDrawable, mColorStateList);
        tabImg.setImageDrawable(wrappedDrawable);
    }

    /**
     * Does nothing for tabs without a custom view; TextView.setTextSize takes sp by default, which
     * is why callers convert with px2sp.
     */
    private void setTabTextSize(TabLayout.Tab tab, int size) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tabTv = customView.findViewById(R.id.tab_tv);
            tabTv.setTextSize(size);
        }
    }

    /**
     * 将结果转发给当前显示的子页面
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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

    @Override
    public LzFramentHomeCenterBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return LzFramentHomeCenterBinding.inflate(inflater, container, false);
    }

    @Override
    public void showChannelsList(List<ChannelBean> channelsList, boolean isKeepCurrentTab) {
        // Both lists are emptied first, so a new result fully replaces the old tabs and extra
        // channels.
        binding.statusView.hideView();
        moreChannelsList.clear();
        this.channelsList.clear();
        // f1 is passed to o, the transaction runs and f1 is nulled, so the first tab builds a
        // fresh page from the new list; f2 to f5 are kept.
        if (isKeepCurrentTab && f1 != null) {
            FragmentManager fragmentManager = requireFragmentManager();
            androidx.fragment.app.a_2 transaction = c_2.b(fragmentManager, fragmentManager);
            transaction.o(f1);
            transaction.i();
            f1 = null;
        }
        // Example: 7 channels put 0–3 into tabs and 4–6 into moreChannelsList, giving four tabs
        // plus the more tab; 5 channels all become tabs with tags 0–4.
        if (channelsList.size() > 1) {
            if (channelsList.size() > 5) {
                for (int i = 0; i < channelsList.size(); i++) {
                    if (i >= 4) {
                        moreChannelsList.add(channelsList.get(i));
                    } else {
                        this.channelsList.add(channelsList.get(i));
                    }
                }
            } else {
                // The field now refers to the caller's list itself, not a copy.
                this.channelsList = channelsList;
            }
            initTabLayout();
        } else {
            // With at most one channel the tab bar is hidden and the page is shown directly; this
            // branch needs at least one channel because it reads get(0).
            this.channelsList = channelsList;
            binding.homeBottomLl.setVisibility(View.GONE);
            FragmentManager fragmentManager = requireFragmentManager();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            // An existing f1 is passed to n and then to q; a null f1 is built from the first
            // channel and passed to e with tag "1".
            if (f1 != null) {
                transaction.n(f1);
            }
            if (f1 == null) {
                transaction.e(R.id.product_home_fl, f1 = factoryService.getFromIndexFrame(this.channelsList.get(0)), "1", 1);
            } else {
                transaction.q(f1);
            }
            transaction.i();
        }
    }

    @Override
    public void showNoticeParameter(String title, String leftName, String rightName) {
        JmDialog.Builder builder = new JmDialog.Builder(activity).setTitle(title).setMessage(leftName);
        // When rightName is "1" the OK button finishes the activity; any other value, null
        // included, makes it call requestVersionUpdate.
        if ("1".equals(rightName)) {
            builder.setPositiveButton("确定", (id, name, value) -> activity.finish());
        } else {
            builder.setPositiveButton("确定", (id, name, value) -> requestVersionUpdate());
        }
        mDialog = builder.create(false);
        mDialog.show();
    }

    @Override
    public void showEmptyView() {
        binding.statusView.showEmpty();
    }

    @Override
    public void showErrorView() {

    }

    /**
     * msg may be a code: 40012 and 40001 get dialogs whose OK handler is empty, and any other text
     * is shown as a short toast.
     */
    @Override
    public void toastMessage(String msg) {
        //用户信息失效
        if ("40012".equals(msg)) {
            new JmDialog.Builder(activity).setTitle("提示").setMessage("用户信息失效，请重新登录").
                    setPositiveButton("确定", (id, name, value) -> {
                    }).create(false).show();
            //账号下线
        } else if ("40001".equals(msg)) {
            new JmDialog.Builder(activity).setTitle("账号下线通知").setMessage("您的账号在另一台设备登录；如非本人操作可能存在秘密泄漏风险，建议修改密码或提升账号安全等级")
                    .setPositiveButton("确定", (id, name, value) -> {
                    }).create(false, true).show();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    // 用户信息失效/账号下线提示框的确定键：只关闭提示框
    public static void ignoreToastCallback(int id, String name, String value) {
    }

    //更换首页tab  0,1,2,3,4
    @Override
    public void changeTabByIndex(int index) {
        // Uses the live binding when there is one, otherwise the static tabLayout; an index with
        // no tab gives null and nothing happens. Selecting runs the listener, just as a tap does.
        TabLayout.Tab tab;
        if (binding != null && binding.homeTablayout != null) {
            tab = binding.homeTablayout.getTabAt(index);
        } else {
            tab = tabLayout != null ? tabLayout.getTabAt(index) : null;
        }
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onDetach() {
        JLog.i(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        JLog.i(TAG, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        JLog.i(TAG, "onDestroy");
        // After super, the receiver is unregistered and any notice dialog still showing is
        // dismissed.
        super.onDestroy();
        unregisterBroadcastReceiver();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void requestVersionUpdate() {
        // Does nothing until the injector has set versionUpdateService; the child fragment manager
        // passed here is the one DefaultBroadcastReceiver searches for the VersionUpdateFragment.
        if (null != versionUpdateService) {
            versionUpdateService.request(getChildFragmentManager());
        }
    }
}
