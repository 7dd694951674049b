/*
 * Lets the user choose between a normal group and an internal group tied to one organization. This
 * works either for a group still being created, where a member list is passed in, or for an
 * existing group, where a group id is passed in. onCreate works out which of the user's
 * organizations qualify and marks the current type. A tap on an option then finishes unchanged,
 * returns the choice at once, asks the server to change the existing group, or hands off to
 * SelectCreateGroupOrgActivity, whose answer comes back through onActivityResult. complete and
 * changeType put the type and organization id into the result intent and finish.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.Handlers;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

// Group types: 0 is a normal group, 5 an internal group bound to one organization.
public class CreateGroupTypeActivity extends SwipeBackActivity {

  @BindView(R.id.normal_group_duigou)
  FontIcon normalGroupDuigou;
  @BindView(R.id.native_group_duigou)
  FontIcon nativeGroupDuigou;
  @BindView(R.id.org_name)
  TextView orgName;


  /**
   * The current group type, 0 or 5; it is updated before complete() so the result carries the new
   * choice.
   */
  private int mType;
  /**
   * Members of a group being created; null when opened for an existing group, and that null
   * selects the server-call branches in onViewClicked.
   */
  private ArrayList<UserVo> mUserList;
  /**
   * Organization of an internal group, 0 when none was given; a positive value makes the internal
   * option return at once.
   */
  private long currentOrgId;
  /**
   * The group being edited; 0 in the creation flow, whose branches do not send it to the server.
   */
  private long mGroupId;
  /**
   * Organizations the group may be bound to, filled in onCreate; its size decides between binding
   * directly and opening the organization picker.
   */
  List<OrganizationVo> mOrgList = new ArrayList<>();

  /**
   * Creation flow: passes the member list and waits for a result under requestCode.
   */
  public static final void startActivity(Activity act, ArrayList<UserVo> data, int type, long currentOrgId, int requestCode) {
    Intent intent = new Intent(act, CreateGroupTypeActivity.class);
    IntentWrapper.putExtra(intent, "data", data);
    intent.putExtra("type", type);
    intent.putExtra("orgId", currentOrgId);
    act.startActivityForResult(intent, requestCode);
  }

  /**
   * Edit flow for an existing group; it is launched without a request code, so the caller gets no
   * onActivityResult from the result set here.
   */
  public static final void startActivity(Activity act, long groupId, int type, long currentOrgId) {
    Intent intent = new Intent(act, CreateGroupTypeActivity.class);
    intent.putExtra("groupId", groupId);
    intent.putExtra("type", type);
    intent.putExtra("orgId", currentOrgId);
    act.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initBack();
    // Null when the edit-flow starter was used, because that starter puts no data extra.
    mUserList = (ArrayList<UserVo>) IntentWrapper.getExtra(getIntent(), "data");
    mType = getIntent().getIntExtra("type", 0);
    currentOrgId = getIntent().getLongExtra("orgId", 0);
    mGroupId = getIntent().getLongExtra("groupId", 0);

    // Collects the distinct organizations of the chosen members, skipping the current user and
    // keeping only organizations the user belongs to. Example: members A and B in org 3, C in org
    // 9 (which the user is not in), and the user in org 7 give the set {3}, so only org 3 is
    // offered.
    if (mUserList != null) {
      TreeSet<Long> set = new TreeSet<>();
      for (UserVo vo : mUserList) {
        if (AccountManager.getInstance().getUserId().equals(String.valueOf(vo.uid))) {
          continue;
        }
        if (AccountManager.getInstance().isMyOrgId(vo.orgId)) {
          set.add(vo.orgId);
        }
      }
      // No other member shares one of the user's organizations, so the screen closes without
      // setting a result.
      if (set.size() == 0) {
        finish();
        return;
      }
      // Organizations that AccountManager cannot resolve are dropped, so mOrgList can end up empty
      // even when the set was not.
      for (long val : set) {
        OrganizationVo vo = AccountManager.getInstance().getOrganization(val);
        if (vo != null) {
          mOrgList.add(vo);
        }
      }
    } else {
      mOrgList.addAll(AccountManager.getInstance().getMyOrg());
    }

    // The return keeps the rest of the setup from running on a finishing activity.
    if (mOrgList.size() == 0) {
      finish();
      return;
    }

    initType(mType);

    // Shows the preset organization if one was given, otherwise the only candidate; with several
    // candidates and no preset, the label keeps its layout text.
    if (currentOrgId > 0) {
      String name = AccountManager.getInstance().getOrgNameByOid(currentOrgId);
      orgName.setText(name);
    } else if (mOrgList.size() == 1) {
      orgName.setText(mOrgList.get(0).name);
    }

  }

  private void initType(int type) {
    // Any type other than 5 is shown as a normal group.
    if (type == 5) {
      normalGroupDuigou.setVisibility(View.INVISIBLE);
      nativeGroupDuigou.setVisibility(View.VISIBLE);
    } else {
      normalGroupDuigou.setVisibility(View.VISIBLE);
      nativeGroupDuigou.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public int provideLayout() {
    return R.layout.create_group_type;
  }

  @OnClick({R.id.normal_group, R.id.native_group})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.normal_group:
        // Already normal: the screen closes without a result.
        if (mType == 0) {
          finish();
        } else {
          // Existing group: the server must change the type to 0, with no organization and an
          // empty member list, before the result is returned. On error the dialog hides and the
          // screen stays open for another try.
          if (mUserList == null) {
            showProgressDialog();
            mCompositeSubscription.add(ServiceManager.getInstance().getConversationManager().changeGroupType(mGroupId, 0, 0, new ArrayList<>())
                .compose(TransformUtils.completablesSchedule())
                .subscribeWith(new DisposableCompletableObserver() {
                  @Override
                  public void onComplete() {
                    hideProgressDialog();
                    complete();
                  }

                  @Override
                  public void onError(Throwable e) {
                    hideProgressDialog();
                  }
                }));
          } else {
            // Creation flow: the choice is only reported back, and the caller applies it.
            mType = 0;
            complete();
          }
        }

        break;
      case R.id.native_group:
        // Already internal: the screen closes without a result.
        if (mType == 5) {
          finish();
        } else {
          // With a preset organization the type is returned at once, without checking members
          // against it.
          if (currentOrgId > 0) {
            mType = 5;
            complete();
          } else if (mUserList != null) {
            if (mOrgList.size() == 1) {
              final long orgId = mOrgList.get(0).id;
              // Splits the members for the single candidate organization: the current user and
              // members whose orgId matches are kept, and the rest are queued for a database
              // check.
              final List<Long> deleteList = new ArrayList<>();
              final Set<Long> set = new HashSet<Long>();
              for (UserVo vo : mUserList) {
                if (vo.uid == Long.valueOf(AccountManager.getInstance().getUserId())) {
                  set.add(vo.uid);
                } else if (vo.orgId != orgId) {
                  deleteList.add(vo.uid);
                } else {
                  set.add(vo.uid);
                }
              }
              showProgressDialog();
              // The contact lookup runs off the main thread; the dialog and views are touched only
              // after posting back through Handlers.postMain.
              AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                  // A queued member is kept after all if the contact database returns them with
                  // the chosen orgId.
                  List<UserVo> deleteContacts = DatabaseManager.getInstance().getContactManager().getUserListByUids(deleteList, orgId);
                  if (deleteContacts != null && deleteContacts.size() > 0) {
                    for (UserVo vo : deleteContacts) {
                      if (vo.orgId == orgId) {
                        set.add(vo.uid);
                      }
                    }
                  }
                  // Example: with org 3, the user in org 7, A in org 3, and B in org 9 not found
                  // under org 3, addList holds the user and A, and delList holds B.
                  final List<UserVo> delList = new ArrayList<>();
                  final List<UserVo> addList = new ArrayList<>();
                  for (UserVo vo : mUserList) {
                    if (!set.contains(vo.uid)) {
                      delList.add(vo);
                    } else {
                      addList.add(vo);
                    }
                  }

                  Handlers.postMain(new Runnable() {
                    @Override
                    public void run() {
                      hideProgressDialog();
                      // Members would be dropped, so their removal needs confirmation first; until
                      // the user confirms, mUserList and mType stay unchanged.
                      if (delList.size() > 0) {
                        showRemoveDialog(delList, new CommonDialog.onConfirmListener() {
                          @Override
                          public void onConfirm() {
                            mUserList.clear();
                            mUserList.addAll(addList);
                            mType = 5;
                            currentOrgId = orgId;
                            complete();
                          }
                        });

                      } else {
                        mUserList.clear();
                        mUserList.addAll(addList);
                        mType = 5;
                        currentOrgId = orgId;
                        complete();
                      }
                    }
                  });
                }
              });
            } else {
              // With several candidate organizations, the picker returns the chosen one under
              // request code 1.
              SelectCreateGroupOrgActivity.startActivity(this, mOrgList, mUserList, 1);

            }
          } else {
            // Existing group with one candidate: the server's checkGroupMember answer decides the
            // path. True changes the type directly with no users listed; false sends the user to
            // the picker.
            if (mOrgList.size() == 1) {
              final long orgId = mOrgList.get(0).id;
              showProgressDialog();
              mCompositeSubscription.add(ServiceManager.getInstance().getConversationManager().checkGroupMember(mGroupId, orgId)
                  .compose(TransformUtils.schedule())
                  .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                      hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Boolean st) {
                      hideProgressDialog();
                      if (st) {
                        changeType(orgId, null);
                      } else {
                        SelectCreateGroupOrgActivity.startActivity(CreateGroupTypeActivity.this, mOrgList, mGroupId, 1);
                      }
                    }
                  }));
            } else {
              // With several candidates the picker opens straight away, given the group id instead
              // of a member list.
              SelectCreateGroupOrgActivity.startActivity(CreateGroupTypeActivity.this, mOrgList, mGroupId, 1);
            }
          }
        }
        break;
      default:

        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the picker's request code 1 is handled; the orgId comes from the picker's intent and
    // defaults to 0 if absent.
    if (resultCode == RESULT_OK && requestCode == 1) {
      mType = 5;
      currentOrgId = data.getLongExtra("orgId", 0);
      complete();
    }
  }

  /**
   * Reports the current mType and currentOrgId to the caller and closes; callers set both fields
   * first.
   */
  private void complete() {
    Intent intent = new Intent();
    intent.putExtra("type", mType);
    intent.putExtra("orgId", currentOrgId);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Converts the given group users to ids, giving an empty list for null or empty input. It then
   * asks the server to make mGroupId an internal group of orgId and, on success, returns orgId,
   * the ids and type 5. The call in onViewClicked passes null, so it sends an empty list.
   */
  final void changeType(final long orgId, List<GroupUser> users) {
    final ArrayList<Long> userIds = new ArrayList<>();
    if (users != null && users.size() > 0) {
      for (GroupUser vo : users) {
        userIds.add(vo.getUserId());
      }
    }
    showProgressDialog();
    mCompositeSubscription.add(ServiceManager.getInstance().getConversationManager().changeGroupType(mGroupId, 5, orgId, userIds)
        .compose(TransformUtils.completablesSchedule())
        .subscribeWith(new DisposableCompletableObserver() {
          @Override
          public void onComplete() {
            hideProgressDialog();
            Intent intent = new Intent();
            intent.putExtra("orgId", orgId);
            intent.putExtra("userIds", userIds);
            intent.putExtra("type", 5);
            setResult(RESULT_OK, intent);
            finish();
          }

          @Override
          public void onError(Throwable e) {
            // On failure only the progress dialog is hidden; no result is set and the screen stays
            // open.
            hideProgressDialog();
          }
        }));
  }

  /**
   * Builds a confirm dialog whose message states how many members will be removed and shows their
   * avatars. Tapping the avatar row opens SelectAllMemberActivity with the full list, and the
   * listener runs on confirm.
   */
  final void showRemoveDialog(final List<UserVo> userList, CommonDialog.onConfirmListener listener) {
    final int size = userList.size();
    CommonDialog dialog = new CommonDialog(this);
    String title = "升级为内部群";
    String info = "升级为内部群，将移除群内不属于所选企业的" + size + "人";
    dialog.setTitle(title, info);
    View view = View.inflate(this, R.layout.remove_person, null);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        SelectAllMemberActivity.startActivity(CreateGroupTypeActivity.this, userList);
      }
    });
    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout);
    for (int i = 0; i < size; i++) {
      UserVo vo = userList.get(i);
      View avatarView = View.inflate(this, R.layout.remove_avatar_item, null);
      AvatarImageView avatar = (AvatarImageView) avatarView.findViewById(R.id.user_avatar);
      TextView user_name = (TextView) avatarView.findViewById(R.id.user_name);
      avatar.setAvatar(vo.getName(), vo.getUid());
      user_name.setText(vo.getName());
      linearLayout.addView(avatarView);
      // The check runs after each avatar is added, so at most seven avatars appear: ten members
      // show indices 0 to 6.
      if (i >= 6) {
        break;
      }
    }
    dialog.setView(view, 0);
    dialog.setCancelable(false);
    dialog.setConfirmText("确定移除");
    dialog.setConfirmListener(listener);
    dialog.show();
  }

}
