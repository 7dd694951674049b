/*
 * Caches groups by their numeric cid; the conversation sync fills it and others read it.
 */
package com.belrebex.qoffice.biz.im.data.impl;

import com.belrebex.qoffice.biz.im.model.GroupVo;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's groups, as the last sync of the conversations brought them.
 */
public class GroupManager {

    private final Map<Long, GroupVo> mGroups = new HashMap<>();

    public synchronized GroupVo getGroup(long cid) {
        return mGroups.get(cid);
    }

    /**
     * Package-private; a group with a known cid replaces the old one.
     */
    synchronized void put(GroupVo group) {
        mGroups.put(group.cid, group);
    }
}
