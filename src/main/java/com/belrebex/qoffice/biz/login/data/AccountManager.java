/*
 * Keeps the login state in two preference stores and mirrors identity values into AccountUtils.
 * Session keys (token, login id, phone, name, tokens, JWT, user name, main account, message map)
 * live in the common store. The current organisation and the per-organisation avatars live in
 * SharePrefsManager.getInstance(). A login runs firstHandleLogin, which clears the previous user
 * and stores the account and tokens, then handleLogin with the IM session, which may replace the
 * token and fill in phone and organisations. Logout removes the session keys and, on request, the
 * organisations.
 */
package com.belrebex.qoffice.biz.login.data;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.utils.AccountUtils;
import com.belrebex.base.core.utils.DefaultCallback;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.component.util.Md5Util;
import com.belrebex.protocol.imlogin.LoginStruct;
import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.common.ServiceManager;

import java.util.HashMap;
import java.util.List;

/**
 * The logged-in account. A device login (guest) has a token but no account; a real login has both.
 * Identity fields (user id, phone, name, login id, server time, protocol flags) are kept by
 * AccountUtils; this class adds the session and what the login screens need.
 */
public class AccountManager {

    private static final String KEY_BUSINESS_TOKEN = "business_token";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_MAIN_ACCOUNT = "main_account";
    private static final String KEY_JWT = "jwt";
    private static final String KEY_ACCOUNT_MESSAGE = "account_message_info";
    private static final String KEY_CURRENT_ORG = "current_org_id";
    /**
     * Prefix for per-organisation keys: the avatar of organisation 7 is stored under
     * "org_avatar_7".
     */
    private static final String KEY_ORG_AVATAR = "org_avatar_";

    /**
     * Created eagerly. The class has no instance fields, so all of its state lives in the stores
     * and in AccountUtils.
     */
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * The common store. The organisation keys use SharePrefsManager.getInstance() instead, which
     * is why logout(false) leaves them in place.
     */
    private SharePrefsManager common() {
        return SharePrefsManager.getCommonInstance();
    }

    /**
     * The session token, "" when nobody (not even a guest device) is logged in.
     */
    public String getToken() {
        return common().getString(AccountUtils.KEY_TOKEN);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Logged in with an account, not only as this device.
     */
    public boolean isRealLogin() {
        // Needs both a token and a non-empty stored login id. A device login stores an empty login
        // id, so it counts as logged in but not as real.
        return isLogin() && !TextUtils.isEmpty(common().getString(AccountUtils.KEY_LOGINID));
    }

    public boolean isNotLogin() {
        // True both for a guest device and when nobody is logged in.
        return !isRealLogin();
    }

    public String getUserId() {
        return AccountUtils.getInstance().getUserId();
    }

    public String getName() {
        return AccountUtils.getInstance().getName();
    }

    public String getPhone() {
        return AccountUtils.getInstance().getPhone();
    }

    public String getMainAccount() {
        return common().getString(KEY_MAIN_ACCOUNT);
    }

    public String getWxToekn() {
        return common().getString(AccountUtils.KEY_WX_SESSIONTOKEN);
    }

    /**
     * The avatar the user chose in the organisation, "" when none.
     */
    public String getCurrentOrgAvatar(long orgId) {
        // Read from the non-common store, which logout never clears, so avatars survive every
        // logout.
        return SharePrefsManager.getInstance().getString(KEY_ORG_AVATAR + orgId);
    }

    public void setCurrentOrgAvatar(long orgId, String avatarUrl) {
        SharePrefsManager.getInstance().putString(KEY_ORG_AVATAR + orgId, avatarUrl == null ? "" : avatarUrl);
    }

    /**
     * The logged-in account's own data; its setters store what the user just changed.
     */
    public Account getAccount() {
        // Returns a new inner instance on every call. The instance keeps no state; each setter
        // writes straight through to the stores.
        return new Account();
    }

    public String getUserName() {
        return common().getString(KEY_USER_NAME);
    }

    public void setUserName(String userName) {
        common().putString(KEY_USER_NAME, userName == null ? "" : userName);
    }

    public void setMainAccount(String mainAccount) {
        common().putString(KEY_MAIN_ACCOUNT, mainAccount == null ? "" : mainAccount);
    }

    public String getJwt() {
        return common().getString(KEY_JWT);
    }

    public void setJwt(String jwt) {
        common().putString(KEY_JWT, jwt == null ? "" : jwt);
    }

    public void setWxToekn(String wxToken) {
        common().putString(AccountUtils.KEY_WX_SESSIONTOKEN, wxToken == null ? "" : wxToken);
    }

    /**
     * The organisation the user works in now; 0 when none is chosen.
     */
    public long getCurrentOrgId() {
        return SharePrefsManager.getInstance().getLong(KEY_CURRENT_ORG);
    }

    public void setCurrentOrgId(long orgId) {
        SharePrefsManager.getInstance().putLong(KEY_CURRENT_ORG, orgId);
    }

    /**
     * The user's organisations.
     */
    public List<OrganizationVo> getMyOrg() {
        return OrgHelper.getInstance().getOrgList();
    }

    public OrganizationVo getOrganization(long orgId) {
        // A linear scan of OrgHelper's list: the first match wins, and null comes back when none
        // matches.
        for (OrganizationVo vo : getMyOrg()) {
            if (vo.id == orgId) {
                return vo;
            }
        }
        return null;
    }

    public boolean isMyOrgId(long orgId) {
        return getOrganization(orgId) != null;
    }

    /**
     * The organisation's name, "" when the user is not in it.
     */
    public String getOrgNameByOid(long orgId) {
        OrganizationVo vo = getOrganization(orgId);
        // Also "" when the organisation is found but has no name.
        return vo == null || vo.name == null ? "" : vo.name;
    }

    public String getCurrentOrgName() {
        return getOrgNameByOid(getCurrentOrgId());
    }

    /**
     * The organisation the web pages of the education build work in: the current one.
     */
    public long getCurrentOrgIdForEDU() {
        return getCurrentOrgId();
    }

    /**
     * The token the app's web pages take at the time now (ms): MD5 of the session token and the
     * time, so that it is good for that time only; "" when nobody is logged in.
     */
    public String getHttpToken(long now) {
        String token = getToken();
        // The time is appended to the token as text: token "abc" at now 1000 hashes the string
        // "abc1000", so every distinct now gives a different result.
        return TextUtils.isEmpty(token) ? "" : Md5Util.getStringMD5(token + now);
    }

    public long getNowTime() {
        return AccountUtils.getInstance().getNowTime();
    }

    public HashMap<String, Boolean> getReadProtocol() {
        return AccountUtils.getInstance().getReadProtocol();
    }

    public void setReadProtocol(HashMap<String, Boolean> readProtocol) {
        AccountUtils.getInstance().setReadProtocol(readProtocol);
    }

    /**
     * User name -> whether that account has unread messages.
     */
    public HashMap<String, Boolean> getAccountMessageInfo() {
        HashMap<String, Boolean> map = common().getBean(KEY_ACCOUNT_MESSAGE, new TypeToken<HashMap<String, Boolean>>() {
        }.getType());
        // When nothing is stored, a new empty map is returned. Edits to the returned map are kept
        // only after setAccountMessageInfo.
        return map != null ? map : new HashMap<>();
    }

    public void setAccountMessageInfo(HashMap<String, Boolean> info) {
        common().setBean(KEY_ACCOUNT_MESSAGE, info);
    }

    /**
     * First step of a login: the account ("" for a device login), its user id and mobile, and the
     * tokens the login service gave. The name of the session before goes: the second step stores
     * the new one (a device login has none).
     */
    public void firstHandleLogin(String account, String uid, String mobile, String loginToken, String businessToken) {
        AccountUtils utils = AccountUtils.getInstance();
        // Clearing AccountUtils first drops everything held for the previous user before the new
        // values go in.
        utils.clearData();
        utils.setUserId(uid);
        utils.setLoginId(account);
        utils.setPhone(mobile);
        utils.setToken(loginToken);
        // The same values also go to the common store, with null stored as "". A device login
        // therefore leaves an empty login id, and isRealLogin stays false.
        common().editor()
                .remove(AccountUtils.KEY_NAME)
                .putString(AccountUtils.KEY_LOGINID, account == null ? "" : account)
                .putString(AccountUtils.KEY_PHONE, mobile == null ? "" : mobile)
                .putString(AccountUtils.KEY_TOKEN, loginToken == null ? "" : loginToken)
                .putString(KEY_BUSINESS_TOKEN, businessToken == null ? "" : businessToken)
                .apply();
    }

    /**
     * Second step: the IM session. Its token replaces the first one; name, organisations and the
     * current organisation come from it when it carries them.
     */
    public void handleLogin(LoginStruct loginStruct) {
        AccountUtils utils = AccountUtils.getInstance();
        // User id and name are always taken from the session; the remaining values only when the
        // session carries them.
        utils.setUserId(loginStruct.getUserId());
        utils.setName(loginStruct.getName());
        // An empty session token keeps the token stored by firstHandleLogin.
        if (!TextUtils.isEmpty(loginStruct.getLoginToken())) {
            utils.setToken(loginStruct.getLoginToken());
            common().putString(AccountUtils.KEY_TOKEN, loginStruct.getLoginToken());
        }
        // The phone is filled only when none is stored, so a phone from the first step or from
        // Account.setMobile is never overwritten.
        if (TextUtils.isEmpty(common().getString(AccountUtils.KEY_PHONE)) && !TextUtils.isEmpty(loginStruct.getMobile())) {
            utils.setPhone(loginStruct.getMobile());
            common().putString(AccountUtils.KEY_PHONE, loginStruct.getMobile());
        }
        // Null keeps the stored organisation ids, and a current organisation of 0 keeps the stored
        // choice.
        if (loginStruct.getOrgIds() != null) {
            OrgHelper.getInstance().setOrgIds(loginStruct.getOrgIds());
        }
        if (loginStruct.getCurrentOrgId() != 0) {
            setCurrentOrgId(loginStruct.getCurrentOrgId());
        }
    }

    /**
     * Ends the session on this device. With clearOrgs the user's stored organisations and the
     * current organisation go too.
     */
    public void logout(boolean clearOrgs) {
        // The organisation list and the current organisation are removed only when asked; avatars
        // stay in both cases.
        if (clearOrgs) {
            OrgHelper.getInstance().clear();
            SharePrefsManager.getInstance().editor().remove(KEY_CURRENT_ORG).apply();
        }
        common().editor()
                .remove(AccountUtils.KEY_TOKEN)
                .remove(AccountUtils.KEY_LOGINID)
                .remove(AccountUtils.KEY_USERID)
                .remove(AccountUtils.KEY_PHONE)
                .remove(AccountUtils.KEY_NAME)
                .remove(AccountUtils.KEY_WX_SESSIONTOKEN)
                .remove(KEY_BUSINESS_TOKEN)
                .remove(KEY_JWT)
                .remove(KEY_USER_NAME)
                .remove(KEY_MAIN_ACCOUNT)
                .apply();
        // After the keys are removed, AccountUtils' in-memory copy is cleared and its phone set to
        // "", then ServiceManager.recycle() runs.
        AccountUtils.getInstance().clearData();
        AccountUtils.getInstance().setPhone("");
        ServiceManager.getInstance().recycle();
    }

    /**
     * Logout asked for by the user: the session on this device ends with the user's
     * organisations; callback hears when it is done.
     */
    public void logout(DefaultCallback<Object> callback) {
        logout(true);
        // The callback runs on the caller's thread, right after the local logout, and receives a
        // new empty Object.
        callback.onDataReceived(new Object());
    }

    /**
     * Writes changes of the account's nickname, login account and mobile through to the stored
     * account.
     */
    public class Account {

        public void setNickname(String nickname) {
            setUserName(nickname);
        }

        public void setAccount(String account) {
            setMainAccount(account);
        }

        public void setMobile(String mobile) {
            AccountUtils.getInstance().setPhone(mobile);
            // Written both to AccountUtils and to the common store. Because handleLogin only fills
            // an empty phone, a later session keeps this value.
            common().putString(AccountUtils.KEY_PHONE, mobile == null ? "" : mobile);
        }
    }
}
