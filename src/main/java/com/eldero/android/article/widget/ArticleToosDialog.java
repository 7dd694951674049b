/*
 * Bottom sheet of article actions: four share targets, font colour, font size, collect and copy
 * link. Each action is reported to an OnToolsClickListener and not carried out here. One layout
 * holds three panels: the tool grid, a colour row and a size seek bar. The dialog switches between
 * them by visibility and returns to the tool grid on every dismiss. The collect state and font
 * size index may be set before the dialog is shown, when they are stored and applied in initView,
 * or afterwards, when they go straight to the views.
 */
package com.eldero.android.article.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.eldero.android.article.R;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.DoubleClickUtils;

/**
 * One onClick handles every tile, the colour swatches and cancel, and tells them apart by view id.
 */
public class ArticleToosDialog extends AlertDialog implements View.OnClickListener{

    private LinearLayout ll_tools;
    private LinearLayout ll_font_color;
    private LinearLayout ll_font_size;

    private RaeSeekBar font_size_seekbar;


    private ImageView img_collect;
    private OnToolsClickListener clickListener;

    /**
     * Used as the seek bar's starting progress in initView.
     */
    private int fontSizeIndex = 1;
    private int fontColorIndex = 5;
    private boolean isCollection;

    public ArticleToosDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only once this runs on first show, so the setters below must check for null
        // before that.
        setContentView(R.layout.article_dialog);

        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (null != window) {
            //底部背景透明
            window.setBackgroundDrawable(null);
            window.setBackgroundDrawableResource(android.R.color.white);
            WindowManager.LayoutParams lp = window.getAttributes();
            // MATCH_PARENT width with BOTTOM gravity makes it a full-width bottom sheet; none of
            // it takes effect until setAttributes.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            //动画
            window.setWindowAnimations(R.style.GeneralDialogAnimation);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(lp);
        }
        initView();
    }

    private void initView() {
        LinearLayout share_wechat = (LinearLayout) findViewById(R.id.share_wechat);
        LinearLayout share_wechat_moments = (LinearLayout) findViewById(R.id.share_wechat_moments);
        LinearLayout share_qq = (LinearLayout) findViewById(R.id.share_qq);
        LinearLayout share_qzone = (LinearLayout) findViewById(R.id.share_qzone);
        LinearLayout tools_font_color = (LinearLayout) findViewById(R.id.tools_font_color);
        LinearLayout tools_font_size = (LinearLayout) findViewById(R.id.tools_font_size);
        LinearLayout tools_collect = (LinearLayout) findViewById(R.id.tools_collect);
        LinearLayout tools_copy_link = (LinearLayout) findViewById(R.id.tools_copy_link);
        RelativeLayout color01 = (RelativeLayout) findViewById(R.id.color01);
        RelativeLayout color02 = (RelativeLayout) findViewById(R.id.color02);
        RelativeLayout color03 = (RelativeLayout) findViewById(R.id.color03);
        RelativeLayout color04 = (RelativeLayout) findViewById(R.id.color04);
        RelativeLayout color05 = (RelativeLayout) findViewById(R.id.color05);
        img_collect = (ImageView) findViewById(R.id.img_collect);
        ll_tools = (LinearLayout) findViewById(R.id.ll_tools);
        ll_font_color = (LinearLayout) findViewById(R.id.ll_font_color);
        ll_font_size = (LinearLayout) findViewById(R.id.ll_font_size);
        font_size_seekbar = (RaeSeekBar) findViewById(R.id.font_size_seekbar);
        TextView btn_cancle = (TextView) findViewById(R.id.btn_cancle);

        // Hides the collect tile when collecting is turned off; its listener is still set, but a
        // GONE view gets no clicks.
        if(!BaseConfig.OPEN_COLLECT){
            tools_collect.setVisibility(View.GONE);
        }

        share_wechat.setOnClickListener(this);
        share_wechat_moments.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_qzone.setOnClickListener(this);
        tools_font_color.setOnClickListener(this);
        tools_font_size.setOnClickListener(this);
        tools_collect.setOnClickListener(this);
        tools_copy_link.setOnClickListener(this);
        color01.setOnClickListener(this);
        color02.setOnClickListener(this);
        color03.setOnClickListener(this);
        color04.setOnClickListener(this);
        color05.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);

        // Progress is set before the change listener is attached, so the starting value is not
        // reported as a font size change.
        font_size_seekbar.setProgress(fontSizeIndex);
        font_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress step is forwarded, including drags and later programmatic changes
                // from setFontSizeIndex, because fromUser is not checked.
                if (clickListener != null){
                    clickListener.changeFontSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Replaces any dismiss listener set before the first show, since this runs in onCreate.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Returns to the tool grid, so the next show never opens on the colour or size
                // panel; INVISIBLE keeps each panel's space in the layout.
                ll_tools.setVisibility(View.VISIBLE);
                ll_font_color.setVisibility(View.INVISIBLE);
                ll_font_size.setVisibility(View.INVISIBLE);
            }
        });

        // Applies a collect state that setCollectBtn stored before the views existed.
        if (isCollection){
            img_collect.setImageResource(R.drawable.img_tools_collect_press);
        } else{
            img_collect.setImageResource(R.drawable.img_tools_collect);
        }

    }

    @Override
    public void onClick(View v) {
        // touches the click tracker before handling the click
        com.sobey.tmkit.dev.track2.g_2 tracker = com.sobey.tmkit.dev.track2.g_2.n;
        // A double click is rejected before the listener check, so a fast second tap is dropped
        // even on cancel.
        if (DoubleClickUtils.isDoubleClick()) return;

        if (clickListener == null) return;

        int i = v.getId();
        // Share tiles pass the fixed platform strings "Wechat", "WechatMoments", "QQ" and "QZone"
        // and close the sheet; panel switches, collect and colour choices leave it open.
        if (i == R.id.share_wechat) {
            clickListener.shareArticle("Wechat");
            dismiss();
        } else if (i == R.id.share_wechat_moments) {
            clickListener.shareArticle("WechatMoments");
            dismiss();
        } else if (i == R.id.share_qq) {
            clickListener.shareArticle("QQ");
            dismiss();
        } else if (i == R.id.share_qzone) {
            clickListener.shareArticle("QZone");
            dismiss();
        } else if (i == R.id.tools_font_color) {
            ll_tools.setVisibility(View.INVISIBLE);
            ll_font_color.setVisibility(View.VISIBLE);
            ll_font_size.setVisibility(View.INVISIBLE);
        } else if (i == R.id.tools_font_size) {
            ll_tools.setVisibility(View.INVISIBLE);
            ll_font_color.setVisibility(View.INVISIBLE);
            ll_font_size.setVisibility(View.VISIBLE);
        } else if (i == R.id.tools_collect) {
            // The icon is not changed here; the caller reports the new state through
            // setCollectBtn.
            clickListener.collectArticle();
        } else if (i == R.id.tools_copy_link) {
            clickListener.copyLink();
        } else if (i == R.id.color01) {
            clickListener.changeFontColor(1);
        } else if (i == R.id.color02) {
            clickListener.changeFontColor(2);
        } else if (i == R.id.color03) {
            clickListener.changeFontColor(3);
        } else if (i == R.id.color04) {
            clickListener.changeFontColor(4);
        } else if (i == R.id.color05) {
            clickListener.changeFontColor(5);
        } else if (i == R.id.btn_cancle) {
            dismiss();
        }
    }

    /**
     * The state is stored first, so a call made before the views exist still shows in initView.
     */
    public void setCollectBtn(boolean collection) {
        isCollection = collection;
        if (img_collect == null){
            return;
        }
        if (collection){
            img_collect.setImageResource(R.drawable.img_tools_collect_press);
        } else{
            img_collect.setImageResource(R.drawable.img_tools_collect);
        }
    }

    public void setClickListener(OnToolsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnToolsClickListener {
        void shareArticle(String sharePlatform);
        void collectArticle();
        void copyLink();
        void changeFontSize(int fontSize);
        void changeFontColor(int fontColor);
    }

    public void setFontSizeIndex(int fontSizeIndex) {
        this.fontSizeIndex = fontSizeIndex;
        // Before the first show only the field changes; afterwards setProgress also fires the
        // listener's changeFontSize.
        if (font_size_seekbar != null){
            font_size_seekbar.setProgress(fontSizeIndex);
        }
    }

    public void setFontColorIndex(int fontColorIndex) {
        this.fontColorIndex = fontColorIndex;
    }
}
