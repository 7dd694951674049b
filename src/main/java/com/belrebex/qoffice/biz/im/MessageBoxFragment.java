/*
 * Builds a plain ListView and loads the messages of each conversation id in its comma-separated
 * argument. All loads go into one shared list, which is re-sorted after every arrival.
 */
package com.belrebex.qoffice.biz.im;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrebex.base.core.utils.DefaultCallback;
import com.belrebex.qoffice.biz.im.adapter.MessageSearchAdapter;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.common.ServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the message box: the messages of its conversations, newest first.
 */
public class MessageBoxFragment extends Fragment {

    private final List<MessageVo> mList = new ArrayList<>();
    private MessageSearchAdapter mAdapter;

    /**
     * Only this factory sets the "cids" argument that onCreateView reads; the ids are joined with
     * commas, as in "a,b".
     */
    public static MessageBoxFragment newInstance(String cids) {
        MessageBoxFragment fragment = new MessageBoxFragment();
        Bundle args = new Bundle();
        args.putString("cids", cids);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        mAdapter = new MessageSearchAdapter(getContext(), mList);
        listView.setAdapter(mAdapter);
        String cids = getArguments().getString("cids");
        // An empty or missing argument sends no requests and shows an empty list. A repeated id
        // loads its messages twice.
        for (String cid : TextUtils.isEmpty(cids) ? new String[0] : cids.split(",")) {
            ServiceManager.getInstance().getConversationManager().getMessages(cid, new DefaultCallback<List<MessageVo>>(getContext()) {
                @Override
                protected void onDataSuccess(List<MessageVo> data) {
                    mList.addAll(data);
                    // Loads finish in any order, so the whole list is re-sorted each time: a's
                    // times 5 and 1, followed by b's time 3, end as 5, 3, 1.
                    mList.sort((a, b) -> Long.compare(b.sendTime, a.sendTime));
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
        return listView;
    }
}
