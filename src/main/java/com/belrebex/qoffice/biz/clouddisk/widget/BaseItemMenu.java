/*
 * A reusable list-row widget: it inflates a row layout into itself, binds its child views by id,
 * and applies optional XML attributes for a divider line, a title, an icon name and an icon
 * background. Callers then fill the row through setters that mostly forward to the bound child
 * views, or reach the children directly through getters. Binding must happen before any setter or
 * attribute handling, since each child field is null until ButterKnife fills it.
 */
package com.belrebex.qoffice.biz.clouddisk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.uban.R;

public class BaseItemMenu extends RelativeLayout {

    @BindView(R.id.item_cb)
    CheckBox itemCb;
    @BindView(sansec.saas.R.id.icon)
    FileIcon iconView;
    @BindView(R.id.size_tv)
    TextView sizeTv;
    @BindView(com.belrebex.push.R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_tip_tv)
    TextView titleTipTv;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.bottom_tv1)
    TextView bottomTv1;
    @BindView(R.id.bottom_tv2)
    TextView bottomTv2;
    @BindView(com.belrebex.push.R.id.sub_title)
    TextView subTitleTv;
    @BindView(com.belrebex.push.R.id.line)
    View line;
    @BindView(R.id.setting_btn)
    View settingBtn;
    @BindView(com.belrebex.push.R.id.icon_view)
    CustomizedButton secureIcon;

    public BaseItemMenu(Context context) {
        this(context, null);
    }

    public BaseItemMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so rows made in code and rows inflated from XML are both
     * bound. Only rows built with attributes get the line, title and icon settings; rows made in
     * code keep the layout's own defaults.
     */
    public BaseItemMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run first: the attribute block below writes to line, titleTv and iconView, which
        // are null until binding fills them.
        initView(context);
        if (attrs != null) {
            //get paras
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseItemMenu);
            // Attributes are read by position in the styleable array. Absent values fall back to
            // no divider line and to the icon background shown (true).
            boolean haveLine = typedArray.getBoolean(2, false);
            String title = typedArray.getString(3);
            String icon = typedArray.getString(0);
            boolean haveBg = typedArray.getBoolean(1, true);

            if (haveLine) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
            // A missing title attribute gives null here, which leaves the title text empty.
            titleTv.setText(title);
            // An empty or missing icon name leaves the icon view's own default icon in place.
            if (!TextUtils.isEmpty(icon)) {
                iconView.setIcon(icon);
            }
            iconView.setHaveBg(haveBg);

        }
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout and returns this same view, so both bind
        // arguments are this row.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.disk_index_item, this), this);
    }


    public CheckBox getItemCb() {
        return itemCb;
    }

    public void setItemCb(CheckBox itemCb) {
        this.itemCb = itemCb;
    }

    public void setIcon(@StringRes int icon) {
        iconView.setIcon(icon);
    }

    public void setIconBgColor(@ColorRes int res) {
        iconView.setBgColor(res);
    }

    public void setIconColor(@ColorRes int res) {

        iconView.setIconColor(res);
    }

    public void setHaveBg(boolean haveBg) {
        iconView.setHaveBg(haveBg);
    }

    public TextView getSizeTv() {
        return sizeTv;
    }

    /**
     * Null or empty text is ignored: the view keeps its previous text and visibility rather than
     * being hidden.
     */
    public void setSizeTv(String text) {
        if (!TextUtils.isEmpty(text)) {
            sizeTv.setVisibility(VISIBLE);
            sizeTv.setText(text);
        }
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    /**
     * Unlike the String overload, this always makes the title visible, with no empty check.
     */
    public void setTitle(@StringRes int title) {
        titleTv.setVisibility(VISIBLE);
        titleTv.setText(title);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setVisibility(VISIBLE);
            titleTv.setText(title);
        }

    }

    public TextView getTitleTipTv() {
        return titleTipTv;
    }

    /**
     * Only the text changes; the tip view's visibility stays as the layout or callers (via
     * getTitleTipTv) set it.
     */
    public void setTitleTip(@StringRes int tip) {
        titleTipTv.setText(tip);
    }

    public ProgressBar getProgressbar() {
        return progressbar;
    }

    public void setProgressbar(ProgressBar progressbar) {
        this.progressbar = progressbar;
    }

    public TextView getStatusTv() {
        return statusTv;
    }

    public void setStatusTv(TextView statusTv) {
        this.statusTv = statusTv;
    }

    public TextView getBottomTv1() {
        return bottomTv1;
    }

    public void setBottomTv1(TextView bottomTv1) {
        this.bottomTv1 = bottomTv1;
    }

    public TextView getBottomTv2() {
        return bottomTv2;
    }

    public void setBottomTv2(TextView bottomTv2) {
        this.bottomTv2 = bottomTv2;
    }

    public View getLine() {
        return line;
    }

    public void setLine(View line) {
        this.line = line;
    }

    /**
     * Same rule as setSizeTv: an empty or null subtitle leaves the view untouched.
     */
    public void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleTv.setVisibility(VISIBLE);
            subTitleTv.setText(subTitle);
        }
    }

    public CustomizedButton getSecureIcon() {
        return secureIcon;
    }

    public View getSettingBtn() {
        return settingBtn;
    }

    /**
     * Receives clicks from the checkbox and the status text through the listeners attached in
     * BaseItemMenu_ViewBinding.
     */
    @OnClick({R.id.item_cb, R.id.status_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_cb:
                break;
            case R.id.status_tv:
                break;
        }
    }


}
