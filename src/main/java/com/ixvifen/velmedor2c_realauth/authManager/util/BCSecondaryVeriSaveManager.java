/*
 * Keeps a second set of user identity values for secondary verification: ID card number, name,
 * user ID, domain, session ticket, SSL flag, client ID and a start-page type. All values live in
 * the same private "config" SharedPreferences file that BCSaveManager uses. Most keys carry a
 * "bc_secondary_" prefix to keep them apart. The client ID key is "bc_clientId", exactly the same
 * key as in BCSaveManager, so that single value is shared by both classes. Save methods commit
 * synchronously, and getters fall back to "" or false when a key is missing.
 */
package com.ixvifen.velmedor2c_realauth.authManager.util;

import android.content.Context;
import android.content.SharedPreferences;

public class BCSecondaryVeriSaveManager {
    /**
     * The "bc_secondary_" prefix keeps these entries separate from BCSaveManager's keys in the
     * shared "config" file.
     */
    private static final String secondary_personsName = "bc_secondary_personName";
    private static final String secondary_idCardName = "bc_secondary_idcard";
    private static final String secondary_userIDNO = "bc_secondary_userIDNO";
    private static final String secondary_domainName = "bc_secondary_domainName";
    private static final String secondary_sessTicket = "bc_secondary_session_tickets";
    private static final String secondary_sslCertif = "bc_secondary_ssl_certific";
    /**
     * This key has no secondary prefix and equals BCSaveManager's client ID key, so both classes
     * read and write one stored value.
     */
    private static final String secondary_clientId = "bc_clientId";
    /**
     * 二次认证功能开始页类型
     */
    private static final String secondary_startType = "bc_start_verify_type";

    /**
     * 清除所有用户信息
     *
     * @param context context
     */
    public static void clearAllInfo(Context context) {
        // Clears every key this class uses in one commit. Null string puts remove the entries, and
        // the SSL flag is set to false.
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(secondary_idCardName, null);
        editor.putString(secondary_personsName, null);
        editor.putString(secondary_userIDNO, null);
        editor.putString(secondary_domainName, null);
        editor.putString(secondary_sessTicket, null);
        editor.putBoolean(secondary_sslCertif, false);
        // Removing the start type makes getVerifyStartType return "" afterwards.
        editor.putString(secondary_startType, null);
        // Because the key is shared, this also removes the client ID that
        // BCSaveManager.getClientId reads.
        editor.putString(secondary_clientId, null);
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
        // The ID card number and the name are written in one commit, so they are saved together.
        editor.putString(secondary_idCardName, idCardNo);
        editor.putString(secondary_personsName, name);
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
        editor.putString(secondary_userIDNO, usrID);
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
        editor.putString(secondary_sessTicket, sessionTickets);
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
        editor.putBoolean(secondary_sslCertif, sslCertificat);
        editor.commit();
    }

    /**
     * 保存二次验证功能开始页类型
     *
     * @param context      context
     * @param startVerType 开始页类型
     */
    public static void saveVerifyStartType(Context context, String startVerType) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        // Passing null removes the entry, and the getter then returns "".
        editor.putString(secondary_startType, startVerType);
        editor.commit();
    }

    public static void saveClientId(Context context,String clientId){
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        // Writes the shared "bc_clientId" entry, replacing any client ID saved through
        // BCSaveManager.
        editor.putString(secondary_clientId, clientId);
        editor.commit();
    }

    /**
     * 获取clientId
     * @param context context
     */
    public static String getClientId(Context context) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Returns whichever class last wrote the shared client ID key, or "" if neither has.
        return config.getString(secondary_clientId, "");
    }

    /**
     * 获取二次验证功能开始页类型
     *
     * @param context context
     */
    public static String getVerifyStartType(Context context) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Returns "" when no start type was saved or after clearAllInfo.
        return config.getString(secondary_startType, "");
    }

    /**
     * 获取SSL认证标志
     *
     * @param context context
     */
    public static boolean getSSLCertific(Context context) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Returns false when the flag was never saved, the same as after clearAllInfo.
        return config.getBoolean(secondary_sslCertif, false);
    }

    /**
     * 获取用户会话凭证
     *
     * @param context context
     */
    public static String getSessionTicks(Context context) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Returns "" when no secondary session ticket is stored.
        return config.getString(secondary_sessTicket, "");
    }

    /**
     * 获取用户ID
     *
     * @param context context
     */
    public static String getUSERIDNOS(Context context) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return config.getString(secondary_userIDNO, "");
    }

    /**
     * 保存域名
     */
    public static void saveDomainName(Context context, String domain) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(secondary_domainName, domain);
        editor.commit();
    }

    /**
     * 获取域名
     */
    public static String getDomain(Context context) {
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return config.getString(secondary_domainName, "");
    }

    /**
     * 获取身份证号
     *
     * @param context context
     */
    public static String getIdCardNo(Context context) {
        SharedPreferences mSharePers = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Reads the prefixed key, so the primary ID card number saved by BCSaveManager is never
        // returned here.
        return mSharePers.getString(secondary_idCardName, "");
    }

    /**
     * 获取姓名
     *
     * @param context context
     */
    public static String getPersonName(Context context) {
        SharedPreferences mSharePers = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return mSharePers.getString(secondary_personsName, "");
    }
}
