/*
 * Gives access to the two message searches, one per kind of conversation; both implementations
 * delegate to the same conversation search.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.qoffice.biz.contacts.data.impl.GroupMessageSearchManager;
import com.belrebex.qoffice.biz.contacts.data.impl.SingleMessageSearchManager;

/**
 * The searches of the app, each by what it searches.
 */
public interface ISearchManager {

    SingleMessageSearchManager getSingleMessageSearchManager();

    GroupMessageSearchManager getGroupMessageSearchManager();
}
