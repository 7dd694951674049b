/*
 * Shows a full-width, non-cancelable strip at the bottom of the screen that reports
 * resource-loading progress as a percentage. onCreate makes the window transparent with no dimming
 * behind it, so the screen's content stays fully visible. It also binds the progress label that
 * setProgress rewrites, so setProgress needs the dialog to have been created first.
 */
package com.eldero.android.product.lzapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.product.R;

public class WeexUpDialog extends Dialog {

    private LinearLayout rootView;
    private TextView progressTv;
    private Context context;

    public WeexUpDialog(Context context) {
        this(context, R.style.BottomSheet);
    }

    public WeexUpDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // BOTTOM | CENTER pins the window to the bottom edge and centers it horizontally.
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.color.transparent);
            // A zero dim amount together with clearing FLAG_DIM_BEHIND removes the dark overlay a
            // dialog normally draws behind itself.
            window.setDimAmount(0f);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        setContentView(R.layout.weex_up_dialog);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        rootView = findViewById(R.id.root_view);
        progressTv = findViewById(R.id.tv_progress);

        TextView loadTv = findViewById(R.id.load_tv);
        loadTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        int screenWidth = ScreenUtils.getScreenWidth();
        // Takes the full screen width, unlike the 75% used by the other dialogs here.
        rootView.getLayoutParams().width = screenWidth;

    }

    /**
     * e.g. 42 shows "资源加载中42%"; the value is shown as given, with no clamping to 0–100.
     */
    public void setProgress( int progress) {
        progressTv.setText("资源加载中" + progress + "%");

    }


}
