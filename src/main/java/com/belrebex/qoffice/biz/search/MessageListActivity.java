/*
 * Shows a titled list of matched messages that arrive through the launching intent, and opens a
 * chat screen for the tapped one. startActivity packs the list, name and key into extras. onCreate
 * inflates the layout and binds the views, then initView reads the extras back under the same keys
 * and hands them to a MessageAdapter.
 */
package com.belrebex.qoffice.biz.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.belrebex.base.R;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.contacts.adapter.MessageAdapter;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;

import java.io.Serializable;
import java.util.List;

public class MessageListActivity extends SwipeBackActivity {

    @BindView(R.id.tv_title)
    TextView titleTV;

    @BindView(R.id.list_view)
    ListView listView;

    private List<SimpleMessage> messageList;

    private String key;

    private String name;

    private MessageAdapter adapter;

    /**
     * The list must be Serializable at runtime (an ArrayList is), or this cast throws
     * ClassCastException before anything starts.
     */
    public static void startActivity(Context context, List<SimpleMessage> messageList, String name, String key) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("messageList", (Serializable) messageList);
        intent.putExtra("name", name);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // Binding has to come after setContentView, because the views live in that layout, and
        // before initView, which writes to titleTV and listView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initBack();
        name = getIntent().getStringExtra("name");
        key = getIntent().getStringExtra("key");
        messageList = (List<SimpleMessage>) getIntent().getSerializableExtra("messageList");
        titleTV.setText(name);
        adapter = new MessageAdapter(this, messageList, key);
        listView.setAdapter(adapter);
    }

    @OnItemClick(R.id.list_view)
    void onItemClick(int position) {
        SimpleMessage simpleMessage = (SimpleMessage) adapter.getItem(position);
        // A message with null members opens the chat with its own name and code 1. Any other
        // message opens it with an empty name and code 2. Both pass the message's send time.
        if (simpleMessage.members == null) {
            ChatDetailActivity.startActivity(this, simpleMessage.cid, simpleMessage.name,
                    1, simpleMessage.sendTime, false);
        } else {
            ChatDetailActivity.startActivity(this, simpleMessage.cid, "",
                    2, simpleMessage.sendTime, false);
        }
    }

}
