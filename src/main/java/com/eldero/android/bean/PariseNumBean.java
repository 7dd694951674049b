/*
 * Plain holder for an item's comment, like, liked-flag and view counts, all stored as Strings with
 * getters and setters and no parsing, so callers convert them. @Keep preserves member names
 * through code shrinking.
 */
package com.eldero.android.bean;

import androidx.annotation.Keep;

@Keep
public class PariseNumBean {

    private String commentnum;  //评论数量

    private String goodnum; //点赞数

    private String isgood; //是否点过赞

    private String visitnum; //浏览量



    public String getCommentnum() {
        return commentnum;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public String getIsgood() {
        return isgood;
    }

    public String getVisitnum() {
        return visitnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public void setIsgood(String isgood) {
        this.isgood = isgood;
    }

    public void setVisitnum(String visitnum) {
        this.visitnum = visitnum;
    }
}
