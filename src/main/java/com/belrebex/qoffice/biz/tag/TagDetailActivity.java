/*
 * Shows one tag group's name and member list and offers edit and delete from a menu. The group
 * arrives as a serializable extra. Deleting runs the tag service's delete through the shared
 * completable transform, then posts an EventTagGroupChange with the deleted id and closes the
 * screen. The screen also listens on the default EventBus for EventTagGroupChange and replaces its
 * group, title and list when an event carries a changed group. The register in onCreate is paired
 * with the unregister in onDestroy.
 */
package com.belrebex.qoffice.biz.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.utils.ShowDialogUtil;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonListDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.eventbus.EventTagGroupChange;
import com.belrebex.qoffice.biz.contacts.data.impl.TagManager;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableCompletableObserver;

import java.util.List;

public class TagDetailActivity extends SwipeBackActivity {

    @BindView(R.id.title_bar)
    TitleTopBar titleBar;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Group shown on screen; it is set from the extra in onCreate and replaced by change events,
     * so edit and delete act on the latest one received.
     */
    private TagGroupVO tagGroupVO;
    private CommonListDialog mDialog;
    private UserAdapter mAdapter;

    /**
     * Stores the group under the key "tagGroupVO", the same key onCreate checks and reads back
     * with getSerializableExtra.
     */
    public static void start(Context context, TagGroupVO tagGroupVO) {

        Intent intent = new Intent(context, TagDetailActivity.class);
        intent.putExtra("tagGroupVO", tagGroupVO);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_detail);
        ButterKnife.bind(this);
        // Registered before the extra check, so the unregister in onDestroy has a match even when
        // the screen finishes at once.
        EventBus.getDefault().register(this);
        initBack();
        if (getIntent().hasExtra("tagGroupVO")) {
            tagGroupVO = (TagGroupVO) getIntent().getSerializableExtra("tagGroupVO");
            titleBar.setTitle(tagGroupVO.getTagName());
            mAdapter = new UserAdapter(this, tagGroupVO.getTagUsers());
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(mAdapter);
        } else {
            // Without a group there is nothing to show, so the screen closes.
            finish();
        }
    }

    @OnClick(R.id.more_icon)
    public void onViewClicked() {
        // Menu choices are matched by comparing the chosen label with these same string resources,
        // so the labels here and in the checks below must stay identical.
        String[] names = {getString(com.belrebex.base.R.string.yb_edit), getString(R.string.tag_delete)};
        mDialog = new CommonListDialog(this, "",
            names, (parent, view, position, id) -> {
            if (names[position].equals(getString(com.belrebex.base.R.string.yb_edit))) {
                AddOrEditTagActivity.startActivity(TagDetailActivity.this, tagGroupVO);
            } else if (names[position].equals(getString(R.string.tag_delete))) {
                // Delete asks for confirmation first; only the confirm callback calls delete with
                // the group's bId.
                ShowDialogUtil
                    .showDialog(TagDetailActivity.this, getString(R.string.tag_delete_hint), () -> delete(tagGroupVO.getBId()));
            }
            // Closes the menu for either choice, after the edit screen or the confirm dialog has
            // been started.
            mDialog.dismiss();
        });
        mDialog.show();
    }


    /**
     * Deletes group bId in the current organisation; the subscription is added to
     * mCompositeSubscription. On success, EventTagGroupChange(bId) is posted and this screen
     * closes; on error the stack trace is printed and the screen stays open.
     */
    public void delete(long bId) {
        mCompositeSubscription.add(TagManager.getInstance().delTagGroup(AccountManager.getInstance().getCurrentOrgId(), bId)
            .compose(TransformUtils.completablesSchedule())
            .subscribeWith(new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    EventBus.getDefault().post(new EventTagGroupChange(bId));
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
            }));
    }


    /**
     * EventBus calls this on the main thread for every EventTagGroupChange; only events with a
     * non-null changeTag update the stored group, the title and the rows.
     */
    public void onEventMainThread(EventTagGroupChange eventTagGroupChange) {
        TagGroupVO tag = eventTagGroupChange.changeTag;
        if (tag != null) {
            this.tagGroupVO = tag;
            titleBar.setTitle(tag.getTagName());
            mAdapter.update(tag.getTagUsers());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    class UserAdapter extends CommonAdapter<UserVo> {

        public UserAdapter(Context context, List<UserVo> mDatas) {
            super(context, R.layout.simple_list_item_4, mDatas);

        }

        /**
         * Keeps the given list itself as the data, then redraws every row.
         */
        public void update(List<UserVo> lists) {
            this.mDatas = lists;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, UserVo userVo) {
            AvatarImageView imageView = holder.getView(com.belrebex.base.R.id.img_avatar);
            // The avatar is built from the user's name and the uid as text, for example uid 42
            // becomes "42".
            imageView.setAvatar(userVo.name, String.valueOf(userVo.uid));
            TextView nameTV = holder.getView(com.belrebex.base.R.id.tv_title);
            nameTV.setText(userVo.name);
        }
    }
}
