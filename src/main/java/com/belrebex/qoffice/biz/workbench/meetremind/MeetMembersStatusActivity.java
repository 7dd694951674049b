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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.biz.orderroom.MeetSignStatusFragment;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.base.qoffice.common.EventConstant;
import com.belrebex.base.qoffice.file.DataClick;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.core.eventbus.MeetChangeEvent;
import com.belrebex.push.R;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.meetremind.presenter.MeetMembersStatusPresenter;
import com.belrebex.qoffice.biz.workbench.meetremind.presenter.MeetMembersStatusView;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.router.model.MemberAble;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a meeting's invitees on three tabs (unread, refused, everyone else) and lets the meeting's
 * owner send a reminder to unread members.
 */
public class MeetMembersStatusActivity extends SwipeBackActivity implements
    MeetMembersStatusView {

  @BindView(R.id.back)
  FontIcon backFi;
  @BindView(sansec.saas.R.id.title)
  TextView titleTv;
  @BindView(com.belrebex.base.R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(com.belrebex.base.R.id.view_pager)
  ViewPager viewPager;
  @BindView(com.belrebex.uban.R.id.prompt_layout)
  LinearLayout promptLayout;
  @BindView(com.belrebex.uban.R.id.prompt_tv)
  CustomizedButton promptTv;

  private Unbinder unbind;
  /**
   * The fragment order is fixed: index 0 unread, 1 refused, 2 all other statuses; titles and the
   * tab-selection check depend on this order.
   */
  private List<MeetSignStatusFragment> mFragment = new ArrayList<>(3);
  private MyViewPagerAdapter myAdapter;
  private List<String> titles = new ArrayList<>();

  private MeetInviteVo mMeetInviteVo;
  private List<MeetInviteMemberVo> mMembers;
  private int mCurrentItem = 0;//当前显示在第几页

  private MeetMembersStatusPresenter mPresenter;
  private ArrayList<MemberAble> unreadList;
  private ArrayList<MemberAble> readedList;
  private ArrayList<MemberAble> refuseList;

  public static void startActivityFromMeet(Context context, MeetInviteVo meetInviteVo) {
    startActivityFromMeet(context, meetInviteVo, 0);
  }


  /**
   * currentItem is the tab to open on, as an index 0 to 2 into the fragment list.
   */
  public static void startActivityFromMeet(Context context, MeetInviteVo meetInviteVo,
                                           int currentItem) {
    Intent intent = new Intent(context, MeetMembersStatusActivity.class);
    IntentWrapper.putExtra(intent, "meetInviteVo", meetInviteVo);
    intent.putExtra("currentItem", currentItem);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.belrebex.uban.R.layout.activity_meetremind_member_status);
    unbind = ButterKnife.bind(this);

    mPresenter = new MeetMembersStatusPresenter(this);

    mMeetInviteVo = (MeetInviteVo) IntentWrapper.getExtra(getIntent(), "meetInviteVo");
    mCurrentItem = getIntent().getIntExtra("currentItem", 0);
    // With no meeting passed in, the screen closes at once; init and initData are skipped, so
    // nothing below may assume they ran.
    if (mMeetInviteVo == null) {
      finish();
      return;
    }
    mMembers = mMeetInviteVo.getMembers();

    // Titles begin with a count of 0 so the tabs have labels before refreshMeet replaces them with
    // the real counts.
    titles.add(getString(com.belrebex.base.R.string.unread_member_num, 0));
    titles.add(getString(com.belrebex.base.R.string.refuse_num, 0));
    titles.add(getString(com.belrebex.base.R.string.read_member_num, 0));

    MeetSignStatusFragment fragment1 = MeetSignStatusFragment.newInstance();
    mFragment.add(fragment1);
    MeetSignStatusFragment fragment2 = MeetSignStatusFragment.newInstance();
    mFragment.add(fragment2);
    MeetSignStatusFragment fragment3 = MeetSignStatusFragment.newInstance();
    mFragment.add(fragment3);
    init();
    initData();
  }

  private void init() {
    titleTv.setText(getString(com.belrebex.uban.R.string.meeting_meet_member));
    myAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(myAdapter);
    // A limit of 1 keeps the pages next to the current one alive, so with three tabs the middle
    // tab keeps all of them in memory.
    viewPager.setOffscreenPageLimit(1);
    tabLayout.setTabMode(1);
    tabLayout.setTabsFromPagerAdapter(myAdapter);

    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // The reminder bar is shown only on the unread tab, only when it has members, and only if
        // the meeting belongs to the current user and is not cancelled; in every other case it is
        // hidden.
        if (tab.getPosition() == 0 && !CollectionsUtil.isEmpty(unreadList)) {//未读tab
          boolean sendPush = mMeetInviteVo.belongMe();
          boolean cancel = mMeetInviteVo.isCancel();
          if (sendPush && !cancel) {
            promptLayout.setVisibility(View.VISIBLE);
          } else {
            promptLayout.setVisibility(View.GONE);
          }
          return;
        }
        promptLayout.setVisibility(View.GONE);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  @OnClick(com.belrebex.uban.R.id.prompt_tv)
  public void sendPrompt() {
    DataClick.onEvent(EventConstant.workbench_meetinginvite_mysent_detail_unreadpush_click);
    mPresenter.sendPrompt(mMeetInviteVo);
  }

  private void initData() {
    refresh(mMembers);
  }

  private void refresh(List<MeetInviteMemberVo> resultList) {
    refreshMeet(resultList);
    // setupWithViewPager runs after refreshMeet has updated the titles, so the tabs read the new
    // counts from getPageTitle.
    tabLayout.setupWithViewPager(viewPager);
    viewPager.setCurrentItem(mCurrentItem);
  }

  private void refreshMeet(List<MeetInviteMemberVo> resultList) {

    // An empty or null list returns early and leaves the three lists null; the tab listener
    // handles that through CollectionsUtil.isEmpty, and the titles keep their zero counts.
    if (resultList == null || resultList.size() == 0) {
      return;
    }

    refuseList = new ArrayList<>();
    readedList = new ArrayList<>();
    unreadList = new ArrayList<>();

    // Status 0 goes to unread and status 3 to refused; every other status, including values not
    // known here, counts as read.
    for (MemberAble MemberAble : resultList) {
      // Each MemberAble is cast back to MeetInviteMemberVo to reach getStatus, so the list must
      // contain only that type.
      MeetInviteMemberVo memberVo = (MeetInviteMemberVo) MemberAble;
      if (memberVo.getStatus() == 0) {
        unreadList.add(MemberAble);
      } else if (memberVo.getStatus() == 3) {
        refuseList.add(MemberAble);
      } else {
        readedList.add(MemberAble);
      }
    }
    mFragment.get(0).refresh(unreadList);
    mFragment.get(1).refresh(refuseList);
    mFragment.get(2).refresh(readedList);

    titles.set(0, getString(com.belrebex.base.R.string.unread_member_num,
        unreadList.size()));
    titles.set(1, getString(com.belrebex.base.R.string.refuse_num,
        refuseList.size()));
    titles.set(2, getString(com.belrebex.base.R.string.read_member_num,
        readedList.size()));
  }

  @Override
  protected void onDestroy() {
    // super.onDestroy runs before unbinding, so the views are cleared only after the base class
    // has torn down.
    super.onDestroy();
    unbind.unbind();
    mPresenter.onDestroy();
  }

  @OnClick(R.id.back)
  public void onClick() {
    hideKeyBoard();
    finish();
  }

  private class MyViewPagerAdapter extends FragmentPagerAdapter {

    public MyViewPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
      return mFragment.get(position);
    }

    @Override
    public int getCount() {
      // The page count is always 3, fixed by the three fragments added in onCreate.
      return mFragment.size();
    }
  }


  @Override
  public void onPromptSuccess(String result) {
    // A non-empty result is taken as a message to show in place of the default success text, and
    // in that case no change event is posted.
    if (!TextUtils.isEmpty(result)) {
      showToast(result);
      return;
    }
    showToast(getString(com.belrebex.uban.R.string.meet_prompt_success));
    // Posts a change event with the meeting id, a type value of 1 and the current time, so other
    // screens showing this meeting can update.
    EventBus.getDefault().post(new MeetChangeEvent(mMeetInviteVo.getMeetingId(),
        1, AccountManager.getInstance().getNowTime()));
  }

  @Override
  public void showLoading() {
    showProgressDialog();
  }

  @Override
  public void hideLoading() {
    hideProgressDialog();
  }

  @Override
  public void showError(String error) {
    showToast(error);
  }
}
