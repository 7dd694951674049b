/*
 * Turns a list of CommentBean into rows for the comment ListView and reports like taps to the
 * host. getView binds one bean to a reused or newly inflated row, filling the name, time, address,
 * like count, content, client label and avatar. It also enables the like button only when isgood
 * is not "true". A tap goes through pariseClick to the OnPariseListener set with setListener. The
 * host then calls updataView to bump that row's count locally. notifyRefresh replaces the backing
 * list and notifyMore appends to it, and both rebind every row.
 */
package com.eldero.android.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.bean.CommentBean;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.widget.ViewHolder;
import com.sobey.tmkit.dev.track2.g_2;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The list starts as an empty ArrayList, so getCount is 0 before the first refresh.
	 * notifyRefresh later swaps in the caller's own list object, and notifyMore appends into that
	 * same object.
	 */
	private List<CommentBean> list = new ArrayList<>();
	private OnPariseListener mListener;


	/**
	 * The third argument is true when the row is already liked.
	 */
	public interface OnPariseListener{
		void OnClickListener(String commentId, int pocition, boolean goodCommented);
	}

	/**
	 * @param context
	 */
	@SuppressLint("HandlerLeak")
	public CommentListAdapter(Context context){
		this.mContext = context;
	}

	private void pariseClick(String isGood, String commentId, int position, View v){
		if(mListener != null){
			// Only the exact string "true" counts as liked. null or any other value reports false.
			if("true".equals(isGood)){
				mListener.OnClickListener(commentId,position, true);
			} else {
				mListener.OnClickListener(commentId,position, false);
			}
		}
	}

	private void loadAvatar(String nameImgUrl, ImageView circleImageView) {
		// The same avatar drawable serves as placeholder and as error image, so a missing or
		// failing URL still shows the default round avatar.
		new ImageLoader.Builder()
				.into(circleImageView)
				.load(nameImgUrl)
				.isCircle(true)
				.placeholder(R.drawable.mine_user_avatar)
				.error(R.drawable.mine_user_avatar)
				.show();
	}

	/**
	 * 获取小标
	 * @param position
	 * @return
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		CommentBean mComment = list.get(position);
		final String commentid = mComment.getCommentid();
		String headPortraitUrl = mComment.getNameimage();
		String name = mComment.getName();
		String time = mComment.getInfotime();
		String address = mComment.getAddress();
		String parisenum = mComment.getGoodnum();
		String content = mComment.getContext();
		String client = mComment.getClienttype();
		final String isGood = mComment.getIsgood();

		// A recycled row view is reused when given, and a new one is inflated without a parent
		// only when none is supplied.
		if(view == null){
			view = LayoutInflater.from(mContext).inflate(R.layout.comment_list_item, null);
		}

		ImageView comment_head = ViewHolder.get(view, R.id.comment_item_head);
		TextView comment_userName = ViewHolder.get(view, R.id.comment_item_name);
		TextView comment_commtime = ViewHolder.get(view, R.id.comment_item_time);
		TextView comment_commapper = ViewHolder.get(view, R.id.comment_item_address);
		TextView comment_paisenum = ViewHolder.get(view, R.id.comment_item_parisenum);
		LinearLayout comment_parisebg = ViewHolder.get(view, R.id.comment_item_parise);
		TextView comment_content = ViewHolder.get(view, R.id.comment_item_content);
		TextView comment_client = ViewHolder.get(view, R.id.comment_item_clienttype);
		ImageView comment_parise = ViewHolder.get(view, R.id.comment_item_pariseimg);

		//显示姓名
		if(name != null && !"".equals(name)) {
			comment_userName.setText(name);
		} else {
			comment_userName.setText(R.string.comment_visitor);
		}
		//显示评论时间
		if(time != null && !"".equals(time)){
			// The time string is parsed as a long and formatted by TimeUtils. The time text is
			// only set when the string is non-empty.
			String infotime = TimeUtils.formatDate1(Long.parseLong(time));
			comment_commtime.setText(infotime);
		}
		//显示评论区域
		comment_commapper.setText(address);
		//显示点赞数
		if(parisenum != null && !"".equals(parisenum)){
			comment_paisenum.setText(parisenum);
		} else {
			comment_paisenum.setText("0");
		}
		//显示内容
		comment_content.setText(content);
		//显示客户端标识
		if("2".equals(client)){
			comment_client.setText(R.string.comment_ios_client);
		} else if("3".equals(client)){
			comment_client.setText(R.string.comment_android_client);
		} else if("4".equals(client)){
			comment_client.setText(R.string.comment_ipad_client);
		}
		//显示点赞状态
		if("true".equals(isGood)){
			comment_parise.setBackgroundResource(R.drawable.comment_item_parise_support_done);
			// Disabling the container for a liked row stops its click listener from firing, so the
			// "already liked" path is rarely reached from an enabled button.
			comment_parisebg.setEnabled(false);
		} else {
			comment_parise.setBackgroundResource(R.drawable.comment_item_parise_support);
			comment_parisebg.setEnabled(true);
		}
		//加载头像
		loadAvatar(headPortraitUrl, comment_head);

		//点赞按钮点击事件
		comment_parisebg.setOnClickListener(v -> {
			//点击埋点
			g_2 tracker = g_2.n;
			pariseClick(isGood, commentid, position, v);
		});
		return view;
	}

	/**
	 * 获取总数据量
	 * @return
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	public List<CommentBean> getList(){
		return list;
	}

	public void setListener(OnPariseListener listener){
		this.mListener = listener;
	}

	/**
	 * 更新点赞状态
	 * @param position
	 */
	public void updataView(int position){
		// Example: a goodnum of "5" becomes "6", and a null or empty goodnum becomes "1".
		String num = list.get(position).getGoodnum();
		int parisenum;
		if(num != null && !"".equals(num)){
			parisenum = Integer.parseInt(num);
			parisenum++;
		} else {
			parisenum = 1;
		}
		list.get(position).setGoodnum(parisenum+"");
		// Setting isgood to "true" and rebinding switches the row to the "done" icon and disables
		// its button.
		list.get(position).setIsgood("true");
		notifyDataSetChanged();
	}

	public void notifyMore(List<CommentBean> infolist) {

		// Appends the page to the current rows, so the last element stays the cursor that loadMore
		// reads.
		list.addAll(infolist);
		notifyDataSetChanged();
	}

	public void notifyRefresh(List<CommentBean> infolist) {

		// The reference is replaced without a copy, so the adapter and the caller share the same
		// list object.
		list = infolist;
		notifyDataSetChanged();
	}
}
