/*
 * Binds search results to rows of the shared message layout and marks where the search key first
 * appears. bind and marked are static so other adapters can reuse the same row filling and
 * colouring without an instance of this adapter.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.widget.adapter.CommonListAdapter;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

import java.util.List;

/**
 * Messages in rows (sender, text, time); the search key is marked in the text.
 */
public class MessageSearchAdapter extends CommonListAdapter<MessageVo> {

    /**
     * Starts empty, so nothing is marked until a key is set.
     */
    private String mKey = "";

    public MessageSearchAdapter(Context context, List<MessageVo> list) {
        super(context, R.layout.im_message_item, list);
    }

    public void setKey(String key) {
        mKey = key;
        // Rows rebind with the new key at once.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(View view, MessageVo vo, int position) {
        bind(mContext, view, vo.name, vo.content, vo.sendTime, mKey);
    }

    /**
     * Fills a message row; the key (any case) is shown in the brand colour in the text.
     */
    public static void bind(Context context, View view, String name, String content, long sendTime, String key) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(name);
        ((TextView) view.findViewById(R.id.tv_time)).setText(DateFormat.format("yyyy-MM-dd HH:mm", sendTime));
        // A null text shows as empty.
        String text = content == null ? "" : content;
        // Both sides are lowered and only the first match is marked: text "Hello World" with key
        // "world" gives at 6.
        int at = TextUtils.isEmpty(key) ? -1 : text.toLowerCase().indexOf(key.toLowerCase());
        ((TextView) view.findViewById(R.id.tv_content)).setText(marked(context, text, at, key));
    }

    /**
     * The text with the key that stands at index at (none when at is below 0) in the brand colour.
     */
    public static SpannableString marked(Context context, String text, int at, String key) {
        SpannableString marked = new SpannableString(text);
        if (at >= 0) {
            // The span covers key.length() characters from at, e.g. 6 to 11 for "world".
            marked.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.belrebex.push.R.color.c_brand)), at, at + key.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return marked;
    }
}
