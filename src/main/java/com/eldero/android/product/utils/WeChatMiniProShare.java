/*
 * Shares a WeChat mini program card into a WeChat chat through the Tencent open SDK. share first
 * checks the mini program id and that WeChat is installed. It then reads the title, url and image
 * from the JSON, builds the WXMediaMessage, and picks a thumbnail. The thumbnail is a downloaded
 * image when imageStr is an http(s) URL and the app launcher icon otherwise. The request goes out
 * from one of three places: at once, or later from the download callback on success or failure, so
 * share may return before anything is sent.
 */
package com.eldero.android.product.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.AppUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.product.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.json.JSONObject;

/**
 * 微信小程序分享
 */
public class WeChatMiniProShare {

    /**
     * Tag taken from the simple class name.
     */
    public final static String TAG = WeChatMiniProShare.class.getSimpleName();
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final WeChatMiniProShare ourInstance = new WeChatMiniProShare();

    public static WeChatMiniProShare getInstance() {
        return ourInstance;
    }

    private WeChatMiniProShare() {

    }

    public void share(String userName, String path, JSONObject jsonObject) {
        // An empty id stops with a toast, and nothing is sent.
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.showShort("小程序id不能为空！");
            return;
        }
        // Checks for the WeChat package; without it the user is asked to install the client and
        // the call ends.
        boolean isInstallWeChat = AppUtils.isInstallApp("com.tencent.mm");
        if (!isInstallWeChat) {
            ToastUtils.showShort("请先安装微信客户端");
            return;
        }
        // Missing keys read as empty strings rather than failing.
        final String title = jsonObject.optString("titleStr","");
        final String url = jsonObject.optString("url","");
        final String imageUrl = jsonObject.optString("imageStr","");
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = url; // 兼容低版本的网页链接
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgram.userName = userName;     // 小程序原始id
        miniProgram.path = path;            //小程序页面路径；格式:pages/index/index?user=v&token=123   userName为："gh_xxxxxxxx"
        final WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;                    // 小程序消息title
        // The description reuses the title, since the JSON supplies no separate description.
        msg.description = title;               // 小程序消息desc
        // Downloaded thumbnails go to the share folder under the downloads cache path and are
        // always named shareMini.png, so every share targets the same file.
        String cacheImage = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS) + "/share/";
        if (!StringUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
            HttpUtils.downLoad(imageUrl).setDirName(cacheImage).setFileName("shareMini.png").execute(new RequestCallBack<File>() {
                         @Override
                         public void onFail(int errorCode, String errorMessage) {
                            // A failed download still sends the card, with the launcher icon as
                            // its thumbnail.
                            Bitmap thumbBmp = BitmapFactory.decodeResource(UtilsInit.getApp().getResources(), R.mipmap.ic_launcher);
                            msg.setThumbImage(thumbBmp);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // A fixed transaction tag that all three send paths use.
                            req.transaction = "jcet_miniProgram";
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
                            // A new IWXAPI is created from the application context for each send.
                            IWXAPI api = WXAPIFactory.createWXAPI(UtilsInit.getApp().getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
                            api.sendReq(req);
                         }

                         @Override
                         public void onSuccess(File response) {
                            // The thumbnail is decoded from the path of the downloaded file.
                            Bitmap thumbBmp = BitmapFactory.decodeFile(response.getPath());
                            msg.setThumbImage(thumbBmp);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = "jcet_miniProgram";
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
                            IWXAPI api = WXAPIFactory.createWXAPI(UtilsInit.getApp().getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
                            api.sendReq(req);
                         }
                     });
        } else {
            Bitmap thumbBmp = BitmapFactory.decodeResource(UtilsInit.getApp().getResources(), R.mipmap.ic_launcher);
            msg.setThumbImage(thumbBmp);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "jcet_miniProgram";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
            IWXAPI api = WXAPIFactory.createWXAPI(UtilsInit.getApp().getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
            api.sendReq(req);
        }
    }

}
