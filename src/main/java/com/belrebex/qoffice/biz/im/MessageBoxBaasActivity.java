/*
 * Shows a tabbed message box with one tab for each conversation that matches a configured
 * message-channel app, plus a leading "all" tab. onCreate compares the conversation manager's
 * conversations against the channel apps saved in shared preferences under "message_channel_apps".
 * Matches go into mList as lightweight tab entries and into mRealList as full conversation
 * objects. It then stores false for the current user in the account message map, posting
 * EventMessage(false) first if that user already had an entry. onDestroy clears unread messages
 * for each conversation in mRealList.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.R;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.core.eventbus.EventMessage;
import com.belrebex.qoffice.biz.function.model.FunctionDetail;
import com.belrebex.qoffice.biz.im.adapter.MessageBoxBaasAdapter;
import com.belrebex.qoffice.biz.im.data.impl.ConversationImpl;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.common.ServiceManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MessageBoxBaasActivity extends SwipeBackActivity {

    /**
     * Tab entries given to the adapter; each carries only a cid and a name, and index 0 becomes
     * the combined "all" entry.
     */
    private List<ConversationImpl> mList = new ArrayList<>();

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    MessageBoxBaasAdapter  mAdapter;


    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, MessageBoxBaasActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_messagebox_baas;
    }

    /**
     * Full matched conversations, kept because the entries in mList lack the type and last message
     * id that clearing unread state needs.
     */
    private List<ConversationImpl> mRealList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBack();

        // The adapter receives mList before it is filled; it shows the entries once setAdapter
        // runs below.
        mTabLayout.setupWithViewPager(mViewPager);
        mAdapter = new MessageBoxBaasAdapter(getSupportFragmentManager(), mList);
        List<ConversationImpl> messageList = ServiceManager.getInstance().getConversationManager().getConversations();
        List<FunctionDetail> channelApps = (List<FunctionDetail>) SharePrefsManager.getInstance().getBean("message_channel_apps",
                new TypeToken<List<FunctionDetail>>(){}.getType());
        String cidAllList = "";

        // Matching runs only when channel apps are stored and at least one conversation exists;
        // otherwise the "all" tab gets an empty cid string.
        if(CollectionsUtil.isNotEmpty(channelApps) && messageList.size() > 0) {

            for(ConversationImpl conversation : messageList) {

                String cid = conversation.getCid();

                for(FunctionDetail channelApp : channelApps){

                    if(TextUtils.equals(channelApp.getMsgChannelId(), cid)){
                        mRealList.add(conversation);
                        // Builds a comma-separated cid list: cids a and b give "a,b," here and
                        // "a,b" once the trailing comma is cut below.
                        cidAllList += cid + ",";
                        mList.add(new ConversationImpl(cid, conversation.getName()));
                    }
                }
            }

            if (cidAllList.length() > 0) {
                cidAllList = cidAllList.substring(0, cidAllList.length() - 1);
            }

        }
        // Inserted at index 0 after matching so "all" is the first tab; its cid is the joined list
        // of every matched cid.
        mList.add(0, new ConversationImpl(cidAllList, getString(R.string.all)));
        mViewPager.setAdapter(mAdapter);
        HashMap<String, Boolean> accountMessageInfo = AccountManager.getInstance().getAccountMessageInfo();
        Set<String> set = accountMessageInfo.keySet();
        // The event is posted only when the current user already has a key in the map, whatever
        // its stored value.
        for (String userName : set) {
            if (userName.equals(AccountManager.getInstance().getUserName())) {
                EventBus.getDefault().post(new EventMessage(false));
                break;
            }
        }
        // false is then stored for the current user and the map is saved back through
        // AccountManager.
        accountMessageInfo.put(AccountManager.getInstance().getUserName(), false);
        AccountManager.getInstance().setAccountMessageInfo(accountMessageInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for(ConversationImpl conversation : mRealList) {
            ServiceManager.getInstance().getConversationManager().clearUnreadMessage(conversation.getCid(),conversation.getConversationType(),conversation.getLastMsgId());
        }
    }

    @OnClick(com.belrebex.uban.R.id.fi_setting)
    public void onViewClicked() {
        MessageBoxSettingActivity.startActivity(this);
    }
}
