/*
 * Plain holder for one comment's data, with a getter and setter for each field and no logic of its
 * own. Every field is a String, including the count and flag-like ones, so callers must parse or
 * compare them themselves. @Keep keeps the member names intact through code shrinking.
 */
package com.eldero.android.bean;

import androidx.annotation.Keep;

@Keep
public class CommentBean {

    private String commentid;

    private String address;

    private String clienttype;

    /**
     * A String field that happens to be named context; it is not an Android Context.
     */
    private String context;

    /**
     * A missing value stays null rather than zero, so any parsing needs a null check first.
     */
    private String goodnum;

    private String infotime;

    private String isgood;

    private String name;

    private String nameimage;

    public String getAddress() {
        return address;
    }

    public String getClienttype() {
        return clienttype;
    }

    public String getCommentid() {
        return commentid;
    }

    public String getContext() {
        return context;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public String getInfotime() {
        return infotime;
    }

    public String getIsgood() {
        return isgood;
    }

    public String getName() {
        return name;
    }

    public String getNameimage() {
        return nameimage;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setClienttype(String clienttype) {
        this.clienttype = clienttype;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public void setInfotime(String infotime) {
        this.infotime = infotime;
    }

    public void setIsgood(String isgood) {
        this.isgood = isgood;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameimage(String nameimage) {
        this.nameimage = nameimage;
    }
}
