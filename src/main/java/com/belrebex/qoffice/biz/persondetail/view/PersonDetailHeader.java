/*
 * Inflates person_detail_header into this vertical layout and calls ButterKnife.bind on it.
 * setUser fills the views from a UserVo and keeps the mobile. onViewClicked later dials that
 * mobile. Until setUser runs, mMobile is null, so the call entries do nothing.
 */
package com.belrebex.qoffice.biz.persondetail.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.TipBar;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

/**
 * The top of a person's details: avatar, name, whether the user follows the person especially,
 * whether the account is activated, the mobile and the ways to reach the person. The phone entries
 * call the mobile.
 */
public class PersonDetailHeader extends LinearLayout {

    AvatarImageView imgAvatar;
    TextView tvName;
    FontIcon tvEspecially;
    TipBar tvStatus;
    CustomizedButton callPhoneBtn;
    FontIcon bidaIcon;
    View bidaLayout;
    FontIcon callIcon;
    View callLayout;
    CustomizedButton chatBtn;
    View callShortItem;
    View securityChatLayout;
    FontIcon securityChatIcon;
    TextView securityChatTv;
    TextView callTv;
    TextView bidaTv;
    TextView tvFlagDesc;
    FontIcon flagIcon;
    View flagLayout;
    View phoneLayout;
    TextView bidaRedRound;
    TextView securityChatRound;

    /**
     * Set by the last setUser, so a click dials the number currently shown.
     */
    private String mMobile;

    public PersonDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.person_detail_header, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Shows the person; especially: the user follows the person especially.
     */
    public void setUser(UserVo user, boolean especially) {
        mMobile = user.mobile;
        imgAvatar.setAvatar(user.name, user.uid);
        tvName.setText(user.name);
        // tvEspecially appears only for followed people. tvStatus appears only while the person's
        // account is not active.
        tvEspecially.setVisibility(especially ? VISIBLE : GONE);
        tvStatus.setVisibility(user.active ? GONE : VISIBLE);
        ((TextView) callShortItem).setText(user.mobile);
        // An empty or null mobile hides the whole phone section.
        phoneLayout.setVisibility(TextUtils.isEmpty(user.mobile) ? GONE : VISIBLE);
    }

    void onViewClicked(View view) {
        int id = view.getId();
        // Both call entries act only when a mobile is known. The context is cast to Activity, so
        // the header must be created with an Activity context.
        if ((id == R.id.call_layout || id == R.id.call_short_item) && !TextUtils.isEmpty(mMobile)) {
            AppCommonUtils.doAPhoneCall((Activity) getContext(), mMobile);
        }
    }
}
