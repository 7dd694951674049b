/*
 * Converts the audio at the "path" extra to text and shows it in an editable field, then returns
 * the user's choice to the caller with setResult. That choice is type 1 to send the audio, or type
 * 2 with the trimmed edited text as "content". A global layout listener compares the window's
 * height with the root view's height to tell whether the soft keyboard is up. It hides or shows
 * the bottom bar and swaps the back icon, partly right away and partly through mHandler 200 ms
 * later. The back button closes the page when the bar is visible and otherwise only hides the
 * keyboard.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.DefaultSubscriber;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.utils.audio.VoiceConvert;

public class ChatRecordTextActivity extends AppBaseActivity {

    @BindView(com.belrebex.uban.R.id.root)
    View root;
    @BindView(com.belrebex.uban.R.id.record_exittext)
    EditText recordExittext;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(com.belrebex.push.R.id.back)
    FontIcon back;

    /**
     * Callers get the result in their own onActivityResult under requestCode. The "path" extra is
     * read back in onCreate.
     */
    public static void startActivity(Activity activity, String info, int requestCode) {
        Intent intent = new Intent(activity, ChatRecordTextActivity.class);
        intent.putExtra("path", info);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after every layout pass, including the ones caused by the keyboard opening or
        // closing and by the bar's own visibility change.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Drops any pending update first so only the state from the latest layout pass is
                // applied; rapid layout changes then settle into one delayed message.
                mHandler.removeMessages(0);
                mHandler.removeMessages(1);
                if (root == null || root.getRootView() == null) {
                    return;
                }
                // Example: density 3.0 gives a threshold of 300 px; a root view of 2000 px and a
                // root of 1200 px give a difference of 800, which counts as keyboard shown.
                int heightDiff = root.getRootView().getHeight() - root.getHeight();
                float dpx = 100 * getResources().getDisplayMetrics().density;
                if (heightDiff >= dpx) {
                    // Hiding happens at once and is repeated by message 0 after 200 ms. Showing
                    // the bar waits for message 1, so a brief layout dip does not make the bar
                    // flash.
                    mHandler.sendEmptyMessageDelayed(0, 200);
                    back.setText(R.string.icon_font_dengluzhankai);
                    bottom.setVisibility(View.GONE);
                } else {
                    mHandler.sendEmptyMessageDelayed(1, 200);
                }
            }
        });

        String path = getIntent().getStringExtra("path");
        // The conversion runs as a stream whose subscription is added to mCompositeSubscription.
        // Its result is delivered to the callbacks below.
        mCompositeSubscription.add(VoiceConvert.getInstance().getVoiceContent(path)
                .compose(TransformUtils.schedule())
                .subscribeWith(new DefaultSubscriber<String>() {

                    @Override
                    protected void onSuccess(String s) {
                        super.onSuccess(s);
                        // The field is re-enabled on success and on error alike, so the user can
                        // always type a message by hand if conversion fails.
                        recordExittext.setEnabled(true);
                        recordExittext.setText(s);
                        // Puts the cursor after the converted text so further typing appends to
                        // it.
                        recordExittext.setSelection(recordExittext.getText().length());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        recordExittext.setEnabled(true);
                    }

                }));
        // The field stays disabled, showing the converting hint, until one of the callbacks above
        // runs.
        recordExittext.setEnabled(false);
        recordExittext.setHint("文字转换中...");
    }

    /**
     * One handler serves three ids taken from two different R classes and dispatches on the
     * clicked view's id.
     */
    @OnClick({com.belrebex.uban.R.id.send_audio, com.belrebex.uban.R.id.send_text, com.belrebex.push.R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.belrebex.uban.R.id.send_audio:
                sendAudio();
                break;
            case com.belrebex.uban.R.id.send_text:
                sendText();
                break;
            case com.belrebex.push.R.id.back:
                // A visible bottom bar means the keyboard is taken as hidden. Otherwise hiding the
                // keyboard triggers the layout listener, which brings the bar back.
                if(bottom.getVisibility() == View.VISIBLE) {
                    //关闭本页面
                    finish();
                }else {
                    //关闭键盘
                    hideInputKeyboard(recordExittext);
                }

                break;
            default:
                break;
        }
    }

    protected void hideInputKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Returns type 1 with no content, leaving the caller to send the original audio.
     */
    private void sendAudio() {
        Intent intent = new Intent();
        intent.putExtra("type",1);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Trimmed text that is empty, including whitespace only, shows a toast and keeps the page open
     * with no result set.
     */
    private void sendText() {
        String text = recordExittext.getText().toString().trim();
        if(TextUtils.isEmpty(text)){
            ToastUtil.show(this, "消息不能为空");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type",2);
        intent.putExtra("content", text);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that builds the
     * activity. Message 0 hides the bar and message 1 shows it. Nothing is changed once
     * isFinished() reports true.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinished()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    back.setText(R.string.icon_font_dengluzhankai);
                    bottom.setVisibility(View.GONE);
                    break;
                case 1:
                    back.setText(R.string.icon_font_guanbi);
                    bottom.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_chat_record;
    }
}
