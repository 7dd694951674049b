package com.belrebex.qoffice.biz.setting.handlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.component.util.Md5Util;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.router.model.EventLoginFinish;

import de.greenrobot.event.EventBus;

/**
 * Sets the lock that guards the app: a 4-digit code typed twice. It is kept (as MD5) under
 * "lock_key" of the user's settings with "HasGesture" on. Started from a login ("login"), it then
 * opens the main screen.
 */
public class LockSetupActivity extends AppBaseActivity {

    public static final String LOCK_KEY = "lock_key";

    private String mFirst;

    public static void startActivity(Context context) {
        startActivity(context, null);
    }

    public static void startActivity(Context context, String from) {
        Intent intent = new Intent(context, LockSetupActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(this);
        hint.setText("请设置4位解锁密码");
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
            if (text.length() != 4) {
                ToastUtil.show(this, "请输入4位数字");
            } else if (mFirst == null) {
                mFirst = text;
                hint.setText("请再次输入解锁密码");
            } else if (!mFirst.equals(text)) {
                mFirst = null;
                hint.setText("两次输入不一致，请重新设置");
            } else {
                save(text);
            }
        });
    }

    private void save(String code) {
        SharePrefsManager.getInstance().putString(LOCK_KEY, Md5Util.getStringMD5(code));
        SharePrefsManager.getInstance().putBoolean("HasGesture", true);
        ToastUtil.show(this, "解锁密码已设置");
        if ("login".equals(getIntent().getStringExtra("from"))) {
            MainActivity.startActivity(this, true);
            EventBus.getDefault().post(new EventLoginFinish());
        }
        finish();
    }
}
