package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.letter.UserLetterIndex;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.List;

/**
 * Members who are not activated: avatar, name and mobile, under the letter of their section.
 */
public class InviteAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<UserVo> mList;
    private final UserLetterIndex mLetterIndex;
    private long mOrgId;

    public InviteAdapter(Context context, List<UserVo> list, UserLetterIndex letterIndex) {
        mContext = context;
        mList = list;
        mLetterIndex = letterIndex;
    }

    /**
     * The organisation whose avatars the rows show.
     */
    public void setOrgId(long orgId) {
        mOrgId = orgId;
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
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_invite_user, parent, false);
        UserVo user = mList.get(position);
        String letter = mLetterIndex.getSectionLetter(position);
        TextView letterView = view.findViewById(R.id.tv_letter);
        letterView.setText(letter);
        letterView.setVisibility(letter == null ? View.GONE : View.VISIBLE);
        ((AvatarImageView) view.findViewById(R.id.img_avatar)).setAvatar(mOrgId, user.name, String.valueOf(user.uid), false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(user.name);
        ((TextView) view.findViewById(R.id.tv_mobile)).setText(user.mobile);
        return view;
    }
}
