/*
 * Parcelable model of one information item: identifiers, titles, image, link and download
 * addresses, ordering, location, topic, comment settings, times, tag and audio details, plus three
 * local display flags. Apart from two constructors it holds only getters and setters, with no
 * checks. writeToParcel and the Parcel constructor walk all 34 fields in one fixed order, so an
 * item and its local flags survive being passed between screens. Any added field must be written
 * and read at the same position in both methods.
 */
package com.eldero.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class InfoBean implements Parcelable {

    private String infoId; //资讯编号

    private String resourceId; //资源ID

    private String resName; //栏目名称

    private String infotitle; //资讯标题

    private String titleSubtext; //标题副文本

    private String subTilte; //资讯副标题

    private String imageurl; //图片地址

    private String source; //信息源

    private String time; //资讯时间

    private String url; //资讯url

    private String contentUrl;   //资讯详情url

    private String downUrl;  /// 下载地址

    /**
     * An int, like orderId, so an unset value is 0 rather than null.
     */
    private int topId;

    private int orderId; //资讯排序ID

    private String poitype; //地图坐标类型

    /**
     * The location is one String, not separate coordinates; splitting it is left to callers.
     */
    private String poiLocation; //资讯坐标

    private String address; //资讯地址描述

    private String infoType; //资讯类型

    private String listType; //新闻列表样式

    private String ztid; //专题ID

    private String zname; //专题名

    /**
     * Both ints read as 0 when never set, and they are parcelled with writeInt.
     */
    private int commentcount; //评论数

    private int iscomment;  //是否可以评论

    /**
     * Both times are Strings, so this class does no date parsing or format checking.
     */
    private String sendtime;  //资讯创建时间

    private String collectionTime; /// 收藏时间

    private String mark;  //新闻阅读量、发布时间标识

    private String tagid; //标签ID

    private String audiourl; ///音频路径

    private String audiotime; ///音频时长

    private String tagcolor;

    private String tagname;

    /**
     * The explicit false matches the default; the flag is still parcelled, so it is carried to the
     * next screen.
     */
    private boolean isRead = false; //是否已读（本地字段）

    private boolean isCollection; //是否是收藏文章（本地字段）

    /**
     * Public, so it can be changed directly as well as through setVideoShow; both routes change
     * the same value that gets parcelled.
     */
    public boolean isVideoShow = false; //是否显示小窗播放（本地字段）

    /**
     * The no-argument constructor leaves every String null, every int 0 and every flag false, for
     * objects filled through the setters.
     */
    public InfoBean() {

    }

    /**
     * 0 declares that no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getAudiotime() {
        return audiotime;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getInfoType() {
        return infoType;
    }

    public String getInfotitle() {
        return infotitle;
    }

    /**
     * iscomment is returned as a raw int; this class gives no meaning to its values.
     */
    public int getIscomment() {
        return iscomment;
    }

    public String getListType() {
        return listType;
    }

    public String getMark() {
        return mark;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPoiLocation() {
        return poiLocation;
    }

    public String getPoitype() {
        return poitype;
    }

    public String getResName() {
        return resName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getSource() {
        return source;
    }

    public String getSubTilte() {
        return subTilte;
    }

    public String getTagcolor() {
        return tagcolor;
    }

    public String getTagid() {
        return tagid;
    }

    public String getTagname() {
        return tagname;
    }

    public String getTime() {
        return time;
    }

    public String getTitleSubtext() {
        return titleSubtext;
    }

    public int getTopId() {
        return topId;
    }

    public String getUrl() {
        return url;
    }

    public String getZname() {
        return zname;
    }

    public String getZtid() {
        return ztid;
    }

    /**
     * The isCollection/setCollection pair follows bean naming for a boolean property called
     * collection, not isCollection.
     */
    public boolean isCollection() {
        return isCollection;
    }

    /**
     * Likewise, setRead pairs with isRead as a boolean property called read.
     */
    public boolean isRead() {
        return isRead;
    }

    public boolean isVideoShow() {
        return isVideoShow;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAudiotime(String audiotime) {
        this.audiotime = audiotime;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public void setInfotitle(String infotitle) {
        this.infotitle = infotitle;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    /**
     * Changes only this object; nothing here stores read state anywhere else.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubTilte(String subTilte) {
        this.subTilte = subTilte;
    }

    public void setTagcolor(String tagcolor) {
        this.tagcolor = tagcolor;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitleSubtext(String titleSubtext) {
        this.titleSubtext = titleSubtext;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Same field as the public isVideoShow.
     */
    public void setVideoShow(boolean videoShow) {
        isVideoShow = videoShow;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    /**
     * Writes 34 values in a fixed order: 12 strings, 2 ints, 7 strings, 2 ints, 8 strings, then 3
     * flag bytes. The Parcel constructor depends on exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset String comes back as null rather than empty.
        dest.writeString(this.infoId);
        dest.writeString(this.resourceId);
        dest.writeString(this.resName);
        dest.writeString(this.infotitle);
        dest.writeString(this.titleSubtext);
        dest.writeString(this.subTilte);
        dest.writeString(this.imageurl);
        dest.writeString(this.source);
        dest.writeString(this.time);
        dest.writeString(this.url);
        dest.writeString(this.contentUrl);
        dest.writeString(this.downUrl);
        // The ints sit between runs of strings; reading them in any other type or order misaligns
        // every later field.
        dest.writeInt(this.topId);
        dest.writeInt(this.orderId);
        dest.writeString(this.poitype);
        dest.writeString(this.poiLocation);
        dest.writeString(this.address);
        dest.writeString(this.infoType);
        dest.writeString(this.listType);
        dest.writeString(this.ztid);
        dest.writeString(this.zname);
        dest.writeInt(this.commentcount);
        dest.writeInt(this.iscomment);
        dest.writeString(this.sendtime);
        dest.writeString(this.collectionTime);
        dest.writeString(this.mark);
        dest.writeString(this.tagid);
        dest.writeString(this.audiourl);
        dest.writeString(this.audiotime);
        dest.writeString(this.tagcolor);
        dest.writeString(this.tagname);
        // Booleans go out as a single byte, 1 or 0. Parcel.writeBoolean exists only from API 29,
        // while writeByte works on every level.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCollection ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVideoShow ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an item by reading values back in exactly the order writeToParcel wrote them;
     * fields are matched only by position.
     */
    public InfoBean(Parcel in) {
        this.infoId = in.readString();
        this.resourceId = in.readString();
        this.resName = in.readString();
        this.infotitle = in.readString();
        this.titleSubtext = in.readString();
        this.subTilte = in.readString();
        this.imageurl = in.readString();
        this.source = in.readString();
        this.time = in.readString();
        this.url = in.readString();
        this.contentUrl = in.readString();
        this.downUrl = in.readString();
        // Must stay in step with the two writeInt calls after downUrl; for example, moving orderId
        // before topId in only one method swaps their values.
        this.topId = in.readInt();
        this.orderId = in.readInt();
        this.poitype = in.readString();
        this.poiLocation = in.readString();
        this.address = in.readString();
        this.infoType = in.readString();
        this.listType = in.readString();
        this.ztid = in.readString();
        this.zname = in.readString();
        this.commentcount = in.readInt();
        this.iscomment = in.readInt();
        this.sendtime = in.readString();
        this.collectionTime = in.readString();
        this.mark = in.readString();
        this.tagid = in.readString();
        this.audiourl = in.readString();
        this.audiotime = in.readString();
        this.tagcolor = in.readString();
        this.tagname = in.readString();
        // Any non-zero byte reads as true, so the 1/0 written above round-trips: isRead true
        // becomes 1, which reads back as true.
        this.isRead = in.readByte() != 0;
        this.isCollection = in.readByte() != 0;
        this.isVideoShow = in.readByte() != 0;
    }

    /**
     * Android finds this static field by its name, CREATOR, to rebuild InfoBean objects, both
     * single items and arrays.
     */
    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel source) {
            return new InfoBean(source);
        }

        @Override
        public InfoBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null until it is filled.
            return new InfoBean[size];
        }
    };
}
