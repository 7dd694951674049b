/*
 * Shows the activity filter as a list of groups, each bound to an ActivityFilterData that it reads
 * and changes in place. All views are built in code: a column with a title over a three-column
 * grid of choice cells. A tap edits the group's selectedItems list directly and rebinds that one
 * row. The chosen state therefore lives only in the data objects the caller passed in, and the
 * caller reads its choices back from them. resetFilter clears every group and rebinds all rows.
 */
package com.belrebex.qoffice.biz.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.qoffice.biz.activity.data.ActivityFilterData;
import com.belrebex.uban.R;

import java.util.List;

/**
 * The filter groups, each a title over its choices in rows of three; a tap chooses a choice (in a
 * group of one choice, in place of the other) or, in a multiple-choice group, un-chooses it again.
 */
public class ActivityFilterAdapter extends RecyclerView.Adapter<ActivityFilterAdapter.GroupHolder> {

    /**
     * The caller's own list, not a copy: taps and resetFilter change its groups, and that is how
     * the screen gets its choices back.
     */
    private final List<ActivityFilterData> mGroups;
    private final Context mContext;

    public ActivityFilterAdapter(List<ActivityFilterData> groups, Context context) {
        mGroups = groups;
        mContext = context;
    }

    /**
     * Un-chooses every choice.
     */
    public void resetFilter() {
        for (ActivityFilterData group : mGroups) {
            group.clearItemSelected();
        }
        notifyDataSetChanged();
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout column = new LinearLayout(mContext);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16 dp of padding on the sides, half of that above and below.
        int pad = dp(16);
        column.setPadding(pad, pad / 2, pad, pad / 2);
        TextView title = new TextView(mContext);
        title.setTextColor(mContext.getResources().getColor(R.color.c_text_dark));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        column.addView(title);
        GridLayout cells = new GridLayout(mContext);
        cells.setColumnCount(3);
        column.addView(cells);
        return new GroupHolder(column, title, cells);
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        ActivityFilterData group = mGroups.get(position);
        holder.title.setText(group.getTitle());
        // A recycled holder still has the cells of the group it showed last, so they are removed
        // before this group's cells are added.
        holder.cells.removeAllViews();
        // A third of the screen width less the 16 dp padding on each side. For example, 1080 px at
        // density 3 gives (1080 - 96) / 3 = 328 px per column.
        int width = (mContext.getResources().getDisplayMetrics().widthPixels - dp(32)) / 3;
        for (ActivityFilterData.FilterCell cell : group.getItems()) {
            // FilterCell does not override equals, so contains matches the same object, not a cell
            // with an equal name and value.
            boolean selected = group.getSelectedItems().contains(cell);
            TextView view = new TextView(mContext);
            view.setText(cell.getName());
            view.setGravity(Gravity.CENTER);
            view.setSelected(selected);
            view.setTextColor(selected ? 0xFFFFFFFF : mContext.getResources().getColor(R.color.c_text_dark));
            view.setBackgroundResource(selected ? R.drawable.brand_solid_round4 : R.drawable.gray_solid_round4);
            view.setOnClickListener(v -> {
                // A chosen cell is only un-chosen in a multiple-choice group. In a single-choice
                // group, tapping the chosen cell clears the group and adds that cell back, so it
                // stays chosen.
                if (group.getSelectedItems().contains(cell) && group.isMultiSelect()) {
                    group.getSelectedItems().remove(cell);
                } else {
                    if (!group.isMultiSelect()) {
                        group.clearItemSelected();
                    }
                    group.addItemSelected(cell);
                }
                // Rebinds only this group so its cells' colours and backgrounds follow the new
                // choice. The position is read at tap time because the row may have moved since it
                // was bound.
                notifyItemChanged(holder.getAdapterPosition());
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // The 4 dp margin on each side takes 8 dp from the column width, so three cells fit in
            // a row.
            params.width = width - dp(8);
            params.height = dp(36);
            params.setMargins(dp(4), dp(4), dp(4), dp(4));
            holder.cells.addView(view, params);
        }
    }

    @Override
    public int getItemCount() {
        return mGroups.size();
    }

    private int dp(int dp) {
        // Truncates toward zero; for example, 16 dp at density 1.5 gives 24 px.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density);
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final GridLayout cells;

        GroupHolder(LinearLayout itemView, TextView title, GridLayout cells) {
            super(itemView);
            this.title = title;
            this.cells = cells;
        }
    }
}
