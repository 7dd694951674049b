/*
 * Shows a centered progress box for the Weex bundle download, with a percentage label and a
 * progress bar. The views are looked up in onCreate, which Dialog runs on the first show, so
 * setProgress must come after show, as it does in downloadWeex.
 */
package com.eldero.android.appupdate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.complat.ScreenUtils;

public class WeexUpdateDialog extends Dialog {
    private TextView progressTv;
    private ProgressBar progressBar;
    private ConstraintLayout rootView;
    public WeexUpdateDialog(Context context) {
        this(context, R.style.BottomSheet);
    }
    public WeexUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        setContentView(R.layout.weex_update_dialog);

        // Back presses and outside taps cannot close it; the download callbacks close it with
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        rootView = findViewById(R.id.root_view);
        progressTv = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress_bar);

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The root takes 75% of the screen width, so a 1080 px screen gives 810 px.
        layoutParams.width = (int)((double)ScreenUtils.getScreenWidth() * 0.75D);
    }
    public void setProgress(int progress) {
        progressTv.setText("资源加载中 "+progress+"%");
        progressBar.setProgress(progress);
    }
}
