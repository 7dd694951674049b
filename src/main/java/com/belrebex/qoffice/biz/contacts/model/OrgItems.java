/*
 * Pairs the two lists that queryOrgItems reads from the database for one department.
 */
package com.belrebex.qoffice.biz.contacts.model;

import java.util.List;

/**
 * What a department holds: its sub-departments and its members.
 */
public class OrgItems {

    public List<BranchVo> branchVoList;
    public List<UserVo> userVoList;

    public OrgItems(List<BranchVo> branchVoList, List<UserVo> userVoList) {
        this.branchVoList = branchVoList;
        this.userVoList = userVoList;
    }
}
