/*
 * Adapts feedback entries to list rows. The activity reads the live list through getList to find
 * the paging cursor. A refresh swaps in the caller's list, and a load-more appends to the current
 * one. Rows are reused through convertView, and createtime is shown as a formatted long timestamp.
 */
package com.eldero.android.opinion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.complat.TimeUtils;
import com.eldero.android.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OpinionAdapter extends BaseAdapter {

    /**
     * The same object is returned by getList. After notifyRefresh, it is the list the caller
     * passed in.
     */
    private List<OpinionEntity> list = new ArrayList<>();
    private Activity activity;

    public OpinionAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids move when the list changes.
        return position;
    }

    public List<OpinionEntity> getList() {
        return list;
    }

    @Override
    @SuppressLint("")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.product_opinion_list_item, parent, false);
        }
        TextView titleTv = (TextView) ViewHolder.get(convertView, R.id.opinionlist_item_title);
        TextView timeTv = (TextView) ViewHolder.get(convertView, R.id.opinionlist_item_time);
        TextView contentTv = (TextView) ViewHolder.get(convertView, R.id.opinionlist_item_content);
        OpinionEntity bean = list.get(position);
        String loginname = bean.getLoginname();
        // A missing name shows as blank text.
        if (loginname == null || "".equals(loginname)) {
            loginname = "";
        }
        String timestr = bean.getCreatetime();
        // A non-empty createtime must be a decimal long, or Long.parseLong throws
        // NumberFormatException.
        if (timestr == null || "".equals(timestr)) {
            timestr = "";
        } else {
            timestr = TimeUtils.formatDate2(Long.parseLong(timestr));
        }
        titleTv.setText(loginname);
        timeTv.setText(timestr);
        // Two full-width spaces indent the first line of the content.
        contentTv.setText("　　" + bean.getContent());
        return convertView;
    }

    public void notifyMore(List<OpinionEntity> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void notifyRefresh(List<OpinionEntity> list) {
        // The list is not copied, so later notifyMore calls add to the caller's list.
        this.list = list;
        notifyDataSetChanged();
    }
}
