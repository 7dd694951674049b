/*
 * Screen that confirms or cancels a login approved by scanning a code. The launchers pass token,
 * confirmToken and type; startActivityOutSide passes only type. Confirm with TYPE_WEB calls
 * confirmWebLogin(true). Any other type sends both tokens to confirmNetLogin, and on success it
 * updates the "19999" conversation record, posts EventQrcodeSuccess and closes. Cancel always
 * sends confirmWebLogin(false) and closes at once.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.core.utils.DefaultCallback;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.ApplicationContext;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventQrcodeSuccess;
import com.belrebex.qoffice.biz.im.data.IConversation;
import com.belrebex.qoffice.biz.im.data.impl.ConversationImpl;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.common.ServiceManager;

import de.greenrobot.event.EventBus;
import io.reactivex.observers.DisposableObserver;

/**
 * 扫码登录
 */
public class QrcodeLoginActivity extends SwipeBackActivity {

    /**
     * With no type extra mType is 0, which takes the same confirmNetLogin branch as TYPE_UBAN.
     */
    public static final int TYPE_UBAN = 1;
    public static final int TYPE_WEB = 2;

    private static final String EXTRA_TOKEN = "token";
    private static final String EXTRA_CONFIRM_TOKEN = "confirmToken";
    /**
     * Both are null when launched through startActivityOutSide or without the extras.
     */
    private String mToken, mConfirmToken;
    private int mType;

    public static void startActivity(Activity context, String token, String confirmToken) {
        Intent intent = new Intent(context, QrcodeLoginActivity.class);
        intent.putExtra(EXTRA_TOKEN, token);
        intent.putExtra(EXTRA_CONFIRM_TOKEN, confirmToken);
        context.startActivity(intent);
    }

    public static void startActivity(Activity context, String token, String confirmToken, int type) {
        Intent intent = new Intent(context, QrcodeLoginActivity.class);
        intent.putExtra(EXTRA_TOKEN, token);
        intent.putExtra(EXTRA_CONFIRM_TOKEN, confirmToken);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startActivityOutSide(Context context, int type) {
        Intent intent = new Intent(context, QrcodeLoginActivity.class);
        intent.putExtra("type", type);
        // NEW_TASK is needed because the given Context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_login);
        ButterKnife.bind(this);
        initBack();
        mToken = getIntent().getStringExtra(EXTRA_TOKEN);
        mConfirmToken = getIntent().getStringExtra(EXTRA_CONFIRM_TOKEN);
        mType = getIntent().getIntExtra("type", 0);
    }

    @OnClick(com.belrebex.push.R.id.btnConfirm)
    void confrimLogin() {
        // Each callback path below hides this dialog again.
        showProgressDialog(getString(com.belrebex.push.R.string.loading));
        if (mType == TYPE_WEB) {
            loginWeb(true);
        } else {
            // Reached for every type other than TYPE_WEB, including 0 and TYPE_UBAN.
            ServiceManager.getInstance().getLoginManager().confirmNetLogin(mToken, mConfirmToken, new DefaultCallback<Void>(this) {
                @Override
                public void onDataSuccess(Void data) {
                    // The conversation is updated before the success event is posted, so listeners
                    // of EventQrcodeSuccess can already see the refreshed record.
                    loginSucccess();
                    EventBus.getDefault().post(new EventQrcodeSuccess(true));
                    hideProgressDialog();
                    finish();
                }

                @Override
                public void onException(int error, String errorMessage) {
                    // On failure the screen stays open, so the user can confirm again.
                    super.onException(error, errorMessage);
                    hideProgressDialog();
                }
            });
        }
    }

    private void loginWeb(boolean isConfirm) {
        // Tracked in the inherited mCompositeSubscription; isConfirm picks between approving and
        // rejecting the web login.
        mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager().confirmWebLogin(isConfirm).subscribeWith(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // Success and error both close the screen, so the user gets no separate failure
                // state here.
                hideProgressDialog();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
                finish();
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    final void loginSucccess() {

        // Reuses the existing conversation with this ID or creates a new ConversationImpl; either
        // way it is cast to ConversationImpl, which assumes the manager returns that type.
        IConversation conversation = ServiceManager.getInstance().getConversationManager().getConversation("19999");
        if (conversation == null) {
            conversation = new ConversationImpl("19999", 1);
        }
        ((ConversationImpl) conversation).setName(ApplicationContext.getInstance().getString(R.string.web_file_assistant));
        ((ConversationImpl) conversation).setLastModifyTime(AccountManager.getInstance().getNowTime());
        // Saved to the database first, then the change event for the same ID is passed to
        // refreshGroup.
        DatabaseManager.getInstance().getConversationManager().refresh((ConversationImpl) conversation);
        ServiceManager.getInstance().getConversationManager().refreshGroup((ConversationImpl) conversation, new EventConversationChange("19999"));
    }

    @OnClick(com.belrebex.push.R.id.btnCancel)
    void cancelLogin() {
        // Sends the rejection whatever mType is, and the activity finishes without waiting for the
        // reply.
        loginWeb(false);
        finish();
    }
}
