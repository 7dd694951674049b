/*
 * Converts member lists between the workbench's MemberVo and the contacts' UserVo. Each call
 * builds a new list in input order, so callers may change the result freely.
 */
package com.belrebex.qoffice.biz.workbench.model.mapper;

import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of the workbench to contacts and back (null gives an empty list).
 */
public class WorkbenchMapper {

    public static final WorkbenchMapper INSTANCE = new WorkbenchMapper();

    public List<UserVo> memberVoToUserVos(List<MemberVo> members) {
        List<UserVo> users = new ArrayList<>();
        for (MemberVo member : members == null ? new ArrayList<MemberVo>() : members) {
            UserVo user = new UserVo();
            // Only uid and name are copied; every other UserVo field keeps the default it gets
            // from new UserVo().
            user.setUid(member.getUid());
            user.setName(member.getName());
            users.add(user);
        }
        return users;
    }

    public List<MemberVo> userVotoMemberVos(List<UserVo> users) {
        List<MemberVo> members = new ArrayList<>();
        for (UserVo user : users == null ? new ArrayList<UserVo>() : users) {
            // The elements themselves must be non-null, because a null UserVo inside the list
            // throws on getUid().
            members.add(new MemberVo(user.getUid(), user.getName()));
        }
        return members;
    }
}
