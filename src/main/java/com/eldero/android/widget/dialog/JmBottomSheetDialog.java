/*
 * Builds a bottom-anchored option menu. The Builder collects a title, item strings and a listener,
 * and create inflates the dialog and attaches a RecyclerView adapter that reads the items back
 * from the builder. Row backgrounds are chosen by view type so the title and rows form one rounded
 * group, and every item tap calls the listener before dismissing.
 */
package com.eldero.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.StringUtils;
import com.eldero.android.widget.R;
import com.eldero.android.widget.databinding.JmBottomSheetDialogBinding;
import com.eldero.android.widget.databinding.JmBottomSheetItemBinding;
import com.eldero.android.widget.databinding.JmBottomSheetItemBottomBinding;
import com.eldero.android.widget.databinding.JmBottomSheetItemSingleBinding;
import com.eldero.android.widget.databinding.JmBottomSheetItemTopBinding;

/**
 * 描述 : 底部选项菜单：可选标题，一组选项，取消按钮
 */
public class JmBottomSheetDialog extends Dialog {

    private JmBottomSheetDialog(Context context) {
        // Private so dialogs only come from Builder.create, which sets the content view.
        super(context, R.style.BottomSheet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改屏幕底部显示
        Window window = getWindow();
        if (window != null) {
            // Window attributes are set after super.onCreate, stretching the sheet to full width
            // and pinning it to the bottom.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(attributes);
        }
        setCanceledOnTouchOutside(true);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        /**
         * Starts empty so a builder without addItems makes a dialog with no rows rather than
         * failing on a null array.
         */
        private String[] mItems = new String[0];
        private OnItemClickListener mListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        /** An empty title hides the title row. */
        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        /** The items in order; the listener gets an item's text and its index. Null adds none. */
        public Builder addItems(String... items) {
            // Each call replaces the previous items instead of appending to them.
            this.mItems = items == null ? new String[0] : items;
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            this.mListener = listener;
            return this;
        }

        /**
         * The cancel button cancels the dialog, as back and a tap outside do, so cancel
         * listeners hear it; an item click dismisses it.
         */
        public JmBottomSheetDialog create() {
            // Each call builds a new dialog; the adapter keeps this builder and reads its items
            // and listener whenever rows bind.
            final JmBottomSheetDialog dialog = new JmBottomSheetDialog(mContext);
            JmBottomSheetDialogBinding binding = JmBottomSheetDialogBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            boolean hasTitle = !StringUtils.isEmpty(mTitle);
            binding.dialogTilteTv.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            // The divider under the title is shown and hidden together with it.
            binding.dialogLineView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            binding.dialogTilteTv.setText(mTitle);
            // The title takes the top rounded background because it is the first row of the group.
            binding.dialogTilteTv.setBackgroundResource(R.drawable.jm_sheet_top_bg);
            binding.dialogListRv.setLayoutManager(new LinearLayoutManager(mContext));
            binding.dialogListRv.setAdapter(new ItemAdapter(this, dialog, hasTitle));
            binding.dialogCancelBtn.setOnClickListener(v -> dialog.cancel());
            return dialog;
        }

        /**
         * Called from each row's click listener with the item text and the adapter position
         * captured at bind time.
         */
        public static void handleItemClick(Builder builder, JmBottomSheetDialog dialog, String item, int position) {
            if (builder.mListener != null) {
                builder.mListener.onItemClick(item, position);
            }
            // Dismiss runs after the listener, so a null listener still closes the menu.
            dialog.dismiss();
        }

        public interface OnItemClickListener {
            void onItemClick(String item, int position);
        }
    }

    /**
     * Rows are rounded to fit the group: the first row (when there is no title) has rounded top
     * corners, the last one rounded bottom corners, a lone row all four.
     */
    private static final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Type values double as indices into BACKGROUNDS, so their order must match that array.
         */
        private static final int MIDDLE = 0;
        private static final int TOP = 1;
        private static final int BOTTOM = 2;
        private static final int SINGLE = 3;
        private static final int[] BACKGROUNDS = {R.drawable.jm_sheet_middle_bg, R.drawable.jm_sheet_top_bg,
                R.drawable.jm_sheet_bottom_bg, R.drawable.jm_sheet_single_bg};
        private final Builder builder;
        private final JmBottomSheetDialog dialog;
        private final boolean hasTitle;

        ItemAdapter(Builder builder, JmBottomSheetDialog dialog, boolean hasTitle) {
            this.builder = builder;
            this.dialog = dialog;
            this.hasTitle = hasTitle;
        }

        @Override
        public int getItemViewType(int position) {
            boolean first = position == 0 && !hasTitle;
            boolean last = position == getItemCount() - 1;
            // Without a title and with three items the types are TOP, MIDDLE, BOTTOM; with a title
            // and one item the row is BOTTOM; with no title and one item it is SINGLE.
            return first && last ? SINGLE : first ? TOP : last ? BOTTOM : MIDDLE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            TextView textView;
            // All four layouts expose a text view with the same id, so only the inflated layout
            // differs.
            if (viewType == TOP) {
                JmBottomSheetItemTopBinding b = JmBottomSheetItemTopBinding.inflate(inflater, parent, false);
                view = b.getRoot();
                textView = b.bottomSheetItemTv;
            } else if (viewType == BOTTOM) {
                JmBottomSheetItemBottomBinding b = JmBottomSheetItemBottomBinding.inflate(inflater, parent, false);
                view = b.getRoot();
                textView = b.bottomSheetItemTv;
            } else if (viewType == SINGLE) {
                JmBottomSheetItemSingleBinding b = JmBottomSheetItemSingleBinding.inflate(inflater, parent, false);
                view = b.getRoot();
                textView = b.bottomSheetItemTv;
            } else {
                JmBottomSheetItemBinding b = JmBottomSheetItemBinding.inflate(inflater, parent, false);
                view = b.getRoot();
                textView = b.bottomSheetItemTv;
            }
            textView.setBackgroundResource(BACKGROUNDS[viewType]);
            // The text view is kept in the tag so binding needs no lookup.
            view.setTag(textView);
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.getTag();
            // Rows index straight into the builder's array, so each position maps one to one onto
            // an item.
            String item = builder.mItems[position];
            textView.setText(item);
            // The listener is set again on every bind so a recycled row reports its current item
            // and position.
            textView.setOnClickListener(v -> Builder.handleItemClick(builder, dialog, item, position));
        }

        @Override
        public int getItemCount() {
            // Zero when no items were added, which leaves just the title and the cancel button.
            return builder.mItems.length;
        }
    }
}
