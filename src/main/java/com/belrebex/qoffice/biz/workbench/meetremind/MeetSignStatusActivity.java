/*
 * Shows who has signed in and who has not, for either a meeting invite or an activity, as two tabs
 * over a ViewPager. It is started by one of two static helpers, each storing its object under the
 * key that onCreate reads back; with neither object present it finishes at once. onCreate builds
 * two fragments with zero-count titles, sets up the right-hand close-sign label, and asks
 * MeetSignStatusPresent for the member lists. The presenter answers through the
 * MeetSignStatusContract.View callbacks, which refresh the titles and fragments or switch the
 * label to its closed state. Wherever both objects are handled, the meeting invite is checked
 * first.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.biz.orderroom.MeetSignStatusFragment;
import com.belrebex.base.qoffice.biz.orderroom.model.SignMemberVo;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.push.R;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.activity.model.ActivityVO;
import com.belrebex.qoffice.biz.workbench.meetremind.presenter.MeetSignStatusContract;
import com.belrebex.qoffice.biz.workbench.meetremind.presenter.MeetSignStatusPresent;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.router.model.MemberAble;

import java.util.ArrayList;
import java.util.List;

public class MeetSignStatusActivity extends SwipeBackActivity implements MeetSignStatusContract.View {


    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(sansec.saas.R.id.title)
    TextView titleTv;
    @BindView(com.belrebex.uban.R.id.right_tv)
    TextView rightTv;
    @BindView(com.belrebex.base.R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.belrebex.base.R.id.view_pager)
    ViewPager viewPager;

    /**
     * Created in onCreate with this activity as its view. Its results return through
     * onGetSignedUsers and onCloseSignModel.
     */
    private MeetSignStatusPresent mPresent;
    private Unbinder unbind;
    private MeetInviteVo mMeetInviteVo;
    private ActivityVO mActivityVO;

    /**
     * Index 0 holds the signed tab and index 1 the unsigned tab. titles keeps the same order, and
     * the adapter reads both lists.
     */
    private List<MeetSignStatusFragment> mFragment = new ArrayList<>(2);
    private List<String> titles = new ArrayList<>(2);


    /**
     * Stores the invite as a Serializable extra under "meetInviteVo", the key onCreate reads.
     */
    public static void startActivityFromMeet(Context context, MeetInviteVo vo) {
        Intent intent = new Intent(context, MeetSignStatusActivity.class);
        intent.putExtra("meetInviteVo", vo);
        context.startActivity(intent);
    }

    /**
     * Stores the activity through IntentWrapper under "activityVO", so onCreate must read it back
     * with IntentWrapper.getExtra, not getSerializableExtra.
     */
    public static void startActivity(Context context, ActivityVO vo) {
        Intent intent = new Intent(context, MeetSignStatusActivity.class);
        IntentWrapper.putExtra(intent, "activityVO", vo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_meetremind_sign_status);

        // Binding and the presenter are set up before the early finish, so onDestroy can still
        // unbind and destroy the presenter in that case.
        unbind = ButterKnife.bind(this);
        mPresent = new MeetSignStatusPresent(this);
        mMeetInviteVo = (MeetInviteVo) getIntent().getSerializableExtra("meetInviteVo");
        mActivityVO = (ActivityVO) IntentWrapper.getExtra(getIntent(), "activityVO");

        // After this check, any branch that falls through to mActivityVO can rely on it being
        // non-null, because mMeetInviteVo was null there.
        if (mMeetInviteVo == null && mActivityVO == null) {
            finish();
            return;
        }

        // Both titles must exist before updateUI calls set on indexes 0 and 1, so they start at
        // zero counts.
        titles.add(getString(com.belrebex.uban.R.string.sign_num, 0));
        titles.add(getString(com.belrebex.uban.R.string.unsign_num, 0));
        // The fragment for position 0 goes in first so that list order matches tab order.
        MeetSignStatusFragment meetSignStatusFragment = findOrCreateFragment(0);
        mFragment.add(meetSignStatusFragment);
        meetSignStatusFragment = findOrCreateFragment(1);
        mFragment.add(meetSignStatusFragment);
        init();
        // A closed sign-in shows a disabled gray label. Otherwise the label is enabled and opens a
        // confirmation dialog.
        if (isSignClosed()) {
            rightTv.setText(com.belrebex.uban.R.string.meet_sign_be_closed_1);
            rightTv.setEnabled(false);
            rightTv.setTextColor(getResources().getColor(R.color.c_gray3));
        } else {
            rightTv.setText(com.belrebex.uban.R.string.meet_close_sign_detail);
            rightTv.setTextColor(getResources().getColor(com.belrebex.base.R.color.title_text_color_select));
            rightTv.setEnabled(true);
            rightTv.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    closeSignDialog();
                }
            });
        }
        // The first call passes null for both lists, so the tabs show counts of 0 until the
        // presenter answers.
        updateUI(null, null);
        if (mMeetInviteVo != null) {
            mPresent.getSignedUsers(mMeetInviteVo);
        } else {
            mPresent.getSignedUsers(mActivityVO);
        }
    }

    /**
     * For an activity, a cancelled or invalid one also counts as closed, so its label starts
     * disabled too.
     */
    private boolean isSignClosed() {
        if (mMeetInviteVo != null) {
            return mMeetInviteVo.isSignClosed();
        } else {
            return mActivityVO.isSignClosed() || mActivityVO.isCancelOrInvalid();
        }
    }

    private void closeSignDialog() {
        // The callback asks the presenter to close sign-in for whichever object this screen shows.
        // The label is disabled later, in onCloseSignModel.
        CommonDialog commonDialog = new CommonDialog(this, ()-> {
            if(mMeetInviteVo != null) {
                mPresent.closeSignModel(mMeetInviteVo);
            } else {
                mPresent.closeSignModel(mActivityVO);
            }
        });
        commonDialog.setTitle(getString(com.belrebex.uban.R.string.meet_sign_close_title), getString(com.belrebex.uban.R.string.meet_sign_close_hint));
        commonDialog.show();
    }

    private void init() {
        titleTv.setText(com.belrebex.uban.R.string.meet_sign_status);
        // fixed tab mode
        tabLayout.setTabMode(1);
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myViewPagerAdapter);
        // With only two pages, a limit of 1 keeps the other page's fragment alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Example: three signed and two unsigned members give titles formatted from sign_num with 3
     * and unsign_num with 2. An empty list counts as 0.
     */
    private void updateUI(List<MemberAble> signs, List<MemberAble> unsigns) {
        int signSize;
        signSize = CollectionsUtil.isEmpty(signs) ? 0 : signs.size();
        titles.set(0, getString(com.belrebex.uban.R.string.sign_num, signSize));
        signSize = CollectionsUtil.isEmpty(unsigns) ? 0 : unsigns.size();
        titles.set(1, getString(com.belrebex.uban.R.string.unsign_num, signSize));
        adjustHost();
        // Only the signed tab is told the creator or sponsor uid.
        mFragment.get(0).setCreatorUid(getCreatorUid());
        mFragment.get(0).refresh(signs);
        mFragment.get(1).refresh(unsigns);
        // Runs after the titles change, so the tabs are rebuilt with the new counts.
        tabLayout.setupWithViewPager(viewPager);
    }

    private MeetSignStatusFragment findOrCreateFragment(int position) {
        // This tag follows FragmentPagerAdapter's naming for pages it has added. After the
        // activity is recreated, the restored fragment is reused; the adapter reattaches a tagged
        // fragment instead of calling getItem, so a fresh instance would never be shown.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        if (fragment instanceof MeetSignStatusFragment) {
            return (MeetSignStatusFragment) fragment;
        }
        return MeetSignStatusFragment.newInstance();
    }

    /**
     * A meeting reports its creator uid, while an activity reports its sponsor uid.
     */
    private String getCreatorUid() {
        if(mMeetInviteVo != null) {
            return mMeetInviteVo.getCreatorUid();
        } else {
            return mActivityVO.getSponsorUid();
        }
    }

    // Moves the creator's entry to the front of the sign member list
    private void adjustHost() {
        // Only meeting invites are reordered; for an activity this does nothing. The invite's list
        // is changed in place.
        if (mMeetInviteVo == null) {
            return;
        }
        List<SignMemberVo> temp = mMeetInviteVo.getSignMemberList();
        if (!CollectionsUtil.isEmpty(temp)) {
            int size = temp.size();
            for (int i = 0; i < size; i++) {
                if (!TextUtils.isEmpty(mMeetInviteVo.getCreatorUid()) && mMeetInviteVo.getCreatorUid().equals(temp.get(i).getUid())) {
                    // Example: with the creator at index 2 of [a, b, c, d], the list becomes [c,
                    // a, b, d], and the loop then keeps scanning from index 3.
                    temp.add(0, temp.remove(i));
                }
            }
        }
    }


    @OnClick(R.id.back)
    public void onClick() {
        // Hides the keyboard before closing, so it does not stay open over the previous screen.
        hideKeyBoard();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields and click listeners set up by ButterKnife.bind. The presenter is
        // then told that the screen is gone.
        unbind.unbind();
        mPresent.onDestroy();
    }

    @Override
    public void onGetSignedUsers(List<MemberAble> signeds, List<MemberAble> unsigneds) {
        updateUI(signeds, unsigneds);
    }

    @Override
    public void onCloseSignModel() {
        showToast(getString(com.belrebex.uban.R.string.meet_sign_be_closed_1));
        rightTv.setText(com.belrebex.uban.R.string.meet_sign_be_closed_1);
        rightTv.setEnabled(false);
        rightTv.setTextColor(getResources().getColor(R.color.c_gray3));
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * Reads the activity's shared lists directly, so its page count and titles follow mFragment
     * and titles.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes line up with mFragment, so position 0 gets the signed count and position 1
            // the unsigned count.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment.size();
        }
    }
}
