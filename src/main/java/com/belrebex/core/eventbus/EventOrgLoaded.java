/*
 * Both fields are public and unset at construction, so the poster fills orgList and isSuccess
 * before posting; isSuccess starts false.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;

import java.util.List;

/**
 * Posted when the user's organisations were (re)loaded; isSuccess is false when the load failed
 * and the stored ones stay.
 */
public class EventOrgLoaded {
    public List<OrganizationVo> orgList;
    public boolean isSuccess;
}
