/*
 * Contract of the login service used by the login and security screens. Request/response calls
 * return RxJava Observables or Completables. The guard-device, confirm-token, web-login, notify
 * and SMS-quota calls report through ApiCallback instead. A Completable signals success only by
 * completing, with no value. refreshJwt, getWebLogin, isWebNotify and isWebLogin take no callback
 * and return nothing or a plain boolean.
 */
package com.belrebex.qoffice.biz.login.data;

import android.support.v4.util.Pair;

import com.belrebex.base.component.aace.wrapper.MutableString;
import com.belrebex.base.core.utils.ApiCallback;
import com.belrebex.base.core.utils.TwoContainer;
import com.belrebex.protocol.baaslogin.BaasLoginRsp;
import com.belrebex.protocol.baaslogin.BaasTokenExchangeReq;
import com.belrebex.protocol.baaslogin.DeviceInfo;
import com.belrebex.protocol.baaslogin.GuardDevice;
import com.belrebex.protocol.baaslogin.LZUserStatus;
import com.belrebex.protocol.baaslogin.LogOffUserReq;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 描述 : 登录、验证码、设备保护与账号管理（实现：LoginManager）。
 * The Observables do their blocking call when subscribed; callers choose the schedulers
 * (getAuthCode and the EntSrv calls schedule themselves). The code requests emit "" once sent.
 */
public interface ILoginManager {

    Observable<TwoContainer<Boolean, String>> login(String account, String password);

    Observable<Boolean> deviceLogin();

    Observable<Boolean> codeLogin(String phone, String code);

    Observable<Boolean> codeLoginC(String phone, String code);

    Observable<String> getCheckCode(String mobile);

    Observable<String> getCheckCode(String mobile, int checkCodeType);

    Observable<String> getLZCheckCode(String mobile);

    Observable<String> getLZLoginCode(String mobile);

    Observable<String> getRegisterCode(String mobile);

    void refreshJwt();

    Observable<String> getHwTicket();

    void getConfirmToken(String identifier, String ip, ApiCallback<String> callback);

    void confirmNetLogin(String identifier, String confirmToken, ApiCallback<Void> callback);

    Observable<Integer> confirmWebLogin(boolean confirm);

    /**
     * These devices are imlogin.GuardDevice objects, a different class from the
     * baaslogin.GuardDevice that verifyCheckCode takes.
     */
    void getGuardDevice(ApiCallback<ArrayList<com.belrebex.protocol.imlogin.GuardDevice>> callback);

    void deleteGuardDevice(String id, ApiCallback<Void> callback);

    void getWebLogin();

    void kickoutWebLogin(ApiCallback<Void> callback);

    boolean isWebNotify();

    boolean isWebLogin();

    void setNotify(boolean isNotify, ApiCallback<Void> callback);

    void getLeftSms(ApiCallback<Pair<Integer, Integer>> callback);

    Completable firstSelectOrg(long orgId);

    Observable<Object> getAuthCode(String pwd, int pwdType, int useType);

    Observable<Object> cancelUser(String code, String reason);

    Observable<Object> replaceMobile(String uid, String oldMobile, String newMobile);

    Observable<Object> transferData(String uid, String fromMobile, String toMobile);

    Observable<Object> checkPassword(String password);

    /**
     * Verifies the check code sent by getCheckCode(account) and trusts guardDevice for the account.
     */
    Completable verifyCheckCode(String account, String checkCode, GuardDevice guardDevice);

    /**
     * The two register overloads order their arguments differently. Here the password comes before
     * the check code; in the five-argument form the check code comes before the password.
     * Switching between them means reordering the arguments.
     */
    Completable register(String mobile, String name, String password, String checkCode);

    Completable register(String mobile, String name, String account, String checkCode, String password);

    /**
     * InputPhoneActivity passes the SMS code in the checkCode position, while
     * SecurityModifyActivity passes its verification ticket there.
     */
    Completable resetPassword(String mobile, String password, String checkCode);

    Completable modifyPassword(String oldPassword, String newPassword);

    Observable<String> verifyLZCheckCode(String phone, String code);

    Observable<String> modifyLZMobile(String account, String phone, String code);

    Observable<String> modifyLZAccount(String account, String name);

    Observable<String> modifyLZNickname(String account, String newName);

    Observable<LZUserStatus> checkLZUserState(String account);

    Observable<String> getSessionToken(BaasTokenExchangeReq req);

    Observable<Boolean> checkLZUpdateAccount(String ssoToken);

    Observable<Boolean> weiXinLogin(String wxToken, String unionId, DeviceInfo deviceInfo, BaasLoginRsp baasLoginRsp, MutableString message);

    Observable<Boolean> sendLogOffCheckCode(String phone);

    Observable<Boolean> logOffUser(LogOffUserReq request);
}
