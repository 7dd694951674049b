/*
 * Data holder for one sort of sites: a name, string ids including pid and pname, an ordering
 * number, long timestamps, a parent flag, a selected flag and the list of Site objects it holds.
 * Accessors store and return values unchanged, and the site list is kept by reference, so changes
 * made through the returned list show up in this object. SiteSortListAdapter reads getName and
 * isSelected to draw a row and calls setSelected to move the highlight. @Keep tells the shrinker
 * to keep the class and its members.
 */
package com.eldero.android.appsite.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SiteSort {
    /**
     * The four timestamp fields are plain longs; this class neither compares them nor fixes their
     * unit.
     */
    private long createTime;
    private String creatorId;
    private long ctime;
    /**
     * delFlag, a String, and deleted, a boolean, are stored independently; neither setter touches
     * the other field.
     */
    private String delFlag;
    private boolean deleted;
    private String iid;

    /**
     * The field is named isParent, but its accessors are isParent and setParent, so bean-style
     * tools see a property called parent while field-based mapping sees isParent.
     */
    private boolean isParent;
    private String mobileId;
    private String name;
    private int ordernum;
    private boolean overrideDefaulTime;
    private String pid;
    private String pname;
    /**
     * This is view state set by the sort list adapter on click; it starts false on a new object.
     */
    private boolean selected;
    /**
     * The list is null until set; code reading getSiteList on a fresh SiteSort must allow for
     * null.
     */
    private List<Site> siteList;
    private int type;
    private long updateTime;
    private String updateUserId;
    private long utime;

    public long getCreateTime() {
        return this.createTime;
    }

    public String getCreatorId() {
        return this.creatorId;
    }

    public long getCtime() {
        return this.ctime;
    }

    public String getDelFlag() {
        return this.delFlag;
    }

    public String getIid() {
        return this.iid;
    }

    public String getMobileId() {
        return this.mobileId;
    }

    public String getName() {
        return this.name;
    }

    public int getOrdernum() {
        return this.ordernum;
    }

    public String getPid() {
        return this.pid;
    }

    public String getPname() {
        return this.pname;
    }

    /**
     * Returns the stored list itself, so edits made through it change this SiteSort's sites.
     */
    public List<Site> getSiteList() {
        return this.siteList;
    }

    public int getType() {
        return this.type;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public String getUpdateUserId() {
        return this.updateUserId;
    }

    public long getUtime() {
        return this.utime;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public boolean isOverrideDefaulTime() {
        return this.overrideDefaulTime;
    }

    public boolean isParent() {
        return this.isParent;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public void setOverrideDefaulTime(boolean overrideDefaulTime) {
        this.overrideDefaulTime = overrideDefaulTime;
    }

    public void setParent(boolean isParent) {
        this.isParent = isParent;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    /**
     * This only sets the flag; SiteSortListAdapter redraws afterwards with notifyDataSetChanged.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Stores the caller's list without copying, so the caller and this object share it.
     */
    public void setSiteList(List<Site> siteList) {
        this.siteList = siteList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }
}
