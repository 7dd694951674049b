// Stand-in for OptionsPickerView of Android-PickerView (com.contrarywind:Android-PickerView; no registry
// here serves it): up to three linked wheels in a dialog at the bottom of the screen, with cancel and
// confirm. The shrinker renamed the members called: field c is the options (mPickerOptions), e(...) is
// setPicker, d() puts the options' selected indexes on the wheels, c() is show().
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;

import java.util.List;

import configure.PickerConfig;
import com.contrarywind.adapter.WheelAdapter;

public class OptionsPickerView {
    public final PickerConfig c;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[3];
    private List<?> items1;
    private List<?> items2;
    private List<?> items3;

    public OptionsPickerView(PickerConfig options) {
        c = options;
        // Always shown in a Dialog here, while the library's picker by default adds its view to
        // the activity's decor view and uses a dialog only in dialog mode.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(options.context);
        Button cancel = button("取消");
        Button submit = button(options.confirmText == null || options.confirmText.isEmpty() ? "确定" : options.confirmText);
        bar.addView(cancel);
        bar.addView(new View(options.context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout row = new LinearLayout(options.context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(options.context);
            wheels[i].setTextSize(options.textSize);
            wheels[i].setLineSpacingMultiplier(options.lineSpacing);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        wheels[0].setOnItemSelectedListener(index -> fill(index, 0, 0));
        wheels[1].setOnItemSelectedListener(index -> fill(wheels[0].getCurrentItem(), index, 0));
        root.addView(row);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            if (c.selectListener != null) {
                c.selectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                        wheels[1].getCurrentItem(), wheels[2].getCurrentItem());
            }
            dialog.dismiss();
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private Button button(String text) {
        Button button = new Button(c.context);
        button.setText(text);
        button.setTextColor(c.buttonColor);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    /** setPicker: the second list holds one list per first item, the third one per second item. */
    public void e(List<?> options1, List<?> options2, List<?> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        d();
    }

    /** Shows c.option1..3 on the wheels; an index outside its list is clamped. */
    public void d() {
        fill(c.option1, c.option2, c.option3);
    }

    public void c() {
        dialog.show();
    }

    /** Puts each wheel on its list (the lower ones following the upper selections) and index. */
    private void fill(int o1, int o2, int o3) {
        if (items1 == null) return;
        int i1 = set(0, items1, o1);
        if (items2 == null || i1 >= items2.size()) return;
        int i2 = set(1, (List<?>) items2.get(i1), o2);
        if (items3 == null || i1 >= items3.size()) return;
        List<?> areas = (List<?>) items3.get(i1);
        if (areas == null || i2 >= areas.size()) return;
        set(2, (List<?>) areas.get(i2), o3);
    }

    private int set(int wheel, List<?> list, int index) {
        int size = list == null ? 0 : list.size();
        index = Math.max(0, Math.min(index, size - 1));
        wheels[wheel].setAdapter(list == null ? null : new ListAdapter(list));
        wheels[wheel].setCurrentItem(index);
        return index;
    }

    private static final class ListAdapter implements WheelAdapter<Object> {
        private final List<?> items;

        ListAdapter(List<?> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public Object getItem(int index) {
            return index >= 0 && index < items.size() ? items.get(index) : "";
        }

        @Override
        public int indexOf(Object o) {
            return items.indexOf(o);
        }
    }
}
