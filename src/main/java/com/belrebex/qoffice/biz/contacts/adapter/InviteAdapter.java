/*
 * Binds each not-activated member to an item_invite_user row. The heading for that position comes
 * from the letter index, and the avatar view draws its image under mOrgId.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.widget.adapter.CommonListAdapter;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.letter.UserLetterIndex;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.List;

/**
 * Members who are not activated: avatar, name and mobile, under the letter of their section.
 */
public class InviteAdapter extends CommonListAdapter<UserVo> {

    private final UserLetterIndex mLetterIndex;
    /**
     * Stays 0 until setOrgId is called; rows bound before that pass 0 to setAvatar.
     */
    private long mOrgId;

    public InviteAdapter(Context context, List<UserVo> list, UserLetterIndex letterIndex) {
        super(context, R.layout.item_invite_user, list);
        mLetterIndex = letterIndex;
    }

    /**
     * The organisation whose avatars the rows show.
     */
    public void setOrgId(long orgId) {
        mOrgId = orgId;
    }

    @Override
    protected void convert(View view, UserVo user, int position) {
        String letter = mLetterIndex.getSectionLetter(position);
        TextView letterView = view.findViewById(R.id.tv_letter);
        letterView.setText(letter);
        // Visibility is set in both cases, so a row view that is bound again never keeps an
        // earlier position's heading; a null letter means no heading.
        letterView.setVisibility(letter == null ? View.GONE : View.VISIBLE);
        ((AvatarImageView) view.findViewById(R.id.img_avatar)).setAvatar(mOrgId, user.name, String.valueOf(user.uid), false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(user.name);
        ((TextView) view.findViewById(R.id.tv_mobile)).setText(user.mobile);
    }
}
