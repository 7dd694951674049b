/*
 * Shows a full-screen dialog with a title, a web page and cancel/confirm buttons, and reports
 * which button was tapped to optional listeners before dismissing itself. The constructor sets the
 * layout, then binds views, attaches click handlers and configures the web view, in that order,
 * and it stores the context that later color lookups need. Callers configure the dialog by
 * chaining setters, each of which returns the dialog. In mandatory mode the confirm button starts
 * grey and disabled, and a scroll callback from the web view re-enables it once the page has been
 * scrolled to its end.
 */
package com.belrebex.base.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.qoffice.widget.TestWebView;

public class ProtocolDialog extends Dialog implements View.OnClickListener{

    private TextView tvProtocolCancel;
    private TextView tvProtocolConfirm;
    private TextView tvProtocol;
    private TestWebView wvProtocol;
    private onCancelListener mCancelListener;
    private onConfirmListener mConfirmListener;
    /**
     * Passed to the cancel listener so the caller can tell a declined mandatory agreement from an
     * optional one; it is changed only through setIsmandatory.
     */
    private boolean isMandatory;
    /**
     * Assigned in initData during construction; setIsmandatory and the scroll callback both need
     * it for color lookups.
     */
    private Context context;

    public ProtocolDialog(Context context) {
        super(context, R.style.share_dialog);
        // The content view must be set before init, because initView finds the child views in this
        // layout with findViewById.
        setContentView(R.layout.protocol_dialog);
        init(context);
    }

    private void init(Context context){
        initView();
        initEvent();
        initData(context);
    }

    private void initView(){
        setTranslucentStatus();
        // Keeps the keyboard hidden when the dialog opens, and resizes the window if the keyboard
        // appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        tvProtocolCancel = findViewById(R.id.tv_protocol_cancel);
        tvProtocolConfirm = findViewById(R.id.tv_protocol_confirm);
        tvProtocol = findViewById(R.id.tv_protocol);
        wvProtocol = findViewById(R.id.wv_protocol);
    }

    private void initEvent(){
        tvProtocolCancel.setOnClickListener(this);
        tvProtocolConfirm.setOnClickListener(this);
    }

    private void initData(Context context) {
        this.context = context;
        wvProtocol.setOnCustomScroolChangeListener(new TestWebView.ScrollInterface(){

            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                // Content height is in CSS pixels, so it is multiplied by the scale to compare it
                // with view pixels. For example, 2000 × 1.5 gives 3000; a height of 800 plus a
                // scrollY of 2195 gives 2995; the gap of 5 is under 10, so confirm is enabled.
                float webContent = wvProtocol.getContentHeight() * wvProtocol.getScale();// 网页内容的总高度
                float webNow = wvProtocol.getHeight() + wvProtocol.getScrollY();// 当前可见区域底部的位置
                // 滚动到底部后才允许确认
                if ((webContent - webNow) < 10) {
                    // This callback only ever enables the button, so scrolling back up leaves
                    // confirm enabled. It runs on every scroll, whether or not the dialog is
                    // mandatory.
                    tvProtocolConfirm.setTextColor(context.getResources().getColor(R.color.c_mark_red1));
                    tvProtocolConfirm.setEnabled(true);
                }
            }
        });
        wvProtocol.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        wvProtocol.setHorizontalScrollBarEnabled(false);//水平不显示
        wvProtocol.setVerticalScrollBarEnabled(false); //垂直不显示
        WebSettings settings = wvProtocol.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//设置webview推荐使用的窗口，使html界面自适应屏幕
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDisplayZoomControls(false);//隐藏缩放按钮
        // Fixing text zoom at 100 percent stops the system font-size setting from rescaling the
        // page text.
        settings.setTextZoom(100);
        settings.setDefaultFontSize(16);
        // This is the page loaded at construction; setWebViewUrl can replace it afterwards.
        wvProtocol.loadUrl("file:///android_asset/web/privacy.html");
    }

    private void setTranslucentStatus() {
        // On API 21 and later, content is laid out behind a transparent status bar; older versions
        // only get the translucent-status flag.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The text and listener setters return the dialog, so calls can be chained after construction
     * and before show.
     */
    public ProtocolDialog setCancelText(String str){
        tvProtocolCancel.setText(str);
        return this;
    }

    public ProtocolDialog setConfirmText(String str){
        tvProtocolConfirm.setText(str);
        return this;
    }

    public ProtocolDialog setTitleText(String str){
        tvProtocol.setText(str);
        return this;
    }

    public ProtocolDialog setWebViewUrl(String url){
        wvProtocol.loadUrl(url);
        return this;
    }

    public ProtocolDialog setCancelListener(onCancelListener cancelListener){
        this.mCancelListener = cancelListener;
        return this;
    }

    public ProtocolDialog setConfirmListener(onConfirmListener confirmListener){
        this.mConfirmListener = confirmListener;
        return this;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    /**
     * Mandatory mode greys and disables confirm until the scroll callback re-enables it.
     * Non-mandatory mode only restores the red color and leaves the enabled state as it was.
     */
    public ProtocolDialog setIsmandatory(boolean ismandatory) {
        isMandatory = ismandatory;
        if (ismandatory){
            tvProtocolConfirm.setTextColor(context.getResources().getColor(R.color.c_gray3));
            tvProtocolConfirm.setEnabled(false);
        } else {
            tvProtocolConfirm.setTextColor(context.getResources().getColor(R.color.c_mark_red1));
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it sees the dialog still showing. If no listener is
        // set, the dialog still closes.
        if (v.getId() == R.id.tv_protocol_cancel) {
            if (null != mCancelListener) {
                mCancelListener.onCancel(isMandatory);
            }
            dismiss();
        }else if (v.getId() == R.id.tv_protocol_confirm) {
            if (null != mConfirmListener) {
                mConfirmListener.onConfirm();
            }
            dismiss();
        }
    }

    /**
     * Receives the mandatory flag, so the caller can decide what declining means in each case.
     */
    public interface onCancelListener{
        void onCancel(boolean isMandatory);
    }

    public interface onConfirmListener{
        void onConfirm();
    }
}
