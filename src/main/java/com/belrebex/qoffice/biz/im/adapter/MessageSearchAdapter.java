package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

import java.util.List;

/**
 * Messages in rows (sender, text, time); the search key is marked in the text.
 */
public class MessageSearchAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<MessageVo> mList;
    private String mKey = "";

    public MessageSearchAdapter(Context context, List<MessageVo> list) {
        mContext = context;
        mList = list;
    }

    public void setKey(String key) {
        mKey = key;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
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
        MessageVo vo = mList.get(position);
        bind(mContext, view, vo.name, vo.content, vo.sendTime, mKey);
        return view;
    }

    /**
     * Fills a message row; the key (any case) is shown in the brand colour in the text.
     */
    public static void bind(Context context, View view, String name, String content, long sendTime, String key) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(name);
        ((TextView) view.findViewById(R.id.tv_time)).setText(DateFormat.format("yyyy-MM-dd HH:mm", sendTime));
        SpannableString text = new SpannableString(content == null ? "" : content);
        int at = TextUtils.isEmpty(key) ? -1 : text.toString().toLowerCase().indexOf(key.toLowerCase());
        if (at >= 0) {
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.belrebex.push.R.color.c_brand)), at, at + key.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) view.findViewById(R.id.tv_content)).setText(text);
    }
}
