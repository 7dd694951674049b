/*
 * Binds each SimpleMessage by handing its name, content and send time, together with the search
 * key, to MessageSearchAdapter.bind.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.View;

import com.belrebex.base.core.widget.adapter.CommonListAdapter;
import com.belrebex.qoffice.biz.im.adapter.MessageSearchAdapter;
import com.belrebex.qoffice.biz.search.SimpleMessage;
import com.belrebex.uban.R;

import java.util.List;

/**
 * Messages found by a search, the key marked in each.
 */
public class MessageAdapter extends CommonListAdapter<SimpleMessage> {

    /**
     * The same key is used for every row and is fixed at construction, so a new search needs a new
     * adapter.
     */
    private final String mKey;

    public MessageAdapter(Context context, List<SimpleMessage> list, String key) {
        super(context, R.layout.im_message_item, list);
        mKey = key;
    }

    @Override
    protected void convert(View view, SimpleMessage message, int position) {
        MessageSearchAdapter.bind(mContext, view, message.name, message.content, message.sendTime, mKey);
    }
}
