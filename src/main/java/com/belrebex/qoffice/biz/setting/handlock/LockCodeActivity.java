package com.belrebex.qoffice.biz.setting.handlock;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.AppBaseActivity;

/**
 * The lock screens' page: a hint over a number field and an OK button, which hands the typed code
 * to onCode and clears the field.
 */
abstract class LockCodeActivity extends AppBaseActivity {

    protected TextView hint;

    protected abstract void onCode(String code);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        hint = new TextView(this);
        hint.setTextSize(18);
        root.addView(hint);
        EditText code = new EditText(this);
        code.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        root.addView(code);
        Button ok = new Button(this);
        ok.setText("确定");
        root.addView(ok);
        setContentView(root);

        ok.setOnClickListener(v -> {
            String text = code.getText().toString();
            code.setText("");
            onCode(text);
        });
    }
}
