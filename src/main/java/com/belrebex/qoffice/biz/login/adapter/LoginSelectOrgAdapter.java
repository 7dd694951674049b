/*
 * Shows the given organisations as simple one-line rows, reusing recycled rows. Each row is
 * labelled with the organisation's name, or its id when the name is empty. A row is bold when its
 * id equals AccountManager's current organisation at the moment the row is bound.
 */
package com.belrebex.qoffice.biz.login.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.util.List;

/**
 * Rows of the organisations to choose from after login; the current one is shown in bold.
 */
public class LoginSelectOrgAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<OrganizationVo> mOrgList;

    public LoginSelectOrgAdapter(Context context, List<OrganizationVo> orgList) {
        mContext = context;
        // The list is kept by reference, not copied, so changes the caller makes appear once the
        // adapter is told its data changed.
        mOrgList = orgList;
    }

    @Override
    public int getCount() {
        return mOrgList.size();
    }

    @Override
    public OrganizationVo getItem(int position) {
        return mOrgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the organisation ids themselves.
        return mOrgList.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the cast relies on simple_list_item_1 having a
        // TextView as its root.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
        OrganizationVo vo = getItem(position);
        // An organisation without a name shows its id instead; for example, id 42 is shown as
        // "42".
        view.setText(TextUtils.isEmpty(vo.name) ? String.valueOf(vo.id) : vo.name);
        // The typeface is set on every bind, so a reused row never keeps the bold state of an
        // earlier item.
        boolean current = vo.id == AccountManager.getInstance().getCurrentOrgId();
        view.setTypeface(current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return view;
    }
}
