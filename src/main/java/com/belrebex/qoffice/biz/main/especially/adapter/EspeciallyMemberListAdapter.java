/*
 * Holds its own copy of the members in mData. setData replaces the copy, addData merges it by uid
 * and removeData drops one entry. Each of these ends in changed, which toggles the empty view and
 * redraws the whole list. Rows are plain TextViews built in code. Listeners are set again on every
 * bind, so a recycled row always reports the member it currently shows.
 */
package com.belrebex.qoffice.biz.main.especially.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The especially followed members, one row each; the empty view shows while there are none. A tap
 * and a long press go to the MoreAction.
 */
public class EspeciallyMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface MoreAction {
        void onItemClick(MemberVo memberVo);

        void onItemLongclick(MemberVo memberVo);
    }

    private final Context mContext;
    private final View mEmptyView;
    private final MoreAction mAction;
    private final List<MemberVo> mData = new ArrayList<>();

    /**
     * Calling setData here shows or hides emptyView at construction. emptyView and action are used
     * without null checks in changed and in the row listeners.
     */
    public EspeciallyMemberListAdapter(Context context, List<MemberVo> data, View emptyView, MoreAction action) {
        mContext = context;
        mEmptyView = emptyView;
        mAction = action;
        setData(data);
    }

    public void setData(List<MemberVo> data) {
        // The entries are copied into mData, so later changes to the caller's list do not reach
        // the adapter. A null list gives an empty adapter.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        changed();
    }

    public List<MemberVo> getData() {
        // This is the live list. Changing it directly bypasses changed, so neither the empty view
        // nor the rows update.
        return mData;
    }

    public void addData(List<MemberVo> data) {
        // Uses the same uid merge as EspeciallyMemberManager.addEspecially: a uid already present
        // is skipped. data must not be null.
        for (MemberVo member : data) {
            boolean known = false;
            for (MemberVo one : mData) {
                known |= one.getUid() == member.getUid();
            }
            if (!known) {
                mData.add(member);
            }
        }
        changed();
    }

    public void removeData(MemberVo member) {
        // List.remove matches by MemberVo's equals, not by the uid test that addData uses. If
        // nothing matches, the list is left as is, but it is still redrawn.
        mData.remove(member);
        changed();
    }

    private void changed() {
        mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(mContext);
        // Sizes are converted from dp through SimplePage.dp: 16 dp of side padding and a 52 dp
        // minimum height.
        int pad = SimplePage.dp(mContext, 16);
        row.setPadding(pad, 0, pad, 0);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(SimplePage.dp(mContext, 52));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(0xFF333333);
        row.setBackgroundColor(0xFFFFFFFF);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberVo member = mData.get(position);
        ((TextView) holder.itemView).setText(member.getName());
        holder.itemView.setOnClickListener(v -> mAction.onItemClick(member));
        holder.itemView.setOnLongClickListener(v -> {
            mAction.onItemLongclick(member);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
