package com.eldero.android.article;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.media.session.h_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.d_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.article.databinding.ArticleWebviewFragmentBinding;
import com.eldero.android.article.widget.ArticleCommentDialog;
import com.eldero.android.article.widget.ArticleToosDialog;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BaseFragment;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.callback.ShareCallback;
import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.DoubleClickUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.service.PhotoService;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.TtsService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

import router.ARouterHelper;

/**
 * @description 文章详情 Fragment
 */
@Route(path = "/article/ArticleFragment")
public class ArticleFragment extends BaseFragment<ArticlePresenter, ArticleWebviewFragmentBinding> implements ArticleContract.View, View.OnClickListener {
    /**
     * The injector fills this field and the other Autowired fields from route arguments and
     * service paths. Most methods dereference infoEntity without a check, so it must be present.
     */
    @Autowired
    InfoBean infoEntity;
    @Autowired
    String infotype;
    @Autowired
    String videoUrl;
    @Autowired
    String videoImg;
    /**
     * Passed as the site identifier to every presenter request and to the photo browser route.
     */
    @Autowired
    public String siteId;
    @Autowired(name = "/photobrowse/PhotoModel")
    PhotoService photoService;
    @Autowired(name = "/share/ShareUtils")
    ShareService shareService;
    /**
     * Taken in onViewCreated and sent with the click, leave, collect, comment, share and score
     * reports.
     */
    private long startTime;
    /**
     * Null until showArticle; rendering, the tools dialog, speech, sharing and copying all wait on
     * it.
     */
    private ArticleEntity mArticleEntity;
    private LinearLayout mLinearLayout;
    private SystemWebView webView;
    /**
     * Last like state from showArticleLike. Each full render replays it into the page, and the
     * like buttons send it to the presenter as "1" or "0".
     */
    private int likeNum = 0;
    private boolean isLike = false;
    /**
     * Chooses whether a collect tap cancels the collection or adds one.
     */
    private boolean isCollection;
    private JzvdStd videoView;
    /**
     * Layout params of the inflated video player, set only when infotype is "6". Scrolling moves
     * their top margin, and their height is sent to the page in dp.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * First page of comments, kept so that a later full render can show it again.
     */
    private String commentsJson = "";
    /**
     * Zoom and colour strings filled by initFontSize and initFontColor and sent to the page's
     * doZoom and doColor. They stay empty if the stored position matches no case.
     */
    private String font_size = "";
    private String line_height = "";
    private String title_size = "";
    private String title_height = "";
    private String time_size = "";
    private String visit_width = "";
    private String visit_height = "";
    private String bg_color = "";
    private String text_color = "";
    private ArticleToosDialog toolsDialog;
    private ArticleCommentDialog writeDialog;
    private TtsService ttsUtil;
    /**
     * Folder for share images, set only by saveDefaultImage, which runs only when sharing is
     * enabled.
     */
    private String shareImgPath;

    /**
     * Must exist before initWebView runs, which passes it to the web view's init and to
     * onCordovaInit; onViewCreated creates it.
     */
    protected CordovaInterfaceImpl cordovaInterface;
    private CordovaWebView myCordovaWebView;
    protected CordovaPreferences preferences;
    /**
     * Plugin entries from the parsed Cordova config, handed to the web view at init.
     */
    protected ArrayList<PluginEntry> pluginEntries;

    @Override
    public ArticleWebviewFragmentBinding getBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return ArticleWebviewFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void setPresenter() {
        presenter = new ArticlePresenter();
    }

    /**
     * 加载链接地址
     */
    @Override
    public void initData() {
        String infoId = infoEntity.getInfoId();
        String userId = presenter.getUserID();
        // "0" when no user is logged in. Otherwise the stored flag for infoId+userId, defaulting
        // to "1". For example, on a first open by user "u1" of info "42", key "42u1" is absent, so
        // "1" is sent; showArticle then stores "0", so later opens send "0".
        String isUv = (StringUtils.isEmpty(userId)) ? "0" : (String) SPUtils.init("isStatisticsUv").get(infoId + userId, "1");
        // Only infotype "6" gets the video player. The web view's scroll listener moves the player
        // with the page, so scrollY 120 sets topMargin to -120.
        if("6".equals(infotype)){
            initVideoView();
            webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                layoutParams.topMargin=-scrollY;
                videoView.setLayoutParams(layoutParams);
            });
        }

        if (infoEntity != null) {
            binding.statusView.showLoading();
            String url;
            // A null info type is mapped to "" first, because a switch on a null String throws.
            switch (infoEntity.getInfoType() == null ? "" : infoEntity.getInfoType()) {
                case "2":   //溯源文章
                    url = "file:///android_asset/article/sourceArticle.html";
                    break;
                case "3":   //观点
                    url = "file:///android_asset/article/ideasArticle.html";
                    break;
                default:    //普通文章
                    url = "file:///android_asset/article/classicsArticle.html";
                    break;
            }
            // Collect and like state are queried only when those features are enabled; the
            // article, click report, first comment page and count are always requested.
            if (BaseConfig.OPEN_COLLECT) {
                presenter.queryIsCollection(siteId, infoEntity.getInfoId());
            }
            if (BaseConfig.OPEN_LIKE) {
                presenter.requestUserIsLike(infoEntity, siteId);
            }
            presenter.requestArticle(infoEntity, siteId, isUv);
            presenter.reportAnalytics(infoEntity.getResourceId(), infoEntity.getInfoId(), "clicked", "", startTime);
            presenter.requestRefreshComment(siteId, infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
            presenter.requestNum(siteId, infoEntity.getResourceId(), infoEntity.getInfoId(), 1);
            // The template loads after the requests are sent; the article is rendered from
            // onPageFinished or showArticle, whichever comes second.
            webView.loadUrl(url);
        }
    }

    @Override
    public void initView(View contentView) {
        mLinearLayout = binding.webviewLinearlayout;
        ttsUtil = h_2.c(TtsService.class);
        // The tools dialog must exist before initFontSize(-1), which writes the stored size index
        // into it.
        toolsDialog = new ArticleToosDialog(requireContext());
        // Turns off remote debugging of this app's web views.
        WebView.setWebContentsDebuggingEnabled(false);
        initWebView();
        // A negative tag only restores the stored settings into fields without touching the page;
        // initWebView has already run, so the web view exists for later calls.
        initFontSize(-1);
        initFontColor(-1);
        initClick();
        if (BaseConfig.OPEN_SHARE) {
            saveDefaultImage();
        }
        binding.topToolbar.setTitle("资讯详情");
    }

    /**
     * 初始化底部栏图标显示
     */
    private void initBottomStyle() {
        // Called only from showArticle, after mArticleEntity is set. Comments need both the global
        // switch and the article's isComment flag set to 1.
        if (BaseConfig.OPEN_COMMENT && mArticleEntity.getIsComment() == 1) {
            binding.btnToComment.setVisibility(View.VISIBLE);
            binding.btnCommentList.setVisibility(View.VISIBLE);
        } else {
            binding.btnToComment.setVisibility(View.INVISIBLE);
            // The comment entry becomes INVISIBLE and keeps its space, while the list button is
            // GONE.
            binding.btnCommentList.setVisibility(View.GONE);
        }
        if (BaseConfig.OPEN_LIKE) {
            binding.btnLike.setVisibility(View.VISIBLE);
        } else {
            binding.btnLike.setVisibility(View.GONE);
        }
        if (BaseConfig.OPEN_COLLECT) {
            binding.btnCollect.setVisibility(View.VISIBLE);
        } else {
            binding.btnCollect.setVisibility(View.GONE);
        }
        if (BaseConfig.OPEN_SHARE) {
            binding.btnShare.setVisibility(View.VISIBLE);
        } else {
            binding.btnShare.setVisibility(View.GONE);
        }

        // The divider and bottom bar are hidden only when all four features are off.
        if (!BaseConfig.OPEN_COMMENT && !BaseConfig.OPEN_LIKE && !BaseConfig.OPEN_COLLECT && !BaseConfig.OPEN_SHARE) {
            binding.contentLine.setVisibility(View.GONE);
            binding.contentBottom.setVisibility(View.GONE);
        } else {
            binding.contentLine.setVisibility(View.VISIBLE);
            binding.contentBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 界面的点击事件初始化
     */
    private void initClick() {
        // A retry from the status view requests the data again but does not reload the template.
        binding.statusView.setOnRefreshListener(() -> loadArticleData());
        binding.topToolbar.setOnLeftClickListener(() -> goBack());
        binding.topToolbar.setOnRightClickListener(() -> {//字体AA图标
            showToolsDialog();
        });
        binding.topToolbar.setOnRightOneClickListener(() -> {//发声图标
            toggleSpeech();
        });
        // The dialog's actions mirror the bottom bar: size and colour are saved and applied at
        // once, collect toggles on isCollection, and copying needs a loaded article.
        toolsDialog.setClickListener(new ArticleToosDialog.OnToolsClickListener() {

            @Override
            public void changeFontSize(int index) {
                initFontSize(index);
            }

            @Override
            public void changeFontColor(int index) {
                initFontColor(index);
            }

            /**
             * 收藏文章
             */
            @Override
            public void collectArticle() {
                if (isCollection) {
                    presenter.cancleCollection(siteId, infoEntity.getInfoId());
                } else {
                    presenter.collectInfo(infoEntity, siteId, startTime);
                }
            }

            /**
             *  分享文章
             */
            @Override
            public void shareArticle(String type) {
                ArticleFragment.this.shareArticle(type);
            }

            /**
             * 复制链接
             */
            @Override
            public void copyLink() {
                if (mArticleEntity != null) {
                    copyStrToClipboard(mArticleEntity.getDownUrl());
                }
            }
        });
        binding.btnToComment.setOnClickListener(this);
        binding.btnCommentList.setOnClickListener(this);
        binding.btnLike.setOnClickListener(this);
        binding.btnCollect.setOnClickListener(this);
        binding.btnShare.setOnClickListener(this);
    }

    /**
     * 复制文本到粘贴板
     *
     * @param text 需要复制的文字
     */
    public void copyStrToClipboard(String text) {
        // Puts the text on the system clipboard as a plain-text clip and confirms with a toast.
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showShort("复制成功");
    }

    /**
     * 设置视频播放
     */
    private void initVideoView() {
        ViewStub viewStub = binding.videoViewstub;
        // A ViewStub can be inflated only once, so this must run once per view.
        videoView=(JzvdStd) viewStub.inflate();
        // Kept hidden until showArticle makes it visible.
        videoView.setVisibility(View.GONE);
        // This static setting applies to every player of this type, not just this one.
        JzvdStd.FULLSCREEN_ORIENTATION=ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        videoView.setUp(videoUrl,"");
        videoView.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The poster loads the "_source" form of the image URL, so "a_middle.jpg" becomes
        // "a_source.jpg". videoImg must not be null.
        new ImageLoader.Builder().into(videoView.posterImageView).load(videoImg.replace("_middle","_source")).show();
        // The cast requires the player's parent to be a RelativeLayout; the scroll listener edits
        // these params.
        layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
    }

    /**
     * 初始化链接文章
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The web view is created in code and added to the container, so destoryWebView must
        // remove it again.
        webView = new SystemWebView(getContext());
        mLinearLayout.addView(webView);

        // Preferences and plugin entries come from the app's Cordova config; the activity's intent
        // extras and the configured user-agent suffix are layered on top.
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(requireContext());
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        preferences.set("AppendUserAgent", BaseConfig.APPEND_USER_AGENT);
        pluginEntries = parser.getPluginEntries();
        myCordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(webView));
        // Init runs only on a fresh instance, and the plugin manager is then handed to
        // cordovaInterface.
        if (!myCordovaWebView.isInitialized()) {
            myCordovaWebView.init(cordovaInterface, pluginEntries, preferences);
        }
        cordovaInterface.onCordovaInit(myCordovaWebView.getPluginManager());
        myCordovaWebView.getView().requestFocusFromTouch();
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // The web view does not offer to save form passwords, and pages may mix http and https
        // content.
        webView.getSettings().setSavePassword(false);
        //支持https和http混合加载
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Extends Cordova's client, so the engine's own handling stays in place through the super
        // calls.
        webView.setWebViewClient(new SystemWebViewClient((SystemWebViewEngine) myCordovaWebView.getEngine()) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showWebviewArticle();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                if (url.startsWith("js://")) {
                    dealArticleUrl(url);
                } else if (url.endsWith(".xls") ||
                        url.endsWith(".doc") ||
                        url.endsWith(".ppt") ||
                        url.endsWith(".pdf") ||
                        url.endsWith(".xlsx") ||
                        url.endsWith(".docx") ||
                        url.endsWith(".pptx") ||
                        url.endsWith(".rar") ||
                        url.endsWith(".zip")) {
                    // Office documents and archives open through an ACTION_VIEW intent only after
                    // the user confirms.
                    new AlertDialog.Builder(requireContext())
                            .setTitle(R.string.article_is_download)
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                dialog.dismiss();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            })
                            .setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss())
                            .show();
                } else if (url.endsWith("jpg") ||
                        url.endsWith("png")) {
                    // 图片链接不交给外部浏览器打开
                    return true;
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                // Any other link, for example an https page, opens outside the app through
                // ACTION_VIEW.
                return true;
            }
        });
    }

    /**
     * 处理点击链接文章中的events
     *
     * @param url 进行拦截的链接
     */
    private void dealArticleUrl(String url) {
        Uri uri = Uri.parse(url);
        if (url.startsWith("js://images")) {
            // A second tap soon after the first is ignored, so the browser opens only once.
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            String title = mArticleEntity.getTitle();
            String ttext = mArticleEntity.getTitleSubText();
            String images = uri.getQueryParameter("images");
            String indexN = uri.getQueryParameter("index");
            // The index parameter is required: if it is missing, requireNonNull throws, and if it
            // is not numeric, parseInt throws.
            int index = Integer.parseInt(Objects.requireNonNull(indexN));
            String[] imageSplit;
            if (images != null) {
                // Images arrive as one ';'-separated list: "a.jpg;b.jpg" becomes two entries, and
                // index 1 opens on "b.jpg". A missing list gives an empty one.
                imageSplit = images.split(";");
            } else {
                imageSplit = new String[]{};
            }
            ArrayList<String> imgList = new ArrayList<>(Arrays.asList(imageSplit));

            //把图片数据传给图片浏览界面
            Bundle mBundle = new Bundle();
            mBundle.putStringArrayList("PIC_IMGS", imgList);
            mBundle.putString("PIC_TITLE", title);
            mBundle.putString("PIC_TTEXT", ttext);
            mBundle.putInt("CUR_POSITION", index);
            ARouterHelper.getInstance().getClass();
            ARouterHelper.build("/photobrowse/PhotoBrowseActivity").
                    withBundle("picBundle", mBundle).
                    withString("siteId", siteId).
                    navigation();
        } else if (url.startsWith("js://requestComment")) {
            String commentid = uri.getQueryParameter("commentid");
            // The commentid from the page marks where the next page of comments starts.
            presenter.requestMoreComment(siteId, infoEntity.getInfoId(), infoEntity.getResourceId(), commentid, "1");
        } else if (url.startsWith("js://commentLike")) {
            String commentid = uri.getQueryParameter("commentid");
            String isgood = uri.getQueryParameter("isgood");
            // isgood must be present; "true" means the comment is already liked, so only a toast
            // appears.
            if (!isgood.equals("true")) {
                presenter.requestParise(siteId, commentid, "", 3);
            } else {
                ToastUtils.showShort(R.string.parise_already);
            }
        } else if (url.startsWith("js://like")) {
            // The current state is sent rather than the new one: a liked article sends "1", and an
            // unliked one sends "0".
            if (isLike) {
                presenter.requestAddLike(infoEntity, siteId, "1");
            } else {
                presenter.requestAddLike(infoEntity, siteId, "0");
            }
        }
    }

    /**
     * 显示文章内容页面
     */
    @Override
    public void showArticle(ArticleEntity entity, String executed) {
        // The article must be stored before initBottomStyle and showWebviewArticle, which both
        // read it.
        this.mArticleEntity = entity;
        initBottomStyle();
        binding.statusView.hideView();
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }
        // The bottom buttons are enabled only here, once article data exists.
        binding.btnToComment.setEnabled(true);
        binding.btnCommentList.setEnabled(true);
        binding.btnLike.setEnabled(true);
        binding.btnCollect.setEnabled(true);
        binding.btnShare.setEnabled(true);

        String infoId = infoEntity.getInfoId();
        String userId = presenter.getUserID();
        // Marks this info and user as counted, so later opens send isUv "0".
        SPUtils.init("isStatisticsUv").put(infoId + userId, "0");
        showWebviewArticle();
    }

    /**
     * 显示文章内容
     */
    private void showWebviewArticle() {
        // Called on page finish and on article arrival; it does nothing until the article exists.
        if (mArticleEntity == null) {
            return;
        }
        String newTime = "";
        String time = mArticleEntity.getTime();
        if (time != null && !"".equals(time)) {
            // A non-empty time must parse as a long before formatting; other text throws.
            newTime = TimeUtils.formatDate1(Long.parseLong(time));
        }
        // heightDp stays 0 unless the video player exists. Its pixel height is converted to dp for
        // the page.
        int heightDp =0;
        if("6".equals(infotype)&&layoutParams!=null){
            heightDp = DensityUtils.px2dp(layoutParams.height);
        }
        // Article values come from the server, so each is escaped before being placed in a
        // single-quoted JavaScript string. The zoom and colour values come from fixed constants
        // and go in as they are.
        webView.loadUrl("javascript:showArticle('" + escapeJs(mArticleEntity.getTitle()) + "','" + escapeJs(newTime) + "','" + escapeJs(mArticleEntity.getSource()) + "','" + escapeJs(mArticleEntity.getVisitcount()) + "', '" + escapeJs(mArticleEntity.getContent()) +"','"+heightDp+ "')");
        webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "', '" + title_size + "', '" + title_height + "','" + time_size + "', '" + visit_width + "', '" + visit_height + "')");
        webView.loadUrl("javascript:doColor('" + bg_color + "', '" + text_color + "')");
        webView.loadUrl("javascript:showCommentList('" + escapeJs(commentsJson) + "', 'true')");
        // -1 tells the page that likes are disabled.
        if (BaseConfig.OPEN_LIKE) {
            if (isLike) {
                webView.loadUrl("javascript:showArticleLike('" + likeNum + "', 'true')");
            } else {
                webView.loadUrl("javascript:showArticleLike('" + likeNum + "', 'false')");
            }
        } else {
            webView.loadUrl("javascript:showArticleLike('-1', 'false')");
        }

        // 加载大家说颜色
        if ("3".equals(infoEntity.getInfoType())) {
            // nextInt(6) gives 0 to 5, so COLOR_THREE needs at least six entries; each render may
            // pick a different colour.
            int index = new Random().nextInt(6);
            String color = BaseConfig.COLOR_THREE[index];
            webView.loadUrl("javascript:changeIdeaColor('" + color + "')");
        }
    }

    /**
     * 将文本转换为 JavaScript 单引号字符串字面量的内容
     */
    private static String escapeJs(Object value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // Angle brackets and the percent sign are written as unicode escapes, so these
                // characters never appear raw in the URL.
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                case '%': sb.append("\\u0025"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default:
                    // Any other control character below 0x20 is written as a four-digit hex
                    // unicode escape.
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04X", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * 销毁webview
     */
    private void destoryWebView() {
        // Used by both onDestroyView and onDestroy; it removes the view from its parent before
        // destroying it.
        if (webView != null) {
            if (mLinearLayout != null) {
                mLinearLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * 显示评论数量
     *
     * @param txt 评论数量
     */
    @Override
    public void showCommentNum(String txt) {
        binding.txtCommentNum.setVisibility(View.VISIBLE);
        binding.txtCommentNum.setText(txt);

    }

    /**
     * 刷新评论界面
     */
    @Override
    public void showCommentRefresh(String data) {
        // The first page is cached for re-renders. The flag is 'true' here and 'false' for further
        // pages.
        this.commentsJson = data;
        webView.loadUrl("javascript:showCommentList('" + escapeJs(commentsJson) + "', 'true')");
    }

    /**
     * 显示更多评论
     */
    @Override
    public void showCommentMore(String data) {
        // Further pages are not cached, so a full re-render shows only the first page.
        webView.loadUrl("javascript:showCommentList('" + escapeJs(data) + "', 'false')");
    }

    /**
     * 刷新赞
     */
    @Override
    public void refreshParise(String commentid) {
        // The commentid goes into a JavaScript string, so it is escaped like article text.
        webView.loadUrl("javascript:showCommentLikeStyle('" + escapeJs(commentid) + "')");
    }

    /**
     * 显示点赞的情况
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showArticleLike(boolean isLike, int num) {
        // Stored so that later renders replay the same state. The count label is hidden at 0.
        this.isLike = isLike;
        this.likeNum = num;
        if (num != 0) {
            binding.txtLikeNum.setVisibility(View.VISIBLE);
        } else {
            binding.txtLikeNum.setVisibility(View.GONE);
        }
        binding.txtLikeNum.setText(num + "");
        if (isLike) {
            webView.loadUrl("javascript:showArticleLike('" + num + "', 'true')");
            binding.imgLike.setImageResource(R.drawable.img_article_like_press);
        } else {
            webView.loadUrl("javascript:showArticleLike('" + num + "', 'false')");
            binding.imgLike.setImageResource(R.drawable.img_article_like);
        }
    }

    /**
     * 收藏状态
     */
    @Override
    public void showCollectBtn(boolean isCollection) {
        // Updates the bar icon and the dialog's button, so both show the same state.
        this.isCollection = isCollection;
        if (isCollection) {
            binding.imgCollect.setImageResource(R.drawable.img_article_collect_press);
        } else {
            binding.imgCollect.setImageResource(R.drawable.img_article_collect);
        }
        if (toolsDialog != null) {
            toolsDialog.setCollectBtn(isCollection);
        }
    }

    void goBack() {
        // Back is handled only when the host is ArticleActivity; in other hosts, nothing happens.
        if (getActivity() instanceof ArticleActivity) {
            getActivity().onBackPressed();
        }
    }

    /**
     * 显示选择界面选项
     */
    private void showToolsDialog() {
        // The dialog opens only after the article has loaded.
        if (mArticleEntity != null) {
            toolsDialog.show();
        }
    }

    /**
     * 发声
     */
    public void toggleSpeech() {
        if (mArticleEntity == null) {
            return;
        }
        // While speech is active, isStartSpeaking chooses pause or resume; otherwise playback
        // starts from the content with HTML tags removed.
        if (ttsUtil != null && ttsUtil.isSpeaking()) {
            if (ttsUtil.isStartSpeaking()) {
                ttsUtil.TTSPause();
            } else {
                ttsUtil.TTSResume();
            }
        } else {
            if (ttsUtil != null) {
                ttsUtil.TTSplay(StringUtils.delHTMLTag(mArticleEntity.getContent()));
            }
        }
    }

    /**
     * 切换字体大小
     *
     * @param tag 选择的字体大小
     */
    private void initFontSize(int tag) {
        final int fonttag;//字体大小档位
        // A negative tag loads the stored position, defaulting to 1, and syncs the dialog. A tag
        // of 0 or more is saved and also sent to the page at once.
        if (tag < 0) {
            fonttag = SPUtils.init().getInt("font_pos", 1);
            toolsDialog.setFontSizeIndex(fonttag);
        } else {
            fonttag = tag;
            SPUtils.init().put("font_pos", fonttag);
        }
        // Positions 0 to 5 map to size sets from small to the largest; other values keep the
        // previous strings.
        switch (fonttag) {
            case 0:    // 小号字体
                font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_S;
                title_size = BaseConfig.GOL_ARTICALTITLE_S_FONTSIZE;
                title_height = BaseConfig.GOL_TITLE_LINEHEIGHT_S;
                time_size = BaseConfig.GOL_ARTICALTIME_S_FONTSIZE;
                visit_width = BaseConfig.GOL_VISIT_WIDTH_S;
                visit_height = BaseConfig.GOL_VISIT_HEIGHT_S;
                break;
            case 1:// 中号字体
                font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_M;
                title_size = BaseConfig.GOL_ARTICALTITLE_M_FONTSIZE;
                title_height = BaseConfig.GOL_TITLE_LINEHEIGHT_M;
                time_size = BaseConfig.GOL_ARTICALTIME_M_FONTSIZE;
                visit_width = BaseConfig.GOL_VISIT_WIDTH_M;
                visit_height = BaseConfig.GOL_VISIT_HEIGHT_M;
                break;
            case 2:// 大号字体
                font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_L;
                title_size = BaseConfig.GOL_ARTICALTITLE_L_FONTSIZE;
                title_height = BaseConfig.GOL_TITLE_LINEHEIGHT_L;
                time_size = BaseConfig.GOL_ARTICALTIME_L_FONTSIZE;
                visit_width = BaseConfig.GOL_VISIT_WIDTH_L;
                visit_height = BaseConfig.GOL_VISIT_HEIGHT_L;
                break;
            case 3:// 超大号字体
                font_size = BaseConfig.GOL_ARTICALTEXT_XL_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XL;
                title_size = BaseConfig.GOL_ARTICALTITLE_XL_FONTSIZE;
                title_height = BaseConfig.GOL_TITLE_LINEHEIGHT_XL;
                time_size = BaseConfig.GOL_ARTICALTIME_XL_FONTSIZE;
                visit_width = BaseConfig.GOL_VISIT_WIDTH_XL;
                visit_height = BaseConfig.GOL_VISIT_HEIGHT_XL;
                break;
            case 4:// 特大号字体
                font_size = BaseConfig.GOL_ARTICALTEXT_XXL_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XXL;
                title_size = BaseConfig.GOL_ARTICALTITLE_XXL_FONTSIZE;
                title_height = BaseConfig.GOL_TITLE_LINEHEIGHT_XXL;
                time_size = BaseConfig.GOL_ARTICALTIME_XXL_FONTSIZE;
                visit_width = BaseConfig.GOL_VISIT_WIDTH_XXL;
                visit_height = BaseConfig.GOL_VISIT_HEIGHT_XXL;
                break;
            case 5:// 超特大号字体
                font_size = BaseConfig.GOL_ARTICALTEXT_XXXL_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XXXL;
                title_size = BaseConfig.GOL_ARTICALTITLE_XXXL_FONTSIZE;
                title_height = BaseConfig.GOL_TITLE_LINEHEIGHT_XXXL;
                time_size = BaseConfig.GOL_ARTICALTIME_XXXL_FONTSIZE;
                visit_width = BaseConfig.GOL_VISIT_WIDTH_XXXL;
                visit_height = BaseConfig.GOL_VISIT_HEIGHT_XXXL;
                break;
        }
        // A restored setting is not sent here; it reaches the page with the next full render.
        if (tag >= 0) {
            webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "', '" + title_size + "', '" + title_height + "','" + time_size + "', '" + visit_width + "', '" + visit_height + "')");
        }
    }

    /**
     * 设置背景颜色
     */
    private void initFontColor(int tag) {
        final int fonttag;//颜色主题档位
        // The default position 5 gives a white background with #333333 text. Position 0 or unknown
        // values leave the colours unchanged.
        if (tag < 0) {
            fonttag = SPUtils.init().getInt("color_pos", 5);
        } else {
            fonttag = tag;
            SPUtils.init().put("color_pos", fonttag);
        }
        switch (fonttag) {
            case 1: // 主题1
                bg_color = "#0000ff";
                text_color = "#ffff00";
                break;
            case 2:// 主题2
                bg_color = "#F5A623";
                text_color = "#0000ff";
                break;
            case 3:// 主题3
                bg_color = "#000000";
                text_color = "#ffff00";
                break;
            case 4:// 主题4
                bg_color = "#AAAAAA";
                text_color = "#000000";
                break;
            case 5:// 主题5
                bg_color = "#FFFFFF";
                text_color = "#333333";
                break;
            default:
                break;
        }
        // Like size, only an explicit choice is sent at once.
        if (tag >= 0) {
            webView.loadUrl("javascript:doColor('" + bg_color + "', '" + text_color + "')");
        }
    }

    /**
     * 发表评论
     */
    void submitComment(String content) {
        // Empty input and whitespace-only input get different toasts; "  hi " is sent as "hi".
        if ("".equals(content)) {
            ToastUtils.showShort(R.string.comment_toast_one);
            return;
        }
        content = content.trim();
        if ("".equals(content)) {
            ToastUtils.showShort(R.string.comment_toast_two);
            return;
        }
        // writeDialog is set by writeOnClick, whose listener is the only caller here.
        writeDialog.cancel();
        presenter.submitCommnet(siteId, infoEntity.getInfoId(), infoEntity.getResourceId(), content, "", "1", startTime);

    }

    @Override
    public void intentLogin() {
        // Opens the login page, passing the configured login URL and a title.
        d_2.b("/weex/WXLoginActivity")
                .withString("url", BaseConfig.LOGIN_WEEX_URL)
                .withString("title", "登录")
                .navigation();
    }

    /**
     * 保存默认图片
     */
    private void saveDefaultImage() {
        try {
            // The share folder is under the picture cache path; the launcher icon is written to it
            // only if default.png is missing.
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
                BitmapUtils.save(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            // Failures are only logged, so sharing may point to a missing default image.
            e.printStackTrace();
        }
    }

    /**
     * 分享文章
     *
     * @param platform 平台
     */
    private void shareArticle(String platform) {
        // Sharing needs a loaded article and the share service; otherwise nothing happens.
        if (mArticleEntity != null && shareService != null) {
            String url = mArticleEntity.getDownUrl();
            String title = mArticleEntity.getTitle();
            String summary = mArticleEntity.getTitleSubText();
            String shareImgUrl = shareImgPath + "default.png";
            String localPic = shareImgUrl;
            // The remote picture is the first entry of the comma-separated image list:
            // "a.jpg,b.jpg" gives "a.jpg".
            String picUrl = StringUtils.isEmpty(infoEntity.getImageurl()) ? "" : infoEntity.getImageurl().split(",")[0];
            if (!StringUtils.isEmpty(infoEntity.getImageurl()) && photoService != null) {
                String[] split = infoEntity.getImageurl().split(",");
                // Both callbacks are empty. The local picture path switches to "<infoId>.png"
                // right after the request, without waiting for the result.
                photoService.savaSharePic(infoEntity.getInfoId(), split[0], new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(File data) {

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
                localPic = shareImgPath + infoEntity.getInfoId() + ".png";
            }
            // The article's download URL is passed in two argument positions.
            shareService.onShare(title, url, summary, url, picUrl, localPic, platform, false, new ShareCallback<Object>() {
                @Override
                public void onComplete(Object data, int type, HashMap<String, Object> res) {
                    // Only a completed share is reported, both to analytics and as a share count.
                    presenter.reportAnalytics(infoEntity.getResourceId(), infoEntity.getInfoId(), "shared", "", startTime);
                    presenter.submitShareAnalytics(siteId, infoEntity.getInfoId());
                }

                @Override
                public void onError(Object data, int type, Throwable t) {

                }

                @Override
                public void onCancel(Object data, int type) {

                }
            });
        }
    }

    /**
     * 弹出评论输入窗口
     */
    public void writeOnClick() {
        // A new dialog is built each time; its listener sends the text to submitComment.
        writeDialog = new ArticleCommentDialog.Builder(getActivity()).setListener(content -> submitComment(content)).create();
        writeDialog.show();
    }

    @Override
    public void showEmptyView() {
        // The web container is hidden; loadArticleData shows it again.
        binding.statusView.showEmpty();
        mLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String meg) {
        ToastUtils.showShort(meg);
    }

    /**
     * 底部栏按钮点击
     */
    @Override
    public void onClick(View v) {
        com.sobey.tmkit.dev.track2.TrackManager tracker = com.sobey.tmkit.dev.track2.TrackManager.INSTANCE;
        int id = v.getId();
        if (id == R.id.btn_to_comment) {
            writeOnClick();
        } else if (id == R.id.btn_comment_list) {
            // The page's goComment function handles scrolling to the comments.
            webView.loadUrl("javascript:goComment()");
        } else if (id == R.id.btn_like) {
            if (isLike) {
                presenter.requestAddLike(infoEntity, siteId, "1");
            } else {
                presenter.requestAddLike(infoEntity, siteId, "0");
            }
        } else if (id == R.id.btn_collect) {
            if (isCollection) {
                presenter.cancleCollection(siteId, infoEntity.getInfoId());
            } else {
                presenter.collectInfo(infoEntity, siteId, startTime);
            }
        } else if (id == R.id.btn_share) {
            // Share opens the tools dialog, which holds the share options.
            toolsDialog.show();
        }
    }
    /**
     * 加载文章
     */
    void loadArticleData() {
        // Undoes showEmptyView and requests the data again, but it does not query like state or
        // reload the template. The existing page is rendered when showArticle arrives.
        mLinearLayout.setVisibility(View.VISIBLE);
        binding.statusView.showLoading();
        String infoId = infoEntity.getInfoId();
        String userId = presenter.getUserID();
        String isUv = (StringUtils.isEmpty(userId)) ? "0" : (String) SPUtils.init("isStatisticsUv").get(infoId + userId, "1");
        if (BaseConfig.OPEN_COLLECT) {
            presenter.queryIsCollection(siteId, infoEntity.getInfoId());
        }
        presenter.requestArticle(infoEntity, siteId, isUv);
        presenter.reportAnalytics(infoEntity.getResourceId(), infoEntity.getInfoId(), "clicked", "", startTime);
        presenter.requestRefreshComment(siteId, infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
        presenter.requestNum(siteId, infoEntity.getResourceId(), infoEntity.getInfoId(), 1);
    }
    /**
     * 释放资源并上报离开
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is torn down here too, in case onDestroyView did not run.
        destoryWebView();
        if (ttsUtil != null) {
            ttsUtil.TTSDestroy();
        }
        if(videoView!=null){
            Jzvd.releaseAllVideos();
        }
        // Score and the leave event are reported only when article info exists, using the same
        // start time as the click report.
        if (infoEntity != null) {
            presenter.requestAddScore(infoEntity, siteId, startTime);
            presenter.reportAnalytics(infoEntity.getResourceId(), infoEntity.getInfoId(), "leaved", "", startTime);
        }
    }

    /**
     * 提前销毁webview
     */
    @Override
    public void onDestroyView() {
        // The web view and any video are released with the view, before the fragment itself is
        // destroyed.
        super.onDestroyView();
        destoryWebView();
        if(videoView!=null){
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Speech and video are paused with the fragment.
        if (ttsUtil != null && ttsUtil.isSpeaking()) {
            ttsUtil.TTSonPause();
        }
        if(videoView!=null){
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Speech that was playing resumes, and like state is fetched again on every return.
        if (ttsUtil != null && ttsUtil.isStartSpeaking()) {
            ttsUtil.TTSResume();
        }
        if (BaseConfig.OPEN_LIKE) {
            presenter.requestUserIsLike(infoEntity, siteId);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Created before the base call, because initWebView needs it; saved plugin state is
        // restored first.
        cordovaInterface = new CordovaInterfaceImpl(getActivity());
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        super.onViewCreated(view, savedInstanceState);
        // The start time is taken only after the base setup has returned.
        startTime = d_2.a();
    }

}
