/*
 * Plain data holder for one site: a display name, colour and picture strings, several int flags,
 * string ids, long timestamps and a selected flag. Each getter returns its field and each setter
 * stores its argument unchanged, with no checks. String fields may therefore be null, and
 * primitives start at the Java defaults of 0 and false. SiteListAdapter reads getName and
 * isSelected to draw a row and calls setSelected to move the selection. The other fields are only
 * carried by this class. @Keep tells the Android build's shrinker to keep the class and its
 * members.
 */
package com.eldero.android.appsite.bean;

import androidx.annotation.Keep;

@Keep
public class Site {
    private String bgPicture;
    private int bookColFlag;
    private int cardDimensionFlag;
    private int chanFlag;
    private int colFlag;
    /**
     * The colour is kept as a String and is not parsed or validated here.
     */
    private String color;
    /**
     * createTime, ctime, updateTime and utime are plain longs; nothing in this class relates them
     * to each other or fixes their unit.
     */
    private long createTime;
    private String creatorId;
    private long ctime;
    /**
     * delFlag, a String, and deleted, a boolean, are separate fields; setting one never changes
     * the other.
     */
    private String delFlag;
    private boolean deleted;
    private String distinctId;
    private String distinctName;
    private String iid;
    private String mobileId;
    private String name;
    private int ordernum;
    /**
     * The spelling is kept as it stands; the getter isOverrideDefaulTime and the setter match it,
     * so renaming only one of the three breaks the pairing as a bean property.
     */
    private boolean overrideDefaulTime;
    private String parameter;
    private int pushFlag;
    /**
     * This flag is view state rather than site data. It starts false on a new Site and is set by
     * the site list adapter on click.
     */
    private boolean selected;
    /**
     * Kept as a String id; this class never resolves it to a SiteSort object.
     */
    private String siteSortId;
    private String siteSplash;
    private int syntype;
    private int type;
    private long updateTime;
    private String updateUserId;
    private String userId;
    private String userName;
    private long utime;

    public String getBgPicture() {
        return this.bgPicture;
    }

    public int getBookColFlag() {
        return this.bookColFlag;
    }

    public int getCardDimensionFlag() {
        return this.cardDimensionFlag;
    }

    public int getChanFlag() {
        return this.chanFlag;
    }

    public int getColFlag() {
        return this.colFlag;
    }

    public String getColor() {
        return this.color;
    }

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

    public String getDistinctId() {
        return this.distinctId;
    }

    public String getDistinctName() {
        return this.distinctName;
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

    public String getParameter() {
        return this.parameter;
    }

    public int getPushFlag() {
        return this.pushFlag;
    }

    public String getSiteSortId() {
        return this.siteSortId;
    }

    public String getSiteSplash() {
        return this.siteSplash;
    }

    public int getSyntype() {
        return this.syntype;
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

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public long getUtime() {
        return this.utime;
    }

    /**
     * Boolean getters use the is prefix, so bean-style tools see properties named deleted,
     * overrideDefaulTime and selected.
     */
    public boolean isDeleted() {
        return this.deleted;
    }

    public boolean isOverrideDefaulTime() {
        return this.overrideDefaulTime;
    }

    /**
     * SiteListAdapter's holder reads this on each bind to decide whether the check mark is shown.
     */
    public boolean isSelected() {
        return this.selected;
    }

    public void setBgPicture(String bgPicture) {
        this.bgPicture = bgPicture;
    }

    public void setBookColFlag(int bookColFlag) {
        this.bookColFlag = bookColFlag;
    }

    public void setCardDimensionFlag(int cardDimensionFlag) {
        this.cardDimensionFlag = cardDimensionFlag;
    }

    public void setChanFlag(int chanFlag) {
        this.chanFlag = chanFlag;
    }

    public void setColFlag(int colFlag) {
        this.colFlag = colFlag;
    }

    public void setColor(String color) {
        this.color = color;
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

    public void setDistinctId(String distinctId) {
        this.distinctId = distinctId;
    }

    public void setDistinctName(String distinctName) {
        this.distinctName = distinctName;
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

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    /**
     * This only sets the flag; redrawing is up to the caller, as SiteListAdapter does with
     * notifyDataSetChanged.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSiteSortId(String siteSortId) {
        this.siteSortId = siteSortId;
    }

    public void setSiteSplash(String siteSplash) {
        this.siteSplash = siteSplash;
    }

    public void setSyntype(int syntype) {
        this.syntype = syntype;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }
}
