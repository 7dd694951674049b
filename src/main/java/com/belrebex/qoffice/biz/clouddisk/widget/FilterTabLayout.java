/*
 * A row of five filter tabs that marks the tapped tab by text color and reports a numeric file
 * type code to a listener. A click on any tab first resets all five to the unselected gray, then
 * darkens the tapped one and calls the MoreAction set through setAction. The all tab starts dark
 * before any click, but no code is sent until a tab is tapped.
 */
package com.belrebex.qoffice.biz.clouddisk.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.uban.R;

public class FilterTabLayout extends LinearLayout {

    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.doc_tv)
    TextView docTv;
    @BindView(R.id.xls_tv)
    TextView xlsTv;
    @BindView(R.id.ppt_tv)
    TextView pptTv;
    @BindView(R.id.pdf_tv)
    TextView pdfTv;

    private Context mContext;

    public FilterTabLayout(Context context) {
        this(context, null);
    }

    public FilterTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this as root returns this layout, so binding searches the row itself for
        // the tab ids.
        View view = LayoutInflater.from(context).inflate(R.layout.fillter_tab_layout, this);
        ButterKnife.bind(this, view);
        allTv.setTextColor(ContextCompat.getColor(mContext, com.belrebex.push.R.color.c_dark));
    }

    @OnClick({R.id.all_tv, R.id.doc_tv, R.id.xls_tv, R.id.ppt_tv, R.id.pdf_tv})
    public void onViewClicked(View view) {
        // Resetting all tabs first leaves exactly one tab dark after each click, including a
        // repeat tap on the already selected tab.
        clearAllStatus();
        int selectedColor = ContextCompat.getColor(mContext, com.belrebex.push.R.color.c_dark);
        // tab ids passed to onTabClick are file type codes
        switch (view.getId()) {
            case R.id.all_tv:
                allTv.setTextColor(selectedColor);
                // setAction must be called before the first tap, because action is used here
                // without a null check.
                action.onTabClick(1);
                break;
            case R.id.doc_tv:
                docTv.setTextColor(selectedColor);
                action.onTabClick(11);
                break;
            case R.id.xls_tv:
                xlsTv.setTextColor(selectedColor);
                action.onTabClick(12);
                break;
            case R.id.ppt_tv:
                pptTv.setTextColor(selectedColor);
                action.onTabClick(13);
                break;
            // Example: tapping the pdf tab grays the other four tabs, darkens pdfTv and sends 14
            // to the listener.
            case R.id.pdf_tv:
                pdfTv.setTextColor(selectedColor);
                action.onTabClick(14);
                break;
        }
    }

    private void clearAllStatus() {
        int color = ContextCompat.getColor(mContext, com.belrebex.push.R.color.c_gray4);
        allTv.setTextColor(color);
        docTv.setTextColor(color);
        xlsTv.setTextColor(color);
        pptTv.setTextColor(color);
        pdfTv.setTextColor(color);
    }

    /**
     * Callback for tab selection. fileType is one of 1, 11, 12, 13 or 14, as sent by
     * onViewClicked.
     */
    public interface MoreAction {
        void onTabClick(int fileType);
    }

    private MoreAction action;

    public void setAction(MoreAction action) {
        this.action = action;
    }
}
