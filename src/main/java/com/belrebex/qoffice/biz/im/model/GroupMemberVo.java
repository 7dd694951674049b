/*
 * Member row model built by ConversationManager.getMembers, with the pinyin worked out there from
 * the name.
 */
package com.belrebex.qoffice.biz.im.model;

/**
 * A member of a conversation as the member lists show it: the name and its pinyin initials.
 */
public class GroupMemberVo {

    public long uid;
    public String name;
    public String pinyin;

    public GroupMemberVo(long uid, String name, String pinyin) {
        this.uid = uid;
        this.name = name;
        this.pinyin = pinyin;
    }
}
