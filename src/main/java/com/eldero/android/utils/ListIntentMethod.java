/*
 * Opens the screen that matches an InfoBean's infoType through ARouter. "4" opens the photo
 * browser, "5" a web view of its URL, "6" the article screen in video mode, and anything else the
 * plain article screen. The two-argument overload fills in BaseConfig.SITEID as the site id and
 * delegates to the three-argument one.
 */
package com.eldero.android.utils;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.InfoBean;

import router.ARouterHelper;

public class ListIntentMethod {


    public static void intentActivity(InfoBean infobean, String fromName) {
        intentActivity(infobean, BaseConfig.SITEID, fromName);
    }

    /**
     * infobean must be non-null, since its type is read first. fromName matters only in the "4"
     * branch.
     */
    public static void intentActivity(InfoBean infobean, String siteId, String fromName) {
        String infoType = infobean.getInfoType();
        Bundle bundle = new Bundle();

        // A null infoType is switched on as an empty string, so it opens the article screen.
        switch (infoType == null ? "" : infoType) {
            case "4": //图集

                bundle.putParcelable("INFO_ENTITY", infobean);
                Postcard postcard = ARouterHelper.getInstance().build("/photobrowse/PhotoBrowseActivity")
                        .withBundle("picInfoBundle", bundle)
                        .withString("siteId", siteId);
                // Only a "push" origin adds NEW_TASK and CLEAR_TOP. This lets the viewer start in
                // a new task from outside an activity and clears screens above an existing
                // instance. The other branches launch without extra flags.
                if ("push".equals(fromName)){
                    postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    postcard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                postcard.navigation();
                break;
            // The web view receives the bean, its URL and its title. The share options are turned
            // off and every share field is blank.
            case "5": //直接访问url
                ARouterHelper.getInstance().build("/article/ArticleWebviewActivity")
                        .withParcelable("infoEntity", infobean)
                        .withString("url",infobean.getUrl())
                        .withString("title", infobean.getInfotitle())
                        .withString("isgoback", "")
                        .withString("topType", "")
                        .withBoolean("hasShare", false)
                        .withString("shareTitle", "")
                        .withString("shareText", "")
                        .withString("shareUrl", "")
                        .withString("imagePath", "")
                        .withString("imageUrl", "")
                        .navigation();
                break;
            // This uses the same route as the default branch. It adds the type, the URL as the
            // video address and the image URL as the cover.
            case "6": //视频
                ARouterHelper.getInstance().build("/article/ArticleActivity")
                        .withParcelable("infoEntity", infobean)
                        .withString("infotype", infoType)
                        .withString("videoUrl", infobean.getUrl())
                        .withString("videoImg", infobean.getImageurl())
                        .withString("siteId", siteId).navigation();
                break;
            // This also catches null, empty and unrecognised types.
            default:  //文章
                ARouterHelper.getInstance().build("/article/ArticleActivity")
                        .withParcelable("infoEntity", infobean)
                        .withString("siteId", siteId).navigation();
                break;
        }

    }


}
