/*
 * Fills a portal top-bar item: a background banner carousel, an optional announcement strip, a row
 * of up to four featured apps and a paged card of further apps. setPortalComponent reads the
 * component in mComponent and hides the whole item unless its style type is 0 or 3. It then builds
 * each section from the component's config, resolving app ids through the local function database
 * for the current organization. getDynamicData fetches announcement titles over the network and
 * falls back to the portal cache on failure. setAppViewPager splits apps into pages of four, and
 * initHintView adds a page indicator that the page-change listener keeps in step with the pager.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.Space;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.base.core.db.entity.FunctionEntity;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.net.NetHelper;
import com.belrebex.base.net.SimpleRXCallback;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.component.widget.rollviewpager.HintView;
import com.belrebex.component.widget.rollviewpager.RollPagerView;
import com.belrebex.component.widget.rollviewpager.hintview.ShapeHintView;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.protocol.portal.AppRequest;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.enterpriseserve.adapter.MViewPageAdapter;
import com.belrebex.qoffice.biz.function.model.FunctionDetail;
import com.belrebex.qoffice.biz.function.model.FunctionMapper;
import com.belrebex.qoffice.biz.homepage.ViewHolderCommonUtils;
import com.belrebex.qoffice.biz.homepage.adapter.PortalFunctionAdapter;
import com.belrebex.qoffice.biz.homepage.data.PortalCache;
import com.belrebex.qoffice.biz.homepage.data.PortalServiceManager;
import com.belrebex.qoffice.biz.homepage.model.ConfigVo;
import com.belrebex.qoffice.biz.homepage.model.ItemDTOVo;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;
import com.belrebex.qoffice.biz.homepage.widget.TextBannerView;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.adapter.BannerLoopPagerAdapter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class JctTopBarViewHolder extends BasePortalViewHolder {

    @BindView(com.belrebex.uban.R.id.rv_function)
    RecyclerView rvFunction;

    @BindView(com.belrebex.uban.R.id.view_page)
    ViewPager viewPager;
    @BindView(com.belrebex.push.R.id.content_layout)
    LinearLayout layout;
    @BindView(R.id.banner_view)
    RollPagerView bannerView;
    @BindView(com.belrebex.uban.R.id.card_view)
    View cardLayout;
    @BindView(com.belrebex.uban.R.id.tv_announce)
    TextBannerView textBannerView;
    @BindView(com.belrebex.uban.R.id.sdv_horn)
    SimpleDraweeView sdvDynamic;
    @BindView(com.belrebex.uban.R.id.dynamic_wrapper)
    LinearLayout dynamicWrapper;

    /**
     * Activity passed in, used for inflation, screen metrics and starting activities or apps.
     */
    private Context mContext;
    /**
     * Page indicator for the app pager; null until a pager with at least two pages is built, so
     * the page listener checks for null.
     */
    private ShapeHintView mHintView;

    public JctTopBarViewHolder(Activity context, View itemView) {
        super(itemView);
        mContext = context;
        // Binding must come before the next line, which dereferences rvFunction.
        ButterKnife.bind(this, itemView);
        // Four columns, matching the cap of four featured apps applied in setPortalComponent.
        rvFunction.setLayoutManager(new GridLayoutManager(mContext, 4));
    }

    @Override
    public void setPortalComponent(boolean isTopImg) {
        // Only style types 0 and 3 are rendered; any other hides the item and skips all setup.
        if (mComponent.getStyleType() != 0
                && mComponent.getStyleType() != 3) {
            hide();
            return;
        }
        show();
        // The announcement strip needs a config with isShowAnno set; its icon, tap target and
        // content all come from that config.
        if (hasDynamic()) {
            getDynamicData();
            CommonUtils.setImgUrl(sdvDynamic, ViewHolderCommonUtils.getFileListIcon(mComponent.getConfigVo().getAnnoIcon()));
            dynamicWrapper.setVisibility(View.VISIBLE);
            textBannerView.setVisibility(View.VISIBLE);
            // The announcement URL is read from the config when tapped, not when bound.
            dynamicWrapper.setOnClickListener(view -> CommonRedirectActivity.startActivity(mContext, mComponent.getConfigVo().getAnnoAction().getUrl()));
        } else {
            dynamicWrapper.setVisibility(View.GONE);
            textBannerView.setVisibility(View.GONE);
        }
        // Banner entries are one per bgBanner item that has a cover, or a single entry from the
        // component's bgImage when there is no config or no bgBanner; a bgBanner whose items all
        // lack covers leaves the list empty and the banner unconfigured.
        List<Customize> customizes = new ArrayList<>();
        if (mComponent.getConfigVo() != null && mComponent.getConfigVo().getBgBanner() != null) {
            List<ConfigVo.DsItem> dsItems = mComponent.getConfigVo().getBgBanner().getDsItems();
            if (CollectionsUtil.isNotEmpty(dsItems)) {
                for (ConfigVo.DsItem item : dsItems) {
                    if (!TextUtils.isEmpty(item.getCover())) {
                        Customize customize = new Customize();
                        customize.setImgUrl(item.getCover());
                        customize.setAction(item.getUrl());
                        customize.setName(item.getTitle());
                        customizes.add(customize);
                    }
                }
            }
        } else {
            Customize customize = new Customize();
            customize.setImgUrl(mComponent.getBgImage());
            customizes.add(customize);
        }
        if (CollectionsUtil.isNotEmpty(customizes)) {
            show();
            BannerLoopPagerAdapter bannerLoopPagerAdapter = new BannerLoopPagerAdapter(bannerView, mContext, false);
            bannerView.setAdapter(bannerLoopPagerAdapter);
            // Autoplay speed is in seconds, so 3 gives a 3000 ms delay; 0 is used when there is no
            // config or at most one image.
            if (mComponent.getConfigVo() == null || customizes.size() <= 1) {
                bannerView.setPlayDelay(0);
            } else {
                bannerView.setPlayDelay(mComponent.getConfigVo().getAutoplaySpeed() * 1000);
            }
            // Banner height is 70% of screen width, e.g. 1080 px wide gives 756 px.
            int dh = (int) (CommonUtils.getScreenWidth(mContext) * 0.7);
            bannerView.setMinimumHeight(dh);
            bannerView.getLayoutParams().height = dh;
            // Both hint callbacks are left empty, so the banner gets no hint updates from this
            // delegate.
            bannerView.setHintViewDelegate(new RollPagerView.HintViewDelegate() {
                @Override
                public void setCurrentPosition(int position, HintView hintView) {
                }

                @Override
                public void initView(int i, int i1, HintView hintView) {
                }
            });
            bannerLoopPagerAdapter.setData(customizes);
        }
        // Each featured app id is looked up for the current org; ids not found are dropped and at
        // most four are kept, in list order, though every id is still queried.
        if (CollectionsUtil.isNotEmpty(mComponent.getFeatureApps())) {
            // Width is screen width minus 20 dp; it is set to 0 when no featured app resolves,
            // collapsing the row.
            rvFunction.getLayoutParams().width = CommonUtils.getScreenWidth(mContext) - CommonUtils.dp2px(20);
            List<FunctionDetail> details = new ArrayList<>();
            long orgId = AccountManager.getInstance().getCurrentOrgId();
            for (FunctionDetail detail : mComponent.getFeatureApps()) {
                FunctionEntity entity = DatabaseManager.getInstance().getDbFunctionManager().getFunctionById(detail.getAppId(), orgId);
                if (entity != null && details.size() < 4) {
                    details.add(FunctionMapper.INSTANCE.dbToVo(entity));
                }
            }
            if (CollectionsUtil.isNotEmpty(details)) {
                PortalFunctionAdapter functionAdapter = new PortalFunctionAdapter(mContext, com.belrebex.uban.R.layout.item_jct_function_icon4, details);
                rvFunction.setAdapter(functionAdapter);
            } else {
                rvFunction.getLayoutParams().width = 0;
            }
        } else {
            rvFunction.getLayoutParams().width = 0;
        }

        // The app card is hidden when both the function list and the custom apps are empty.
        if (!CollectionsUtil.isNotEmpty(mComponent.getFunctionList())
                && !CollectionsUtil.isNotEmpty(mComponent.getCustomApps())) {
            cardLayout.setVisibility(View.GONE);
        } else {
            List<FunctionDetail> viewPagerApps = new ArrayList<>();
            // Custom apps are used as given and take precedence; only when there are none is the
            // function list resolved through the database, dropping ids not found.
            if (CollectionsUtil.isNotEmpty(mComponent.getCustomApps())) {
                viewPagerApps.addAll(mComponent.getCustomApps());
            } else if (CollectionsUtil.isNotEmpty(mComponent.getFunctionList())) {
                long orgId = AccountManager.getInstance().getCurrentOrgId();
                for (FunctionDetail detail : mComponent.getFunctionList()) {
                    FunctionEntity entity = DatabaseManager.getInstance().getDbFunctionManager().getFunctionById(detail.getAppId(), orgId);
                    if (entity != null) {
                        viewPagerApps.add(FunctionMapper.INSTANCE.dbToVo(entity));
                    }
                }
            }
            if (CollectionsUtil.isNotEmpty(viewPagerApps)) {
                setAppViewPager(viewPagerApps);
                cardLayout.setVisibility(View.VISIBLE);
                ((FrameLayout.LayoutParams) cardLayout.getLayoutParams()).topMargin = CommonUtils.getScreenWidth(mContext) * 21 / 36 - CommonUtils.dip2px(15);
                cardLayout.requestLayout();
            } else {
                cardLayout.setVisibility(View.GONE);
            }
        }

        // mHintView is read when each page is selected, so the listener follows whichever
        // indicator initHintView last created.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mHintView != null) {
                    mHintView.setCurrent(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Rebuilds the app pages from scratch: content_layout is emptied, one horizontal row per four
     * apps is built, and the rows go to a new MViewPageAdapter starting on page 0.
     */
    public void setAppViewPager(List<FunctionDetail> apps) {
        List<View> viewList = new ArrayList<>();
        layout.removeAllViews();
        if (!CollectionsUtil.isEmpty(apps)) {
            // Page count, e.g. 6 apps give ceil(6/4) = 2 pages; with a single page content_layout,
            // which also receives the indicator, is hidden.
            int count = (int) Math.ceil(apps.size() * 1.0f / 4);
            // Weight 1 layout shared by the filler Spaces, so a row with fewer than four apps
            // keeps its empty slots as sized gaps.
            LinearLayout.LayoutParams init = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1);
            if (count <= 1) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }
            // Steps by four: with 6 apps, page 0 holds apps 0 to 3 and page 1 holds apps 4 and 5
            // followed by two Spaces.
            for (int i = 0; i < apps.size(); i = i + 4) {
                LinearLayout llyContent = new LinearLayout(mContext);
                // 初始化
                llyContent.setOrientation(LinearLayout.HORIZONTAL);
                llyContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                llyContent.addView(create(apps.get(i), llyContent));
                if ((i + 1) < apps.size()) {
                    llyContent.addView(create(apps.get((i + 1)), llyContent));
                } else {
                    Space space = new Space(mContext);
                    space.setLayoutParams(init);
                    llyContent.addView(space);
                }
                if ((i + 2) < apps.size()) {
                    llyContent.addView(create(apps.get((i + 2)), llyContent));
                } else {
                    Space space = new Space(mContext);
                    space.setLayoutParams(init);
                    llyContent.addView(space);
                }
                if ((i + 3) < apps.size()) {
                    llyContent.addView(create(apps.get(i + 3), llyContent));
                } else {
                    Space space = new Space(mContext);
                    space.setLayoutParams(init);
                    llyContent.addView(space);
                }
                viewList.add(llyContent);
            }
            MViewPageAdapter adapter = new MViewPageAdapter(viewList);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
            initHintView(count);
        } else {
            // Reached only for a null or empty list; setPortalComponent passes a non-empty one.
            viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the indicator only for two or more pages, with app-specific focus and normal
     * drawables, aligned to the bottom with 8 dp bottom padding.
     */
    private void initHintView(int size) {
        if (size < 2) {
            return;
        }
        mHintView = new ShapeHintView(mContext) {
            @Override
            public Drawable makeFocusDrawable() {
                return getResources().getDrawable(R.drawable.hint_app_focus);
            }

            @Override
            public Drawable makeNormalDrawable() {
                return getResources().getDrawable(R.drawable.hint_app_normal);
            }
        };
        mHintView.setPadding(0, 0, 0, CommonUtils.dp2px(8));
        // 设置HintView
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mHintView.setLayoutParams(params);
        mHintView.initView(size, 1);
        layout.addView(mHintView);
        // Syncs the indicator to the page current at creation, which setAppViewPager has just set
        // to 0.
        mHintView.setCurrent(viewPager.getCurrentItem());
    }


    /**
     * Inflates one app cell without attaching it, since the caller adds it to the row; it shows
     * the app name and icon, and a debounced tap launches the app through AppCommonUtils.startApp.
     */
    private View create(final FunctionDetail content, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(com.belrebex.uban.R.layout.layout_jct_function_viewpager_item, parent, false);
        TextView name = view.findViewById(com.belrebex.uban.R.id.tv_function_name);
        name.setText(content.getAppName());
        SimpleDraweeView draweeView = view.findViewById(R.id.sdv_icon);
        CommonUtils.setImgUrl(draweeView, content.getIconUrl());
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                AppCommonUtils.startApp(mContext, content);
            }
        });
        return view;
    }

    /**
     * The request uses the component's fields, with its id replaced by the announcement source set
     * in the config.
     */
    private void getDynamicData() {
        AppRequest appRequest = mComponent.toAppRequest();
        appRequest.setId(mComponent.getConfigVo().getAnnoSource());
        NetHelper.netRequest(new CompositeDisposable(), PortalServiceManager.getInstance().getPortalContent(appRequest), new SimpleRXCallback<PortalContentVo>() {
            @Override
            public void success(PortalContentVo portalContentVo) {
                if (CollectionsUtil.isEmpty(portalContentVo.getItems())) {
                    textBannerView.setVisibility(View.INVISIBLE);
                    return;
                }
                // Keeps at most annoNumber items from the start, e.g. 10 items with annoNumber 3
                // keep the first 3; empty names are skipped, and INVISIBLE rather than GONE keeps
                // the strip's space when none remain.
                List<ItemDTOVo> itemDTOVos = portalContentVo.getItems().subList(0, Math.min(portalContentVo.getItems().size(), mComponent.getConfigVo().getAnnoNumber()));
                List<String> tags = new ArrayList<>();
                for (ItemDTOVo vo : itemDTOVos) {
                    if (TextUtils.isEmpty(vo.getName())) {
                        continue;
                    }
                    tags.add(vo.getName());
                }
                if (tags.size() > 0) {
                    textBannerView.setDatas(tags);
                    textBannerView.setVisibility(View.VISIBLE);
                } else {
                    textBannerView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void error(Throwable e) {
                // On failure the same trimming and filtering are applied to the cached content for
                // this request.
                PortalContentVo cache = PortalCache.getInstance().getContent(appRequest);
                ArrayList<ItemDTOVo> cachedItems = cache.getItems();
                if (CollectionsUtil.isEmpty(cachedItems)) {
                    textBannerView.setVisibility(View.INVISIBLE);
                    return;
                }
                List<ItemDTOVo> itemDTOVos = cachedItems.subList(0, Math.min(cachedItems.size(), mComponent.getConfigVo().getAnnoNumber()));
                List<String> tags = new ArrayList<>();
                for (ItemDTOVo vo : itemDTOVos) {
                    if (TextUtils.isEmpty(vo.getName())) {
                        continue;
                    }
                    tags.add(vo.getName());
                }
                if (tags.size() > 0) {
                    textBannerView.setDatas(tags);
                    textBannerView.setVisibility(View.VISIBLE);
                } else {
                    textBannerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * True only when a component and its config exist and the config enables the announcement.
     */
    private boolean hasDynamic() {
        return mComponent != null && mComponent.getConfigVo() != null && mComponent.getConfigVo().isShowAnno();
    }
}
