/*
 * Builds the rows of a list of InfoBean items, choosing one of fifteen row layouts per item from
 * its list-type code and whether it has an image, and plays the audio attached to voice rows.
 * getItemViewType chooses the layout and also refreshes the data-saving preference that every
 * image load checks. getView then inflates or reuses the row, fills its text, sizes image views
 * from the screen width and loads or skips images. Audio taps enter through dispatchAudioClick,
 * pass a network and URL check, and drive one static MediaPlayer through the idle, playing and
 * paused states kept in playstate and curPlaypos. Each InfoBean's isVideoShow flag marks the row
 * that owns the loaded audio, and a one-second Timer copies playback progress into that row's
 * duration label until playback ends.
 */
package com.eldero.android.infolist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.eldero.android.agreement.AgreementClickListener;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.DoubleClickUtils;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.widget.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class InfoListAdapter extends BaseAdapter {
	/**
	 * View-type ids returned by getItemViewType; they must stay distinct and within 0 to
	 * getViewTypeCount() - 1, because the list widget keys its recycled rows by these ids.
	 */
	private final int mTypeOnlyTitle = 0;
	private final int mTypeTime = 1;
	private final int mTypeSubText = 2;
	private final int mTypeLeftPic = 3;
	private final int mTypeRightPic = 4;
	private final int mTypeThreepic = 5;
	private final int mTypeBigpic = 6;
	private final int mTypeLeftOneRightTwo = 7;
	private final int mTypeLeftTwoRightOne = 8;
	private final int mTypeComment = 9;
	private final int mTypeBigVideo = 10;
	private final int mTypeLeftVideo = 11;
	private final int mTypeTitleTimeIcon = 12;
	private final int mTypeLeftVoice = 13;
	private final int mTypeTopColumn = 14;
	private Activity activity;
	/**
	 * Backing list; it starts empty, notifyMore appends to it and notifyRefresh replaces it
	 * wholesale.
	 */
	private List<InfoBean> internetlist = new ArrayList<>();
	/**
	 * Static, so one MediaPlayer is shared by every adapter instance, while the playback
	 * bookkeeping fields below belong to each instance; it is null until the first audio tap and
	 * again after a failed setDataSource.
	 */
	private static MediaPlayer player;
	/**
	 * Total length of the loaded audio in whole seconds, set when preparation completes; the local
	 * String time in getView shadows this field, which is why getView reads it as this.time.
	 */
	private int time;
	/**
	 * Both timer and task are nulled by stopTimer and rebuilt lazily by runTime.
	 */
	private Timer timer;
	private TimerTask task;
	/**
	 * Read from SPUtils on every getItemViewType call; the image loaders and the video poster read
	 * it, so it holds a value only once getItemViewType has run, which getView ensures by calling
	 * it first.
	 */
	private Boolean issaveflowopen;
	/**
	 * playstate is 0 when idle or preparing, 1 while playing and 2 when paused; curPlaypos is the
	 * list position of the loaded audio, -1 for none; num is elapsed playback in whole seconds.
	 */
	private int playstate = 0,curPlaypos = -1,num = 0;
	public InfoListAdapter(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return internetlist.size();
	}

	@Override
	public Object getItem(int position) {
		return internetlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Refreshed here because getView calls this method before it loads any image, so a changed
		// preference takes effect on the next row drawn.
		issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);

		InfoBean infoBean = internetlist.get(position);
		String picurl = infoBean.getImageurl();
		String listType = infoBean.getListType();
		// listType codes are compared as strings; calling equals on the constant tolerates a null
		// listType, which only the null-or-empty branch below matches. Codes 13 and 11 fall back
		// to the title-time row when there is no image URL, and any unknown code also gets that
		// row.
		if ("3".equals(listType)) {
			return mTypeOnlyTitle;
		}else if("1".equals(listType)){
			return mTypeTime;
		}else if("13".equals(listType)){//左边图片
			if(picurl != null && !"".equals(picurl)){
				return mTypeLeftPic;
			}else{
				return mTypeTime;
			}
		}else if("11".equals(listType)){//右边图片
			if(picurl != null && !"".equals(picurl)){
				return mTypeRightPic;
			}else{
				return mTypeTime;
			}
		}else if("6".equals(listType)){//三张图片
			return mTypeThreepic;
		}else if("10".equals(listType)){//大图
			return mTypeBigpic;
		}else if("17".equals(listType)){//左一右二
			return mTypeLeftOneRightTwo;
		}else if("14".equals(listType)){//左二右一
			return mTypeLeftTwoRightOne;
		}else if("12".equals(listType)){//左图-评论
			return mTypeComment;
		}else if("7".equals(listType)){//大图视频
			return mTypeBigVideo;
		}else if("15".equals(listType)){//左图视频
			return mTypeLeftVideo;
		}else if("2".equals(listType)){//带标签
			return mTypeTitleTimeIcon;
		}else if("16".equals(listType)){//左图音频
			return mTypeLeftVoice;
		}else if(listType==null || "".equals(listType)){//栏目内栏目
			return mTypeTopColumn;
		}else if("4".equals(listType)){//无图带摘要
			return mTypeSubText;
		}else{
			return mTypeTime;
		}
	}

	/**
	 * Returns the live backing list rather than a copy, so changes made through it show after the
	 * next notifyDataSetChanged.
	 */
	public List<InfoBean> getList(){
		return internetlist;
	}

	@Override
	public int getViewTypeCount() {
		// Must be greater than the highest id getItemViewType can return, which is 14.
		return 15;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder_mTypeOnlyTitle mo = null;
		ViewHolder_mTypeTime mt = null;
		ViewHolder_mTypeSubText mnpic = null;
		ViewHolder_mTypeLeftPic ml = null;
		ViewHolder_mTypeRightPic mr = null;
		ViewHolder_mTypeThreepic mthree = null;
		ViewHolder_mTypeBigpic mb = null;
		ViewHolder_mTypeLeftOneRightTwo mo2 = null;
		ViewHolder_mTypeLeftTwoRightOne mo1 = null;
		ViewHolder_mTypeComment mc = null;
		ViewHolder_mTypeBigVideo mBigvideo = null;
		ViewHolder_mTypeLeftVideo mLeftvideo = null;
		// Resolving the type first also refreshes issaveflowopen, which the image loaders below
		// depend on.
		int type = getItemViewType(position);
		String imageurl1 = "";
		String imageurl2 = "";
		String imageurl3 = "";
		String imageurlbig = "";
		InfoBean infoBean = internetlist.get(position);
		String title = infoBean.getInfotitle();
		String subtext = infoBean.getTitleSubtext();
		String time = "";
		// getTime must hold a whole number in text form, since it goes through Long.parseLong
		// before TimeUtils formats it; an empty value leaves time blank.
		if(!StringUtils.isEmpty(infoBean.getTime())){
			time = TimeUtils.formatDate1(Long.parseLong(infoBean.getTime()));
		}
		String infotype = infoBean.getInfoType();
		String poitype = infoBean.getPoitype();
		String imageurl = infoBean.getImageurl();
		// imageurl may list several comma-separated URLs; only the first three are used, and the
		// big-picture URL is the first one with _middle replaced by _big. For example
		// "a_middle.jpg,b.jpg" gives imageurlbig "a_big.jpg", imageurl1 "a_middle.jpg", imageurl2
		// "b.jpg" and an empty imageurl3; "a.jpg," splits to one element because split drops
		// trailing empty strings.
		if(imageurl!=null && !"".equals(imageurl)){
			if(imageurl.contains(",")){
				String[] split = imageurl.split(",");
				imageurlbig = split[0].replaceAll("_middle", "_big");//大图
				if(split.length == 1){
					imageurl1 = split[0];
				}else if(split.length == 2){
					imageurl1 = split[0];
					imageurl2 = split[1];
				}else{
					imageurl1 = split[0];
					imageurl2 = split[1];
					imageurl3 = split[2];
				}
			}else{
				imageurlbig = imageurl.replaceAll("_middle", "_big");//大图
				imageurl1 = imageurl;
				imageurl2 = "";
				imageurl3 = "";
			}
		}else{
			imageurl1 = "";
			imageurl2 = "";
			imageurl3 = "";
		}
		boolean isread = infoBean.isRead();
		String source = infoBean.getSource();//来源
		int commentcount = infoBean.getCommentcount();
		String videoUrl = infoBean.getUrl();//视频地址
		View view = null;
		// Most branches follow the holder pattern: a fresh row is inflated once, its child views
		// are cached in a holder stored as the row's tag, and a recycled convertView reuses that
		// tag. The cast depends on the widget passing back only rows created for the same view
		// type.
		switch (type) {
		case mTypeOnlyTitle:// 标题
			if (convertView == null) {
				mo = new ViewHolder_mTypeOnlyTitle();
				convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_onlytitle, parent, false);
				mo.onlytitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
				convertView.setTag(mo);
			} else {
				mo = (ViewHolder_mTypeOnlyTitle) convertView.getTag();
			}

			mo.onlytitleTxt.setText(infoBean.getInfotitle());
			if (isread) {
				mo.onlytitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
			} else {
				mo.onlytitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
			}

			view = convertView;
			break;
		case mTypeTime:// 标题时间
			if (convertView == null) {
				mt = new ViewHolder_mTypeTime();
				convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_titletime, parent, false);
				mt.titleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
				mt.timeTxt = (TextView) convertView.findViewById(R.id.infolist_item_time);
				mt.sourceTxt = (TextView) convertView.findViewById(R.id.infolist_item_source);
				convertView.setTag(mt);
			} else {
				mt = (ViewHolder_mTypeTime) convertView.getTag();
			}
			// setInfotypePic decides whether the time label shows the time or an item-kind icon,
			// so it runs on every bind, recycled rows included.
			setInfotypePic(infotype, poitype, time, mt.timeTxt);//设置不同类型的图片
			mt.titleTxt.setText(title);
			mt.sourceTxt.setText(source);//来源
			if (isread) {
				mt.titleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
			} else {
				mt.titleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
			}
			view = convertView;
			break;
		case mTypeSubText:// 无图
			if (convertView == null) {
				mnpic = new ViewHolder_mTypeSubText();
				convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_nopic, parent, false);
				mnpic.nopictitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
				mnpic.nopicSubText = (TextView) convertView.findViewById(R.id.infolist_item_content);
				mnpic.nopicTimeTxt = (TextView) convertView.findViewById(R.id.infolist_item_time);
				convertView.setTag(mnpic);
			} else {
				mnpic = (ViewHolder_mTypeSubText) convertView.getTag();
			}
			setInfotypePic(infotype, poitype, time, mnpic.nopicTimeTxt);//设置不同类型的图片
			// Titles longer than 25 characters are cut to their first 25 plus an ellipsis; a
			// 30-character title shows characters 0 to 24 and "…".
			if (title.length() > 25) {
				mnpic.nopictitleTxt.setText(title.subSequence(0,25) + "…");
			} else {
				mnpic.nopictitleTxt.setText(title);
			}
			mnpic.nopicSubText.setText(subtext);
			if (isread) {
				mnpic.nopictitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
			} else {
				mnpic.nopictitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
			}
			view = convertView;
			break;
		case mTypeLeftPic:// 左图text
			if (convertView == null) {
				ml = new ViewHolder_mTypeLeftPic();
				convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic, parent, false);
				ml.lefttitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
				ml.lefttimeTxt = (TextView) convertView.findViewById(R.id.infolist_item_time);
				ml.leftsourceTxt = (TextView) convertView.findViewById(R.id.infolist_item_source);
				ml.leftImg = (ImageView) convertView.findViewById(R.id.infolist_item_image);
				convertView.setTag(ml);
			} else {
				ml = (ViewHolder_mTypeLeftPic) convertView.getTag();
			}
			setInfotypePic(infotype, poitype, time, ml.lefttimeTxt);//设置不同类型的图片
			ml.lefttitleTxt.setText(title);
			ml.leftsourceTxt.setText(source);//来源
			if (isread) {
				ml.lefttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
			} else {
				ml.lefttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
			}
			loadImage3_2(ml.leftImg,imageurl1);
			view = convertView;
			break;
		case mTypeRightPic:// 右图text
			if (convertView == null) {
				mr = new ViewHolder_mTypeRightPic();
				convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_rightpic, parent, false);
				mr.righttitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
				mr.righttimeTxt = (TextView) convertView.findViewById(R.id.infolist_item_time);
				mr.rightsourceTxt = (TextView) convertView.findViewById(R.id.infolist_item_source);
				mr.rigthImg = (ImageView) convertView.findViewById(R.id.infolist_item_image);
				convertView.setTag(mr);
			} else {
				mr = (ViewHolder_mTypeRightPic) convertView.getTag();
			}
			setInfotypePic(infotype, poitype, time, mr.righttimeTxt);//设置不同类型的图片
			mr.righttitleTxt.setText(title);
			mr.rightsourceTxt.setText(source);//来源
			if (isread) {
				mr.righttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
			} else {
				mr.righttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
			}
			loadImage3_2(mr.rigthImg,imageurl1);
			view = convertView;
			break;
		case mTypeThreepic:// 三图text
			if (convertView == null) {
				mthree = new ViewHolder_mTypeThreepic();
				convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_threepic, parent, false);
				mthree.threetitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
				mthree.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
				mthree.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
				mthree.imageView3 = (ImageView) convertView.findViewById(R.id.imageView3);
				mthree.threetimeTxt = (TextView) convertView.findViewById(R.id.infolist_item_time);
				mthree.threesourceTxt = (TextView) convertView.findViewById(R.id.infolist_item_source);
				convertView.setTag(mthree);
			} else {
				mthree = (ViewHolder_mTypeThreepic) convertView.getTag();
			}
			setInfotypePic(infotype, poitype, time, mthree.threetimeTxt);//设置不同类型的图片
			mthree.threetitleTxt.setText(title);
			if (isread) {
				mthree.threetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
			} else {
				mthree.threetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
			}
			mthree.threesourceTxt.setText(source);//来源
			// The screen width less 44 dp of spacing is split in three, and each image height is
			// two thirds of that width. On a 1080 px screen where 44 dp is 132 px, the width is
			// 316 and the height 210. Only the height is applied; the width stays MATCH_PARENT
			// within the row.
			int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(44)) / 3;
			int height = width * 2 / 3;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,height);
			mthree.imageView1.setLayoutParams(params);
			mthree.imageView2.setLayoutParams(params);
			mthree.imageView3.setLayoutParams(params);

			loadImage3_2(mthree.imageView1,imageurl1);
			loadImage3_2(mthree.imageView2,imageurl2);
			loadImage3_2(mthree.imageView3,imageurl3);
			view = convertView;
			break;
		case mTypeBigpic:// 大图
			if (convertView == null) {
				mb = new ViewHolder_mTypeBigpic();
				convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigpic, parent, false);
				mb.bigtitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
				mb.bigImg = (ImageView) convertView.findViewById(R.id.infolist_item_image);
				convertView.setTag(mb);
			} else {
				mb = (ViewHolder_mTypeBigpic) convertView.getTag();
			}
			mb.bigtitleTxt.setText(title);
			if (isread) {
				mb.bigtitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
			} else {
				mb.bigtitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
			}
			// Full screen width at half that height, giving 1080 by 540 on a 1080 px screen.
			int bigwidth = ScreenUtils.getScreenWidth();
			int bigheight = bigwidth * 1 / 2;
			LinearLayout.LayoutParams bigparams = new LinearLayout.LayoutParams(
					bigwidth,bigheight);
			mb.bigImg.setLayoutParams(bigparams);
			loadImage2_1(mb.bigImg,imageurlbig);
			view = convertView;
			break;
		case mTypeLeftOneRightTwo:// 左一右二
			if (convertView == null) {
				mo2 = new ViewHolder_mTypeLeftOneRightTwo();
				convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftonerighttwo, parent, false);
				mo2.leftonetitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
				mo2.leftonetimeTxt = (TextView) convertView.findViewById(R.id.infolist_item_time);
				mo2.rightbigImg = (ImageView) convertView.findViewById(R.id.bigimage);
				mo2.leftsmallImg1 = (ImageView) convertView.findViewById(R.id.small1);
				mo2.leftsmallImg2 = (ImageView) convertView.findViewById(R.id.small2);
				convertView.setTag(mo2);
			} else {
				mo2 = (ViewHolder_mTypeLeftOneRightTwo) convertView.getTag();
			}
			mo2.leftonetitleTxt.setText(title);
			if (isread) {
				mo2.leftonetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
			} else {
				mo2.leftonetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
			}
			mo2.leftonetimeTxt.setText(time);
			// The large image takes two thirds of the width left after 34 dp of spacing and is two
			// thirds as tall. Each small image is half the large width and half of the large
			// height less 10 dp. With 1080 px, 34 dp = 102 px and 10 dp = 30 px: usable width 978,
			// large 652 by 434, small 326 by 202.
			Integer usableWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34));
			int leftbigwidth = usableWidth * 2 / 3;
			int leftbigheight = leftbigwidth * 2 / 3;
			int leftsmallwidth = leftbigwidth / 2;
			int leftsmallheight = (leftbigheight - DensityUtils.dp2px(10)) / 2;//大图高度-10dp的padding除以2

			LinearLayout.LayoutParams leftbigparams = new LinearLayout.LayoutParams(
					leftbigwidth,leftbigheight);
			LinearLayout.LayoutParams leftsmallparams = new LinearLayout.LayoutParams(
					leftsmallwidth,leftsmallheight);
			mo2.rightbigImg.setLayoutParams(leftbigparams);
			mo2.leftsmallImg1.setLayoutParams(leftsmallparams);
			mo2.leftsmallImg2.setLayoutParams(leftsmallparams);

			loadImage3_2(mo2.rightbigImg,imageurl1);
			loadImage3_2(mo2.leftsmallImg1,imageurl2);
			loadImage3_2(mo2.leftsmallImg2,imageurl3);
			view = convertView;
			break;
		case mTypeLeftTwoRightOne:// 左二右一
			if (convertView == null) {
				mo1 = new ViewHolder_mTypeLeftTwoRightOne();
				convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_lefttworightone, parent, false);
				mo1.rightonetitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
				mo1.rightonetimeTxt = (TextView) convertView.findViewById(R.id.infolist_item_time);
				mo1.rightsmallImg1 = (ImageView) convertView.findViewById(R.id.small1);
				mo1.rightsmallImg2 = (ImageView) convertView.findViewById(R.id.small2);
				mo1.leftbigImg = (ImageView) convertView.findViewById(R.id.bigimage);
				convertView.setTag(mo1);
			} else {
				mo1 = (ViewHolder_mTypeLeftTwoRightOne) convertView.getTag();
			}
			mo1.rightonetitleTxt.setText(title);
			if (isread) {
				mo1.rightonetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
			} else {
				mo1.rightonetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
			}
			mo1.rightonetimeTxt.setText(time);
			// Same sizing as the left-one-right-two row; only the layout decides where the large
			// image sits.
			Integer usableWidth1 = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34));
			int rightbigwidth = usableWidth1 * 2 / 3;
			int rightbigheight = rightbigwidth * 2 / 3;
			int rightsmallwidth = rightbigwidth / 2;
			int rightsmallheight = (rightbigheight - DensityUtils.dp2px(10)) / 2;//大图高度-10dp的padding除以2

			LinearLayout.LayoutParams rightbigparams = new LinearLayout.LayoutParams(
					rightbigwidth,rightbigheight);
			LinearLayout.LayoutParams rightsmallparams = new LinearLayout.LayoutParams(
					rightsmallwidth,rightsmallheight);
			mo1.leftbigImg.setLayoutParams(rightbigparams);
			mo1.rightsmallImg1.setLayoutParams(rightsmallparams);
			mo1.rightsmallImg2.setLayoutParams(rightsmallparams);

			loadImage3_2(mo1.leftbigImg,imageurl1);
			loadImage3_2(mo1.rightsmallImg1,imageurl2);
			loadImage3_2(mo1.rightsmallImg2,imageurl3);
			view = convertView;
			break;
		case mTypeComment:// 评论
			if (convertView == null) {
				mc = new ViewHolder_mTypeComment();
				// Comment rows reuse the left-picture layout, and the source label shows the
				// comment count instead, such as "12评". It is cleared when the count is zero or
				// less, so a recycled row keeps no old count.
				convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic, parent, false);
				mc.commenttitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
				mc.commenttimeTxt = (TextView) convertView.findViewById(R.id.infolist_item_time);
				mc.commentsourceTxt = (TextView) convertView.findViewById(R.id.infolist_item_source);
				mc.commentImg = (ImageView) convertView.findViewById(R.id.infolist_item_image);
				convertView.setTag(mc);
			} else {
				mc = (ViewHolder_mTypeComment) convertView.getTag();
			}
			setInfotypePic(infotype, poitype, time, mc.commenttimeTxt);//设置不同类型的图片
			mc.commenttitleTxt.setText(title);
			if (commentcount > 0) {
				mc.commentsourceTxt.setText(commentcount+"评");
			} else {
				mc.commentsourceTxt.setText("");
			}
			if (isread) {
				mc.commenttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
			} else {
				mc.commenttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
			}
			loadImage3_2(mc.commentImg,imageurl1);
			view = convertView;
			break;
		case mTypeBigVideo:// 视频大图
			if (convertView == null) {
				mBigvideo = new ViewHolder_mTypeBigVideo();
				convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigvideo, parent, false);
				mBigvideo.bigvideotitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
				mBigvideo.jcVideoPlayerStandard = (JzvdStd) convertView.findViewById(R.id.infolist_item_video);

				convertView.setTag(mBigvideo);
			} else {
				mBigvideo = (ViewHolder_mTypeBigVideo) convertView.getTag();
			}
			mBigvideo.bigvideotitleTxt.setText(title);
			// FULLSCREEN_ORIENTATION is a static on Jzvd, so this setting applies to every player,
			// not just this row.
			Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;//直接横屏
			mBigvideo.jcVideoPlayerStandard.setUp(videoUrl, "");
			mBigvideo.jcVideoPlayerStandard.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// With data saving on, the poster is neither loaded nor reset to a placeholder.
			if(!issaveflowopen){//开启省流控制时不加载图片
				loadImage2_1(mBigvideo.jcVideoPlayerStandard.posterImageView,imageurlbig);
			}
			view = convertView;
			break;
		case mTypeLeftVideo://左图视频
			if (convertView == null) {
				mLeftvideo = new ViewHolder_mTypeLeftVideo();
				convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftvideo, parent, false);
				mLeftvideo.leftvideotitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
				mLeftvideo.leftvideotimeTxt = (TextView) convertView.findViewById(R.id.infolist_item_time);
				mLeftvideo.leftvideosourceTxt = (TextView) convertView.findViewById(R.id.infolist_item_source);
				mLeftvideo.leftvideoImg = (ImageView) convertView.findViewById(R.id.infolist_item_image);
				convertView.setTag(mLeftvideo);
			} else {
				mLeftvideo = (ViewHolder_mTypeLeftVideo) convertView.getTag();
			}
			setInfotypePic(infotype, poitype, time, mLeftvideo.leftvideotimeTxt);//设置不同类型的图片
			mLeftvideo.leftvideotitleTxt.setText(title);
			mLeftvideo.leftvideosourceTxt.setText(source);//来源
			if (isread) {
				mLeftvideo.leftvideotitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
			} else {
				mLeftvideo.leftvideotitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
			}

			loadImage3_2(mLeftvideo.leftvideoImg,imageurl1);
			view = convertView;
			break;
		case mTypeTitleTimeIcon://带标签
			// This branch ignores convertView and inflates a new row on every call, so no holder
			// tag is kept.
			view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_tag, parent, false);
			TextView titleTxt = ViewHolder.get(view, R.id.infolist_item_title);
			TextView timeTxt = ViewHolder.get(view, R.id.infolist_item_time);
			TextView tagTxt = ViewHolder.get(view, R.id.item_tag);
			ImageView img = ViewHolder.get(view, R.id.infolist_item_image);

			titleTxt.setText(title);
			timeTxt.setText(time);
			String tagcolor = infoBean.getTagcolor();
			String tagname = infoBean.getTagname();
			loadImage3_2(img,imageurl1);

			// tagcolor is read only when a tag name is present, and it must then be a string that
			// Color.parseColor accepts, such as "#FF0000".
			if(tagname==null || tagname.equals("")){
				tagTxt.setVisibility(View.GONE);
			}else{
				tagTxt.setVisibility(View.VISIBLE);
				tagTxt.setText(tagname);
				tagTxt.setTextColor(Color.parseColor(tagcolor));
			}
			break;
		case mTypeLeftVoice://左图语音
			// Voice rows are also inflated fresh on every call; the click listener is built with
			// this row's position, audio URL, icon and duration label.
			String audiourl = infoBean.getAudiourl();
			View viewvoice = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic_audio, parent, false);
			TextView voiceTitleTxt = ViewHolder.get(viewvoice, R.id.infolist_item_title);
			TextView voiceTimeTxt = ViewHolder.get(viewvoice, R.id.infolist_item_time);
			ImageView voiceImgIcon = ViewHolder.get(viewvoice, R.id.infolist_item_image);
			RelativeLayout rlivaudio = ViewHolder.get(viewvoice, R.id.rl_iv_audio);
			ImageView ivAudio = ViewHolder.get(viewvoice, R.id.iv_audio);
			String audiotime =infoBean.getAudiotime();//音频时间
			TextView audiolongtime = ViewHolder.get(viewvoice, R.id.audio_longtime);
			audiolongtime.setText(audiotime);
			rlivaudio.setOnClickListener(new InfoListItemClickListener
					(InfoListAdapter.this,audiourl,position,ivAudio,audiolongtime));

			// isVideoShow marks the row that owns the loaded audio. If it is playing, the timer is
			// stopped and restarted so its task writes into this newly inflated label, because
			// runTime keeps any existing task along with its old label. If it is paused, the label
			// shows the frozen elapsed and total times, for example "01:05/03:20". Rows that do
			// not own the audio show the audio_state_playing icon.
			if(infoBean.isVideoShow){
				if(player.isPlaying() ){
					ivAudio.setImageResource(R.drawable.audio_state_stop);
					stopTimer();
					runTime(audiolongtime);
				}else{
					ivAudio.setImageResource(R.drawable.audio_state_initial);
					audiolongtime.setText(getAudioTime(num,this.time));
					stopTimer();
				}
			}else{
				ivAudio.setImageResource(R.drawable.audio_state_playing);
			}

			voiceTitleTxt.setText(title);
			voiceTimeTxt.setText(time);
			loadImage3_2(voiceImgIcon,imageurl1);
			view = viewvoice;
			break;
		case mTypeTopColumn:
			// Column header rows have no holder; the title and the more-link listener are rebound
			// on every call.
			if (convertView == null) {
				view = LayoutInflater.from(activity).inflate(R.layout.infolist_column_more, parent, false);
			} else {
				view = convertView;
			}
			TextView class_title = view.findViewById(R.id.class_title);
			TextView class_more = view.findViewById(R.id.class_more);
			class_title.setText(infoBean.getResName());
			class_more.setOnClickListener(new AgreementClickListener(InfoListAdapter.this,infoBean,1));
			break;
		default:
			view = convertView;
			break;
		}

		return view;
	}

	/**
	 * Formats seconds as mm:ss, padding each part to at least two digits: 125 gives "02:05" and
	 * 6000 gives "100:00".
	 */
	public String getTimeStr(int count) {
		String leftnum = String.valueOf(count / 60);
		if (leftnum.length() == 1) {
			leftnum = "0" + leftnum;
		}
		String rightnum = String.valueOf(count % 60);
		if (rightnum.length() == 1) {
			rightnum = "0" + rightnum;
		}
		return leftnum + ":" + rightnum;
	}

	/**
	 * Appends to whatever list is current, which after notifyRefresh is the caller's own list.
	 */
	public void notifyMore(List<InfoBean> list){
		internetlist.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Adopts the caller's list by reference rather than copying it, so later changes by the caller
	 * or by notifyMore act on the same list.
	 */
	public void notifyRefresh(List<InfoBean> list){
		this.internetlist = list;
		notifyDataSetChanged();
	}
	/**
	 * Holder classes cache a row's child views, one class per layout, and are stored as the row's
	 * tag; their fields are private and read only from the enclosing adapter.
	 */
	public static class ViewHolder_mTypeOnlyTitle {
		private TextView onlytitleTxt = null;

		private ViewHolder_mTypeOnlyTitle() {}
	}

	public static class ViewHolder_mTypeTime {
		private TextView titleTxt = null;
		private TextView timeTxt = null;
		private TextView sourceTxt = null;

		private ViewHolder_mTypeTime() {}
	}

	public static class ViewHolder_mTypeSubText {
		private TextView nopictitleTxt = null;
		private TextView nopicSubText = null;
		private TextView nopicTimeTxt = null;

		private ViewHolder_mTypeSubText() {}
	}

	public static class ViewHolder_mTypeLeftPic {
		private TextView lefttitleTxt = null;
		private TextView lefttimeTxt = null;
		private TextView leftsourceTxt = null;
		private ImageView leftImg = null;

		private ViewHolder_mTypeLeftPic() {}
	}

	public static class ViewHolder_mTypeRightPic {
		private TextView righttitleTxt = null;
		private TextView righttimeTxt = null;
		private TextView rightsourceTxt = null;
		private ImageView rigthImg = null;

		private ViewHolder_mTypeRightPic() {}
	}

	public static class ViewHolder_mTypeThreepic {
		private TextView threetitleTxt = null;
		private ImageView imageView1 = null;
		private ImageView imageView2 = null;
		private ImageView imageView3 = null;
		private TextView threetimeTxt = null;
		private TextView threesourceTxt = null;

		private ViewHolder_mTypeThreepic() {}
	}

	public static class ViewHolder_mTypeBigpic {
		private TextView bigtitleTxt = null;
		private ImageView bigImg = null;

		private ViewHolder_mTypeBigpic() {}
	}

	public static class ViewHolder_mTypeLeftOneRightTwo {
		private TextView leftonetitleTxt = null;
		private TextView leftonetimeTxt = null;
		private ImageView rightbigImg = null;
		private ImageView leftsmallImg1 = null;
		private ImageView leftsmallImg2 = null;

		private ViewHolder_mTypeLeftOneRightTwo() {}
	}

	public static class ViewHolder_mTypeLeftTwoRightOne {
		private TextView rightonetitleTxt = null;
		private TextView rightonetimeTxt = null;
		private ImageView rightsmallImg1 = null;
		private ImageView rightsmallImg2 = null;
		private ImageView leftbigImg = null;

		private ViewHolder_mTypeLeftTwoRightOne() {}
	}

	public static class ViewHolder_mTypeComment {
		private TextView commenttitleTxt = null;
		private TextView commenttimeTxt = null;
		private TextView commentsourceTxt = null;
		private ImageView commentImg = null;

		private ViewHolder_mTypeComment() {}
	}

	public static class ViewHolder_mTypeBigVideo{
		private TextView bigvideotitleTxt = null;
		private JzvdStd jcVideoPlayerStandard = null;

		private ViewHolder_mTypeBigVideo() {}
	}

	public static class ViewHolder_mTypeLeftVideo {
		private TextView leftvideotitleTxt = null;
		private TextView leftvideotimeTxt = null;
		private TextView leftvideosourceTxt = null;
		private ImageView leftvideoImg = null;

		private ViewHolder_mTypeLeftVideo() {}
	}

	/**
	 * Static entry point that forwards to the private onAudioClick, so code outside the adapter
	 * can start audio handling for a given adapter.
	 */
	public static void dispatchAudioClick(InfoListAdapter dispatcher, String voiceurl, int position, ImageView ivAudio, TextView AudioLongTime, View rl_iv_audio) {
		dispatcher.onAudioClick(voiceurl,position,ivAudio,AudioLongTime,rl_iv_audio);
	}

	/**
	 * Formats elapsed and total seconds as mm:ss/mm:ss: num 65 and time 200 give "01:05/03:20".
	 */
	private String getAudioTime(int num,int time){
		String leftnum = String.valueOf(num / 60);
		if (leftnum.length() == 1) {
			leftnum = "0" + leftnum;
		}
		String rightnum = String.valueOf(num % 60);
		if (rightnum.length() == 1) {
			rightnum = "0" + rightnum;
		}
		String leftnum1 = String.valueOf(time / 60);
		if (leftnum1.length() == 1) {
			leftnum1 = "0" + leftnum1;
		}
		String rightnum1 = String.valueOf(time % 60);
		if (rightnum1.length() == 1) {
			rightnum1 = "0" + rightnum1;
		}
		return leftnum+":"+rightnum+"/"+leftnum1+":"+rightnum1;
	}

	/**
	 * Shows a toast and stops when there is no connection or the URL is empty; otherwise it hands
	 * over to playAudio.
	 */
	private void onAudioClick(String voiceurl, int position, ImageView ivAudio, TextView AudioLongTime, View rl_iv_audio) {
		if(NetworkUtils.isConnected()){
			if(StringUtils.isEmpty(voiceurl)){
				ToastUtils.showShort("音频文件不存在");
			}else{
				playAudio(voiceurl,position,ivAudio,AudioLongTime);
			}
		}else{
			ToastUtils.showShort("当前网络不给力");
		}
	}

	public interface onMoreClickListener{
		void onMoreClick(String id);
	}
	/**
	 * Must be set through setListener before any more-click arrives, since handleMoreClick calls
	 * it without a null check.
	 */
	private onMoreClickListener mListener;

	public void setListener(onMoreClickListener listener){
		mListener = listener;
	}

	/**
	 * Ignores the click when DoubleClickUtils reports a repeated click; otherwise it passes the
	 * item's resource id to the listener.
	 */
	private void handleMoreClick(InfoBean link, View view) {
		if (DoubleClickUtils.isDoubleClick()){
			return;
		}
		mListener.onMoreClick(link.getResourceId());
	}

	/**
	 * Static entry point that forwards to the private handleMoreClick.
	 */
	public static void dispatchMoreClick(InfoListAdapter dispatcher, InfoBean link, View view) {
		dispatcher.handleMoreClick(link,view);
	}

	/**
	 * Prepared callback for a newly created player: it starts playback, stores the duration in
	 * whole seconds (183500 ms gives 183), resets elapsed time and starts the timer on the tapped
	 * row's label. The position is checked against the list size because the list may have been
	 * replaced or shortened while preparation ran.
	 */
	private void onAudioPrepared(TextView audiolongtime, ImageView ivAudio, int position, MediaPlayer mp) {
		player.start();
		time = player.getDuration() / 1000;
		playstate = 1;
		num = 0;
		runTime(audiolongtime);
		ivAudio.setImageResource(R.drawable.audio_state_stop);
		if(position < internetlist.size()){
			internetlist.get(position).isVideoShow = true;
		}
	}

	/**
	 * Returns the adapter to idle with no loaded position, unflags every row and redraws, so voice
	 * rows return to their default icons. Returning false tells MediaPlayer the error was not
	 * handled. playAudio also calls this directly when setDataSource fails.
	 */
	private boolean onAudioError(MediaPlayer mp, int what, int extra) {
		player.reset();
		playstate = 0;
		curPlaypos = -1;
		for (InfoBean link : internetlist) {
			link.isVideoShow = false;
		}
		num = 0;
		notifyDataSetChanged();
		ToastUtils.showShort("音频播放失败");
		return false;
	}

	/**
	 * Prepared callback after switching rows. Unlike onAudioPrepared, it does not start the timer
	 * itself: it moves the flag to the new row and redraws. getView then finds that row flagged
	 * and playing and calls runTime with the label it has just inflated.
	 */
	private void onAudioPreparedSwitch(int position, MediaPlayer mp) {
		player.start();
		time = player.getDuration() / 1000;
		playstate = 1;
		for (InfoBean link : internetlist) {
			link.isVideoShow = false;
		}
		if(position < internetlist.size()){
			internetlist.get(position).isVideoShow = true;
		}
		num = 0;
		notifyDataSetChanged();
	}

	/**
	 * Same reset as onAudioError, but without the toast.
	 */
	private boolean onAudioErrorSwitch(MediaPlayer mp, int what, int extra) {
		player.reset();
		playstate = 0;
		curPlaypos = -1;
		for (InfoBean link : internetlist) {
			link.isVideoShow = false;
		}
		num = 0;
		notifyDataSetChanged();
		return false;
	}

	/**
	 * 设置音频播放
	 */
	private void playAudio(String voiceurl, int position, ImageView ivAudio, TextView AudioLongTime) {
		// Handles three cases. With no player yet, it builds one; a tap on another row releases
		// the old player and builds a new one; a tap on the current row toggles between playing
		// and paused. While the current row is still preparing, playstate is 0 and another tap on
		// it does nothing.
		Uri uri = Uri.parse(voiceurl);
		if(player==null){
			player = new MediaPlayer();
			try {
				player.setDataSource(activity,uri);
			} catch (IOException | IllegalArgumentException e) {
				e.printStackTrace();
				// onAudioError runs before the release and the nulling, since it calls reset on
				// the player that still exists.
				onAudioError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
				player.release();
				player = null;
				return;
			}
			player.prepareAsync();
			// 监听异步准备
			player.setOnPreparedListener((mp)->{onAudioPrepared(AudioLongTime,ivAudio,position,mp);});
			//设置错误监听
			player.setOnErrorListener((mp,what,extra)->{return onAudioError(mp,what,extra);});
		}else{
			// Tapping a different row always builds a new player; the old one is stopped if it
			// was playing and is then released.
			if(position!=curPlaypos){//切换音频，切换后直接播放
				if(player.isPlaying()){
					player.stop();
				}
				player.release();
				// Stopping the timer here ends progress updates for the old row; the new row's
				// timer starts only once getView redraws it after preparation.
				stopTimer();
				player = new MediaPlayer();
				playstate = 0;
				try {
					player.setDataSource(activity,uri);
				} catch (IOException | IllegalArgumentException e) {
					e.printStackTrace();
					onAudioError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
					player.release();
					player = null;
					return;
				}
				player.prepareAsync();
				// 监听异步准备
				player.setOnPreparedListener((mp)->{onAudioPreparedSwitch(position,mp);});
				//设置错误监听
				player.setOnErrorListener((mp,what,extra)->{return onAudioErrorSwitch(mp,what,extra);});
			}else{
				if(playstate == 1) {
					player.pause();
					playstate = 2;
					ivAudio.setImageResource(R.drawable.audio_state_initial);
					stopTimer();
				} else if(playstate == 2){
					player.start();
					playstate = 1;
					ivAudio.setImageResource(R.drawable.audio_state_stop);
					runTime(AudioLongTime);
				}
			}
		}

		// Reached on every path except a failed setDataSource, which returns early and leaves
		// curPlaypos at the -1 set by onAudioError.
		curPlaypos = position;

	}

	/**
	 * With data saving on, only the placeholder drawable is set and ImageLoader is never called;
	 * otherwise the same drawable serves as both placeholder and error image. It is used for the
	 * full-width big picture and the video poster.
	 */
	private void loadImage2_1(ImageView imageView, String url){
		if(!issaveflowopen){
			new ImageLoader.Builder().into(imageView).load(url).
					placeholder(R.drawable.general_default_imagebg2_1)
					.error(R.drawable.general_default_imagebg2_1)
					.show();
		}else{
			imageView.setImageResource(R.drawable.general_default_imagebg2_1);
		}
	}
	/**
	 * Same as loadImage2_1 with the other placeholder drawable; it is used for every other image
	 * slot.
	 */
	private void loadImage3_2(ImageView imageView, String url){
		if(!issaveflowopen){
			new ImageLoader.Builder().into(imageView).load(url).
					placeholder(R.drawable.general_default_imagebg3_2)
					.error(R.drawable.general_default_imagebg3_2)
					.show();
		}else{
			imageView.setImageResource(R.drawable.general_default_imagebg3_2);
		}
	}


	/**
	 * Item kinds 5, 6, 7, 8 and 9 replace the time with an icon and empty text, and kind 7 picks
	 * its icon from poitype. The last branch clears any left drawable explicitly, because a
	 * recycled label may still carry an icon from an earlier item.
	 */
	private void setInfotypePic(String infotype,String poitype,String time,TextView timeTxt){//设置不同类型的图片
		if("5".equals(infotype)){
			timeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_link_icon, 0, 0, 0);
			timeTxt.setText("");
		}else if("6".equals(infotype)){
			timeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_video_icon, 0, 0, 0);
			timeTxt.setText("");
		}else if("7".equals(infotype)){
			if("3".equals(poitype)){
				timeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsstreet_icon, 0, 0, 0);
			}else{
				timeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsmap_icon, 0, 0, 0);
			}
			timeTxt.setText("");
		}else if("8".equals(infotype) || "9".equals(infotype)){
			timeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_topic_icon, 0, 0, 0);
			timeTxt.setText("");
		}else{
			timeTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			timeTxt.setText(time);
		}
	}


	/**
	 * 设置时间，更新显示
	 *
	 */
	public void runTime(TextView audiolongtime){
		// Builds the timer lazily and schedules at most one task; if a task already exists, this
		// call does nothing, so the task keeps writing to the label it was first given. Callers
		// that need a new label call stopTimer first.
		if(timer == null){
			timer = new Timer();
		}

		if(task == null){
			TimerTask task1 = new TimerTask() {
				// Runs on the UI thread. It reads the player position in whole seconds into num
				// and shows num against time, for example "00:42/03:20" while playing.
				void updateAudioTime(TextView view){
					if(player!=null){
						num = player.getCurrentPosition() / 1000;
					}
					String audioTime = getAudioTime(num,time);
					// Once playback has stopped at the total duration, it counts as finished: all
					// rows are unflagged, the timer stops and the list is redrawn.
					if(num<time || (player!=null && player.isPlaying())){
						view.setText(audioTime);
					}else{
						for (InfoBean data : internetlist) {
							data.isVideoShow = false;
						}
						stopTimer();
						num = 0;
						notifyDataSetChanged();
					}
				}
				@Override
				public void run() {
					// TimerTask runs on the Timer's background thread, so the view work is posted
					// to the activity's UI thread.
					activity.runOnUiThread(()->{updateAudioTime(audiolongtime);});
				}
			};
			task = task1;
			// The first run is immediate, then the task repeats every 1000 ms.
			timer.schedule(task1, 0, 1000);
		}
	}

	/**
	 * A cancelled Timer cannot schedule again, so both references are nulled and runTime starts
	 * over with new objects.
	 */
	private void stopTimer(){
		if(timer != null){
			timer.cancel();
			timer = null ;
		}
		if(task != null){
			task.cancel();
			task = null;
		}
	}

	/**
	 * Pauses without releasing the player and marks it paused, so a later tap on the same row
	 * resumes through playAudio's playstate 2 branch; it does nothing if nothing is playing.
	 */
	public void stopAudio() {
		if(player!=null && player.isPlaying()){
			player.pause();
			playstate = 2;
			stopTimer();
		}
	}
}
