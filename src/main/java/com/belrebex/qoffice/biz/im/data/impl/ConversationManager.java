/*
 * Keeps the conversation list in memory. It loads the list from the local database on
 * construction, then refreshes it from the server on a background task. Each synced conversation
 * is saved to the database and, if it is a group, to the group manager, then handed to the main
 * thread, where refreshGroup stores it in the map and posts an event. The other calls run the
 * client request off the main thread and return results on the main thread through deliver, or as
 * RxJava sources that run on the subscribing thread. Both maps are guarded by this object's lock.
 */
package com.belrebex.qoffice.biz.im.data.impl;

import com.belrebex.base.component.aace.wrapper.MutableBoolean;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.utils.ApiCallback;
import com.belrebex.component.thread.task.AsyncTask;
import com.belrebex.component.util.Handlers;
import com.belrebex.component.util.pinyin.PinyinSearchUtil;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.utils.FrameworkUtils;
import com.belrebex.protocol.imconversation.ConversationInfo;
import com.belrebex.protocol.imconversation.GroupMemberInfo;
import com.belrebex.protocol.imconversation.IMConversationClient;
import com.belrebex.protocol.imconversation.MessageInfo;
import com.belrebex.qoffice.biz.im.data.IConversation;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.common.ServiceManager;

import de.greenrobot.event.EventBus;
import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's conversations: those stored on this device at once, then those the server has
 * (groups go to the group manager too). Members, messages, ratings and group types go through the
 * "IMConversation" service.
 */
public class ConversationManager {

    /**
     * Keeps insertion order: stored conversations come first in database order, and a cid first
     * seen in the sync is added at the end; putting an existing cid again keeps its place.
     */
    private final Map<String, ConversationImpl> mConversations = new LinkedHashMap<>();
    /**
     * Per cid, a map from uid to nickname, replaced whole by each getMembers call.
     */
    private final Map<String, Map<Long, String>> mNicks = new HashMap<>();

    public ConversationManager() {
        // Runs on the constructing thread, so the stored list is readable as soon as the
        // constructor returns.
        for (ConversationImpl conversation : DatabaseManager.getInstance().getConversationManager().queryAll()) {
            mConversations.put(conversation.getCid(), conversation);
        }
        // Started last, after the map is filled.
        AsyncTask.start(this::sync);
    }

    private void sync() {
        ArrayList<ConversationInfo> list = new ArrayList<>();
        // Any non-zero code leaves the stored list as it was.
        if (IMConversationClient.get().getConversations(list) != 0) {
            return;
        }
        for (ConversationInfo info : list) {
            ConversationImpl conversation = new ConversationImpl(info.cid, info.name, info.type, info.lastMsgId, info.lastModifyTime, info.unread);
            DatabaseManager.getInstance().getConversationManager().refresh(conversation);
            if (info.type == 2) {
                // A group's cid is read as its numeric group id, so the same id finds it in
                // GroupManager.
                ServiceManager.getInstance().getGroupManager().put(new GroupVo(Long.parseLong(info.cid), info.name, info.groupType, info.orgId));
            }
            // The map and the event are changed only on the main thread; the database and group
            // manager are written here on the worker.
            Handlers.postMain(() -> refreshGroup(conversation, new EventConversationChange(info.cid)));
        }
    }

    public synchronized List<ConversationImpl> getConversations() {
        // Returns a copy, so callers may iterate while the sync adds conversations.
        return new ArrayList<>(mConversations.values());
    }

    public synchronized IConversation getConversation(String cid) {
        return mConversations.get(cid);
    }

    /**
     * Keeps the conversation as it is now and tells the screens.
     */
    public void refreshGroup(ConversationImpl conversation, EventConversationChange event) {
        synchronized (this) {
            mConversations.put(conversation.getCid(), conversation);
        }
        // Posted outside the lock, so subscribers run without holding it.
        EventBus.getDefault().post(event);
    }

    /**
     * Rates the conversation: the option chosen and the user's words.
     */
    public void junge(String cid, int type, String option, String text, ApiCallback<Void> callback) {
        // Nothing comes back on success: the callback gets null.
        AsyncTask.start(() -> deliver(IMConversationClient.get().junge(cid, type, option, text), null, callback));
    }

    public Completable changeGroupType(long groupId, int type, long orgId, List<Long> userIds) {
        // The request runs on the subscribing thread when subscribed, not when this method is
        // called.
        return Completable.create(emitter -> {
            int ret = IMConversationClient.get().changeGroupType(groupId, type, orgId, userIds);
            if (ret != 0) {
                emitter.onError(new AceException(ret));
                return;
            }
            GroupVo group = ServiceManager.getInstance().getGroupManager().getGroup(groupId);
            if (group != null) {
                // The cached group is changed in place, so holders of that GroupVo see the new
                // type and organisation at once.
                group.type = type;
                group.orgId = orgId;
            }
            emitter.onComplete();
        });
    }

    /**
     * Whether every member of the group belongs to the organisation.
     */
    public Observable<Boolean> checkGroupMember(long groupId, long orgId) {
        return Observable.create(emitter -> {
            // An out parameter the client sets; it is read only when the call returns 0.
            MutableBoolean all = new MutableBoolean();
            int ret = IMConversationClient.get().checkGroupMember(groupId, orgId, all);
            if (ret != 0) {
                emitter.onError(new AceException(ret));
                return;
            }
            emitter.onNext(all.get());
            emitter.onComplete();
        });
    }

    /**
     * The members of the conversation; their nicknames there are kept for getNick.
     */
    public void getMembers(String cid, ApiCallback<List<GroupMemberVo>> callback) {
        AsyncTask.start(() -> {
            ArrayList<GroupMemberInfo> members = new ArrayList<>();
            int ret = IMConversationClient.get().getMembers(cid, members);
            List<GroupMemberVo> list = new ArrayList<>();
            Map<Long, String> nicks = new HashMap<>();
            for (GroupMemberInfo info : members) {
                // Each member's pinyin initials are worked out here, on the worker thread.
                list.add(new GroupMemberVo(info.uid, info.name, PinyinSearchUtil.getPinYingFirst(info.name)));
                nicks.put(info.uid, info.nick);
            }
            synchronized (this) {
                // Nicknames are stored before the callback runs, so getNick already answers for
                // these members when it does.
                mNicks.put(cid, nicks);
            }
            deliver(ret, list, callback);
        });
    }

    /**
     * The member's nickname in the conversation, "" when none is known.
     */
    public synchronized String getNick(String cid, long uid) {
        Map<Long, String> nicks = mNicks.get(cid);
        String nick = nicks == null ? null : nicks.get(uid);
        // An unknown cid, an unknown uid or a null nickname all give "".
        return nick == null ? "" : nick;
    }

    public void getMessages(String cid, ApiCallback<List<MessageVo>> callback) {
        AsyncTask.start(() -> {
            ArrayList<MessageInfo> messages = new ArrayList<>();
            // toVo runs first, on the worker, so the callback gets converted models.
            deliver(IMConversationClient.get().getMessages(cid, messages), toVo(messages), callback);
        });
    }

    /**
     * The messages of the conversation whose text holds the key (any case).
     */
    public void searchMessages(String cid, String key, ApiCallback<List<MessageVo>> callback) {
        AsyncTask.start(() -> {
            ArrayList<MessageInfo> messages = new ArrayList<>();
            deliver(IMConversationClient.get().searchMessage(cid, key, messages), toVo(messages), callback);
        });
    }

    /**
     * Marks the conversation read up to its last message.
     */
    public void clearUnreadMessage(String cid, int type, long lastMsgId) {
        ConversationImpl conversation;
        synchronized (this) {
            conversation = mConversations.get(cid);
        }
        if (conversation != null) {
            // The local count drops to zero at once; the server is told in the background and its
            // result is not checked.
            conversation.setUnread(0);
        }
        AsyncTask.start(() -> IMConversationClient.get().clearUnread(cid, lastMsgId));
    }

    private static List<MessageVo> toVo(List<MessageInfo> messages) {
        List<MessageVo> list = new ArrayList<>();
        for (MessageInfo info : messages) {
            list.add(new MessageVo(info.mid, info.cid, info.name, info.content, info.sendTime));
        }
        return list;
    }

    private static <T> void deliver(int ret, T data, ApiCallback<T> callback) {
        // The callback runs on the main thread only when handleLoginCode accepts ret; a null
        // callback is skipped.
        if (FrameworkUtils.handleLoginCode(ret, callback) && callback != null) {
            Handlers.postMain(() -> callback.onDataReceived(data));
        }
    }
}
