package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrebex.qoffice.biz.im.adapter.MessageSearchAdapter;
import com.belrebex.qoffice.biz.search.SimpleMessage;
import com.belrebex.uban.R;

import java.util.List;

/**
 * Messages found by a search, the key marked in each.
 */
public class MessageAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<SimpleMessage> mList;
    private final String mKey;

    public MessageAdapter(Context context, List<SimpleMessage> list, String key) {
        mContext = context;
        mList = list;
        mKey = key;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.im_message_item, parent, false);
        SimpleMessage message = mList.get(position);
        MessageSearchAdapter.bind(mContext, view, message.name, message.content, message.sendTime, mKey);
        return view;
    }
}
