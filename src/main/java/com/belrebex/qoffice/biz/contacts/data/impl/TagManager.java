/*
 * An eager singleton that turns tag-service calls into Completables through BaseManager.call.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.base.core.BaseManager;
import com.belrebex.protocol.baastag.BaasTagClient;

import io.reactivex.Completable;

/**
 * The tag groups of an organisation on the tag service.
 */
public class TagManager extends BaseManager {

    private static final TagManager INSTANCE = new TagManager();

    public static TagManager getInstance() {
        return INSTANCE;
    }

    /**
     * bId identifies the tag group, as in TagGroupVO.
     */
    public Completable delTagGroup(long orgId, long bId) {
        return call(errMsg -> BaasTagClient.get().delTagGroup(orgId, bId, errMsg));
    }
}
