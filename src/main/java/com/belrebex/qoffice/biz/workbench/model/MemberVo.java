/*
 * Holds a numeric uid and a name, with no setters. WorkbenchMapper converts lists of it to and
 * from UserVo.
 */
package com.belrebex.qoffice.biz.workbench.model;

/**
 * A member as the workbench lists members.
 */
public class MemberVo {

    private long uid;
    private String name;

    public MemberVo(long uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
