/*
 * Fixed once built: the fields are final and there are no setters, though the list itself is held
 * as given.
 */
package com.belrebex.qoffice.biz.contacts.model;

import java.io.Serializable;
import java.util.List;

/**
 * A tag group of an organisation and the members who have the tag.
 */
public class TagGroupVO implements Serializable {

    /**
     * The tag group id, the one TagManager.delTagGroup takes.
     */
    private final long bId;
    private final String tagName;
    private final List<UserVo> tagUsers;

    public TagGroupVO(long bId, String tagName, List<UserVo> tagUsers) {
        this.bId = bId;
        this.tagName = tagName;
        this.tagUsers = tagUsers;
    }

    public long getBId() {
        return bId;
    }

    public String getTagName() {
        return tagName;
    }

    public List<UserVo> getTagUsers() {
        return tagUsers;
    }
}
