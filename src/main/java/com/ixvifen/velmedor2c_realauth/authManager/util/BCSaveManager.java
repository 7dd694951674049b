/*
 * Stores and reads a user's ID card number, name, user ID, domain, session ticket, client ID and
 * an SSL flag in the app's private "config" SharedPreferences file, with one key per value. Each
 * save method opens the file, writes its keys through an editor and commits synchronously. Each
 * getter reads one key and returns "" (false for the SSL flag) when the key is absent.
 * clearAllInfo resets every key the class uses in one commit. The key strings also identify values
 * already saved on devices, so renaming one leaves the old value unreadable.
 */
package com.ixvifen.velmedor2c_realauth.authManager.util;

import android.content.Context;
import android.content.SharedPreferences;

public class BCSaveManager {

    /**
     * Preference keys; each save method and its getter must use the same constant, and
     * clearAllInfo must list every one of them so that logging out resets everything.
     */
    private static final String personsName = "bc_personName";
    private static final String idCardName = "bc_idcard";
    private static final String userIDNO = "bc_userIDNO";
    private static final String domainName = "bc_domainName";
    private static final String sessTicket = "bc_session_tickets";
    private static final String sslCertif = "bc_ssl_certific";
    private static final String bcClientId = "bc_clientId";


    /**
     * 清除所有用户信息
     *
     * @param context context
     */
    public static void clearAllInfo(Context context) {
        // Putting null for a string key removes that entry, so after this call every string getter
        // returns its "" default.
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(idCardName, null);
        editor.putString(personsName, null);
        editor.putString(userIDNO, null);
        editor.putString(domainName, null);
        editor.putString(sessTicket, null);
        // The SSL flag is written as false rather than removed, so getSSLCertific returns false
        // either way.
        editor.putBoolean(sslCertif, false);
        editor.putString(bcClientId,null);
        // commit writes to disk before returning; its boolean result is ignored, so a failed write
        // goes unnoticed.
        editor.commit();
    }

    /**
     * 用户身份证号码，姓名
     *
     * @param context  context
     * @param idCardNo 身份证号
     * @param name     姓名
     */
    public static void saveIdCardAndPersonName(Context context, String idCardNo, String name) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        // Both values go into one commit, so the ID card number and the name are stored together.
        editor.putString(idCardName, idCardNo);
        editor.putString(personsName, name);
        editor.commit();
    }

    /**
     * 用户ID
     *
     * @param context context
     * @param usrID   用户身份证号码
     */
    public static void saveUserID(Context context, String usrID) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(userIDNO, usrID);
        editor.commit();
    }

    /**
     * 用户会话凭证
     *
     * @param context        context
     * @param sessionTickets 用户凭证
     */
    public static void saveSessionTicket(Context context, String sessionTickets) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(sessTicket, sessionTickets);
        editor.commit();
    }

    /**
     * The key "bc_clientId" is also used by BCSecondaryVeriSaveManager in the same "config" file,
     * so a save in either class overwrites the other's client ID.
     */
    public static void saveClientId(Context context,String clientId){
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(bcClientId, clientId);
        editor.commit();
    }
    /**
     * 保存SSL认证标志
     *
     * @param context       context
     * @param sslCertificat 是否SSL认证
     */
    public static void saveSSLCertific(Context context, boolean sslCertificat) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putBoolean(sslCertif, sslCertificat);
        editor.commit();
    }

    /**
     * 获取clientID
     * @param context context
     */
    public static String getClientId(Context context) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Returns "" when no client ID was saved or after clearAllInfo. Callers cannot tell an
        // empty stored value from a missing one.
        return config.getString(bcClientId, "");
    }
    /**
     * 获取SSL认证标志
     *
     * @param context context
     */
    public static boolean getSSLCertific(Context context) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // The default of false means an unset flag reads the same as an explicit false.
        return config.getBoolean(sslCertif, false);
    }

    /**
     * 获取用户会话凭证
     *
     * @param context context
     */
    public static String getSessionTicks(Context context) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Returns "" when no session ticket is stored, for example after clearAllInfo.
        return config.getString(sessTicket, "");
    }

    /**
     * 获取用户ID
     *
     * @param context context
     */
    public static String getUSERIDNOS(Context context) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return config.getString(userIDNO, "");
    }

    /**
     * 保存域名
     */
    public static void saveDomainName(Context context, String domain) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(domainName, domain);
        editor.commit();
    }

    /**
     * 获取域名
     */
    public static String getDomain(Context context) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return config.getString(domainName, "");
    }

    /**
     * 获取身份证号
     *
     * @param context context
     */
    public static String getIdCardNo(Context context) {
        // The same "config" file and MODE_PRIVATE are used here as in every other method, so all
        // keys share one preferences file.
        SharedPreferences mSharePers = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return mSharePers.getString(idCardName, "");
    }

    /**
     * 获取姓名
     *
     * @param context context
     */
    public static String getPersonName(Context context) {
        SharedPreferences mSharePers = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return mSharePers.getString(personsName, "");
    }

}
