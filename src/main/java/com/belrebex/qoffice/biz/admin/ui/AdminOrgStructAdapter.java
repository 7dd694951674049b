/*
 * Lists a department's contents from one untyped list that the activity fills: a marker object
 * before each section, then that section's rows. The view type comes from each item's class (0 for
 * a marker, 1 for BranchVo, 2 for UserVo) and picks the style of a TextView built in code. A
 * marker row takes its label from the item after it. The owning AdminOrgStructActivity serves as
 * both the Context and the MoreAction for taps.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.List;

/**
 * A department's contents: a plain Object marks the start of a section (departments or members),
 * then its BranchVo or UserVo rows; a tap on a row goes to the MoreAction.
 */
public class AdminOrgStructAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface MoreAction {
        void onDeptClick(BranchVo branchVo);

        void onEditClick(long timeStamp);

        void onUserClick(UserVo vo);
    }

    private final Context mContext;
    private final MoreAction mAction;
    /**
     * A raw list mixing markers, BranchVo and UserVo items; getItemViewType and onBindViewHolder
     * index it by the same positions.
     */
    private final List mData;

    public AdminOrgStructAdapter(AdminOrgStructActivity activity, List data) {
        mContext = activity;
        mAction = activity;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(mContext);
        int pad = SimplePage.dp(mContext, 16);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Markers become small grey section labels; rows of types 1 and 2 become taller white rows
        // to tap.
        if (viewType == 0) {
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            row.setTextColor(0xFF999999);
        } else {
            row.setMinHeight(SimplePage.dp(mContext, 52));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(0xFF333333);
            row.setBackgroundColor(0xFFFFFFFF);
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mData.get(position);
        // Anything that is neither a BranchVo nor a UserVo, null included, is treated as a section
        // marker.
        return item instanceof BranchVo ? 1 : item instanceof UserVo ? 2 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        Object item = mData.get(position);
        if (item instanceof BranchVo) {
            row.setText(((BranchVo) item).name + "  ›");
            // The listener is set on every bind, replacing the one left by the item this recycled
            // view showed before. Marker rows never get a listener, and separate view types keep
            // them from being recycled into BranchVo or UserVo rows.
            row.setOnClickListener(v -> mAction.onDeptClick((BranchVo) item));
        } else if (item instanceof UserVo) {
            row.setText(((UserVo) item).name);
            row.setOnClickListener(v -> mAction.onUserClick((UserVo) item));
        } else {
            // A marker followed by a BranchVo is labelled as departments; any other marker,
            // including one at the end of the list, is labelled as members. For example, [marker,
            // dept, marker, user] gives a departments label, then a members label.
            boolean depts = position + 1 < mData.size() && mData.get(position + 1) instanceof BranchVo;
            row.setText(depts ? R.string.admin_section_depts : R.string.admin_section_members);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
