/*
 * Shows a bottom-anchored dialog with up to three linked wheels that pick a path through nested
 * JSON entries. Each entry carries a "data" object with a "name" and may carry a "list" of child
 * entries. The Builder styles the wheels and loads the first from the caller's array, then loads
 * each lower wheel from the "list" of the entry selected above it, keeping the chosen indexes in
 * its own fields. Turning a wheel resets every wheel below it to index 0. On submit, copies of the
 * chosen entries, each tagged with its "index", go to the listener before the dialog slides down
 * and closes.
 */
package com.eldero.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.widget.R;
import com.eldero.android.widget.databinding.JmDialogMultiPickerBinding;

import com.contrarywind.adapter.WheelAdapter;

/**
 * Both animations run on mContentView, which each setContentView override records before passing
 * the view on to Dialog.
 */
public class JmMultiPickerDialog extends Dialog {
    private View mContentView;
    /**
     * Length in milliseconds of both the slide-up and the slide-down.
     */
    private static final int mAnimationDuration = 200;
    /**
     * True while the slide-down runs, so repeated dismiss calls during it do not restart it; it is
     * set by the animation listener, not by dismiss itself.
     */
    private boolean mIsAnimating = false;

    /**
     * Private, so dialogs are made only through Builder.create, which uses the BottomSheet theme
     * via this constructor.
     */
    private JmMultiPickerDialog(Context context) {
        this(context, R.style.BottomSheet);
    }

    private JmMultiPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void animateUp() {
        if (mContentView == null) return;
        // Y starts one full content height below its resting place (1f relative to self) and ends
        // at 0, so the panel rises from the bottom edge while fading in.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // Passing true makes the set's decelerate interpolator apply to both child animations.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(mAnimationDuration);
        set.setFillAfter(true);
        mContentView.startAnimation(set);
    }

    /**
     * Mirror of animateUp; the window is closed only from this animation's end callback, so it
     * returns without closing anything when no content view was recorded.
     */
    private void animateDown() {
        if (mContentView == null) return;
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(mAnimationDuration);
        // Fill-after holds the panel at its lowered, transparent frame until the window goes away,
        // so it does not jump back into view first.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // Posting defers the real close until after the animation callback returns;
                // super.dismiss bypasses the animated override below, and any exception it throws
                // is printed rather than passed on.
                mContentView.post(() -> {
                    try {
                        JmMultiPickerDialog.super.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentView.startAnimation(set);
    }

    /**
     * Replaces the immediate close with the slide-down; cancel, the back key and outside touches
     * also end here, since Dialog.cancel calls dismiss.
     */
    @Override
    public void dismiss() {
        if (mIsAnimating) return;
        animateDown();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //修改屏幕底部显示
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(attributes);
        }
        // Outside touches cancel, which routes through the animated dismiss.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        mContentView = getLayoutInflater().inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void show() {
        // super.show runs first so onCreate and the window setup are done and the view is attached
        // before the rise starts.
        super.show();
        animateUp();
    }

    @Override
    public void setContentView(View contentView, ViewGroup.LayoutParams params) {
        mContentView = contentView;
        super.setContentView(contentView, params);
    }

    @Override
    public void setContentView(View contentView) {
        mContentView = contentView;
        super.setContentView(contentView);
    }

    /**
     * The three selected indexes are written by wheel listeners and read by submit; binding holds
     * the views of the dialog built by create, and the select helpers act on it.
     */
    public static class Builder {
        private final Context mContext;
        private OnItemClickListener mListener;
        /**
         * Indexes into the lists currently shown by the first, second and third wheels; second and
         * third have no setter and start at 0.
         */
        private int firstSelected = 0;
        private int secondSelected = 0;
        private int thirdSelected = 0;
        /**
         * How many wheels are made visible and reported on submit; submit reports the first
         * wheel's entry regardless of this value.
         */
        private int components = 1;
        private CharSequence mTitle;
        /**
         * Top-level entries; each needs "data"."name" for its label and may have "list" for the
         * next wheel.
         */
        private JSONArray array;
        private JmDialogMultiPickerBinding binding;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            this.mListener = listener;
            return this;
        }

        /**
         * Sets only the first wheel's starting index; an index at or past the array size leaves
         * the lower wheels without adapters at create.
         */
        public Builder setCurrentItem(int currentItem) {
            this.firstSelected = currentItem;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setComponents(int components) {
            this.components = components;
            return this;
        }

        public Builder setArray(JSONArray array) {
            this.array = array;
            return this;
        }

        public JmMultiPickerDialog create() {
            final JmMultiPickerDialog dialog = new JmMultiPickerDialog(mContext);
            // The binding root becomes the dialog content, so mContentView is known before the
            // first show.
            binding = JmDialogMultiPickerBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            initWheelView();
            initWheelView1();
            initWheelView2();
            // The title row is hidden when StringUtils.isEmpty reports the title empty.
            binding.tvTitle.setVisibility(StringUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            binding.tvTitle.setText(mTitle);
            binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
            // Without an array the wheels get no data and the submit button gets no listener.
            if (array == null) return dialog;
            binding.options.setAdapter(new ArrayWheelAdapter(array));
            // Each wheel listener is bound again whenever its adapter changes, so the lambda
            // captures the list the wheel now shows.
            binding.options.setOnItemSelectedListener(index -> selectFirstWheel(array, index));
            // This fills the lower wheels for the first wheel's current entry before any selection
            // event, since the listeners above fire only on a user change.
            JSONObject object = firstSelected < array.size() ? array.getJSONObject(firstSelected) : null;
            if (object != null) {
                JSONArray children = object.getJSONArray("list");
                if (children != null) {
                    binding.options1.setAdapter(new ArrayWheelAdapter(children));
                    binding.options1.setOnItemSelectedListener(index -> selectSecondWheel(children, index));
                    // The third wheel starts from the first child's list, matching secondSelected,
                    // which is still 0 here.
                    JSONObject object1 = children.getJSONObject(0);
                    if (object1 != null) {
                        JSONArray children1 = object1.getJSONArray("list");
                        binding.options2.setAdapter(new ArrayWheelAdapter(children1));
                        binding.options2.setOnItemSelectedListener(index1 -> thirdSelected = index1);
                    }
                }
            }
            binding.btnSubmit.setOnClickListener(v -> submit(dialog));
            return dialog;
        }

        /**
         * Example: with components 2, firstSelected 1 and secondSelected 3, the listener gets a
         * copy of array[1] with index 1, then a copy of array[1].list[3] with index 3, and no
         * third entry. The dialog is dismissed whether or not anything was reported.
         */
        private void submit(JmMultiPickerDialog dialog) {
            if (mListener != null && array != null && !array.isEmpty()) {
                JSONArray admin = new JSONArray();
                // The submit handler works on copies of the caller's objects: "list" is removed
                // and "index" added on the copies only, so the caller's array keeps its children.
                JSONObject firstChild = array.getJSONObject(firstSelected).clone();
                JSONArray secondChildren = firstChild.getJSONArray("list");
                firstChild.remove("list");
                firstChild.put("index", firstSelected);
                admin.add(firstChild);
                // A missing "list" stops the chain early even when components asks for more
                // wheels.
                if (secondChildren != null && (components >= 2)) {
                    JSONObject secondChild = secondChildren.getJSONObject(secondSelected).clone();
                    JSONArray thirdChildren = secondChild.getJSONArray("list");
                    secondChild.remove("list");
                    secondChild.put("index", secondSelected);
                    admin.add(secondChild);
                    if (thirdChildren != null && (components >= 3)) {
                        JSONObject thirdChild = thirdChildren.getJSONObject(thirdSelected).clone();
                        thirdChild.remove("list");
                        thirdChild.put("index", thirdSelected);
                        admin.add(thirdChild);
                    }
                }
                mListener.onItemClick(admin);
            }
            dialog.dismiss();
        }

        /** The submit button: reports the picked entries, then closes the dialog. */
        public static void onSubmitClick(Builder builder, JmMultiPickerDialog dialog, View v) {
            builder.submit(dialog);
        }

        /**
         * Runs when the first wheel settles on index: it resets the lower indexes to 0, loads the
         * second wheel with that entry's list and the third with the list of its first child. If
         * the entry has no "list", the lower wheels keep their previous adapters while their
         * indexes are already 0.
         */
        private void selectFirstWheel(JSONArray array, int index) {
            firstSelected = index;
            secondSelected = 0;
            thirdSelected = 0;
            JSONObject object = array.getJSONObject(index);
            if (object != null) {
                JSONArray children = object.getJSONArray("list");
                if (children != null) {
                    binding.options1.setAdapter(new ArrayWheelAdapter(children));
                    binding.options1.setOnItemSelectedListener(index1 -> selectSecondWheel(children, index1));
                    // Both lower wheels move to position 0 to match the reset indexes.
                    binding.options1.setCurrentItem(0);
                    binding.options2.setCurrentItem(0);
                    JSONObject object1 = children.getJSONObject(0);
                    if (object1 != null) {
                        JSONArray children1 = object1.getJSONArray("list");
                        binding.options2.setAdapter(new ArrayWheelAdapter(children1));
                        binding.options2.setOnItemSelectedListener(index1 -> thirdSelected = index1);
                    }
                }
            }
        }

        /** The first wheel's selection, for a picker listener built outside the dialog. */
        public static void onFirstWheelGroupSelected(Builder builder, JSONArray array, int index) {
            builder.selectFirstWheel(array, index);
        }

        /**
         * Same pattern one level down: stores the index, resets the third to 0 and gives the third
         * wheel the chosen entry's list; a null list yields an adapter with no items.
         */
        private void selectSecondWheel(JSONArray children, int index) {
            secondSelected = index;
            thirdSelected = 0;
            binding.options2.setCurrentItem(0);
            JSONObject object1 = children.getJSONObject(index);
            if (object1 != null) {
                JSONArray children1 = object1.getJSONArray("list");
                binding.options2.setAdapter(new ArrayWheelAdapter(children1));
                binding.options2.setOnItemSelectedListener(index2 -> thirdSelected = index2);
            }
        }

        /** The second wheel's selection (children: the entries it shows). */
        public static void onSecondWheelSelected(Builder builder, JSONArray children, int index) {
            builder.selectSecondWheel(children, index);
        }

        /**
         * The three init methods style each wheel the same way and position it from its index
         * field; they only ever make a wheel visible, so wheels beyond components keep their
         * layout visibility.
         */
        private void initWheelView() {
            binding.options.setCyclic(false);
            binding.options.setDividerColor(Color.parseColor("#999999"));
            binding.options.setDividerType(WheelView.DividerType.FILL);
            binding.options.setTextColorCenter(Color.parseColor("#333333"));
            binding.options.setTextColorOut(Color.parseColor("#999999"));
            binding.options.setCurrentItem(firstSelected);
            if (components >= 1) binding.options.setVisibility(View.VISIBLE);
        }

        private void initWheelView1() {
            binding.options1.setCyclic(false);
            binding.options1.setDividerColor(Color.parseColor("#999999"));
            binding.options1.setDividerType(WheelView.DividerType.FILL);
            binding.options1.setTextColorCenter(Color.parseColor("#333333"));
            binding.options1.setTextColorOut(Color.parseColor("#999999"));
            binding.options1.setCurrentItem(secondSelected);
            if (components >= 2) binding.options1.setVisibility(View.VISIBLE);
        }

        private void initWheelView2() {
            binding.options2.setCyclic(false);
            binding.options2.setDividerColor(Color.parseColor("#999999"));
            binding.options2.setDividerType(WheelView.DividerType.FILL);
            binding.options2.setTextColorCenter(Color.parseColor("#333333"));
            binding.options2.setTextColorOut(Color.parseColor("#999999"));
            binding.options2.setCurrentItem(thirdSelected);
            if (components >= 3) binding.options2.setVisibility(View.VISIBLE);
        }

        /**
         * Receives one copied entry per reported wheel, outermost first, each with "list" removed
         * and "index" added.
         */
        public interface OnItemClickListener {
            void onItemClick(JSONArray selection);
        }
    }

    /**
     * Shows each entry's "data"."name" as its wheel label; a null array counts as zero items.
     */
    public static class ArrayWheelAdapter implements WheelAdapter<String> {
        private final JSONArray array;

        public ArrayWheelAdapter(JSONArray array) {
            this.array = array;
        }

        @Override
        public int getItemsCount() {
            return array == null ? 0 : array.size();
        }

        @Override
        public String getItem(int index) {
            if (array == null) return null;
            if (index >= 0 && index < array.size()) {
                // Entries without a "data" object show a null label.
                JSONObject basic = array.getJSONObject(index).getJSONObject("data");
                if (basic == null) return null;
                return basic.getString("name");
            }
            return null;
        }

        @Override
        public int indexOf(String item) {
            // Linear search by label; a null array or an empty item gives -1.
            if (array == null || StringUtils.isEmpty(item)) return -1;
            for (int i = 0; i < array.size(); i++) {
                JSONObject basic = array.getJSONObject(i).getJSONObject("data");
                if (basic == null) continue;
                String name = basic.getString("name");
                if (item.equals(name)) return i;
            }
            // No match falls back to the last index: with labels a, b, c, indexOf("x") returns 2,
            // while an empty array yields -1.
            return array.size() - 1;
        }
    }
}
