/*
 * Plain bean for one feedback entry, with string fields and matching accessors. @Keep stops code
 * shrinking from removing or renaming the class and its members. The adapter reads the name,
 * content and time; the activity uses the time as its paging cursor.
 */
package com.eldero.android.opinion;

import androidx.annotation.Keep;

@Keep
public class OpinionEntity {

    private String loginname;
    private String contact;
    private String content;
    private String siteid;
    private String iid;
    /**
     * Read as a long by the adapter for display, and passed back to the presenter as the cursor
     * for the next page.
     */
    private String createtime;

    public OpinionEntity() {
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

}
