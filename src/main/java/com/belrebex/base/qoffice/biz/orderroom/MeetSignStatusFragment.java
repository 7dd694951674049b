/*
 * refresh() rebuilds the member list and, once the view exists, notifies the adapter. onCreateView
 * builds the adapter over that same list, so members given before the view existed show as soon as
 * it appears. The adapter reads the list directly and marks the row whose uid equals the creator
 * uid. setCreatorUid should come before refresh(), because the creator is moved to the front only
 * inside refresh().
 */
package com.belrebex.base.qoffice.biz.orderroom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.router.model.MemberAble;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a member-status screen: the members given by refresh(), the creator (if set and
 * among them) first and marked; an empty page says so.
 */
public class MeetSignStatusFragment extends Fragment {

    /**
     * Shared by reference with the adapter; its order is the display order.
     */
    private final List<MemberAble> mMembers = new ArrayList<>();
    private String mCreatorUid;
    /**
     * Null while no view exists, which is why refresh() checks it before notifying.
     */
    private MemberAdapter mAdapter;

    public static MeetSignStatusFragment newInstance() {
        return new MeetSignStatusFragment();
    }

    public void setCreatorUid(String creatorUid) {
        // The new uid changes the order only at the next refresh(); the creator mark updates at
        // the next row draw.
        mCreatorUid = creatorUid;
    }

    /**
     * Shows these members (null: none); may come before the page's view exists.
     */
    public void refresh(List<MemberAble> members) {
        mMembers.clear();
        if (members != null) {
            for (MemberAble member : members) {
                // Each match is inserted at index 0. For example, members A, C (the creator), B
                // give C, A, B; if two members share the creator uid, the later one ends up first.
                if (!TextUtils.isEmpty(mCreatorUid) && mCreatorUid.equals(member.getUid())) {
                    mMembers.add(0, member);
                } else {
                    mMembers.add(member);
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_meet_sign_status, container, false);
        ListView list = root.findViewById(R.id.list_view);
        // The ListView shows this view whenever the adapter's count is 0.
        list.setEmptyView(root.findViewById(R.id.empty_tv));
        mAdapter = new MemberAdapter();
        list.setAdapter(mAdapter);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Dropped so a refresh() after the view is gone does not notify a detached adapter; the
        // list keeps the members for a recreated view.
        mAdapter = null;
        super.onDestroyView();
    }

    private class MemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMembers.size();
        }

        @Override
        public MemberAble getItem(int position) {
            return mMembers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids do not stay attached to the same member across
            // refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; each bind sets the avatar, the name and the mark, so no
            // values from an earlier member remain.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_member, parent, false);
            MemberAble member = getItem(position);
            ((AvatarImageView) row.findViewById(R.id.aiv_header)).setAvatar(member.getName(), member.getUid());
            ((TextView) row.findViewById(R.id.tv_name)).setText(member.getName());
            // Visibility is set in both directions because a recycled row may still show the mark
            // from the creator's row.
            row.findViewById(R.id.tv_creator).setVisibility(
                    !TextUtils.isEmpty(mCreatorUid) && mCreatorUid.equals(member.getUid()) ? View.VISIBLE : View.GONE);
            return row;
        }
    }
}
