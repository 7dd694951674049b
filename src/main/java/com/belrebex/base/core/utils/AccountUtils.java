/*
 * Holds the signed-in account's details in a lazily created singleton and persists them through
 * SharePrefsManager. Most getters read a field and reload it from preferences only when the field
 * is empty. Setters either write through or only change memory. Per-organization display names
 * live in a Long-to-String map stored as JSON under KEY_NAME_CACHE. Watermark text is built from a
 * WaterSettingModel stored as JSON under "watersetting", with a fallback of the name and the last
 * four phone digits.
 */
package com.belrebex.base.core.utils;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.Router;
import com.belrebex.component.util.Jsons;
import com.belrebex.core.common.jsbridge.model.WaterSettingModel;
import com.belrebex.router.service.ContactService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountUtils {

    public static final String KEY_LOGINID = "loginid";
    public static final String KEY_USERID = "userid";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_NAME = "myname";
    public static final String KEY_NAME_CACHE = "myname_cache";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_NATIVE_TIME = "native_time";
    public static final String KEY_WX_SESSIONTOKEN = "wxSessionToken";
    public static final String WATER_TYPE_IM = "im";
    public static final String WATER_TYPE_FILE = "file";
    public static final String WATER_TYPE_CONTACTS = "businessList";
    public static final String WATER_TYPE_ALL = "all";

    /**
     * Defaults returned by the getDefault* methods; getUserId and getToken fall back to them when
     * preferences hold nothing.
     */
    public static final int DEFAULT_ORGID = 10016;
    public static final String DEFAULT_USERID = "8888890795";
    public static final String DEFAULT_TOKEN = "token";
    public static final String KEY_READ_PROTOCOL = "isReadProtocol";

    private static AccountUtils instance;

    private String mPhone;
    private String mName;
    private String mUserId;
    private String mLoginId;
    private String mToken;

    /**
     * Org id to display name; null until first loaded or written, then shared by getName,
     * getNameByOrgid and setName(long, String).
     */
    private Map<Long, String> mNameCache;

    /**
     * Offset added to SystemClock.elapsedRealtime() by getNowTime; 0 means not loaded yet.
     */
    private long nativeTime;

    private boolean isReadProtocol;
    private WaterSettingModel mWaterSettingModel;

    private AccountUtils() {
    }

    public static AccountUtils getInstance() {
        if (instance == null) {
            synchronized (AccountUtils.class) {
                if (instance == null) {
                    instance = new AccountUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Checks the token stored in preferences rather than mToken, so a value set only through
     * setToken does not count here.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(SharePrefsManager.getCommonInstance().getString(KEY_TOKEN)) && !TextUtils.isEmpty(getUserId());
    }

    public String getUserId() {
        if (TextUtils.isEmpty(mUserId)) {
            mUserId = SharePrefsManager.getCommonInstance().getString(KEY_USERID, getDefaultUserId());
        }
        return mUserId;
    }

    public void setUserId(String userid) {
        if (TextUtils.isEmpty(userid)) {
            return;
        }

        mUserId = userid;
        SharePrefsManager.getCommonInstance().putString(KEY_USERID, mUserId);
    }

    public String getPhone() {
        if (TextUtils.isEmpty(mPhone)) {
            mPhone = SharePrefsManager.getCommonInstance().getString(KEY_PHONE);
        }

        // Values longer than 11 characters are treated as Base64 and decoded, and the decoded text
        // replaces mPhone. An 11-character value is returned unchanged. When no phone is stored,
        // the login id is returned instead.
        if (!TextUtils.isEmpty(mPhone) && mPhone.length() > 11) {
            mPhone = new String(Base64.decode(mPhone, Base64.DEFAULT));
        }

        if (TextUtils.isEmpty(mPhone)) {
            return getLoginId();
        }
        return mPhone;
    }

    /**
     * setPhone and setLoginId change only the in-memory fields; nothing is written to preferences.
     */
    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setLoginId(String loginId) {
        mLoginId = loginId;
    }

    public String getLoginId() {
        if (TextUtils.isEmpty(mLoginId)) {
            mLoginId = SharePrefsManager.getCommonInstance().getString(KEY_LOGINID);
        }
        return mLoginId;
    }

    public void setNativeTime(long time) {
        nativeTime = time;
        SharePrefsManager.getCommonInstance().putLong(KEY_NATIVE_TIME, nativeTime);
    }

    /**
     * With a stored offset of 1000 and elapsedRealtime 500 the result is 1500. The offset is
     * reread from preferences on every call while it stays 0.
     */
    public long getNowTime() {
        if (nativeTime == 0) {
            nativeTime = SharePrefsManager.getCommonInstance().getLong(KEY_NATIVE_TIME);
        }
        return SystemClock.elapsedRealtime() + nativeTime;
    }

    /**
     * Prefers the name cached for the current org id returned by ContactService, skipping org id 0
     * and empty entries. Otherwise it returns the global name from the common preferences.
     */
    public String getName() {
        if (mNameCache == null) {
            String cache = SharePrefsManager.getInstance().getString(KEY_NAME_CACHE);
            if (!TextUtils.isEmpty(cache)) {
                mNameCache = Jsons.fromJson(cache, new TypeToken<HashMap<Long, String>>() {
                }.getType());
            }
        }

        if (mNameCache != null) {
            long orgId = Router.getService(ContactService.class, "app").getCurrentOrgId();
            if (orgId != 0) {
                String name = mNameCache.get(orgId);
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }

        if (TextUtils.isEmpty(mName)) {
            mName = SharePrefsManager.getCommonInstance().getString(KEY_NAME);
        }
        return mName;
    }

    /**
     * Same cache lookup as getName but for a given org id; returns an empty string instead of
     * falling back to the global name.
     */
    public String getNameByOrgid(long orgId) {
        if (mNameCache == null) {
            String cache = SharePrefsManager.getInstance().getString(KEY_NAME_CACHE);
            if (!TextUtils.isEmpty(cache)) {
                mNameCache = Jsons.fromJson(cache, new TypeToken<HashMap<Long, String>>() {
                }.getType());
            }
        }

        if (mNameCache != null) {
            if (orgId != 0) {
                String name = mNameCache.get(orgId);
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }
        return "";
    }

    /**
     * Loads the persisted map first so existing entries survive. An empty map is created when
     * nothing is stored. The whole map is rewritten as JSON after every put, and an existing name
     * for the org id is replaced.
     */
    public void setName(long orgId, String name) {
        if (mNameCache == null) {
            String cache = SharePrefsManager.getInstance().getString(KEY_NAME_CACHE);
            if (!TextUtils.isEmpty(cache)) {
                mNameCache = Jsons.fromJson(cache, new TypeToken<HashMap<Long, String>>() {
                }.getType());
            }
            if (mNameCache == null) {
                mNameCache = new HashMap<>();
            }
        }
        mNameCache.put(orgId, name);

        // save global name cache
        SharePrefsManager.getInstance().putString(KEY_NAME_CACHE, Jsons.toJson(mNameCache));
    }

    /**
     * Empty names are ignored so they never overwrite the stored name.
     */
    public void setName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        mName = name;
        SharePrefsManager.getCommonInstance().putString(KEY_NAME, mName);
    }

    public String getToken() {
        if (TextUtils.isEmpty(mToken)) {
            // setToken, by contrast, changes only mToken and does not persist it.
            mToken = SharePrefsManager.getCommonInstance().getString(KEY_TOKEN, getDefaultToken());
        }
        return mToken;
    }

    public void setReadProtocol(HashMap<String, Boolean> readProtocols) {
        SharePrefsManager.getInstance().putString(KEY_READ_PROTOCOL, Jsons.toJson(readProtocols));
    }

    /**
     * Returns a fresh empty map when nothing is stored, so callers can add entries and pass it to
     * setReadProtocol.
     */
    public HashMap<String, Boolean> getReadProtocol() {
        String cache = SharePrefsManager.getInstance().getString(KEY_READ_PROTOCOL);
        if (!TextUtils.isEmpty(cache)) {
            return Jsons.fromJson(cache, new TypeToken<HashMap<String, Boolean>>() {
            }.getType());
        } else {
            return new HashMap<>();
        }
    }

    /**
     * 判断企业管理后台是否为全局开启或者对应模块是否开启
     */
    public boolean isSystemShowWater(String type) {
        // An open global setting returns true for any type. Otherwise only the module matching
        // type is checked, and a type outside the four WATER_TYPE constants gives false. A missing
        // model also gives false.
        WaterSettingModel settingModel = getWaterSettingModel();
        if (settingModel != null) {
            if (settingModel.getGlobal() != null && settingModel.getGlobal().isOpen()) {
                return true;
            }
            if (WATER_TYPE_CONTACTS.equals(type)) {
                if (settingModel.getBusinessList() != null && settingModel.getBusinessList().isOpen()) {
                    return true;
                }
            }
            if (WATER_TYPE_IM.equals(type)) {
                if (settingModel.getIm() != null && settingModel.getIm().isOpen()) {
                    return true;
                }
            }
            if (WATER_TYPE_FILE.equals(type)) {
                if (settingModel.getFile() != null && settingModel.getFile().isOpen()) {
                    return true;
                }
            }
        }
        return false;
    }

    //获取水印内容
    private String getWaterMask(List<WaterSettingModel.WaterSettingConfig> waterList) {
        // Appends parts in list order with no separator, and unknown keys add nothing. For
        // example, username "Ann" and mobile "5550001234" give "Ann1234". A mobile shorter than
        // four characters is appended whole, and custom adds its value only when that value is
        // non-empty.
        StringBuilder stringBuilder = new StringBuilder();
        if (waterList != null && waterList.size() > 0) {
            for (WaterSettingModel.WaterSettingConfig config : waterList) {
                if (!TextUtils.isEmpty(config.getKey()) && "username".equals(config.getKey())) {
                    stringBuilder.append(AccountUtils.getInstance().getName());
                }
                if (!TextUtils.isEmpty(config.getKey()) && "mobile".equals(config.getKey())) {
                    String temp = getPhone();
                    if (temp == null) {
                        temp = "";
                    }
                    if (temp.length() >= 4) {
                        temp = temp.substring(temp.length() - 4);
                    }
                    stringBuilder.append(temp);
                }
                if (!TextUtils.isEmpty(config.getKey()) && "account".equals(config.getKey())) {
                    stringBuilder.append(AccountUtils.getInstance().getLoginId());
                }
                if (!TextUtils.isEmpty(config.getKey()) && "custom".equals(config.getKey()) && !TextUtils.isEmpty(config.getValue())) {
                    stringBuilder.append(config.getValue());
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取水印
     *
     * @param type 类型
     * @return xxx 1234
     */
    public String getWatermark(String type) {
        // Without a stored model the default format is used. With a model, the global config wins
        // when open, then the module named by type. When neither applies, control falls through to
        // the same default: name "Ann" and phone "5550001234" give "Ann 1234".
        WaterSettingModel settingModel = getWaterSettingModel();
        if (settingModel == null) {
            String name = getName();
            String phone = getPhone();
            if (phone == null) {
                phone = "";
            }
            if (phone.length() >= 4) {
                phone = phone.substring(phone.length() - 4, phone.length());
            }
            return name + " " + phone;
        } else {
            if (settingModel != null) {
                if (settingModel.getGlobal() != null && settingModel.getGlobal().isOpen()) {
                    return getWaterMask(settingModel.getGlobal().getConfig());
                } else {
                    if (WATER_TYPE_CONTACTS.equals(type)) {
                        if (settingModel.getBusinessList() != null && settingModel.getBusinessList().isOpen()) {
                            return getWaterMask(settingModel.getBusinessList().getConfig());
                        }
                    }
                    if (WATER_TYPE_IM.equals(type)) {
                        if (settingModel.getIm() != null && settingModel.getIm().isOpen()) {
                            return getWaterMask(settingModel.getIm().getConfig());
                        }
                    }
                    if (WATER_TYPE_FILE.equals(type)) {
                        if (settingModel.getFile() != null && settingModel.getFile().isOpen()) {
                            return getWaterMask(settingModel.getFile().getConfig());
                        }
                    }
                }
            }
        }

        String name = getName();
        String phone = getPhone();
        if (phone == null) {
            phone = "";
        }
        if (phone.length() >= 4) {
            phone = phone.substring(phone.length() - 4, phone.length());
        }
        return name + " " + phone;
    }

    public void setToken(String token) {
        mToken = token;
    }

    /**
     * Passing null clears only the in-memory copy, so the next getWaterSettingModel reloads the
     * previously stored JSON.
     */
    public void setWaterSetting(WaterSettingModel waterModel) {
        this.mWaterSettingModel = waterModel;
        if (waterModel != null) {
            SharePrefsManager.getInstance().putString("watersetting", Jsons.toJson(mWaterSettingModel));
        }
    }

    public WaterSettingModel getWaterSettingModel() {
        if (mWaterSettingModel == null) {
            String model = SharePrefsManager.getInstance().getString("watersetting");
            if (!TextUtils.isEmpty(model)) {
                mWaterSettingModel = Jsons.fromJson(model, WaterSettingModel.class);
            }
        }
        return mWaterSettingModel;
    }

    /**
     * Sets fields to empty strings rather than clearing preferences, so the lazy getters reload
     * stored values on their next call.
     */
    public void clearData() {
        if (mNameCache != null) {
            mNameCache.clear();
            mNameCache = null;
        }
        mUserId = "";
        mName = "";
        mToken = "";
        mLoginId = "";
    }

    public int getDefaultOrgId() {
        return DEFAULT_ORGID;
    }

    public String getDefaultUserId() {
        return DEFAULT_USERID;
    }

    public String getDefaultToken() {
        return DEFAULT_TOKEN;
    }

}
