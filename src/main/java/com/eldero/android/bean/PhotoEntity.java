/*
 * Holds one photo item: its title texts, source, time, download URL and a list of picture entries.
 * Each PicsBean entry repeats the title, source and time fields and adds its own picture URL. All
 * members are plain getters and setters with no checks, so every field, including the list, stays
 * null until it is set.
 */
package com.eldero.android.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, which matters
 * if fields are matched by name at runtime.
 */
@Keep
public class PhotoEntity {

    private String downurl;
    private String source;
    private String time;
    private String titleid;
    private String titlesubtext;
    private String titletext;
    /**
     * Stays null when never set, so callers must check it before iterating; an empty list and a
     * missing list are separate states.
     */
    private List<PicsBean> pics;

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitleid() {
        return titleid;
    }

    public void setTitleid(String titleid) {
        this.titleid = titleid;
    }

    public String getTitlesubtext() {
        return titlesubtext;
    }

    public void setTitlesubtext(String titlesubtext) {
        this.titlesubtext = titlesubtext;
    }

    public String getTitletext() {
        return titletext;
    }

    public void setTitletext(String titletext) {
        this.titletext = titletext;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getPics.
     */
    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    /**
     * Carries the same keep rule as the outer class, because a nested class is shrunk on its own.
     */
    @Keep
    public static class PicsBean {

        /**
         * The only field PicsBean has that PhotoEntity lacks; the outer class instead has downurl.
         */
        private String picurl;
        private String time;
        private String titleid;
        private String titlesubtext;
        private String titletext;
        private String source;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitleid() {
            return titleid;
        }

        public void setTitleid(String titleid) {
            this.titleid = titleid;
        }

        public String getTitlesubtext() {
            return titlesubtext;
        }

        public void setTitlesubtext(String titlesubtext) {
            this.titlesubtext = titlesubtext;
        }

        public String getTitletext() {
            return titletext;
        }

        public void setTitletext(String titletext) {
            this.titletext = titletext;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }
}
