/*
 * Implements ILoginManager as the app's gateway to the login, account, web-session and
 * enterprise-admin protocol clients. Most methods return a cold RxJava Observable or Completable
 * whose subscribe body works the same way. It runs the BaseManager connectivity check, makes one
 * synchronous client call that fills MutableString or response out-parameters and returns an int
 * code, then maps zero to onNext/onComplete and any other code to an AceException. The login paths
 * chain a BAAS credential login into an IM uid-token login, and only after both succeed do they
 * call ServiceManager.recycle() and push identity into AccountManager, in that order.
 * Callback-style methods use the async_ client calls and hop through a handler before calling the
 * ApiCallback. Web-session flags are cached in SharePrefsManager and read back by isWebLogin and
 * isWebNotify, and the last JWT check time is kept under jwt_timestamp.
 */
package com.belrebex.qoffice.biz.login.data.impl;

import android.os.Build;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.belrebex.base.component.aace.wrapper.MutableInteger;
import com.belrebex.base.component.aace.wrapper.MutableString;
import com.belrebex.base.core.BaseManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.utils.AccountUtils;
import com.belrebex.base.core.utils.ApiCallback;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.utils.TwoContainer;
import com.belrebex.component.ApplicationContext;
import com.belrebex.component.Freeza;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.component.util.Handlers;
import com.belrebex.core.eventbus.EventWebLogin;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.core.utils.FrameworkUtils;
import com.belrebex.protocol.accountleft.AccountLeftClient;
import com.belrebex.protocol.accountleft.GetUserLeftCountCallback;
import com.belrebex.protocol.baaslogin.BAASLoginClient;
import com.belrebex.protocol.baaslogin.BaasCheckCodeLoginReq;
import com.belrebex.protocol.baaslogin.BaasLoginReq;
import com.belrebex.protocol.baaslogin.BaasLoginRsp;
import com.belrebex.protocol.baaslogin.BaasRegisterReq;
import com.belrebex.protocol.baaslogin.BaasTokenExchangeReq;
import com.belrebex.protocol.baaslogin.DeviceInfo;
import com.belrebex.protocol.baaslogin.LZUserStatus;
import com.belrebex.protocol.baaslogin.LogOffUserReq;
import com.belrebex.protocol.entsrv.EntAdminResult;
import com.belrebex.protocol.entsrv.EntSrvClient;
import com.belrebex.protocol.hwiamauthlogin.HWIAMLoginCenterClient;
import com.belrebex.protocol.hwiamauthlogin.VerifyCallback;
import com.belrebex.protocol.imlogin.DelGuardDeviceCallback;
import com.belrebex.protocol.imlogin.GetGuardDeviceCallback;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.protocol.imlogin.IMLoginClient;
import com.belrebex.protocol.imlogin.LoginStruct;
import com.belrebex.protocol.imlogin.ScanTwoDimensionCodeCallback;
import com.belrebex.protocol.imlogin.TwoDimensionCodeConfirmCallback;
import com.belrebex.protocol.userstoragecenter.UserStorageCenterClient;
import com.belrebex.protocol.webstatus.GetNotifyCallback;
import com.belrebex.protocol.webstatus.KickOutCallback;
import com.belrebex.protocol.webstatus.SetNotifyCallback;
import com.belrebex.protocol.webstatus.WebStatusClient;
import com.belrebex.qoffice.YbApplication;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.login.data.ILoginManager;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.router.model.EventLogout;
import com.belrebex.uban.Constants;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

/**
 * Holds no fields of its own; every piece of state it reads or writes lives in the AccountManager,
 * SharePrefsManager, ServiceManager and protocol-client singletons, so two calls on different
 * instances share the same session.
 */
public class LoginManager extends BaseManager implements ILoginManager {

    /**
     * Password login. Builds the BAAS request from account, password, the fixed app version, the
     * IMEI-based device id, Build.MODEL and "android". On success it runs the IM uid-token login
     * with the uid and login token from the BAAS reply. Shared account state is touched only when
     * both codes are zero, and the emitted pair is (isFirstLogin from the IM reply, server message
     * from the BAAS call). No scheduler is applied, so the synchronous client calls run on
     * whichever thread subscribes.
     */
    @Override
    public Observable<TwoContainer<Boolean, String>> login(final String account, final String password) {
        return Observable.create(new ObservableOnSubscribe<TwoContainer<Boolean, String>>() {
            @Override
            public void subscribe(ObservableEmitter<TwoContainer<Boolean, String>> emitter) {
                // When the connectivity check fails, the body returns here without calling any
                // client, so nothing below runs.
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                BaasLoginReq baasLoginReq = new BaasLoginReq();
                baasLoginReq.setAccount(account);
                baasLoginReq.setPassword(password);
                baasLoginReq.setAppVersion("2.6.9");
                baasLoginReq.setDeviceId(CommonUtils.getImei(ApplicationContext.getInstance()));
                baasLoginReq.setModel(Build.MODEL);
                baasLoginReq.setOs("android");

                // Empty reply object that passwordLogin fills as an out-parameter; uid, both
                // tokens, mobile, extra data, SSO token and main account are all read from it
                // afterwards.
                BaasLoginRsp loginRsp = new BaasLoginRsp();

                // Receives the server message; it becomes the AceException text on failure and the
                // second element of the emitted pair on success.
                MutableString message = new MutableString();
                int code = BAASLoginClient.get().passwordLogin(baasLoginReq, loginRsp, message, 10000, false);
                // Any nonzero BAAS code ends the stream with AceException(code, message) and skips
                // the IM step, so no account state changes.
                if (code != 0) {
                    emitter.onError(new AceException(code, message.get()));
                } else {
                    // Out-parameter for uidTokenLogin; handleLogin consumes it below and the
                    // first-login flag is read from it.
                    LoginStruct loginStruct = new LoginStruct();
                    // The second login uses only the uid and login token from the BAAS reply plus
                    // AppCommonUtils' guard device; every uid-token login in this class passes the
                    // same remaining arguments.
                    int twoLoginCode = IMLoginClient.get().uidTokenLogin(loginRsp.getUid(), loginRsp.getLoginToken(), "2.6.9", Constants.APP_TYPE, -1, AppCommonUtils.getGuardDevice(YbApplication.getInstance()), loginStruct, 10000, false);
                    // An IM failure carries only the code, without a message, and the
                    // AccountManager calls below are skipped, so the BAAS login is never recorded
                    // locally.
                    if (twoLoginCode != 0) {
                        emitter.onError(new AceException(twoLoginCode));
                        return;
                    }
                    // Runs before AccountManager records the new identity; every login path in
                    // this class keeps this order.
                    ServiceManager.getInstance().recycle();
                    // Arguments are entered account, uid, mobile from the reply, login token and
                    // business token. The first slot differs per path: account here, phone for
                    // code logins, an empty string for device login, and the reply's mobile for
                    // WeChat.
                    AccountManager.getInstance().firstHandleLogin(account, loginRsp.getUid(), loginRsp.getMobile(), loginRsp.getLoginToken(),loginRsp.getBusinessToken());
                    // handleLogin takes the IM reply, so it must come after the successful
                    // uidTokenLogin and after firstHandleLogin.
                    AccountManager.getInstance().handleLogin(loginStruct);

                    // Nickname stays null when extra data is empty or has no "nickname" key, and
                    // setUserName is still called with that null. Example: extra data
                    // {nickname=Ann} gives "Ann"; an empty map gives null.
                    String nickname = null;
                    if (CollectionsUtil.isNotEmpty(loginRsp.getExtraData()) && loginRsp.getExtraData().containsKey("nickname")) {
                        nickname = loginRsp.getExtraData().get("nickname");
                    }
                    AccountManager.getInstance().setUserName(nickname);
                    // Password login also stores the SSO token as the JWT that refreshJwt and
                    // getHwTicket read later, plus the main account.
                    AccountManager.getInstance().setJwt(loginRsp.getSsoToken());
                    AccountManager.getInstance().setMainAccount(loginRsp.getMainAccount());
                    // Example: a first-time user whose BAAS call returned message "ok" receives
                    // (true, "ok").
                    emitter.onNext(TwoContainer.zip(loginStruct.getIsFirstLogin(), message.get()));
                    emitter.onComplete();
                }
            }
        });

    }

    /**
     * Logs in with only the IMEI-derived device id through the IM client and skips BAAS entirely.
     * Uid, login token and business token all come from the IM LoginStruct. No nickname, JWT or
     * main account is set, and empty strings fill both the account and mobile slots of
     * firstHandleLogin.
     */
    @Override
    public Observable<Boolean> deviceLogin() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // Besides the connectivity check itself, this method emits AceException(1) on its
                // own when the check fails.
                if (!isThereInternetConnection(emitter)) {
                    emitter.onError(new AceException(1));
                    return;
                }
                LoginStruct loginStruct = new LoginStruct();
                int result = IMLoginClient.get().deviceLogin(CommonUtils.getImei(YbApplication.getInstance()), "2.6.9", loginStruct, 10000, false);
                if (result != 0) {
                    emitter.onError(new AceException(result));
                } else {
                    ServiceManager.getInstance().recycle();
                    AccountManager.getInstance().firstHandleLogin("", loginStruct.getUserId(), "", loginStruct.getLoginToken(),loginStruct.getBusinessToken());
                    AccountManager.getInstance().handleLogin(loginStruct);
                    // Emits only the first-login flag from the IM reply.
                    emitter.onNext(loginStruct.getIsFirstLogin());
                    emitter.onComplete();
                }

            }
        });

    }

    /**
     * SMS-code login through checkCodeLogin with a BaasCheckCodeLoginReq, followed by the same IM
     * uid-token login as password login. After success it records the nickname but, unlike login,
     * sets neither the JWT nor the main account.
     */
    @Override
    public Observable<Boolean> codeLogin(final String phone, final String code) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }
                BaasCheckCodeLoginReq baasLoginReq = new BaasCheckCodeLoginReq();
                baasLoginReq.setMobile(phone);
                baasLoginReq.setCheckCode(code);
                baasLoginReq.setDeviceId(CommonUtils.getImei(YbApplication.getInstance()));
                // Model is manufacturer and model joined by "_". Example: manufacturer X and model
                // Y send "X_Y", whereas password login sends the model alone.
                baasLoginReq.setModel(Build.MANUFACTURER + "_" + Build.MODEL);
                baasLoginReq.setOs("android");

                BaasLoginRsp loginRsp = new BaasLoginRsp();
                MutableString message = new MutableString();
                int result = BAASLoginClient.get().checkCodeLogin(baasLoginReq, loginRsp, message, 10000, false);
                // A rejected code ends the stream with the server message; nothing is retried and
                // no state changes.
                if (result != 0) {
                    emitter.onError(new AceException(result, message.get()));
                } else {
                    LoginStruct loginStruct = new LoginStruct();
                    int twoLoginCode = IMLoginClient.get().uidTokenLogin(loginRsp.getUid(), loginRsp.getLoginToken(), "2.6.9", Constants.APP_TYPE, -1, AppCommonUtils.getGuardDevice(YbApplication.getInstance()), loginStruct, 10000, false);
                    if (twoLoginCode != 0) {
                        emitter.onError(new AceException(twoLoginCode));
                        return;
                    }

                    ServiceManager.getInstance().recycle();
                    // Like the other login paths, this path stores the mobile in the third slot.
                    AccountManager.getInstance().firstHandleLogin(phone, loginRsp.getUid(), loginRsp.getMobile(), loginRsp.getLoginToken(),loginRsp.getBusinessToken());
                    AccountManager.getInstance().handleLogin(loginStruct);

                    String nickname = null;
                    if (CollectionsUtil.isNotEmpty(loginRsp.getExtraData()) && loginRsp.getExtraData().containsKey("nickname")) {
                        nickname = loginRsp.getExtraData().get("nickname");
                    }
                    AccountManager.getInstance().setUserName(nickname);
                    // Only the first-login flag is emitted; the server message of a successful
                    // call is dropped.
                    emitter.onNext(loginStruct.getIsFirstLogin());
                    emitter.onComplete();
                }
            }
        });

    }

    /**
     * Code-login variant that passes phone, code, the app version and the current DeviceInfo
     * straight to checkcodeLogin, which is a different client method from checkCodeLogin used
     * above. After the IM step it stores the JWT and main account but no nickname.
     */
    @Override
    public Observable<Boolean> codeLoginC(final String phone, final String code) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> observableEmitter) {
                if (!isThereInternetConnection(observableEmitter)) {
                    return;
                }
                BaasLoginRsp loginRsp = new BaasLoginRsp();
                MutableString message = new MutableString();
                int result = BAASLoginClient.get().checkcodeLogin(phone, code, "2.6.9", AppCommonUtils.getCurrentDeviceInfo(YbApplication.getInstance()), loginRsp, message, 10000, false);
                if (result != 0) {
                    observableEmitter.onError(new AceException(result, message.get()));
                } else {
                    LoginStruct loginStruct = new LoginStruct();
                    int twoLoginCode = IMLoginClient.get().uidTokenLogin(loginRsp.getUid(), loginRsp.getLoginToken(), "2.6.9", Constants.APP_TYPE, -1, AppCommonUtils.getGuardDevice(YbApplication.getInstance()), loginStruct, 10000, false);
                    // An IM failure again carries only its code, and AccountManager is left
                    // unchanged.
                    if (twoLoginCode != 0) {
                        observableEmitter.onError(new AceException(twoLoginCode));
                        return;
                    }

                    ServiceManager.getInstance().recycle();
                    AccountManager.getInstance().firstHandleLogin(phone, loginRsp.getUid(), loginRsp.getMobile(), loginRsp.getLoginToken(),loginRsp.getBusinessToken());
                    AccountManager.getInstance().handleLogin(loginStruct);
                    AccountManager.getInstance().setJwt(loginRsp.getSsoToken());
                    AccountManager.getInstance().setMainAccount(loginRsp.getMainAccount());

                    observableEmitter.onNext(loginStruct.getIsFirstLogin());
                    observableEmitter.onComplete();
                }
            }
        });
    }

    /**
     * Requests a check code for the mobile and emits the token the client writes into its
     * out-parameter. Failures carry the server message.
     */
    @Override
    public Observable<String> getCheckCode(final String mobile) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }
                MutableString token = new MutableString();
                MutableString message = new MutableString();
                int code = BAASLoginClient.get().getCheckCode(mobile, "2.6.9", token, message, 10000, false);
                if (code != 0) {
                    emitter.onError(new AceException(code, message.get()));
                } else {
                    emitter.onNext(token.get());
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Overload with a code type. It calls sendCheckCode instead and emits an empty string on
     * success, so the value only signals success and carries no token.
     */
    @Override
    public Observable<String> getCheckCode(final String mobile, final int checkCodeType) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }
                MutableString token = new MutableString();
                MutableString message = new MutableString();
                int code = BAASLoginClient.get().sendCheckCode(mobile, checkCodeType, message, 10000, false);
                if (code != 0) {
                    emitter.onError(new AceException(code, message.get()));
                } else {
                    emitter.onNext("");
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Sends a check code through the client's sendCheckCode overload that takes the current
     * DeviceInfo. The client method named getLZCheckCode is used by getLZLoginCode below, not
     * here.
     */
    @Override
    public Observable<String> getLZCheckCode(final String mobile) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }
                MutableString message = new MutableString();
                int code = BAASLoginClient.get().sendCheckCode(mobile, AppCommonUtils.getCurrentDeviceInfo(YbApplication.getInstance()), message, 10000, false);
                if (code != 0) {
                    emitter.onError(new AceException(code, message.get()));
                } else {
                    emitter.onNext("");
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Same shape as getLZCheckCode, but calls the client's getLZCheckCode; success emits an empty
     * string.
     */
    @Override
    public Observable<String> getLZLoginCode(final String mobile) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }
                MutableString message = new MutableString();
                int code = BAASLoginClient.get().getLZCheckCode(mobile, AppCommonUtils.getCurrentDeviceInfo(YbApplication.getInstance()), message, 10000, false);
                if (code != 0) {
                    emitter.onError(new AceException(code, message.get()));
                } else {
                    emitter.onNext("");
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Requests a registration code with the app version. Success emits an empty string; failure
     * carries the server message.
     */
    @Override
    public Observable<String> getRegisterCode(final String mobile) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }
                MutableString message = new MutableString();
                int code = BAASLoginClient.get().getRegisterCode(mobile, "2.6.9", message, 10000, false);
                if (code != 0) {
                    emitter.onError(new AceException(code, message.get()));
                } else {
                    emitter.onNext("");
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Re-validates the stored JWT when enough time has passed since the last successful check.
     * That time is kept in preference jwt_timestamp (default 0) and compared with
     * AccountManager.getNowTime(). Verification is asynchronous, so this returns before any result
     * arrives.
     */
    @Override
    public void refreshJwt() {
        long now = SharePrefsManager.getInstance().getLong("jwt_timestamp", 0);
        long nowTime = AccountManager.getInstance().getNowTime();
        // 24*60*60*1000 is 86,400,000. Example: a stored stamp of 1,000,000 and nowTime of
        // 90,000,000 give a gap of 89,000,000, which is larger, so the check runs. With no stored
        // stamp the gap is nowTime itself.
        if (nowTime - now > 24 * 60 * 60 * 1000) {
            String jwt = AccountManager.getInstance().getJwt();
            // With no JWT stored, nothing happens and the stamp is not advanced, so every later
            // call repeats this test until a JWT exists.
            if (!TextUtils.isEmpty(jwt)) {
                // nowTime is captured from the enclosing method, so the stamp saved below is the
                // time the check began, not when the reply arrived.
                HWIAMLoginCenterClient.get().async_verify(jwt, new VerifyCallback() {
                    @Override
                    protected void process(int i, boolean b) {
                        // A nonzero code changes nothing: the stamp stays old and the user stays
                        // logged in, so the next call tries again.
                        if (i == 0) {
                            if (b) {
                                // A valid token moves the stamp forward, which suppresses further
                                // checks until the gap grows past the limit again.
                                SharePrefsManager.getInstance().putLong("jwt_timestamp", nowTime);
                            } else {
                                // An invalid token logs out first with logout(false). An
                                // EventLogout is then posted on the default EventBus, with a
                                // message saying unified authentication has expired and the user
                                // must log in again. Both happen on the client's callback thread.
                                AccountManager.getInstance().logout(false);
                                EventLogout eventLogout = new EventLogout();
                                eventLogout.errorMsg = "统一认证已过期，请重新登录";
                                EventBus.getDefault().post(eventLogout);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Exchanges the stored JWT for a third-party ticket via getThirdTicket, sending device id,
     * manufacturer_model, "android" and the app version. No message out-parameter is passed, so a
     * failure carries only the code.
     */
    @Override
    public Observable<String> getHwTicket() {

        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                BaasTokenExchangeReq req = new BaasTokenExchangeReq();
                req.setSsoToken(AccountManager.getInstance().getJwt());
                req.setDeviceId(CommonUtils.getImei(YbApplication.getInstance()));
                req.setModel(Build.MANUFACTURER + "_" + Build.MODEL);
                req.setOs("android");
                req.setAppVersion("2.6.9");

                MutableString ticket = new MutableString();
                int result = BAASLoginClient.get().getThirdTicket(req, ticket);
                if (result != 0) {
                    emitter.onError(new AceException(result));
                } else {
                    emitter.onNext(ticket.get());
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Sends a two-dimension-code identifier and an ip asynchronously and delivers the string the
     * server returns. confirmNetLogin then takes an identifier and a confirm token.
     */
    @Override
    public void getConfirmToken(String identifier, String ip, final ApiCallback<String> callback) {
        IMLoginClient.get().async_scanTwoDimensionCode(identifier, ip, new ScanTwoDimensionCodeCallback() {
            @Override
            protected void process(int i, final String s) {
                // FrameworkUtils.handleLoginCode decides from the code whether to continue; when
                // it returns false, no data is delivered from here.
                if (!FrameworkUtils.handleLoginCode(i, callback)) {
                    return;
                }
                // The reply is posted to Freeza's handler, so the callback runs on that handler's
                // thread rather than the client's. Callback may be null and is checked there.
                Freeza.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDataReceived(s);
                        }
                    }
                });

            }
        });
    }

    /**
     * Confirms the login with identifier, confirm token and app type. Success delivers null as the
     * Void result through the same handler hop as getConfirmToken.
     */
    @Override
    public void confirmNetLogin(String identifier, String confirmToken, final ApiCallback<Void> callback) {
        IMLoginClient.get().async_twoDimensionCodeConfirm(identifier, confirmToken, Constants.APP_TYPE, new TwoDimensionCodeConfirmCallback() {
            @Override
            protected void process(int i) {
                if (!FrameworkUtils.handleLoginCode(i, callback)) {
                    return;
                }
                Freeza.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDataReceived(null);
                        }
                    }
                });

            }
        });
    }

    /**
     * Raw-typed Observable that emits whatever WebStatusClient.confirmWebLogin returns for the
     * current AccountUtils login id and the confirm flag. There is no error branch, so any
     * returned code reaches onNext and the subscriber must interpret it.
     */
    @Override
    public Observable confirmWebLogin(final boolean confirm) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter observableEmitter) {
                if (!isThereInternetConnection(observableEmitter)) {
                    return;
                }
                observableEmitter.onNext(WebStatusClient.get().confirmWebLogin(AccountUtils.getInstance().getLoginId(),
                        confirm));
                observableEmitter.onComplete();
            }
        });
    }

    /**
     * Fetches guard devices for this app type and passes the received list to the callback on
     * Freeza's handler, after handleLoginCode allows it.
     */
    @Override
    public void getGuardDevice(final ApiCallback<ArrayList<GuardDevice>> callback) {
        IMLoginClient.get().async_getGuardDevice(Constants.APP_TYPE, new GetGuardDeviceCallback() {
            @Override
            protected void process(int i, final ArrayList<GuardDevice> arrayList) {
                if (!FrameworkUtils.handleLoginCode(i, callback)) {
                    return;
                }
                Freeza.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDataReceived(arrayList);
                        }
                    }
                });

            }
        });
    }

    /**
     * Deletes one guard device by id for this app type; success delivers null to the callback on
     * Freeza's handler.
     */
    @Override
    public void deleteGuardDevice(String id, final ApiCallback<Void> callback) {
        IMLoginClient.get().async_delGuardDevice(Constants.APP_TYPE, id, new DelGuardDeviceCallback() {
            @Override
            protected void process(int i) {
                if (!FrameworkUtils.handleLoginCode(i, callback)) {
                    return;
                }
                Freeza.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDataReceived(null);
                        }
                    }
                });

            }
        });
    }

    /**
     * Queries the web-session state asynchronously and caches it. Code 0 counts as logged in on
     * the web and any other code as logged out. The notify flag is saved only on code 0, so after
     * a failure isWebNotify keeps its earlier value. An EventWebLogin is posted in both cases,
     * from the client's callback thread.
     */
    @Override
    public void getWebLogin() {
        WebStatusClient.get().async_getNotify(new GetNotifyCallback() {
            @Override
            protected void process(int i, boolean notify) {
                EventWebLogin eventWebLogin = new EventWebLogin();
                if (i == 0) {
                    eventWebLogin.isLogin = true;
                    SharePrefsManager.getInstance().putBoolean("webstatus_islogin", true);
                    SharePrefsManager.getInstance().putBoolean("webstatus_isnotify", notify);
                } else {
                    eventWebLogin.isLogin = false;
                    SharePrefsManager.getInstance().putBoolean("webstatus_islogin", false);
                }
                EventBus.getDefault().post(eventWebLogin);
            }
        });
    }

    /**
     * Ends the web session. Once handleLoginCode allows it, a Handlers.postMain runnable clears
     * webstatus_islogin, posts a logged-out EventWebLogin, and only then calls the callback. The
     * callback is dereferenced without a null check, so callers must pass one.
     */
    @Override
    public void kickoutWebLogin(final ApiCallback<Void> callback) {
        WebStatusClient.get().async_kickOut(new KickOutCallback() {
            @Override
            protected void process(int i) {
                if (!FrameworkUtils.handleLoginCode(i, callback)) {
                    return;
                }
                Handlers.postMain(new Runnable() {
                    @Override
                    public void run() {
                        EventWebLogin eventWebLogin = new EventWebLogin();
                        eventWebLogin.isLogin = false;
                        SharePrefsManager.getInstance().putBoolean("webstatus_islogin", false);
                        EventBus.getDefault().post(eventWebLogin);
                        callback.onDataReceived(null);
                    }
                });

            }
        });
    }

    /**
     * Reads the cached notify flag; it is false until getWebLogin (with code 0) or setNotify has
     * stored a value.
     */
    @Override
    public boolean isWebNotify() {
        return SharePrefsManager.getInstance().getBoolean("webstatus_isnotify", false);
    }

    /**
     * Reads the cached web-login flag written by getWebLogin and kickoutWebLogin; it is false
     * before either has run.
     */
    @Override
    public boolean isWebLogin() {
        return SharePrefsManager.getInstance().getBoolean("webstatus_islogin", false);
    }


    /**
     * Updates the server notify switch, then caches the same value in webstatus_isnotify before
     * posting the callback, so isWebNotify already reflects it when the callback runs. As in
     * kickoutWebLogin, callback must be non-null.
     */
    @Override
    public void setNotify(final boolean isNotify, final ApiCallback<Void> callback) {
        WebStatusClient.get().async_setNotify(isNotify, new SetNotifyCallback() {
            @Override
            protected void process(int i) {
                if (!FrameworkUtils.handleLoginCode(i, callback)) {
                    return;
                }
                SharePrefsManager.getInstance().putBoolean("webstatus_isnotify", isNotify);
                Handlers.postMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(null);
                    }
                });

            }
        });
    }


    /**
     * 获取服务商相关剩余信息
     */
    @Override
    public void getLeftSms(final ApiCallback<Pair<Integer, Integer>> callback) {
        // The result is posted through Handlers.postMain. Only retCode 0 reaches the callback,
        // with the pair ordered (leftDuration, leftSms), e.g. (120, 30). For any other code the
        // callback is not called at all.
        AccountLeftClient.get().async_getUserLeftCount(new GetUserLeftCountCallback() {
            @Override
            protected void process(int retCode, final int leftDuration, final int leftSms) {
                Handlers.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (retCode == 0) {
                            callback.onDataReceived(new Pair<>(leftDuration, leftSms));
                        }

                    }
                });
            }
        });
    }

    /**
     * Stores the chosen org id through UserStorageCenterClient and completes. setUidOrg's return
     * value is not examined, so completion does not report what the server answered. The
     * Completable subscribes on the task scheduler itself.
     */
    @Override
    public Completable firstSelectOrg(final long orgId) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }
                UserStorageCenterClient.get().setUidOrg(orgId);
                emitter.onComplete();
            }
        }).subscribeOn(TransformUtils.getTaskScheduler());

    }

    /**
     * Asks the enterprise service to send an auth code for pwd, pwdType and useType. Success emits
     * one bare Object and completes; failure carries the code and EntAdminResult's message. Unlike
     * the login methods, scheduling is applied here through TransformUtils.schedule().
     */
    @Override
    public Observable<Object> getAuthCode(final String pwd, final int pwdType, final int useType) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }
                EntAdminResult entAdminResult = new EntAdminResult();
                int code = EntSrvClient.get().sendAuthCode(pwd, pwdType, useType, entAdminResult);
                if (code == 0) {
                    emitter.onNext(new Object());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code, entAdminResult.getMessage()));
                }
            }
        }).compose(TransformUtils.schedule());
    }

    /**
     * Cancels the user with a code and a reason; result handling and scheduling match getAuthCode.
     */
    @Override
    public Observable cancelUser(final String code, final String reason) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                EntAdminResult entAdminResult = new EntAdminResult();
                int result = EntSrvClient.get().cancelUser(code, reason, entAdminResult);
                if (result == 0) {
                    emitter.onNext(new Object());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, entAdminResult.getMessage()));
                }
            }
        }).compose(TransformUtils.schedule());
    }

    /**
     * Replaces the old mobile with the new one for uid; result handling and scheduling match
     * getAuthCode.
     */
    @Override
    public Observable replaceMobile(final String uid, final String oldMobile, final String newMobile) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }
                EntAdminResult entAdminResult = new EntAdminResult();
                int code = EntSrvClient.get().replaceMobile(uid, oldMobile, newMobile, entAdminResult);
                if (code == 0) {
                    emitter.onNext(new Object());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code, entAdminResult.getMessage()));
                }
            }
        }).compose(TransformUtils.schedule());
    }

    /**
     * Calls migrationMobile to move data for uid from one mobile to another; result handling and
     * scheduling match getAuthCode.
     */
    @Override
    public Observable transferData(final String uid, final String fromMobile, final String toMobile) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }
                EntAdminResult entAdminResult = new EntAdminResult();
                int code = EntSrvClient.get().migrationMobile(uid, fromMobile, toMobile, entAdminResult);
                if (code == 0) {
                    emitter.onNext(new Object());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code, entAdminResult.getMessage()));
                }
            }
        }).compose(TransformUtils.schedule());
    }

    /**
     * Verifies the password against the current AccountManager user id. Any nonzero code yields
     * the fixed message meaning "wrong password, please retry", whatever the code was.
     */
    @Override
    public Observable checkPassword(final String password) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }
                int code = EntSrvClient.get().verifyPasswd(AccountManager.getInstance().getUserId(), password);
                if (code == 0) {
                    emitter.onNext(new Object());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code, "密码错误 请重试"));
                }

            }
        }).compose(TransformUtils.schedule());
    }

    /**
     * Checks a login code for account using the baaslogin GuardDevice type, which is distinct from
     * the imlogin GuardDevice imported above. Every failure is reported as AceException(-1), so
     * the server code does not reach the subscriber. No scheduler is applied.
     */
    @Override
    public Completable verifyCheckCode(String account, String checkCode, final com.belrebex.protocol.baaslogin.GuardDevice guardDevice) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                int result = BAASLoginClient.get().verifyLoginCheckCode(account, checkCode, guardDevice, 0);
                if (result == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(-1));
                }
            }
        });
    }

    /**
     * Registers through BAASLoginClient.register with mobile, password, check code and the app
     * version. Success completes with no value; failure carries the server message.
     */
    @Override
    public Completable register(final String mobile, final String name, final String password, final String checkCode) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                MutableString message = new MutableString();
                int result = BAASLoginClient.get().register(mobile, password, checkCode, "2.6.9", message, 10000, false);
                if (result == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, message.get()));
                }

            }
        });
    }

    /**
     * Full registration that packs account, name, mobile, check code, password and device fields
     * into a BaasRegisterReq. Parameter order differs from the four-argument overload: account
     * comes third and password last.
     */
    @Override
    public Completable register(final String mobile, final String name, final String account, final String checkCode, final String password) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                BaasRegisterReq req = new BaasRegisterReq();
                req.setAccount(account);
                req.setName(name);
                req.setMobile(mobile);
                req.setCheckCode(checkCode);
                req.setPassword(password);
                req.setDeviceId(CommonUtils.getImei(YbApplication.getInstance()));
                req.setModel(Build.MANUFACTURER + "_" + Build.MODEL);
                req.setOs("android");
                req.setAppVersion("2.6.9");

                MutableString message = new MutableString();
                int result = BAASLoginClient.get().registerAccount(req, message, 10000, false);
                if (result == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, message.get()));
                }

            }
        });
    }

    /**
     * The client call takes checkCode before password, the reverse of this method's parameter
     * order.
     */
    @Override
    public Completable resetPassword(final String mobile, final String password, final String checkCode) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                MutableString message = new MutableString();
                int result = BAASLoginClient.get().resetPassword(mobile, checkCode, password, message, 10000, false);
                if (result == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, message.get()));
                }

            }
        });
    }

    /**
     * Changes the password with only the old and new values; no account or user id is passed here.
     */
    @Override
    public Completable modifyPassword(final String oldPassword, final String newPassword) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                MutableString message = new MutableString();
                int result = BAASLoginClient.get().updatePassword(oldPassword, newPassword, message, 10000, false);
                if (result == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, message.get()));
                }

            }
        });
    }

    /**
     * Verifies a phone check code together with the current DeviceInfo; success emits an empty
     * string.
     */
    @Override
    public Observable<String> verifyLZCheckCode(final String phone, final String code) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                MutableString message = new MutableString();
                int result = BAASLoginClient.get().verifyCheckCode(phone, code, AppCommonUtils.getCurrentDeviceInfo(YbApplication.getInstance()), message, 10000, false);
                if (result == 0) {
                    emitter.onNext("");
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, message.get()));
                }

            }
        });
    }

    /**
     * Calls updateMobileNew with account, new phone, code and DeviceInfo; success emits an empty
     * string.
     */
    @Override
    public Observable<String> modifyLZMobile(final String account, final String phone, final String code) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                MutableString message = new MutableString();
                int result = BAASLoginClient.get().updateMobileNew(account, phone, code, AppCommonUtils.getCurrentDeviceInfo(YbApplication.getInstance()), message);
                if (result == 0) {
                    emitter.onNext("");
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, message.get()));
                }

            }
        });
    }

    /**
     * Updates the account's name through updateAccount; success emits an empty string, failure
     * carries the server message.
     */
    @Override
    public Observable<String> modifyLZAccount(final String account, final String name) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                MutableString message = new MutableString();
                int result = BAASLoginClient.get().updateAccount(account, name, message);
                if (result == 0) {
                    emitter.onNext("");
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, message.get()));
                }

            }
        });
    }

    /**
     * Updates the nickname through updateNickName; AccountManager's stored user name is not
     * changed here.
     */
    @Override
    public Observable<String> modifyLZNickname(final String account, final String newName) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                MutableString message = new MutableString();
                int result = BAASLoginClient.get().updateNickName(account, newName, message);
                if (result == 0) {
                    emitter.onNext("");
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, message.get()));
                }

            }
        });
    }

    /**
     * Emits the LZUserStatus that checkLZUserStatus fills for the account and current DeviceInfo.
     */
    @Override
    public Observable<LZUserStatus> checkLZUserState(final String account) {
        return Observable.create(new ObservableOnSubscribe<LZUserStatus>() {
            @Override
            public void subscribe(ObservableEmitter<LZUserStatus> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                MutableString message = new MutableString();
                LZUserStatus userStatus = new LZUserStatus();
                int result = BAASLoginClient.get().checkLZUserStatus(account, AppCommonUtils.getCurrentDeviceInfo(YbApplication.getInstance()), userStatus, message, 10000, false);
                if (result == 0) {
                    emitter.onNext(userStatus);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, message.get()));
                }

            }
        });
    }

    /**
     * Exchanges a caller-built BaasTokenExchangeReq for a session token.
     */
    @Override
    public Observable<String> getSessionToken(final BaasTokenExchangeReq req) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                MutableString ticket = new MutableString();
                MutableString message = new MutableString();
                MutableString status = new MutableString();
                int result = BAASLoginClient.get().getSessionToken(req, ticket, message, status);
                // Both the code and the status string must match. Example: code 0 with status
                // "200" emits the ticket, while code 0 with status "500" fails with
                // AceException(0, message). A status that is not a decimal number makes
                // Integer.valueOf throw, and Observable.create routes that exception to onError.
                if (result == 0 && Integer.valueOf(status.get()) == 200) {
                    emitter.onNext(ticket.get());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, message.get()));
                }

            }
        });
    }

    /**
     * 检查账号是否需要更新
     *
     * @param ssoToken 验证通过后的ssoToken
     */
    @Override
    public Observable<Boolean> checkLZUpdateAccount(final String ssoToken) {
        // The flag maps to a boolean: 1 gives true, and any other value, such as 0 or 2, gives
        // false.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                MutableString message = new MutableString();
                MutableInteger updateFlag = new MutableInteger();
                int result = BAASLoginClient.get().updateAccountOrNo(ssoToken, AppCommonUtils.getCurrentDeviceInfo(YbApplication.getInstance()), updateFlag, message);
                if (result == 0) {
                    emitter.onNext(updateFlag.get() == 1);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, message.get()));
                }

            }
        });
    }

    /**
     * WeChat login. The caller supplies the BaasLoginRsp and MutableString that wechatLogin fills,
     * so it can read them after the stream ends. On success it runs the same IM uid-token login
     * and account recording as password login.
     */
    @Override
    public Observable<Boolean> weiXinLogin(final String wxToken, final String unionId, final DeviceInfo deviceInfo, final BaasLoginRsp baasLoginRsp, final MutableString message) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                if (!isThereInternetConnection(emitter)) {
                    return;
                }

                int result = BAASLoginClient.get().wechatLogin(wxToken, unionId, deviceInfo, baasLoginRsp, message);
                if (result == 0) {
                    LoginStruct loginStruct = new LoginStruct();
                    int twoLoginCode = IMLoginClient.get().uidTokenLogin(baasLoginRsp.getUid(), baasLoginRsp.getLoginToken(), "2.6.9", Constants.APP_TYPE, -1, AppCommonUtils.getGuardDevice(YbApplication.getInstance()), loginStruct, 10000, false);
                    if (twoLoginCode != 0) {
                        emitter.onError(new AceException(twoLoginCode));
                        return;
                    }

                    ServiceManager.getInstance().recycle();
                    // The reply's mobile fills both the account slot and the mobile slot.
                    AccountManager.getInstance().firstHandleLogin(baasLoginRsp.getMobile(), baasLoginRsp.getUid(), baasLoginRsp.getMobile(), baasLoginRsp.getLoginToken(),baasLoginRsp.getBusinessToken());
                    AccountManager.getInstance().handleLogin(loginStruct);

                    String nickname = null;
                    if (CollectionsUtil.isNotEmpty(baasLoginRsp.getExtraData()) && baasLoginRsp.getExtraData().containsKey("nickname")) {
                        nickname = baasLoginRsp.getExtraData().get("nickname");
                    }
                    // Besides the shared fields, this path stores the WeChat token; the JWT,
                    // nickname and main account are saved as in password login.
                    AccountManager.getInstance().setWxToekn(wxToken);
                    AccountManager.getInstance().setJwt(baasLoginRsp.getSsoToken());
                    AccountManager.getInstance().setUserName(nickname);
                    AccountManager.getInstance().setMainAccount(baasLoginRsp.getMainAccount());
                    emitter.onNext(loginStruct.getIsFirstLogin());
                    emitter.onComplete();
                } else {
                    // A WeChat failure reports the code with the message from the caller's
                    // out-parameter.
                    emitter.onError(new AceException(result, message.get()));
                }
            }
        });
    }

    /**
     * 发送注销验证码
     */
    @Override
    public Observable<Boolean> sendLogOffCheckCode(final String phone) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                if (!isThereInternetConnection(e)) {
                    return;
                }
                MutableString message = new MutableString();
                MutableString status = new MutableString();
                int result = BAASLoginClient.get().sendLogOffCheckCode(phone, AppCommonUtils.getCurrentDeviceInfo(YbApplication.getInstance()), message, status);
                // Success needs code 0 and status exactly "200". "200".equals is used, so a null
                // status also fails, e.g. code 0 with status null yields AceException(0, message).
                if (result == 0 && "200".equals(status.get())) {
                    e.onNext(true);
                    e.onComplete();
                } else {
                    e.onError(new AceException(result, message.get()));
                }
            }
        });
    }

    /**
     * 注销用户
     */
    @Override
    public Observable<Boolean> logOffUser(final LogOffUserReq request) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                if (!isThereInternetConnection(e)) {
                    return;
                }
                MutableString message = new MutableString();
                MutableString status = new MutableString();
                int result = BAASLoginClient.get().logOffUser(request, message, status);
                // Same rule as sendLogOffCheckCode: code 0 with status "200" emits true, and
                // anything else fails with the code and the server message.
                if (result == 0 && "200".equals(status.get())) {
                    e.onNext(true);
                    e.onComplete();
                } else {
                    e.onError(new AceException(result, message.get()));
                }
            }
        });
    }
}
