/*
 * Screen opened at the router path /app/chatJudge or through startActivity, which passes a
 * conversation id and an int type as extras. It keeps the text of one selected option out of five
 * TextViews and marks the chosen one with its matching FontIcon. It also takes free text from an
 * EditText. onSubmit sends cid, type, the selected text and the typed text to the conversation
 * manager; on success it shows a toast and closes the screen.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.DefaultCallback;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.uban.R;

@RouterUri(path = {"/app/chatJudge"})
public class ChatJungeActivity extends SwipeBackActivity {
    @BindView(R.id.junge1_duigou)
    FontIcon junge1Duigou;
    @BindView(R.id.junge2_duigou)
    FontIcon junge2Duigou;
    @BindView(R.id.junge3_duigou)
    FontIcon junge3Duigou;
    @BindView(R.id.junge4_duigou)
    FontIcon junge4Duigou;
    @BindView(R.id.junge5_duigou)
    FontIcon junge5Duigou;
    @BindView(R.id.junge_content)
    EditText mEditText;
    @BindView(R.id.junge1)
    TextView mJunge1;
    @BindView(R.id.junge2)
    TextView mJunge2;
    @BindView(R.id.junge3)
    TextView mJunge3;
    @BindView(R.id.junge4)
    TextView mJunge4;
    @BindView(R.id.junge5)
    TextView mJunge5;
    @BindView(R.id.junge_submit)
    View mSubmitView;
    private String currentStr;

    // Extras go under the keys cid and type, which onSubmit reads back from the intent. An
    // instance started by the router without them gets a null cid and type 0.
    public static void startActivity(Context context, String cid, int type) {
        Intent intent = new Intent(context, ChatJungeActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public int provideLayout() {
        return R.layout.chat_junge;
    }

    // super.onCreate must already have bound the views, since mJunge1 is read right after it; the
    // theme call comes before it.
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.setPushAnimationTheme(this);
        super.onCreate(savedInstanceState);
        this.initBack();
        // currentStr starts as the first option's text, so submitting without tapping any option
        // sends that text.
        this.currentStr = this.mJunge1.getText().toString();
        this.mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean b) {
            }
        });
    }

    // Each option handler first hides all five marks through clearState, so exactly one mark is
    // shown after any tap. It then stores that option's text as the value to submit.
    @OnClick({R.id.junge1})
    void onJunge1Click() {
        this.clearState();
        this.currentStr = this.mJunge1.getText().toString();
        this.junge1Duigou.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.junge2})
    void onJunge2Click() {
        this.clearState();
        this.currentStr = this.mJunge2.getText().toString();
        this.junge2Duigou.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.junge3})
    void onJunge3Click() {
        this.clearState();
        this.currentStr = this.mJunge3.getText().toString();
        this.junge3Duigou.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.junge4})
    void onJunge4Click() {
        this.clearState();
        this.currentStr = this.mJunge4.getText().toString();
        this.junge4Duigou.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.junge5})
    void onJunge5Click() {
        this.clearState();
        this.currentStr = this.mJunge5.getText().toString();
        this.junge5Duigou.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.junge_submit})
    void onSubmit() {
        // cid and type are read from the launching intent at submit time. Only onDataSuccess is
        // overridden on the DefaultCallback, and the toast and finish happen there.
        String cid = this.getIntent().getStringExtra("cid");
        int type = this.getIntent().getIntExtra("type", 0);
        ServiceManager.getInstance().getConversationManager().junge(cid, type, this.currentStr, this.mEditText.getText().toString(), new DefaultCallback<Void>(this) {
            public void onDataSuccess(Void data) {
                ToastUtil.show(ChatJungeActivity.this, ChatJungeActivity.this.getString(com.belrebex.base.R.string.junge_success));
                ChatJungeActivity.this.finish();
            }
        });
    }

    private void clearState() {
        this.junge1Duigou.setVisibility(View.GONE);
        this.junge2Duigou.setVisibility(View.GONE);
        this.junge3Duigou.setVisibility(View.GONE);
        this.junge4Duigou.setVisibility(View.GONE);
        this.junge5Duigou.setVisibility(View.GONE);
    }
}
