/*
 * Shows a full-width, single-column wheel picker at the bottom of the screen and, on confirm,
 * reports the chosen item's text and index. Builder keeps the title, item array, starting index
 * and listener. create wraps the array in a WheelAdapter, clamps the starting index into range and
 * sets the confirm handler. That handler reads the wheel's current index and looks up the item in
 * the same array.
 */
package com.eldero.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.contrarywind.view.WheelView;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.widget.R;
import com.eldero.android.widget.databinding.JmWheelDialogBinding;

import java.util.Arrays;

import com.contrarywind.adapter.WheelAdapter;

/**
 * 描述 : 底部单列滚轮选择框：滚到一项后点确定，回传该项文字和位置
 */
public class JmWheelDialog extends Dialog {

    private JmWheelDialog(Context context) {
        super(context, R.style.BottomSheet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改屏幕底部显示
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(attributes);
        }
        // Set in onCreate, so every instance closes on a touch outside.
        setCanceledOnTouchOutside(true);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        /**
         * Starts empty, so create works even if addItems is never called.
         */
        private String[] mItems = new String[0];
        private int mCurrentItem;
        private OnItemClickListener mListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        /** The items in order; null adds none. */
        public Builder addItems(String... items) {
            // Each call replaces the stored array rather than adding to it. The array is kept, not
            // copied, so later writes to it by the caller show in the wheel.
            this.mItems = items == null ? new String[0] : items;
            return this;
        }

        /** The item shown first; an index outside the items shows the nearest end. */
        public Builder setCurrentItem(int currentItem) {
            this.mCurrentItem = currentItem;
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            this.mListener = listener;
            return this;
        }

        /** Confirm tells the listener the item at the centre of the wheel; with no items it only closes. */
        public JmWheelDialog create() {
            final JmWheelDialog dialog = new JmWheelDialog(mContext);
            JmWheelDialogBinding binding = JmWheelDialogBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            // INVISIBLE rather than GONE keeps the title's space when there is no title.
            binding.tvTitle.setVisibility(StringUtils.isEmpty(mTitle) ? View.INVISIBLE : View.VISIBLE);
            binding.tvTitle.setText(mTitle);
            binding.options.setCyclic(false);
            binding.options.setDividerColor(Color.parseColor("#999999"));
            binding.options.setDividerType(WheelView.DividerType.FILL);
            binding.options.setTextColorCenter(Color.parseColor("#333333"));
            binding.options.setTextColorOut(Color.parseColor("#999999"));
            // The array is captured once here, so calling addItems after create doesn't change
            // this dialog.
            final String[] items = mItems;
            binding.options.setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return items.length;
                }

                @Override
                public String getItem(int index) {
                    // Indices outside the array give null instead of throwing.
                    return index >= 0 && index < items.length ? items[index] : null;
                }

                @Override
                public int indexOf(String item) {
                    return Arrays.asList(items).indexOf(item);
                }
            });
            // Example: with 5 items, 9 becomes 4 and -3 becomes 0. With no items, min gives -1 and
            // max lifts it to 0.
            binding.options.setCurrentItem(Math.max(0, Math.min(mCurrentItem, items.length - 1)));
            binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
            binding.btnSubmit.setOnClickListener(v -> {
                int position = binding.options.getCurrentItem();
                // The length check keeps items[position] from running on an empty array.
                if (mListener != null && items.length > 0) {
                    mListener.onItemClick(items[position], position);
                }
                dialog.dismiss();
            });
            return dialog;
        }

        public interface OnItemClickListener {
            void onItemClick(String item, int position);
        }
    }
}
