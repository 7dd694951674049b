/*
 * Feeds a tabbed pager from the caller's list of conversations, one MessageBoxFragment per entry,
 * built from its cid and titled with its name.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrebex.qoffice.biz.im.MessageBoxFragment;
import com.belrebex.qoffice.biz.im.data.impl.ConversationImpl;

import java.util.List;

/**
 * A page per entry of the message box: the messages of its conversations (the cid holds them
 * comma-separated), titled with its name.
 */
public class MessageBoxBaasAdapter extends FragmentStatePagerAdapter {

    /**
     * Held, not copied: after the caller changes the list, notifyDataSetChanged must be called for
     * the pager to see the change.
     */
    private final List<ConversationImpl> mList;

    public MessageBoxBaasAdapter(FragmentManager fm, List<ConversationImpl> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this only when a page has no live fragment, so each call
        // builds a new one.
        return MessageBoxFragment.newInstance(mList.get(position).getCid());
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getName();
    }
}
