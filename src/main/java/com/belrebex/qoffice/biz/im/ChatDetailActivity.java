/*
 * Shows one conversation's messages in a pull-to-refresh list and decides where to scroll.
 * onCreate loads the messages and jumps to the one sent at the requested time, or else to the last
 * one. At the same time it loads the members and the organisation's not-yet-activated users, and
 * reveals the activation bar when any of them match. The remaining handlers scroll the list, hide
 * bars, or start the invite and rating screens, and several of them do nothing.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.DefaultCallback;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.fonticon.FontIconTextView;
import com.belrebex.base.core.widget.fonticon.FontIconWidget;
import com.belrebex.base.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.component.widget.rollviewpager.hintview.CommonHintView;
import com.belrebex.core.widget.ChatBgView;
import com.belrebex.core.widget.inputbar.ChatVoiceView;
import com.belrebex.core.widget.inputbar.SmileBar;
import com.belrebex.qoffice.biz.contacts.InviteActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.adapter.MessageSearchAdapter;
import com.belrebex.qoffice.biz.im.data.IConversation;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation: its name over its messages. Opened at a message (sendTime) it shows that
 * message first. Type 1 is a single chat, 2 a group. It is rated from here; when a member is not
 * activated in the organisation yet, a bar leads to the activation screen.
 */
public class ChatDetailActivity extends AppBaseActivity {

    View mBack;
    View recordWave;
    ChatVoiceView recorderVoice;
    TextView recorderTime;
    FontIcon chatRecordBack;
    TextView recorderText;
    FontIcon chatRecordZhuan;
    RelativeLayout recorderLayoutCenter;
    LinearLayout chatRecordCancel;
    LinearLayout chatRecordText;
    RelativeLayout chatRecordZhuanLayout;
    RelativeLayout recorderLayout;
    FontIcon chatRecordCancelIcon;
    TextView chatRecordCancelText;
    FontIcon chatRecordTextIcon;
    TextView chatRecordTextText;
    View chatRecordOperatorLayout;
    ImageView setIcon;
    TextView mTitleView;
    View mMiView;
    View mAddLayout;
    CommonHintView mHintView;
    ViewPager mAddViewPage;
    View mFaceLayout;
    ViewPager mFaceViewPage;
    CommonHintView mHintSmile;
    LinearLayout ll_pic_shortcut;
    SimpleDraweeView im_pic_shortcut;
    KPSwitchPanelLinearLayout mPanelLy;
    PullToRefreshListView mPullRefreshListView;
    FontIconTextView mDetailView;
    FontIconTextView mPhoneView;
    FontIconTextView mSecurityView;
    SmileBar mSmileBar;
    TextView mNewChatTextView;
    TextView mNewBottomTextView;
    TextView mToBottomTextView;
    View mChatRefer;
    View mailLayout;
    TextView mailSubjectTV;
    TextView mailContentTV;
    Button mBtnGoRank;
    View mReplyLayout;
    TextView mReplyText;
    View mReplyDivide;
    FontIconWidget mReplyClose;
    ChatBgView mMaskView;
    TextView memberStatus;
    ImageView mZanImage;
    View mNoticeLayout;
    TextView mNoticeTitleContent;
    TextView mNoticeContent;
    TextView mNoticeIcon;
    TextView mNoticeCloce;
    TextView mNoticeTitleIcon;
    View mNoticeTitleName;
    LottieAnimationView animationView;
    LottieAnimationView birthAnimationView;

    /**
     * The list handed to the adapter; it is refilled in place on each load.
     */
    private final List<MessageVo> mMessages = new ArrayList<>();
    private String mCid;
    /**
     * Send time of the message to open at; it is 0 when the intent carries none.
     */
    private long mSendTime;

    /**
     * The type extra is read back only by goRank. A sendTime of 0 opens at the last message unless
     * some message has send time 0.
     */
    public static void startActivity(Context context, String cid, String name, int type, long sendTime, boolean fromSearch) {
        Intent intent = new Intent(context, ChatDetailActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        intent.putExtra("sendTime", sendTime);
        intent.putExtra("fromSearch", fromSearch);
        context.startActivity(intent);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_chat_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lines below use mTitleView and mPullRefreshListView, so these views must be set by
        // the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        mCid = getIntent().getStringExtra("cid");
        mSendTime = getIntent().getLongExtra("sendTime", 0);
        String name = getIntent().getStringExtra("name");
        // The conversation is looked up only to supply a name when the intent brings none; if both
        // are missing, the title is left empty.
        IConversation conversation = ServiceManager.getInstance().getConversationManager().getConversation(mCid);
        if (TextUtils.isEmpty(name) && conversation != null) {
            name = conversation.getName();
        }
        mTitleView.setText(name);
        MessageSearchAdapter adapter = new MessageSearchAdapter(this, mMessages);
        mPullRefreshListView.setAdapter(adapter);
        ServiceManager.getInstance().getConversationManager().getMessages(mCid, new DefaultCallback<List<MessageVo>>(this) {
            @Override
            protected void onDataSuccess(List<MessageVo> data) {
                // Clears and then adds everything, so a repeated delivery replaces the list rather
                // than appending to it.
                mMessages.clear();
                mMessages.addAll(data);
                adapter.notifyDataSetChanged();
                // Starts at the last index and keeps the first exact time match. With times 100,
                // 200 and 300, a mSendTime of 200 gives index 1 and 250 gives index 2.
                int at = mMessages.size() - 1;
                for (int i = 0; i < mMessages.size(); i++) {
                    if (mMessages.get(i).sendTime == mSendTime) {
                        at = i;
                        break;
                    }
                }
                // An empty list makes at equal to -1, and max turns that into 0 so setSelection
                // gets a valid position.
                mPullRefreshListView.setSelection(Math.max(at, 0));
            }
        });
        ServiceManager.getInstance().getConversationManager().getMembers(mCid, new DefaultCallback<List<GroupMemberVo>>(null) { // the messages' call tells a failure
            @Override
            protected void onDataSuccess(List<GroupMemberVo> members) {
                // only an administrator reads who is not activated: for the others nothing shows
                ServiceManager.getInstance().getContactManager().getUnActiveUser(AccountManager.getInstance().getCurrentOrgId(), null, new DefaultCallback<List<UserVo>>(null) {
                    @Override
                    protected void onDataSuccess(List<UserVo> unActive) {
                        // Every not-activated user is compared with every member by uid. One match
                        // is enough to show the bar, and nothing here hides it again.
                        for (UserVo user : unActive) {
                            for (GroupMemberVo member : members) {
                                if (member.uid == user.uid) {
                                    mChatRefer.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    void onBackClick() {
        finish();
    }

    void clickToBottom() {
        // Uses the same clamp as onCreate: with no messages it selects position 0.
        mPullRefreshListView.setSelection(Math.max(mMessages.size() - 1, 0));
        mToBottomTextView.setVisibility(View.GONE);
    }

    void clickMsgBottom() {
        // Reuses clickToBottom, so both the to-bottom hint and the new-bottom hint are hidden.
        clickToBottom();
        mNewBottomTextView.setVisibility(View.GONE);
    }

    void clickUnread() {
        // Jumps to the first message and hides the new-messages hint.
        mPullRefreshListView.setSelection(0);
        mNewChatTextView.setVisibility(View.GONE);
    }

    void replyClose() {
        mReplyLayout.setVisibility(View.GONE);
    }

    void clickNoticeClose() {
        mNoticeLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the mail bar without sending anything.
     */
    void cancleShareMail() {
        mailLayout.setVisibility(View.GONE);
    }

    // The settings, details, call, security, mail and notice screens these open are not in the
    // code: their views are gone in the layout.
    void onViewClicked() {
    }

    void clickRight() {
    }

    void clickPhone() {
    }

    void clickSecurity() {
    }

    void clickUnActive() {
        // This is the target of the activation bar's tap.
        InviteActivity.startActivity(this);
    }

    void goRank() {
        // Passes the conversation id and the type extra, which is 0 when the intent has none.
        ChatJungeActivity.startActivity(this, mCid, getIntent().getIntExtra("type", 0));
    }

    void sendMail() {
    }

    void clickNoticeTitle() {
    }
}
