/*
 * Shows a centered, non-cancelable app-update dialog whose action label tracks download progress.
 * Once show() has run onCreate, setMsg fills the update text and sets whether the cancel icon
 * shows, and setProgress rewrites the label on each call. Only when progress is exactly "100" does
 * the label become enabled, so only then can a tap reach the registered OnClickListener. Views are
 * bound in onCreate, so setMsg and setProgress need the dialog to have been created first.
 */
package com.eldero.android.product.lzapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.product.R;

public class AppUpDialog extends Dialog {

    private RelativeLayout rootView;
    private ImageView cancelIv;
    private TextView progressTv;
    private TextView contentTv;

    private String progress;
    /**
     * Optional; handleProgressClick does nothing while it is null.
     */
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onProClick();
    }


    public AppUpDialog(Context context) {
        this(context, R.style.BottomSheet);
    }

    public AppUpDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        setContentView(R.layout.app_up_dialog);

        // Back presses and outside taps cannot close it, so the cancel icon is the only way to
        // dismiss it, unless setMsg hides that icon too.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        rootView = findViewById(R.id.root_view);
        progressTv = findViewById(R.id.tv_progress);
        contentTv = findViewById(R.id.update_content_tv);
        cancelIv = findViewById(R.id.iv_cancel);
        cancelIv.setOnClickListener(view -> dismiss());
        progressTv.setOnClickListener(view -> handleProgressClick(view));

        int screenWidth = ScreenUtils.getScreenWidth();

        // Root view takes three quarters of the screen width, e.g. 1080 px gives 810 px.
        rootView.getLayoutParams().width = (int) (screenWidth * 0.75);
    }

    public void setMsg(String msg, boolean hideCancel) {
        contentTv.setText(msg);
        if (hideCancel) {
            cancelIv.setVisibility(View.GONE);
        } else {
            cancelIv.setVisibility(View.VISIBLE);
        }
    }

    public void setOnClickListener(OnClickListener openClickListener) {
        onClickListener = openClickListener;
    }

    public void setProgress(String progress) {
        this.progress = progress;
        // Only the exact string "100" enables the label and shows the install text; e.g. "45"
        // shows "更新 45%" disabled, and "100.0" also stays disabled.
        if (!StringUtils.isEmpty(progress) && progress.equals("100")) {
            progressTv.setEnabled(true);
            progressTv.setText("立即安装");
        } else {
            progressTv.setEnabled(false);
            progressTv.setText("更新 " + progress + "%");
        }
    }

    public String getProgress() {
        return progress;
    }

    /**
     * A disabled view fires no click, so this only runs after setProgress("100") has enabled the
     * label.
     */
    public void handleProgressClick(View _view) {
        if (onClickListener != null) {
            onClickListener.onProClick();
        }
    }
}
