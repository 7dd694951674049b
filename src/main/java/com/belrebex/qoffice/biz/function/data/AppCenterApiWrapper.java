/*
 * Wraps blocking calls to the app-center client and the app-authorization client in RxJava
 * Completable and Observable sources, so callers can subscribe to them instead of calling the
 * clients directly. Every method follows the same path: on subscribe it checks
 * isThereInternetConnection(emitter), makes one client call that fills fresh out-containers, then
 * treats a return code of 0 as success and any other code as an AceException. On success it emits
 * the filled value once and completes; a Completable only completes. No state is shared between
 * calls apart from the lazily created singleton.
 */
package com.belrebex.qoffice.biz.function.data;

import com.belrebex.base.component.aace.wrapper.MutableBoolean;
import com.belrebex.base.component.aace.wrapper.MutableInteger;
import com.belrebex.base.component.aace.wrapper.MutableString;
import com.belrebex.base.core.BaseManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.LogUtil;
import com.belrebex.base.core.utils.TwoContainer;
import com.belrebex.protocol.baasappclient.BaasAppClientClient;
import com.belrebex.protocol.baasappclient.BaasAppDetail;
import com.belrebex.protocol.baasappclient.BaasGroupApp;
import com.belrebex.protocol.lzappauth.AppAuthInfo;
import com.belrebex.protocol.lzappauth.AppAuthQuery;
import com.belrebex.protocol.lzappauth.LzAppAuthClient;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton manager; the private constructor means getInstance is the only way to obtain one.
 */
public class AppCenterApiWrapper extends BaseManager {

    /**
     * Stays null until the first getInstance call creates the shared wrapper.
     */
    private static AppCenterApiWrapper instance;

    /**
     * Double-checked creation: the outer null test avoids taking the lock once the instance
     * exists, and the inner test stops two threads that both passed the outer test from each
     * building an instance.
     */
    public static AppCenterApiWrapper getInstance() {
        if (instance == null) {
            synchronized (AppCenterApiWrapper.class) {
                if (instance == null) {
                    instance = new AppCenterApiWrapper();
                }
            }
        }
        return instance;
    }

    private AppCenterApiWrapper() {
    }

    /**
     * Nothing is sent until a subscriber arrives, and each subscription repeats the client call. A
     * null appCenterId throws on longValue() inside create, and Completable.create passes that
     * throwable to onError.
     */
    public Completable modifyNormalApps(Long appCenterId, ArrayList<Long> appids) {
        return Completable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                // The client returns a status code directly: 0 completes, any other value such as
                // 5 becomes new AceException(5).
                int code = BaasAppClientClient.get().modifyNormalApps(appCenterId.longValue(), appids);
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Same code-to-result mapping as modifyNormalApps, but only the app-center id is sent.
     */
    public Completable revertNormalApps(Long appCenterId) {
        return Completable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                int code = BaasAppClientClient.get().revertNormalApps(appCenterId.longValue());
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Success is judged by the return code alone: on code 0 it emits true and completes. On
     * failure the server message filled into outMsg is attached to the AceException.
     */
    public Observable<Boolean> grantAuth(int appId) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                MutableBoolean authed = new MutableBoolean();
                MutableString outMsg = new MutableString();
                // authed and outMsg are out-parameters that the client writes during this call.
                int code = LzAppAuthClient.get().grantAuth(appId, authed, outMsg);
                if (code == 0) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code, outMsg.get()));
                }
            }
        });
    }

    /**
     * Emits the authorization state that the client writes into an integer out-value.
     */
    public Observable<Boolean> checkGrantAuth(int appId) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                MutableInteger authed = new MutableInteger();
                MutableString outMsg = new MutableString();
                int code = LzAppAuthClient.get().checkGrantAuth(appId, authed, outMsg);
                if (code == 0) {
                    // Only a value of exactly 1 maps to true; 0 or any other integer maps to
                    // false.
                    emitter.onNext(authed.get()==1);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code, outMsg.get()));
                }
            }
        });
    }

    /**
     * Emits the complete list that the client appends into appList, which may be empty, as a
     * single item.
     */
    public Observable<ArrayList<AppAuthInfo>> listGrantAuths() {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<AppAuthInfo> appList = new ArrayList<>();
                MutableString outMsg = new MutableString();
                int code = LzAppAuthClient.get().listGrantAuths("", appList, outMsg);
                if (code == 0) {
                    emitter.onNext(appList);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code, outMsg.get()));
                }
            }
        });
    }

    /**
     * 查询授权列表
     * @param status 授权状态
     */
    public Observable<ArrayList<AppAuthInfo>> listGrantAuths(int status) {
        // Wraps status in an AppAuthQuery and calls listGrantAuthsNew; the overload without
        // arguments uses the older listGrantAuths call instead.
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                AppAuthQuery query = new AppAuthQuery();
                query.setStatus(status);
                ArrayList<AppAuthInfo> appList = new ArrayList<>();
                MutableString outMsg = new MutableString();
                int code = LzAppAuthClient.get().listGrantAuthsNew(query, appList, outMsg);
                if (code == 0) {
                    emitter.onNext(appList);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code, outMsg.get()));
                }
            }
        });
    }

    /**
     * Sends every id in appIds in one request. The emitted true reflects only the return code of
     * 0.
     */
    public Observable<Boolean> cancelAuth(ArrayList<Long> appIds) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                MutableBoolean success = new MutableBoolean();
                MutableString outMsg = new MutableString();
                int code = LzAppAuthClient.get().cancelGrantAuths(appIds, success, outMsg);
                if (code == 0) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code, outMsg.get()));
                }
            }
        });
    }

    /**
     * The client fills the empty BaasAppDetail passed in; that same object is emitted on code 0.
     * Both ids are unboxed, so a null argument ends in onError.
     */
    public Observable<BaasAppDetail> previewApp(Long appId, Long orgId) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                BaasAppDetail detail = new BaasAppDetail();
                int code = BaasAppClientClient.get().previewApp(appId.longValue(), orgId.longValue(), detail);
                if (code == 0) {
                    emitter.onNext(detail);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * appDetails is declared as ArrayList but is emitted as a List, matching the return type.
     */
    public Observable<List<BaasAppDetail>> getAppsByIdList(Long orgId, ArrayList<Long> appIds) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<BaasAppDetail> appDetails = new ArrayList<>();
                int code = BaasAppClientClient.get().getAppsByIdList(orgId.longValue(), appIds, appDetails);
                if (code == 0) {
                    emitter.onNext(appDetails);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * One request returns two lists at once: the grouped apps and the ungrouped normal app
     * details.
     */
    public Observable<TwoContainer<ArrayList<BaasGroupApp>, ArrayList<BaasAppDetail>>> getAllFunctions(Long orgId) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<BaasGroupApp> groupApps = new ArrayList<>();
                ArrayList<BaasAppDetail> normalAppDetail = new ArrayList<>();
                int code = BaasAppClientClient.get().getAllGroupApps(orgId.longValue(), groupApps, normalAppDetail);
                if (code == 0) {
                    // Serializes the normal app list to JSON for the log on every successful call.
                    LogUtil.e("functions", CommonUtils.toJson(normalAppDetail));
                    // zip keeps the order of the type parameters: group apps first, normal app
                    // details second.
                    emitter.onNext(TwoContainer.zip(groupApps, normalAppDetail));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }
}
