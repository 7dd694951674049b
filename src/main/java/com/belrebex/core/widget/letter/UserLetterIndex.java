/*
 * Adapts contacts to the member index. Each UserVo becomes a GroupMemberVo carrying its uid, its
 * name and the pinyin initial of that name, and the base class sorts these. The contacts list is
 * then rewritten in the same order. The base class was given mMembers as its list, so clearing and
 * refilling it here changes exactly what the base sorts.
 */
package com.belrebex.core.widget.letter;

import com.belrebex.component.util.pinyin.PinyinSearchUtil;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter index of a list of contacts (by the pinyin of their names), as MemberLetterIndex
 * keeps it for members.
 */
public class UserLetterIndex extends MemberLetterIndex {

    /**
     * This is the same list object the base class sorts, kept here so it can be refilled and read
     * by position.
     */
    private final List<GroupMemberVo> mMembers;

    public UserLetterIndex(List<UserVo> list) {
        this(new ArrayList<GroupMemberVo>(), list);
    }

    private UserLetterIndex(ArrayList<GroupMemberVo> members, List<UserVo> users) {
        super(members);
        mMembers = members;
    }

    /**
     * Sorts the contacts by letter and finds the sections; the list then shows them in this order.
     */
    public void updateIndexer(List<UserVo> users) {
        List<GroupMemberVo> members = new ArrayList<>();
        // A null contacts list is treated as empty, which leaves no sections.
        for (UserVo user : users == null ? new ArrayList<UserVo>() : users) {
            members.add(new GroupMemberVo(user.uid, user.name, PinyinSearchUtil.getPinYingFirst(user.name)));
        }
        // The list is cleared and refilled rather than replaced, so the base class keeps working
        // on this same object.
        mMembers.clear();
        mMembers.addAll(members);
        updateIndexer();
        if (users != null) {
            List<UserVo> sorted = new ArrayList<>();
            for (GroupMemberVo member : mMembers) {
                // members is still in the original order, so the index of a sorted member in it is
                // that contact's original position in users. This maps the sorted order back onto
                // the UserVo objects.
                sorted.add(users.get(members.indexOf(member)));
            }
            users.clear();
            users.addAll(sorted);
        }
    }

    /**
     * The letter of the section the contact at the position starts, or null.
     */
    public String getSectionLetter(int position) {
        // Only a section start has a letter; the size check answers null for positions past the
        // list.
        return isFirstOfSection(position) && position < mMembers.size() ? letterOf(mMembers.get(position)) : null;
    }
}
