/*
 * Gives subclasses a shared frame: onCreateView inflates a base layout, keeps its content
 * container and title bar in fields, then calls the subclass's initContent to build the rest. The
 * view, colour and string helpers rely on that stored state.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sobey.tmkit.dev.track2.ClickTracker;
import com.tencent.cloud.huiyansdkface.R;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.TitleBar;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public abstract class BaseFragment2 extends Fragment implements View.OnClickListener {
    public LayoutInflater layoutInflater;
    public TitleBar titleBar;
    public LinearLayout contentLayout;

    public abstract void initContent();

    /**
     * Searches only inside contentLayout, so it works only after onCreateView has set that field.
     */
    public final View findView(int i) {
        return this.contentLayout.findViewById(i);
    }

    /**
     * Returns 0 while detached instead of reading resources without an Activity.
     */
    public final int getColorById(int i) {
        if (isAdded()) {
            return getResources().getColor(i);
        }
        WLogger.e("BaseFragment", "the faceRecordFragment is not attached to Activity");
        return 0;
    }

    public final String getStringById(int i) {
        if (isAdded()) {
            return getString(i);
        }
        WLogger.e("BaseFragment", "the faceRecordFragment is not attached to Activity");
        return "";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle bundle) {
        this.layoutInflater = layoutInflater;
        View inflate =
                layoutInflater.inflate(R.layout.wbcf_base_fragment_layout, viewGroup, false);
        this.contentLayout = (LinearLayout) inflate.findViewById(R.id.wbcf_contain);
        this.titleBar = (TitleBar) findView(R.id.wbcf_title_bar);
        // Called last, so subclasses see layoutInflater, contentLayout and titleBar already set.
        initContent();
        return inflate;
    }

    @Override
    public void onClick(View view) {
        ClickTracker tracker = ClickTracker.INSTANCE;
    }
}
