package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.letter.MemberLetterIndex;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.uban.R;

import java.util.List;

/**
 * Members of the conversation cid in rows (avatar, name), under a letter heading where a letter's
 * section starts (when a letter index is given); the search key is marked in the name. A tapped
 * row goes to the click listener with its member as the view's tag.
 */
public class SelectMemberNickAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<GroupMemberVo> mList;
    private final MemberLetterIndex mLetterIndex;
    private View.OnClickListener mListener;
    private String mKey = "";

    public SelectMemberNickAdapter(Context context, List<GroupMemberVo> list, MemberLetterIndex letterIndex, int mode, long cid) {
        mContext = context;
        mList = list;
        mLetterIndex = letterIndex;
    }

    public void setOnclickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    public void setKey(String key) {
        mKey = key;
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
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.im_member_item, parent, false);
        GroupMemberVo vo = mList.get(position);
        TextView letter = view.findViewById(R.id.tv_letter);
        boolean heading = mLetterIndex != null && mLetterIndex.isFirstOfSection(position);
        letter.setVisibility(heading ? View.VISIBLE : View.GONE);
        letter.setText(MemberLetterIndex.letterOf(vo));
        ((AvatarImageView) view.findViewById(R.id.user_avatar)).setAvatar(vo.name, vo.uid);
        SpannableString name = new SpannableString(vo.name);
        int at = TextUtils.isEmpty(mKey) ? -1 : vo.name.indexOf(mKey);
        if (at >= 0) {
            name.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.belrebex.push.R.color.c_brand)), at, at + mKey.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) view.findViewById(R.id.user_name)).setText(name);
        View row = view.findViewById(R.id.member_row);
        row.setTag(vo);
        row.setOnClickListener(mListener);
        return view;
    }
}
