/*
 * Binds member rows for picking someone, with optional letter headings from a MemberLetterIndex
 * and the search key coloured through MessageSearchAdapter.marked. The tapped member reaches the
 * listener through the row's tag, so one listener serves every row.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.widget.adapter.CommonListAdapter;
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
public class SelectMemberNickAdapter extends CommonListAdapter<GroupMemberVo> {

    private final MemberLetterIndex mLetterIndex;
    private View.OnClickListener mListener;
    /**
     * Empty means nothing is marked.
     */
    private String mKey = "";

    public SelectMemberNickAdapter(Context context, List<GroupMemberVo> list, MemberLetterIndex letterIndex, int mode, long cid) {
        super(context, R.layout.im_member_item, list);
        mLetterIndex = letterIndex;
    }

    public void setOnclickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    public void setKey(String key) {
        // No redraw happens here; the new key shows as rows are next bound.
        mKey = key;
    }

    @Override
    protected void convert(View view, GroupMemberVo vo, int position) {
        TextView letter = view.findViewById(R.id.tv_letter);
        // With no letter index there are no headings at all.
        boolean heading = mLetterIndex != null && mLetterIndex.isFirstOfSection(position);
        letter.setVisibility(heading ? View.VISIBLE : View.GONE);
        // The text is set on every bind, heading or not.
        letter.setText(MemberLetterIndex.letterOf(vo));
        ((AvatarImageView) view.findViewById(R.id.user_avatar)).setAvatar(vo.name, vo.uid);
        // Unlike the message text, this match is case-sensitive.
        int at = TextUtils.isEmpty(mKey) ? -1 : vo.name.indexOf(mKey);
        ((TextView) view.findViewById(R.id.user_name)).setText(MessageSearchAdapter.marked(mContext, vo.name, at, mKey));
        View row = view.findViewById(R.id.member_row);
        row.setTag(vo);
        // The listener is read at bind time, so a listener set later reaches only rows bound after
        // it.
        row.setOnClickListener(mListener);
    }
}
