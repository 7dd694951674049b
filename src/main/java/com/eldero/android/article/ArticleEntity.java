/*
 * Holds the detail fields of one article as ArticleParser fills them from server JSON, and can be
 * flattened into a Parcel so it can travel in an Intent or Bundle. Every field except isComment is
 * a String, including the counts commentnum, readnum and visitcount, which keep the server's text
 * form. The Parcel constructor and writeToParcel have to handle the fields in the same order,
 * because a Parcel stores values by position, not by name.
 */
package com.eldero.android.article;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ArticleEntity implements Parcelable {

    /**
     * message is part of the Parcel layout, but ArticleParser never sets it, so a parsed entity
     * holds null here unless setMessage is called.
     */
    private String message;
    private String titleId;// 标题ID
    private String title; // 标题
    private String titleSubText; // 子标题
    private String time; // 时间
    private String source; // 文章来源
    private String content; // 文章内容
    private String url; // 视频链接
    private String downUrl;// 视频封面
    private String subtitle;// 作者
    private String commentnum; // 评论数
    private String readnum; // 阅读数
    private String visitcount; // 浏览数

    private String poitype;
    private String poiLocation;
    private String address;

    /**
     * An int flag, not a String; ArticleParser converts the server value with castToInt, so for
     * example "1" becomes 1.
     */
    private int isComment; // 是否能被评论

    /**
     * ArticleParser uses this constructor and then fills the fields through the setters; until
     * then every String is null and isComment is 0.
     */
    public ArticleEntity() {
    }


    /**
     * Reads 16 strings and then one int, in exactly the order writeToParcel writes them; a field
     * added in one method but not at the same position in the other makes every later field read
     * the wrong value. Strings written as null read back as null.
     */
    public ArticleEntity(Parcel in) {
        message = in.readString();
        titleId = in.readString();
        title = in.readString();
        titleSubText = in.readString();
        time = in.readString();
        source = in.readString();
        content = in.readString();
        url = in.readString();
        downUrl = in.readString();
        subtitle = in.readString();
        commentnum = in.readString();
        readnum = in.readString();
        visitcount = in.readString();
        poitype = in.readString();
        poiLocation = in.readString();
        address = in.readString();
        isComment = in.readInt();
    }

    /**
     * Android rebuilds parcelled objects by looking up this static field by name; createFromParcel
     * delegates to the Parcel constructor, and newArray lets arrays of entities be parcelled too.
     */
    public static final Creator<ArticleEntity> CREATOR = new Creator<ArticleEntity>() {
        @Override
        public ArticleEntity createFromParcel(Parcel in) {
            return new ArticleEntity(in);
        }

        @Override
        public ArticleEntity[] newArray(int size) {
            return new ArticleEntity[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public String getContent() {
        return content;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getIsComment() {
        return isComment;
    }

    public String getMessage() {
        return message;
    }

    public String getPoiLocation() {
        return poiLocation;
    }

    public String getPoitype() {
        return poitype;
    }

    public String getReadnum() {
        return readnum;
    }

    public String getSource() {
        return source;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getTitleSubText() {
        return titleSubText;
    }

    public String getUrl() {
        return url;
    }

    public String getVisitcount() {
        return visitcount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public void setReadnum(String readnum) {
        this.readnum = readnum;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setTitleSubText(String titleSubText) {
        this.titleSubText = titleSubText;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisitcount(String visitcount) {
        this.visitcount = visitcount;
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(titleId);
        dest.writeString(title);
        dest.writeString(titleSubText);
        dest.writeString(time);
        dest.writeString(source);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(downUrl);
        dest.writeString(subtitle);
        dest.writeString(commentnum);
        dest.writeString(readnum);
        dest.writeString(visitcount);
        dest.writeString(poitype);
        dest.writeString(poiLocation);
        dest.writeString(address);
        dest.writeInt(isComment);
    }
}
