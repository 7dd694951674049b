/*
 * Runs the first-launch guide: a ViewPager shows either remotely configured image pages read from
 * shared preferences or three built-in pages with a page-indicator hint. Tapping the last page
 * calls next(), which opens login or the main screen depending on whether a token is stored, then
 * closes the guide. While the pages are being built, initView starts a device login when no
 * account is logged in. On success it selects the first org and warms the portal menu data through
 * getTabList and getPortalComponents. Subscriptions are added to mCompositeSubscription.
 */
package com.belrebex.qoffice.biz.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.net.NetHelper;
import com.belrebex.base.net.SimpleRXCallback;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;
import com.belrebex.qoffice.biz.guide.widget.GuideHintView;
import com.belrebex.qoffice.biz.homepage.data.PortalServiceApiWrapper;
import com.belrebex.qoffice.biz.homepage.data.PortalServiceManager;
import com.belrebex.qoffice.biz.homepage.model.AppMenuVo;
import com.belrebex.qoffice.biz.homepage.model.AppPortalVo;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.uban.R;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Start it through startActivity so the isConfigured extra is set; without it the built-in pages
 * are shown.
 */
public class GuideActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * Dot-style page indicator, shown only for the built-in pages.
     */
    private GuideHintView mHintView;
    private ViewPager     vpGuide;
    private ImageView     ivBottom;
    /**
     * Page views are built once in initView and reused by the adapter for every position, so their
     * order is the page order.
     */
    private List<View>    pageViews;
    /**
     * Copied from the intent; true asks for configured image pages, but initView still falls back
     * when no images are stored.
     */
    private boolean       isConfigured;


    /**
     * The extra key "isConfigured" must match the key read in initView, where a missing extra
     * defaults to false.
     */
    public static void startActivity(Context context, boolean isConfigured) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra("isConfigured", isConfigured);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
    }

    @Override
    protected int getColor() {
        // Returns the white color resource from the push module's R class.
        return getResources().getColor(com.belrebex.push.R.color.c_white);
    }

    private void initView() {
        mHintView = (GuideHintView) findViewById(R.id.chv_hint);
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        ivBottom = (ImageView) findViewById(R.id.iv_bottom);
        pageViews = new ArrayList<>();
        isConfigured = getIntent().getBooleanExtra("isConfigured", false);

        // Reads a JSON-stored List<String> under a fixed key; the result may be null or empty, and
        // both are handled by the isNotEmpty check below.
        List<String> imageUrls = (List<String>) SharePrefsManager
                .getCommonInstance()
                .getBean("upgrade_version_images2.6.9", new TypeToken<List<String>>() {
                }.getType());

        // Configured pages need both the flag and at least one stored URL; otherwise the built-in
        // pages are used even when isConfigured is true.
        if (isConfigured && CollectionsUtil.isNotEmpty(imageUrls)) {
            mHintView.setVisibility(View.GONE);
            ivBottom.setVisibility(View.GONE);
            for (int i = 0; i < imageUrls.size(); i++) {
                String url = imageUrls.get(i);
                // Only the final index gets a tap action: with 3 URLs, i = 2 gives isLast true and
                // i = 0 or 1 give false.
                pageViews.add(getConfigPage(url, i == imageUrls.size() - 1));
            }
        } else {
            mHintView.setVisibility(View.VISIBLE);
            ivBottom.setVisibility(View.VISIBLE);
            // This listener is registered only for built-in pages, because the configured branch
            // hides the hint.
            vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (mHintView != null) {
                        // Hides the hint on the last page and otherwise moves it to the current
                        // page; with 3 pages, position 2 hides it and position 1 shows it at index
                        // 1.
                        if (CollectionsUtil.isNotEmpty(pageViews) && position == pageViews.size() - 1) {
                            mHintView.setVisibility(View.GONE);
                        } else {
                            mHintView.setCurrent(position);
                            mHintView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            pageViews.add(getPage(R.drawable.guide01, R.string.guide_title1, R.string.guide_desc1, false));
            pageViews.add(getPage(R.drawable.guide02, R.string.guide_title2, R.string.guide_desc2, false));
            pageViews.add(getPage(R.drawable.guide03, R.string.guide_title3, R.string.guide_desc3, true));

            // Called after the three pages are added, so the hint is sized to the final page
            // count.
            mHintView.initView(pageViews.size(), 1);
            mHintView.setCurrent(0);
        }

        // Every page already exists, so the adapter attaches and detaches those views without
        // creating new ones.
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return (view == object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The returned key is the page view itself, which is why isViewFromObject can
                // compare by identity.
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pageViews.get(position));
            }
        });
        // Runs on each initView; deviceLogin itself returns at once when an account is already
        // logged in.
        deviceLogin();
    }

    /**
     * Inflates one built-in page; the enter button is visible and leads to next() only when isLast
     * is true.
     */
    private ViewGroup getPage(int resId, int titleRes, int contentRes, boolean isLast) {
        ViewGroup page = (ViewGroup) getLayoutInflater().inflate(R.layout.page_item, null);
        ImageView iv = (ImageView) page.findViewById(R.id.iv_image);
        iv.setImageResource(resId);
        TextView tvTitle = (TextView) page.findViewById(com.belrebex.base.R.id.tv_title);
        tvTitle.setText(titleRes);
        TextView tvContent = (TextView) page.findViewById(R.id.tv_subtitle);
        tvContent.setText(contentRes);
        TextView tvEnter = (TextView) page.findViewById(R.id.tv_enter);
        tvEnter.setVisibility(isLast ? View.VISIBLE : View.GONE);
        // The debouncing listener drops rapid repeat taps, so next() is not started twice from one
        // double tap.
        tvEnter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                next();
            }
        });
        return page;
    }

    /**
     * Configured pages have no enter button; on the last page the image itself becomes the tap
     * target for next().
     */
    private ViewGroup getConfigPage(String url, boolean isLast) {
        ViewGroup page = (ViewGroup) getLayoutInflater().inflate(R.layout.page_config_item, null);
        SimpleDraweeView sdvImage = (SimpleDraweeView) page.findViewById(R.id.sdv_pic);
        CommonUtils.setGifUrl(sdvImage, url);
        if (isLast) {
            sdvImage.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    next();
                }
            });
        }
        return page;
    }

    /**
     * 设备登录
     */
    private void deviceLogin() {
        // When an account is already logged in, nothing runs here, including getTabList.
        if (AccountManager.getInstance().isNotLogin()) {
            mCompositeSubscription.add(
                    ServiceManager.getInstance()
                            .getLoginManager()
                            .deviceLogin()
                            .compose(TransformUtils.schedule())
                            .subscribeWith(new DisposableObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean result) {
                                    // Called for any emitted result, true or false, before the org
                                    // selection below.
                                    getTabList();
                                    List<Long> orgIdList = OrgHelper.getInstance().getAllOrgIds();
                                    // Selects the first org only when login reported true and at
                                    // least one org id exists; with ids [7, 9], only 7 is used.
                                    if (result && orgIdList.size() > 0) {
                                        // Errors from firstSelectOrg and its completion are both
                                        // ignored. This subscription is not added to
                                        // mCompositeSubscription.
                                        ServiceManager.getInstance().getLoginManager().firstSelectOrg(orgIdList.get(0)).subscribe(new Action() {
                                            @Override
                                            public void run() {
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable e) {
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            }));
        }
    }

    private void next() {
        // isEmpty is true for both null and "", so either value sends the user to login.
        if (TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
            LoginActivity.startActivity(this);
        } else {
            MainActivity.startActivity(this);
        }
        // Closing the guide removes it from the back stack, so pressing back from the next screen
        // does not return here.
        finish();
    }

    public void getTabList() {
        // Reads from SharePrefsManager.getInstance(), while the guide images come from
        // getCommonInstance().
        List<AppMenuVo> tabVos = (List<AppMenuVo>) SharePrefsManager.getInstance().getBean("portal_tree_vo_list",
                new TypeToken<List<AppMenuVo>>() {
                }.getType());
        // A cached non-empty menu list skips the network request entirely.
        if (CollectionsUtil.isNotEmpty(tabVos)) {
            return;
        }
        NetHelper.netRequest(mCompositeSubscription, PortalServiceManager.getInstance().getTabList(0L), new SimpleRXCallback<List<AppMenuVo>>() {
            @Override
            public void success(List<AppMenuVo> list) {
                // Sends one portal request for each menu whose menuType is 2; other menu types are
                // skipped.
                for (AppMenuVo nodeTreeVo : list) {
                    if (nodeTreeVo.getConfigVo().getMenuType() == 2) {
                        getPortalComponents(nodeTreeVo.getConfigVo().getPortalId());
                    }
                }
            }
        });
    }

    private void getPortalComponents(final long portalId) {
        // The callback overrides nothing, so no code in this class uses the returned AppPortalVo.
        NetHelper.netRequest(mCompositeSubscription, PortalServiceApiWrapper.getInstance().getAppPortal(portalId), new SimpleRXCallback<AppPortalVo>() {
        });
    }

}
