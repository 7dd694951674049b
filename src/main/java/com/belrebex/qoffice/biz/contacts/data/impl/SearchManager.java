/*
 * Runs keyword searches over contacts, departments, groups, chat messages, the phone address book,
 * rolodex cards, service phones and app-center entries, and hands sectioned ViewItem lists to
 * ApiCallback callers. Each per-source worker is an Observable that catches its sub-manager's
 * failures and turns a null result into an empty list, then emits one list and completes.
 * Observable.zip can therefore join several sources and build the combined list in one pass. The
 * zip functions read sources by position, so the order in which sources are added must match the
 * order in which they are read back. buildItemList and buildItemListNew lay out sections: a type-0
 * title row, a row cap of five and a trailing view-all row typed with the section code, while
 * builtCommonItem filters, deduplicates and enriches items by group code. Single-source searches
 * instead delegate to one sub-manager, sometimes wrapping the callback in AddTitleItem to prepend
 * a title row.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.content.Context;
import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.base.core.utils.ApiCallback;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.component.ApplicationContext;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.qoffice.biz.appcenter.impl.AppCenterSearchManager;
import com.belrebex.qoffice.biz.contacts.data.ISearchManager;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.rolodex.data.impl.RolodexSearchManager;
import com.belrebex.qoffice.biz.search.ViewItem;
import com.belrebex.qoffice.common.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds one instance of each sub-manager for the life of this object. Only the constructor assigns
 * these fields, so every search call on the same SearchManager shares the same sub-managers.
 */
public class SearchManager implements ISearchManager {
    /**
     * Row limit passed to most workers. It is one more than the five rows buildItemList shows, so
     * a sixth match is what makes a view-all row appear. A source returning 6 items yields a
     * title, 5 items and the view-all row, while 5 items yield only the title and 5 rows.
     */
    public static final int DEFAULT_COUNT = 6;
    /**
     * searchAllUserBySelect passes the literal 200 rather than this constant, so changing this
     * value alone does not change that limit.
     */
    public static final int USER_MAX__COUNT = 200;

    /**
     * Each sub-manager owns one data source and is created in the constructor.
     */
    private UserSearchManager userSearchManager;
    private  GroupSearchManager groupSearchManager;
    private  MobileSearchManager mobileSearchManager;
    private  PublicPhoneSearchManager publicPhoneSearchManager;
    private  SingleMessageSearchManager singleMessageSearchManager;
    private  GroupMessageSearchManager groupMessageSearchManager;
    private RolodexSearchManager rolodexSearchManager;
    private DepartmentSearchManager departmentSearchManager;
    private AppCenterSearchManager appCenterSearchManager;

    /**
     * Returns the same instance the message workers in this class use, so callers share its state.
     */
    public SingleMessageSearchManager getSingleMessageSearchManager() {
        return singleMessageSearchManager;
    }

    public GroupMessageSearchManager getGroupMessageSearchManager() {
        return groupMessageSearchManager;
    }

    public UserSearchManager getUserSearchManager() {
        return userSearchManager;
    }

    /**
     * The fields are null on a new object, so every check passes and each sub-manager is built
     * exactly once per SearchManager.
     */
    public SearchManager() {
        if (null == userSearchManager) {
            userSearchManager = new UserSearchManager();
        }
        if (null == groupSearchManager) {
            groupSearchManager = new GroupSearchManager();
        }
        if (null == mobileSearchManager) {
            mobileSearchManager = new MobileSearchManager();
        }
        if (null == publicPhoneSearchManager) {
            publicPhoneSearchManager = new PublicPhoneSearchManager();
        }
        if (null == singleMessageSearchManager) {
            singleMessageSearchManager = new SingleMessageSearchManager();
        }
        if (null == groupMessageSearchManager) {
            groupMessageSearchManager = new GroupMessageSearchManager();
        }
        if (null == rolodexSearchManager) {
            rolodexSearchManager = new RolodexSearchManager();
        }
        if (null == departmentSearchManager) {
            departmentSearchManager = new DepartmentSearchManager();
        }
        if (null == appCenterSearchManager) {
            appCenterSearchManager = new AppCenterSearchManager();
        }

    }

    /**
     * Returns the search_hints entry at the index that CommonUtils.getRandomByLimit gives for the
     * array length. An empty array has no valid index, so the resource needs at least one entry.
     */
    public static String getSearchHint(Context context){
        String[] array = context.getResources().getStringArray(com.belrebex.uban.R.array.search_hints);
        return array[CommonUtils.getRandomByLimit(array.length)];
    }


    /**
     * 获取联系人搜索结果
     */
    private Observable<List<ViewItem>> getUserEntryWorker(final String keyword, final int limit) {

        // Splits the keyword into search keys with AppCommonUtils.getSearchKeys and asks the user
        // sub-manager for up to limit matches in the account's orgs, passing null as the first
        // argument.
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> e) throws Exception {
                List<ViewItem> list = null;
                // getOrgIds runs outside the try, so a throw here reaches the emitter as an error
                // rather than becoming an empty list. Inside a zip, that error ends the whole
                // combined search.
                List<Long> orgIds = AccountManager.getInstance().getOrgIds();

                // Any Throwable from key splitting or the query is swallowed and leaves list null,
                // so the fallback below emits an empty list instead.
                try {
                    List<String> keys = AppCommonUtils.getSearchKeys(keyword);
                    list = userSearchManager.searchUserItems(null, orgIds, keys, limit);

                } catch (Throwable e1) {
                }

                // RxJava 2 rejects null items, and zip needs one item from every source before it
                // fires. The empty list keeps this worker contributing an empty section instead of
                // stalling or failing the other sections.
                if(list == null) {
                    list = new ArrayList<>();
                }
                // One onNext followed by onComplete means zip pairs exactly one list per source,
                // so the combining function runs once per search.
                e.onNext(list);
                e.onComplete();
            }
        }).compose(TransformUtils.<List<ViewItem>>subscribeOn());
    }

    /**
     * Same one-shot pattern for departments. The org ids come from the caller rather than from the
     * account, and results are capped at DEFAULT_COUNT.
     */
    private Observable<List<ViewItem>> getDeptEntryWorker(final List<Long> orgIds, final String deptName) {

        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> e) throws Exception {
                List<ViewItem> list = null;
                try {
                    list = departmentSearchManager.searchDeptItems(orgIds, deptName, DEFAULT_COUNT);
                } catch (Throwable e1) {
                }

                if(list == null) {
                    list = new ArrayList<>();
                }
                e.onNext(list);
                e.onComplete();
            }
        }).compose(TransformUtils.<List<ViewItem>>subscribeOn());
    }


    /**
     * Address book search with no row limit passed down. Trimming to five rows happens only later,
     * in buildItemList or builtCommonItem.
     */
    private Observable<List<ViewItem>> getMobileWorker(final String keyword) {

        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> e) throws Exception {
                List<ViewItem> list = null;
                try {
                    list = mobileSearchManager.searchMobileItems(keyword);
                } catch (Throwable e1) {
                }

                if(list == null) {
                    list = new ArrayList<>();
                }
                e.onNext(list);
                e.onComplete();
            }
        }).compose(TransformUtils.<List<ViewItem>>subscribeOn());
    }


    /**
     * Group search capped at DEFAULT_COUNT. A failure or a null result both become an empty list,
     * so the groups section is left out with no title.
     */
    private Observable<List<ViewItem>> getGroupEntryWorker(final String keyword) {

        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> e) throws Exception {
                List<ViewItem> list = null;

                try {


                    list = groupSearchManager.searchGroupItems(keyword, DEFAULT_COUNT);

                } catch (Throwable e1) {
                }

                if(list == null) {
                    list = new ArrayList<>();
                }
                e.onNext(list);
                e.onComplete();
            }
        }).compose(TransformUtils.<List<ViewItem>>subscribeOn());
    }


    /**
     * User search for the given orgs with false as the second argument and limit DEFAULT_COUNT.
     * Unlike getUserEntryWorker, it passes the raw keyword rather than split keys and takes its
     * orgs from the caller.
     */
    private Observable<List<ViewItem>> searchAllUser(final List<Long> orgIds, final String keyword) {

        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> e) throws Exception {
                List<ViewItem> items = null;
                try {


                    items = userSearchManager.searchAllUser(orgIds, false, keyword, DEFAULT_COUNT);
                } catch (Throwable e1) {
                }
                if (items == null) {
                    items = new ArrayList<>();
                }

                e.onNext(items);
                e.onComplete();
            }
        }).compose(TransformUtils.<List<ViewItem>>subscribeOn());
    }


    /**
     * Single-chat message search capped at DEFAULT_COUNT. searchAll uses searchAllMessage instead,
     * which fetches up to 60 from both chat kinds.
     */
    private Observable<List<ViewItem>> getSingleMessageEntryWorker(final String keyword) {

        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> e) throws Exception {
                List<ViewItem> list = null;
                try {


                    list = singleMessageSearchManager.searchSingleMsgItems(keyword, DEFAULT_COUNT);

                } catch (Throwable e1) {
                }

                if(list == null) {
                    list = new ArrayList<>();
                }
                e.onNext(list);
                e.onComplete();
            }
        }).compose(TransformUtils.<List<ViewItem>>subscribeOn());
    }

    /**
     * Group-chat message search capped at DEFAULT_COUNT. A failure or a null result becomes an
     * empty list.
     */
    private Observable<List<ViewItem>> getGroupMessageEntryWorker(final String keyword) {

        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> e) throws Exception {
                List<ViewItem> list = null;
                try {


                    list = groupMessageSearchManager.searchGroupMsgItems(keyword, DEFAULT_COUNT);

                } catch (Throwable e1) {
                }

                if(list == null) {
                    list = new ArrayList<>();
                }
                e.onNext(list);
                e.onComplete();
            }
        }).compose(TransformUtils.<List<ViewItem>>subscribeOn());
    }

    private Observable<List<ViewItem>> getRolodexEntryWorker(final String keyword) {

        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> e) throws Exception {
                List<ViewItem> list = null;
                try {
                    // The rolodex query runs only when the app center's haveApp returns true for
                    // the id "8". Otherwise list stays null, an empty list is emitted and the
                    // rolodex section disappears instead of failing the zip. A throw from the
                    // haveApp check is swallowed the same way.
                    if(ServiceManager.getInstance().getAppCenterManager().haveApp("8")) {
                        list = rolodexSearchManager.searchRolodexItems(keyword, DEFAULT_COUNT);
                    }
                } catch (Throwable e1) {
                }

                if(list == null) {
                    list = new ArrayList<>();
                }
                e.onNext(list);
                e.onComplete();
            }
        }).compose(TransformUtils.<List<ViewItem>>subscribeOn());
    }

    /**
     * Service phone search capped at DEFAULT_COUNT.
     */
    private Observable<List<ViewItem>> getPhoneEntryWorker(final String keyword) {

        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> e) throws Exception {
                List<ViewItem> list = null;
                try {
                    list = publicPhoneSearchManager.searchServicePhoneItems(keyword, DEFAULT_COUNT);
                } catch (Throwable e1) {
                }

                if(list == null) {
                    list = new ArrayList<>();
                }
                e.onNext(list);
                e.onComplete();
            }
        }).compose(TransformUtils.<List<ViewItem>>subscribeOn());
    }

    /**
     * With ifTitle false the app-center hits are emitted as they come, with no title and no row
     * cap.
     */
    private Observable<List<ViewItem>> getAppCenterEntryWorker(final String keyword, final boolean ifTitle) {

        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> e) throws Exception {
                List<ViewItem> list = null;
                try {
                    list = appCenterSearchManager.searchFunction(keyword, ifTitle);
                } catch (Throwable e1) {
                }

                if(list == null) {
                    list = new ArrayList<>();
                } else if(ifTitle) {
                    // With ifTitle set and a non-null list, buildItemList with -1 prepends the
                    // common_app title and keeps every item. If there are more than 5 items, it
                    // also appends a view-all row typed -1. For example, 7 hits give the title, 7
                    // items and the -1 row, 9 rows in all, while an empty list stays empty with no
                    // title.
                    list = buildItemList(-1,
                            ApplicationContext.getInstance().getString(R.string.common_app), list);
                }

                e.onNext(list);
                e.onComplete();
            }
        }).compose(TransformUtils.<List<ViewItem>>subscribeOn());
    }
    /**
     * ifTitle is only forwarded to searchSmallApp. No title row is added here, unlike the
     * app-center worker.
     */
    private Observable<List<ViewItem>> getSmallAppEntryWorker(final String keyword, final boolean ifTitle) {

        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewItem>> e) throws Exception {
                List<ViewItem> list = null;
                try {
                    list = appCenterSearchManager.searchSmallApp(keyword, ifTitle);
                } catch (Throwable e1) {
                }

                if(list == null) {
                    list = new ArrayList<>();
                }

                e.onNext(list);
                e.onComplete();
            }
        }).compose(TransformUtils.<List<ViewItem>>subscribeOn());
    }



    /**
     * Runs nine workers and zips them. The positions at which they are added are the indexes read
     * back in apply, so adding or reordering a source means updating every lists.get index below.
     */
    @Override
    public void searchAll(String keyword, final ApiCallback<List<ViewItem>> apiCallback) {
        // Captured so the anonymous zip function can reach this object's private builders.
        final SearchManager manager = this;
        List<Observable<List<ViewItem>>> observables = new ArrayList<>();
        observables.add(getAppCenterEntryWorker(keyword, false));
        observables.add(getSmallAppEntryWorker(keyword, false));
        observables.add(getUserEntryWorker(keyword, SearchManager.DEFAULT_COUNT));
        observables.add(getDeptEntryWorker(AccountManager.getInstance().getOrgIds(),keyword));
        observables.add(getGroupEntryWorker(keyword));
        // Messages come from searchAllMessage, which merges single-chat and group-chat hits into
        // one list that feeds one chat_record section.
        observables.add(searchAllMessage(keyword));
        observables.add( getMobileWorker(keyword));
        observables.add(getRolodexEntryWorker(keyword));
        observables.add(getPhoneEntryWorker(keyword));

        // zip emits once all nine workers have emitted. Since each worker normally emits one list,
        // the function below runs once per call.
        Observable.zip(observables, new Function<Object[], List<ViewItem>>() {
            @Override
            public List<ViewItem> apply(@NonNull Object[] objects) {
                List<ViewItem> result = new ArrayList<>();
                List<List<ViewItem>> lists = new ArrayList<>();

                // Each slot is copied into lists. A null slot is replaced by an empty list, so the
                // fixed indexes below always find a list.
                for(int i=0;i<objects.length;i++){
                    if (null != objects[i]) {
                        lists.add((List<ViewItem>)objects[i]);
                    }
                    else {
                        lists.add(new ArrayList<ViewItem>());
                    }
                }

                // App-center hits go in first, untitled and uncapped, because the worker was asked
                // for no title. Every other section goes through buildItemList, which drops empty
                // sections and shows at most five rows plus a view-all row typed with the code
                // passed.
                result.addAll(lists.get(0));
                // Example: 7 small-app hits give a title row, the first 5 hits and a view-all row
                // of type 30.
                result.addAll(manager.buildItemList(30,
                        ApplicationContext.getInstance().getString(com.belrebex.uban.R.string.search_tab_smallapp), lists.get(1)));
                result.addAll(manager.buildItemList(5,
                        ApplicationContext.getInstance().getString(R.string.contact_search_tab), lists.get(2)));
                result.addAll(manager.buildItemList(16,
                        ApplicationContext.getInstance().getString(R.string.department), lists.get(3)));
                result.addAll(manager.buildItemList(3,
                        ApplicationContext.getInstance().getString(R.string.my_trib), lists.get(4)));
                result.addAll(manager.buildItemList(26,
                        ApplicationContext.getInstance().getString(R.string.chat_record), lists.get(5)));
                result.addAll(manager.buildItemList(4,
                        ApplicationContext.getInstance().getString(R.string.mobile_list), lists.get(6)));
                result.addAll(manager.buildItemList(14,
                        ApplicationContext.getInstance().getString(R.string.single_rolex), lists.get(7)));
                result.addAll(manager.buildItemList(2,
                        ApplicationContext.getInstance().getString(R.string.public_service_phone), lists.get(8)));
                return result;
            }
        }).compose(TransformUtils.<List<ViewItem>>schedule())
                .subscribe(new DisposableObserver<List<ViewItem>>() {

                    @Override
                    public void onNext(List<ViewItem> viewItemList) {
                        apiCallback.onDataReceived(viewItemList);
                    }

                    // onError is empty. If any worker errors, the zip ends and apiCallback is
                    // never called, so callers get no failure signal.
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Builds only the enabled workers, in a fixed order: contacts, departments, mobile, rolodex,
     * groups.
     */
    @Override
    public void searchFromSelect(String keyword, boolean enableByContacts, boolean enableByDept, boolean enableByMobile,
                                 boolean enableByRolodex, boolean enableByGroup, boolean enableByService, boolean enableByGroupAll,
                                 final ApiCallback<List<ViewItem>> apiCallback) {
        List<Observable<List<ViewItem>>> observables = new ArrayList<>();
        if(enableByContacts) {
            observables.add(getUserEntryWorker(keyword, SearchManager.DEFAULT_COUNT));
        }
        if(enableByDept){
            observables.add(getDeptEntryWorker(AccountManager.getInstance().getOrgIds(),keyword));
        }
        if(enableByMobile) {
            observables.add( getMobileWorker(keyword));
        }
        if(enableByRolodex) {
            observables.add(getRolodexEntryWorker(keyword));
        }
        if(enableByGroup) {
            observables.add(getGroupEntryWorker(keyword));
        }
        final SearchManager manager = this;
        // If no flag is set, the source list is empty. zip over no sources completes without
        // emitting, so apiCallback is not called in that case.
        Observable.zip(observables, new Function<Object[], List<ViewItem>>() {
            @Override
            public List<ViewItem> apply(@NonNull Object[] objects) {
                List<ViewItem> result = new ArrayList<>();
                // index walks the zipped array in the same order the workers were added and
                // advances only for enabled flags. For example, with only departments and groups
                // enabled, departments read objects[0] and groups read objects[1].
                int index = 0;
               if(enableByContacts) {
                   // The first code selects the builtCommonItem rule (1 deduplicates by user uid),
                   // and the second becomes the type of the view-all row.
                   result.addAll(manager.buildItemListNew(
                           1,
                           5,
                           ApplicationContext.getInstance().getString(R.string.contacts_tab), (List<ViewItem>)objects[index]));
                   index ++;
               }
                if(enableByDept) {
                    result.addAll(manager.buildItemListNew(
                            15,
                            16,
                            ApplicationContext.getInstance().getString(R.string.department),(List<ViewItem>)objects[index]));
                    index ++;
                }
                if(enableByMobile) {
                    result.addAll(manager.buildItemListNew(
                            8,
                            4,
                            ApplicationContext.getInstance().getString(R.string.mobile_list), (List<ViewItem>)objects[index]));
                    index ++;
                }
                if(enableByRolodex) {
                    result.addAll(manager.buildItemListNew(
                            9,
                            14,
                            ApplicationContext.getInstance().getString(R.string.single_rolex), (List<ViewItem>)objects[index]));
                    index ++;
                }
                // Groups are read last, so no increment follows. A source added after this one
                // needs index advanced before its own read.
                if(enableByGroup) {
                    result.addAll(manager.buildItemListNew(
                            7,
                            3,
                            ApplicationContext.getInstance().getString(R.string.my_trib), (List<ViewItem>)objects[index]));
                }
                return result;
            }
        }).compose(TransformUtils.<List<ViewItem>>schedule())
                .subscribe(new DisposableObserver<List<ViewItem>>() {

                    @Override
                    public void onNext(List<ViewItem> viewItemList) {
                        apiCallback.onDataReceived(viewItemList);
                    }

                    // As in searchAll, an error ends this zip with no call to apiCallback.
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Filters items through builtCommonItem, which stops after five kept rows, then puts the title
     * in front. A view-all row of type allType follows only when the filtered list reached five
     * rows, because five rows plus the title is the only way to exceed five. For example, 8
     * contacts with one repeated uid keep 5 rows and give the title, 5 rows and the view-all row,
     * while 4 matches give the title and 4 rows.
     */
    private List<ViewItem> buildItemListNew(int groupType, int allType, String title, List<ViewItem> items) {
        List<ViewItem> result = new ArrayList<>();
        if (items.size() > 0 ) {
            // The 5 here is the row cap, which builtCommonItem receives under the name allType.
            builtCommonItem(groupType, 5, items, result);
            // If filtering drops every item, the result stays empty and no title is added.
            if (result.size() >  0) {
                ViewItem titleItem = new ViewItem();
                titleItem.title = title;
                titleItem.type = 0;
                result.add(0, titleItem);
                // With exactly five kept rows the view-all row is still added, even when no sixth
                // match existed.
                if (result.size() > 5) {
                    ViewItem allItem = new ViewItem();
                    allItem.type = allType;
                    result.add(allItem);
                }
            }

        }
        return result;
    }

    /**
     * Copies items from viewItems into result by the rule for groupType and stops once result
     * holds allType entries, so the second argument is a row cap here. Several cases set
     * item.userVo on the caller's item before adding that same object, so the input items are
     * changed in place. A groupType with no case adds nothing and leaves result empty.
     */
    private void builtCommonItem(int groupType, int allType, List<ViewItem> viewItems, List<ViewItem> result) {
        int size = viewItems.size();
        // uids holds whichever id a case deduplicates on, group cid or user uid. One call uses a
        // single groupType, so the two kinds never mix.
        Set<Long> uids = new HashSet<>();
        for (int i = 0; i < size; i++) {
            ViewItem item = viewItems.get(i);
            switch (groupType) {
                case 7:// 我的群组
                    // Items without tribItemVO are skipped, and a repeated cid keeps only its
                    // first occurrence.
                    if(null != viewItems.get(i).tribItemVO) {
                        long tribId = viewItems.get(i).tribItemVO.cid;
                        if(!uids.contains(tribId)) {
                            uids.add(tribId);
                            result.add(item);
                        }
                    }

                    break;
                case 8: {// 手机通讯录
                    // Only entries with a non-empty phone number are kept. These are not
                    // deduplicated.
                    if(!TextUtils.isEmpty(item.mobileItemVO.getPhoneNumber())) {
                        UserVo user = new UserVo();
                        // The return value of setFromContacts is stored first, but item.userVo is
                        // set again to user itself after the lookup below.
                        item.userVo = user.setFromContacts(item.mobileItemVO);
                        // Looks up stored users by user.mobile. On a match, the first hit's name,
                        // uid and title replace the address-book values, and other fields keep
                        // what setFromContacts set.
                        List<UserVo> userVos = DatabaseManager.getInstance().getContactManager().queryUsersByMobile(user.mobile);
                        if (null != userVos && userVos.size() > 0) {
                            UserVo su = userVos.get(0);
                            user.name = su.name;
                            user.uid = su.uid;
                            user.title = su.title;

                        }
                        item.userVo = user;
                        result.add(item);
                    }

                    break;
                }
                case 1: // 联系人
                // Codes 1 and 21 share deduplication on userVo.uid, so these items must carry a
                // userVo.
                case 21: {
                    long uid = viewItems.get(i).userVo.uid;
                    if(!uids.contains(uid)) {
                        uids.add(uid);
                        result.add(item);
                    }
                    break;
                }
                case 18: { //外部联系人
                    FriendVo friend = item.friend;
                    // The friend uid string is parsed as a long. A non-numeric uid throws
                    // NumberFormatException out of this method and ends the loop.
                    long uid = Long.parseLong(friend.getUid());
                    if(!uids.contains(uid)) {
                        uids.add(uid);
                        item.userVo = new UserVo();
                        item.userVo.setFromFriend(friend);
                        result.add(item);
                    }
                    break;
                }
                case 9:{ // 名片
                    UserVo user = new UserVo();
                    user.setFromRolodex(item.searchRolodexInfo);

                    // Cards without a mobile number are dropped. break here leaves only the
                    // switch, so the cap check below still runs.
                    if(TextUtils.isEmpty(user.mobile)) {
                        break;
                    }
                    item.userVo = user;
                    result.add(item);
                    break;
                }
                case 15: {// 部门
                    // Departments are added as they come, with no filter or deduplication.
                    result.add(item);
                }
            }
            // The cap is checked after every item. For example, with cap 5 and uids A, B, A, C, D,
            // E, F, the loop stops after E, having kept A, B, C, D and E.
            if (result.size() >= allType) {
                break;
            }
        }
    }

    /**
     * Asks for up to 200 users with false as the fifth argument, then deduplicates by uid. The cap
     * equals the input size, so the whole list is scanned. onException is empty, so on failure
     * apiCallback receives nothing.
     */
    @Override
    public void searchAllUserBySelect(List<Long> orgIds, boolean isCloud, String keyword, final ApiCallback<List<ViewItem>> apiCallback) {
        userSearchManager.searchAllUser(orgIds, isCloud, keyword, 200, false, new ApiCallback<List<ViewItem>>() {
            @Override
            public void onDataReceived(List<ViewItem> viewItems) {
                List<ViewItem> result = new ArrayList<>();
                builtCommonItem(1, viewItems.size(), viewItems, result);
                apiCallback.onDataReceived( result);
            }

            @Override
            public void onException(int errno, String errmsg) {

            }

            @Override
            public void onProgress(Object o, int progress) {

            }
        });
    }

    // 搜索某一个部门的联系人
    @Override
    public void searchAllUserByDepartment(long deptId, List<Long> orgIds, String keyword, boolean isCloud, final ApiCallback<List<ViewItem>> apiCallback) {
        // Searches users of one department with an Integer.MAX_VALUE limit and false as the fifth
        // argument, then deduplicates the result by uid.
        userSearchManager.searchDepartUser(deptId, orgIds, keyword, Integer.MAX_VALUE, false, new ApiCallback<List<ViewItem>>() {
            @Override
            public void onDataReceived(List<ViewItem> viewItems) {
                List<ViewItem> result = new ArrayList<>();
                builtCommonItem(1, viewItems.size(), viewItems, result);
                apiCallback.onDataReceived(result);
            }

            @Override
            public void onException(int errno, String errmsg) {

            }

            @Override
            public void onProgress(Object o, int progress) {

            }
        });
    }

    @Override
    public void searchSmallApp(String keyword, boolean ifTitle,  final ApiCallback<List<ViewItem>> apiCallback) {

        // With ifTitle set, the caller's callback goes to searchSmallApp as is. Otherwise it is
        // wrapped in AddTitleItem, so a non-empty result gets the small-app title row in front.
        appCenterSearchManager.searchSmallApp(keyword, ifTitle, ifTitle ? apiCallback : new AddTitleItem<List<ViewItem>>(ApplicationContext.getInstance().getString(com.belrebex.uban.R.string.search_tab_smallapp), apiCallback));
    }
    // 搜索某一个组织的联系人
    @Override
    public void searchAllUserByOrgId(long orgId, boolean isCloud, String keyword, final ApiCallback<List<ViewItem>> apiCallback) {
        // Wraps the single org id in a list so the multi-org user search can be reused with no
        // practical limit. The result is then deduplicated by uid.
        List<Long> list = new ArrayList<>();
        list.add(orgId);
        userSearchManager.searchAllUser(list, isCloud, keyword, Integer.MAX_VALUE, false, new ApiCallback<List<ViewItem>>() {
            @Override
            public void onDataReceived(List<ViewItem> viewItems) {
                List<ViewItem> result = new ArrayList<>();
                builtCommonItem(1, viewItems.size(), viewItems, result);
                apiCallback.onDataReceived(result);
            }

            @Override
            public void onException(int errno, String errmsg) {

            }

            @Override
            public void onProgress(Object o, int progress) {

            }
        });
    }

    @Override
    public void searchSmallNumberContacts(String keyword, final ApiCallback<List<ViewItem>> apiCallback) {
        // Zips three sources whose positions fix the sections: users at 0, address book at 1 and
        // rolodex at 2. The loop below reads exactly these three slots.
        final SearchManager manager = this;
        List<Observable<List<ViewItem>>> observables = new ArrayList<>();
        observables.add(getUserEntryWorker(keyword, SearchManager.DEFAULT_COUNT));
        observables.add(getMobileWorker(keyword));
        observables.add(getRolodexEntryWorker(keyword));

        Observable.zip(observables, new Function<Object[], List<ViewItem>>() {
            @Override
            public List<ViewItem> apply(@NonNull Object[] objects) {
                List<ViewItem> result = new ArrayList<>();
                List<List<ViewItem>> lists = new ArrayList<>(3);
                for(int i =0 ;i < 3;i++){
                    if (null != objects[i]) {
                        lists.add((List<ViewItem>)objects[i]);
                    }
                    else {
                        lists.add(new ArrayList<ViewItem>());
                    }
                }
                result.addAll(manager.buildItemList(5,
                        ApplicationContext.getInstance().getString(R.string.contacts_tab), lists.get(0)));
                result.addAll(manager.buildItemList(4,
                        ApplicationContext.getInstance().getString(R.string.mobile_list), lists.get(1)));
                result.addAll(manager.buildItemList(14,
                        ApplicationContext.getInstance().getString(R.string.single_rolex), lists.get(2)));

                return result;
            }
        }).compose(TransformUtils.<List<ViewItem>>schedule())
                .subscribe(new DisposableObserver<List<ViewItem>>() {

                    @Override
                    public void onNext(List<ViewItem> viewItemList) {
                        apiCallback.onDataReceived(viewItemList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void searchPhone(String keyword, final ApiCallback<List<ViewItem>> apiCallback) {
        // Uses the same three sources as searchSmallNumberContacts, but the address book comes
        // first, so its section appears above contacts. The indexes in apply follow this order.
        List<Observable<List<ViewItem>>> observables = new ArrayList<>();
        observables.add(getMobileWorker(keyword));
        observables.add(getUserEntryWorker(keyword, SearchManager.DEFAULT_COUNT));
        observables.add(getRolodexEntryWorker(keyword));
        final SearchManager manager = this;
        Observable.zip(observables, new Function<Object[], List<ViewItem>>() {
            @Override
            public List<ViewItem> apply(@NonNull Object[] objects) {
                List<ViewItem> result = new ArrayList<>();
                List<List<ViewItem>> lists = new ArrayList<>();

                for(int i = 0;i < objects.length;i++){
                    if (null != objects[i]) {
                        lists.add((List<ViewItem>)objects[i]);
                    }
                    else {
                        lists.add(new ArrayList<ViewItem>());
                    }
                }
                result.addAll(manager.buildItemList(4,
                        ApplicationContext.getInstance().getString(R.string.mobile_list), lists.get(0)));
                result.addAll(manager.buildItemList(5,
                        ApplicationContext.getInstance().getString(R.string.contacts_tab),
                        lists.get(1)));
                result.addAll(manager.buildItemList(14,
                        ApplicationContext.getInstance().getString(R.string.single_rolex),
                        lists.get(2)));


                return result;
            }
        }).compose(TransformUtils.<List<ViewItem>>schedule())
                .subscribe(new DisposableObserver<List<ViewItem>>() {

                    @Override
                    public void onNext(List<ViewItem> viewItemList) {
                        apiCallback.onDataReceived(viewItemList);
                    }

                    // An error from any of the three workers ends the zip without a callback.
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void searchCloudContact(final String keyWord, List<CloudContactVo> list, final ApiCallback<List<CloudContactVo>> apiCallback) {
        // Forwards cloud contact matches unchanged. Errors and progress from the mobile
        // sub-manager are not passed on.
        mobileSearchManager.searchCloudMobile(keyWord, list, new ApiCallback<List<CloudContactVo>>() {
            @Override
            public void onDataReceived(List<CloudContactVo> viewItems) {

                apiCallback.onDataReceived(viewItems);
            }

            @Override
            public void onException(int errno, String errmsg) {

            }

            @Override
            public void onProgress(Object o, int progress) {

            }
        });
    }

    @Override
    public void searchAllMobileBySelect(String keyword, final ApiCallback<List<ViewItem>> apiCallback) {
        // Runs the full address book search and applies the builtCommonItem mobile rule. Entries
        // without a phone number drop out, and the rest get a UserVo matched against stored users.
        // The cap equals the input size, so nothing is cut by count.
        mobileSearchManager.searchAllMobile(keyword, new ApiCallback<List<ViewItem>>() {
            @Override
            public void onDataReceived(List<ViewItem> items) {
                List<ViewItem> result = new ArrayList<>();
                builtCommonItem(8, items.size(), items, result);
                apiCallback.onDataReceived(result);
            }

            @Override
            public void onException(int errno, String errmsg) {
            }

            @Override
            public void onProgress(Object o, int progress) {
            }
        });

    }


    /**
     * Callback wrapper that inserts a type-0 title row at the front of a non-empty result before
     * passing the result on. The row is added to the received list itself, so that list must
     * accept add at index 0. Errors and progress are not forwarded, and with a null inner callback
     * results are dropped.
     */
    class AddTitleItem <T extends List> implements ApiCallback<T>{

        private String title;
        private ApiCallback apiCallback;
        AddTitleItem(String title, ApiCallback apiCallback){
            this.title = title;
            this.apiCallback = apiCallback;
        }
        @Override
        public void onDataReceived(T viewItems) {
            if (null != apiCallback) {
                // Results that isNotEmpty rejects pass through with no title, so empty sections
                // stay empty.
                if (CollectionsUtil.isNotEmpty(viewItems)) {
                    ViewItem titleItem = new ViewItem();
                    titleItem.title = title;
                    titleItem.type = 0;
                    viewItems.add(0, titleItem);
                }
                apiCallback.onDataReceived(viewItems);
            }
        }

        @Override
        public void onException(int errno, String errmsg) {

        }

        @Override
        public void onProgress(Object o, int progress) {

        }
    }
    /**
     * Zips the org-scoped user search at slot 0 and the department search at slot 1 for the given
     * org ids. Both cap at DEFAULT_COUNT, so a sixth hit makes buildItemList add a view-all row.
     */
    @Override
    public void searchInfoForOrg(List<Long> orgId, Long uid, String keyword, final ApiCallback<List<ViewItem>> apiCallback) {

        final SearchManager manager = this;
        List<Observable<List<ViewItem>>> observables = new ArrayList();
        observables.add(searchAllUser(orgId, keyword));
        observables.add(getDeptEntryWorker(orgId, keyword));

        Observable.zip(observables, new Function<Object[], List<ViewItem>>() {
            @Override
            public List<ViewItem> apply(@NonNull Object[] objects) {
                List<ViewItem> result = new ArrayList<>();
                List<List<ViewItem>> lists = new ArrayList<>(2);
                for (int i = 0; i < 2; i++) {
                    if (null != objects[i]) {
                        lists.add((List<ViewItem>) objects[i]);
                    } else {
                        lists.add(new ArrayList<ViewItem>());
                    }
                }
                result.addAll(manager.buildItemList(5,
                        ApplicationContext.getInstance().getString(R.string.contacts_tab), lists.get(0)));
                result.addAll(manager.buildItemList(16,
                        ApplicationContext.getInstance().getString(R.string.department), lists.get(1)));

                return result;
            }
        }).compose(TransformUtils.<List<ViewItem>>schedule())
                .subscribe(new DisposableObserver<List<ViewItem>>() {

                    @Override
                    public void onNext(List<ViewItem> viewItemList) {
                        apiCallback.onDataReceived(viewItemList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void searchAllUser(List<Long> orgId, Long uid, String keyword, boolean ifTitle, final ApiCallback<List<ViewItem>> apiCallback) {
        // Searches up to 50 users. With ifTitle set, the flag and the plain callback go down;
        // otherwise AddTitleItem prepends the contacts_tab title.
        userSearchManager.searchAllUser(orgId, false,  keyword, 50, ifTitle,  ifTitle ? apiCallback : new AddTitleItem<List<ViewItem>>(ApplicationContext.getInstance().getString(R.string.contacts_tab), apiCallback));

    }

    @Override
    public void searchAllUser(List<Long> orgId, Long uid, List<String> keywords, boolean ifTitle, final ApiCallback<List<ViewItem>> apiCallback) {
        // Same as the single-keyword overload, but the sub-manager receives a prepared keyword
        // list instead of one string.
        userSearchManager.searchAllUser(orgId, keywords,  50, ifTitle,  ifTitle ? apiCallback : new AddTitleItem<List<ViewItem>>(ApplicationContext.getInstance().getString(R.string.contacts_tab), apiCallback));

    }

    @Override
    public void searchAllPeople(List<Long> orgId, Long uid, String keyword, final ApiCallback<List<ViewItem>> apiCallback) {

        // Zips the user worker at slot 0 and the address book worker at slot 1. Each becomes a
        // section of up to five rows, with a view-all row when more came back.
        List<Observable<List<ViewItem>>> observables = new ArrayList();
        observables.add(getUserEntryWorker(keyword, SearchManager.DEFAULT_COUNT));
        observables.add(getMobileWorker(keyword));
        final SearchManager manager = this;

        Observable.zip(observables, new Function<Object[], List<ViewItem>>() {
            @Override
            public List<ViewItem> apply(@NonNull Object[] objects) {
                List<ViewItem> result = new ArrayList<>();
                List<List<ViewItem>> lists = new ArrayList<>(2);
                for (int i = 0; i < 2; i++) {
                    if (null != objects[i]) {
                        lists.add((List<ViewItem>) objects[i]);
                    } else {
                        lists.add(new ArrayList<ViewItem>());
                    }
                }
                result.addAll(manager.buildItemList(5,
                        ApplicationContext.getInstance().getString(R.string.contacts_tab), lists.get(0)));
                result.addAll(manager.buildItemList(4,
                        ApplicationContext.getInstance().getString(R.string.mobile_list), lists.get(1)));

                return result;
            }
        }).compose(TransformUtils.<List<ViewItem>>schedule())
                .subscribe(new DisposableObserver<List<ViewItem>>() {

                    @Override
                    public void onNext(List<ViewItem> viewItemList) {
                        apiCallback.onDataReceived(viewItemList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void searchAllDept(List<Long> orgId, String keyword, final ApiCallback<List<ViewItem>> apiCallback) {

        // The callback is always wrapped, so a non-empty department result always carries the
        // department title.
        departmentSearchManager.searchAllDepartment(orgId, keyword, new AddTitleItem<List<ViewItem>>(ApplicationContext.getInstance().getString(R.string.department), apiCallback));
    }


    @Override
    public void searchAllGroup(String keyword, boolean ifTitle, final ApiCallback<List<ViewItem>> apiCallback) {

        // Here the title is added when ifTitle is true, whereas searchSmallApp and the
        // searchAllUser overloads wrap the callback when it is false.
        groupSearchManager.searchAllGroup(keyword, ifTitle ? new AddTitleItem<List<ViewItem>>(ApplicationContext.getInstance().getString(R.string.my_trib), apiCallback) : apiCallback);
    }

    @Override
    public void searchAllServicePhone(String keyword, final ApiCallback<List<ViewItem>> apiCallback) {


        // A non-empty service phone result always gets the public_service_phone title.
        publicPhoneSearchManager.searchAllServicePhone(keyword, new AddTitleItem<List<ViewItem>>(ApplicationContext.getInstance().getString(R.string.public_service_phone), apiCallback));
    }

    @Override
    public void searchApp(String keyword, boolean ifTitle, boolean ifHasCheck, ApiCallback<List<ViewItem>> apiCallback) {
        // ifHasCheck is forwarded to the sub-manager. The common_app title is added only when
        // ifTitle is set.
        appCenterSearchManager.searchApp(keyword, ifHasCheck, ifTitle ? new AddTitleItem<List<ViewItem>>(ApplicationContext.getInstance().getString(R.string.common_app), apiCallback) : apiCallback);
    }

    @Override
    public void searchAllMobile(String keyword, final ApiCallback<List<ViewItem>> apiCallback) {
        // A non-empty address book result always gets the mobile_list title.
        mobileSearchManager.searchAllMobile(keyword, new AddTitleItem<List<ViewItem>>(ApplicationContext.getInstance().getString(R.string.mobile_list), apiCallback));
    }

    /**
     * Merges single-chat hits and then group-chat hits, up to 60 each, into one list.
     */
    private Observable<List<ViewItem>> searchAllMessage(final String keyword) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<ViewItem>> e) throws Exception {
                List<ViewItem> items = new ArrayList<>();
                // Both calls share one try. If the single-chat search throws, the group search is
                // skipped, while a group failure keeps the single-chat hits already added. A null
                // result from either makes addAll throw, which is caught the same way.
                try {
                    items.addAll(singleMessageSearchManager.searchSingleMsgItems(keyword, 60));
                    items.addAll(groupMessageSearchManager.searchGroupMsgItems(keyword, 60));
                } catch (Throwable e1) {
                }

                e.onNext(items);
                e.onComplete();
            }
        }).compose(TransformUtils.<List<ViewItem>>subscribeOn());
    }

    /**
     * Single-chat search with limit 60. A failure or a null result becomes an empty list.
     */
    private Observable<List<ViewItem>> searchAllSingleMessage(final String keyword) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<ViewItem>> e) throws Exception {
                List<ViewItem> items = null;

                try {
                    items = singleMessageSearchManager.searchSingleMsgItems(keyword, 60);
                } catch (Throwable e1) {
                }
                if(items == null) {
                    items = new ArrayList<>();
                }

                e.onNext(items);
                e.onComplete();
            }
        }).compose(TransformUtils.<List<ViewItem>>subscribeOn());
    }

    /**
     * Group-chat search with limit 60. A failure or a null result becomes an empty list.
     */
    private Observable<List<ViewItem>> searchAllGroupMessage(final String keyword) {
        return Observable.create(new ObservableOnSubscribe<List<ViewItem>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<ViewItem>> e) throws Exception {
                List<ViewItem> items = null;
                try {
                    items = groupMessageSearchManager.searchGroupMsgItems(keyword, 60);
                } catch (Throwable e1) {
                }

                if (items == null) {
                    items = new ArrayList<>();
                }

                e.onNext(items);
                e.onComplete();
            }
        }).compose(TransformUtils.<List<ViewItem>>subscribeOn());
    }


    /**
     * Zips a single source, the merged message worker, so apply sees one slot. No row cap or
     * view-all row is applied; every hit is returned.
     */
    @Override
    public void searchAllMessage(String keyword, boolean ifTitle, final ApiCallback<List<ViewItem>> apiCallback) {

        List<Observable<List<ViewItem>>> observables = new ArrayList<>();

        observables.add(searchAllMessage(keyword));

        Observable.zip(observables, new Function<Object[], List<ViewItem>>() {
            @Override
            public List<ViewItem> apply(@NonNull Object[] objects) throws Exception {
                List<ViewItem> result = new ArrayList<>();
                List<List<ViewItem>> lists = new ArrayList<>();

                for(int i=0;i<objects.length;i++){
                    if (null != objects[i]) {
                        lists.add((List<ViewItem>)objects[i]);
                    }
                    else {
                        lists.add(new ArrayList<ViewItem>());
                    }
                }
               for(List<ViewItem> viewItems : lists) {
                   if(null != viewItems) {
                       result.addAll(viewItems);
                   }
               }
                // The chat_record title goes in front only when ifTitle is set and at least one
                // message matched.
                if(ifTitle && result.size() > 0) {
                    ViewItem titleItem = new ViewItem();
                    titleItem.title = ApplicationContext.getInstance().getString(R.string.chat_record);
                    titleItem.type = 0;
                    result.add(0,titleItem);
                }

                return result;
            }
        })
                .compose(TransformUtils.schedule()).subscribe(new DisposableObserver<List<ViewItem>>() {
            @Override
            public void onNext(List<ViewItem> viewItemList) {
                apiCallback.onDataReceived(viewItemList);
            }

            // As in the other zips, an error ends the search with no callback.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void searchAllSingleMessage(String keyword, final ApiCallback<List<ViewItem>> apiCallback) {

        // Delegates to the sub-manager with the caller's callback unwrapped, so no title row is
        // added here.
        singleMessageSearchManager.searchAllSingleMessage(keyword, apiCallback);
    }

    @Override
    public void searchAllGroupMessage(String keyword, final ApiCallback<List<ViewItem>> apiCallback) {
        // Delegates to the group message sub-manager with the caller's callback unwrapped.
        groupMessageSearchManager.searchAllGroupMessage(keyword, apiCallback);
    }

    @Override
    public void searchAllRoldex(String keyword, ApiCallback<List<ViewItem>> apiCallback) {
        // Delegates to the rolodex sub-manager with the caller's callback unwrapped.
        rolodexSearchManager.searchAllRoldex(keyword, apiCallback);
    }

    // 标题项 + 最多5条结果（more 为 -1 时不限），超过5条时追加“查看全部”项
    private List<ViewItem> buildItemList(int more, String title, List<ViewItem> items) {
        List<ViewItem> result = new ArrayList<>();
        // An empty input returns an empty list, so the section vanishes rather than showing a bare
        // title.
        if (items.size() > 0) {
            ViewItem titleItem = new ViewItem();
            titleItem.title = title;
            titleItem.type = 0;
            result.add(titleItem);
            int size = items.size();
            // Example with more 5 and 8 items: count is 5, so the result is the title, items 0 to
            // 4 and a view-all row of type 5, 7 rows in all. With more -1, all 8 items are copied.
            int count = more != -1 ? (size > 5 ?
                    5 : size) : size;
            for (int i = 0; i < count; i++) {
                result.add(items.get(i));
            }
            // The test uses the input size, not count, so the view-all row is also added when more
            // is -1, typed -1. With 6 items and more 5, the sixth item is hidden and the view-all
            // row stands for it.
            if (size > 5) {
                ViewItem allItem = new ViewItem();
                allItem.type = more;
                result.add(allItem);
            }

        }
        return result;
    }

}
