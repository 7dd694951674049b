/*
 * Builds a simple page in code with a title, a result text and a retry button. The text is filled
 * by check when the page opens and on every tap. Each check reads the current network state and
 * the connection holder's host and connection state, with nothing kept between runs.
 */
package com.belrebex.qoffice.biz.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.component.aace.ConnectHolder;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.NetworkUtils;

/**
 * Network check for users who cannot log in: whether the device is online and which server the
 * app talks to.
 */
public class CheckNetActivity extends AppBaseActivity {

    private TextView mResult;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CheckNetActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp in pixels, e.g. 32 on a screen of density 2.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("网络检测");
        title.setTextSize(20);
        root.addView(title);
        mResult = new TextView(this);
        mResult.setPadding(0, pad, 0, pad);
        root.addView(mResult);
        Button again = new Button(this);
        again.setText("重新检测");
        again.setOnClickListener(v -> check());
        root.addView(again);
        setContentView(root);
        // Runs once as the page opens, after mResult exists.
        check();
    }

    private void check() {
        // This tells only whether a network is available; whether the server is reached is shown
        // by the connection line.
        boolean online = NetworkUtils.isNetworkAvailable(this);
        mResult.setText("网络连接：" + (online ? "正常" : "不可用，请检查网络设置")
                + "\n服务器：" + ConnectHolder.get().getAllotHost()
                + "\n服务器连接：" + (ConnectHolder.get().isConnected() ? "已连接" : "未连接"));
    }
}
