package com.eldero.android.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.eldero.android.widget.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each dialog's buttons report the user's choice to its listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> said = new ArrayList<>();

    private JmDialog editDialog() {
        JmDialog dialog = new JmDialog.Builder(activity).setTitle("服务地址").setEditText()
                .setPositiveButton("确定", (which, text, edit) -> said.add(which + "/" + text + "/" + edit))
                .setNegativeButton("取消", (which, text, edit) -> said.add(which + "/" + text + "/" + edit))
                .create();
        dialog.show();
        return dialog;
    }

    @Test
    public void jmDialogReportsTheButtonAndTheTypedTextEmptyIncluded() {
        JmDialog typed = editDialog();
        ((EditText) typed.findViewById(R.id.dialog_et)).setText("http://localhost/");
        typed.findViewById(R.id.dialog_positive_btn).performClick();
        assertFalse(typed.isShowing());

        editDialog().findViewById(R.id.dialog_positive_btn).performClick();
        editDialog().findViewById(R.id.dialog_negative_btn).performClick();

        assertEquals(List.of("1/确定/http://localhost/", "1/确定/", "0/取消/"), said);
    }

    @Test
    public void sheetAndWheelReportTheChosenItem() {
        JmBottomSheetDialog sheet = new JmBottomSheetDialog.Builder(activity).setTitle("分享")
                .addItems("微信", "朋友圈", "复制链接")
                .setItemClickListener((item, position) -> said.add(item + "@" + position)).create();
        sheet.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = sheet.findViewById(R.id.dialog_list_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();

        JmWheelDialog wheel = new JmWheelDialog.Builder(activity).setTitle("年份").addItems("2024", "2025", "2026")
                .setCurrentItem(1).setItemClickListener((item, position) -> said.add(item + "@" + position)).create();
        wheel.show();
        ((Button) wheel.findViewById(R.id.btnSubmit)).performClick();

        assertEquals(List.of("复制链接@2", "2025@1"), said);
    }
}
