/*
 * Binds FunctionDetail items to a layout with an icon text and a name text. On a tap it counts the
 * use for frequency ordering, then opens the app's URL in a web view titled with the app's name.
 */
package com.belrebex.qoffice.biz.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.biz.function.FunctionUtils;
import com.belrebex.qoffice.biz.function.model.FunctionDetail;
import com.belrebex.uban.R;

import java.util.List;

/**
 * The apps of a portal component as icons with their names; a tap opens the app's page.
 */
public class PortalFunctionAdapter extends CommonAdapter<FunctionDetail> {

    public PortalFunctionAdapter(Context context, int layoutId, List<FunctionDetail> apps) {
        super(context, layoutId, apps);
        setOnItemClickListener(new OnItemClickListener<FunctionDetail>() {
            @Override
            public void onItemClick(android.view.View view, android.support.v7.widget.RecyclerView.ViewHolder holder, FunctionDetail app, int position) {
                // Counting first means the tapped app ranks higher the next time orderByFrequence
                // sorts a list that contains it.
                FunctionUtils.addFrequence(app);
                CommonWebViewActivity.startActivity(mContext, app.getAppUrl(), app.getAppName());
            }

            @Override
            public boolean onItemLongClick(android.view.View view, android.support.v7.widget.RecyclerView.ViewHolder holder, FunctionDetail app, int position) {
                // Returning false leaves the long press unhandled.
                return false;
            }
        });
    }

    @Override
    protected void convert(ViewHolder holder, FunctionDetail app) {
        // A null name becomes "", so both texts are empty. The name "Mail" shows "M" as the icon
        // text and "Mail" as the name.
        String name = app.getAppName() == null ? "" : app.getAppName();
        ((TextView) holder.getView(R.id.tv_app_icon)).setText(TextUtils.isEmpty(name) ? "" : name.substring(0, 1));
        ((TextView) holder.getView(R.id.tv_app_name)).setText(name);
    }
}
