/*
 * Stores and clears the signed-in user for the app's UserService. User data lives as a single row
 * in the user table reached through MyDevDbUtils, and parseUserInfo builds that row from a server
 * JSON object. saveUserInfo and loginout both empty the table first. initUserDb passes the context
 * to MyDevDbUtils to set up the database these calls use.
 */
package com.eldero.android.user;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.listener.OnUserUpgradeListener;
import com.eldero.android.service.UserService;
import com.eldero.android.utils.MyDevDbUtils;

import org.json.JSONObject;

@Route(path = "/user/UserModel")
public class UserModel implements UserService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void initUserDb(Context context, OnUserUpgradeListener listener) {
        MyDevDbUtils.getInstance().init(context, listener);
    }

    @Override
    public void initUserDb(Context context) {
        // Same setup without an upgrade listener.
        MyDevDbUtils.getInstance().init(context, null);
    }

    //个人登陆信息，sdk登录信息保存
    @Override
    public void saveUserInfo(UserInfoBean userInfo) {
        ElderoUtils.setUserName(userInfo.getLoginname());
        // Deleting every row before inserting keeps the table at one user, which getUserInfo
        // relies on when it asks for a unique result.
        MyDevDbUtils.getInstance().user().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        MyDevDbUtils.getInstance().user().insertOrReplace(userInfo);
    }

    @Override
    public void updateUserInfo(UserInfoBean info) {
        MyDevDbUtils.getInstance().user().update(info);
    }

    @Override
    public UserInfoBean getUserInfo() {
        // Returns null when no user is stored, as after loginout.
        return MyDevDbUtils.getInstance().user().queryBuilder().build().unique();
    }

    @Override
    public UserInfoBean parseUserInfo(JSONObject userinfo) {
        UserInfoBean user = new UserInfoBean();
        // optString gives an empty string and optInt gives zero for absent keys, so missing fields
        // never stay null.
        user.setLoginname(userinfo.optString("account"));
        user.setName(userinfo.optString("realName"));
        user.setSex(userinfo.optInt("sex"));
        user.setBirthday(userinfo.optString("birthday"));
        user.setHeadurl(userinfo.optString("avatar"));
        user.setMobile(userinfo.optString("phone"));
        user.setEmail(userinfo.optString("email"));
        user.setUuid(userinfo.optString("id"));
        // A missing userType defaults to 1, which takes the personal branch; userType 2 fills the
        // organisation fields, while 0 or 3 fills neither set.
        user.setUsertype(userinfo.optInt("userType", 1));
        if (user.getUsertype() == 1 || user.getUsertype() == -1) {
            //个人
            user.setIsauthuser(userinfo.optString("isauthuser"));
            user.setAuthlevel(userinfo.optString("level"));
            user.setPapersnumber(userinfo.optString("idCard"));
            user.setPaperstype(userinfo.optString("paperstype"));
        } else if (user.getUsertype() == 2) {
            //组织
            user.setCortype(userinfo.optString("cortype"));
            user.setCorrole(userinfo.optString("corrole"));
            user.setCornumber(userinfo.optString("cornumber"));
            user.setCorname(userinfo.optString("corname"));
            user.setCorusercardid(userinfo.optString("corusercardid"));
            user.setCorusername(userinfo.optString("corusername"));
            user.setCorusermobile(userinfo.optString("corusermobile"));
            user.setCardid(userinfo.optString("cardid"));
        }
        return user;
    }

    @Override
    public void loginout() {
        // Clears the SDK login state and the access centre's tokens first, then removes the stored user row.
        ElderoUtils.LoginOut();
        SPUtils.init("access_share_file").remove("access_token");
        SPUtils.init("access_share_file").remove("refresh_token");
        // Leaves the user table empty.
        MyDevDbUtils.getInstance().user().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
