/*
 * Lists each of the conversation manager's conversations as one text row, formatted from
 * message_box_row with its name and unread count. The rows are built once in onCreate and are not
 * refreshed while the screen stays open.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.qoffice.biz.im.data.impl.ConversationImpl;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations of the user, with their unread counts.
 */
public class MessageBoxSettingActivity extends AppBaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MessageBoxSettingActivity.class));
    }

    @Override
    public int provideLayout() {
        return R.layout.select_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        ((TextView) findViewById(sansec.saas.R.id.title)).setText(R.string.message_box_setting);
        List<String> rows = new ArrayList<>();
        for (ConversationImpl conversation : ServiceManager.getInstance().getConversationManager().getConversations()) {
            // The name is the first format argument and the unread count the second, so the string
            // resource must take them in that order.
            rows.add(getString(R.string.message_box_row, conversation.getName(), conversation.getUnread()));
        }
        ((ListView) findViewById(R.id.list_view)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
