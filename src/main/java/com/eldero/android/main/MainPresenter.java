/*
 * Drives the home screen. getShortcut loads the list through MainModle and hands it to the view,
 * which later calls setShortcuts on a worker thread to register each entry as a dynamic launcher
 * shortcut. initWebSocket stores the scanned string, asks analyticsService for a socket address
 * and connects. onOpen then sends the stored string, and onMessage sets BaseConfig.sendShot when
 * the server reports success. The socket handler and the scanned string are shared fields, so the
 * callbacks depend on initWebSocket having run first.
 */
package com.eldero.android.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Icon;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.oksocket.WebSocketCallBack;
import com.eldero.android.oksocket.WebSocketHandler;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.FingerprintService;
import com.eldero.android.service.UserService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class MainPresenter extends BasePresenter<MainContract.View, ActivityEvent> implements MainContract.Presenter, WebSocketCallBack {

    /**
     * Assigned only inside the success callback of initWebSocket; onOpen uses it without a null
     * check.
     */
    private WebSocketHandler handler;
    /**
     * Holds the latest scanned string; a second scan before the socket opens replaces what onOpen
     * sends.
     */
    private String result;
    private final MainModle mainModle;

    @Autowired(name = "/user/UserModel")
    public UserService userService;
    @Autowired(name = "/biometric/FingerprintManager")
    public FingerprintService fingerprintService;
    @Autowired(name = "/jmuba/AnalyticsModel")
    public AnalyticsService analyticsService;

    private int errorNum = 2;
    private final String TAG = "SensorsDataAPI";

    public MainPresenter() {
        mainModle = new MainModle();
    }

    private void lockOpen(Activity activity, UserInfoBean userInfoBean) {
    }


    @Override
    public void isLockOpen(Activity activity) {
    }

    /**
     * 设置不同的快捷方式
     *
     * @param context
     */
    @Override
    public void setShortcuts(Context context, List<Shortcut> shortcuts) {
        // Replaces the whole set of dynamic shortcuts with this list, so an empty list removes
        // them all. Icons are fetched with a blocking future.get, which Glide rejects on the main
        // thread.
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

        ArrayList<ShortcutInfo> infoLists = new ArrayList<>();
        for (Shortcut c : shortcuts) {
            // The shortcut reopens MainActivity with this Shortcut serialized under the "shortcut"
            // extra, which initData reads back and passes to intentActivity.
            Intent intent = new Intent(context, MainActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.putExtra("shortcut", com.alibaba.fastjson.a_2.w(c));

            // iid becomes the shortcut id, and title serves as both the short and the long label.
            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, c.getIid())
                    .setShortLabel(c.getTitle())
                    .setLongLabel(c.getTitle())
                    .setIntent(intent);
            //加载快捷方式图标
            try {
                Future future = Glide.with(context)
                        .load(c.getIconPath())
                        .submit();
                // The loaded drawable is cast to BitmapDrawable; when loading fails, the exception
                // is logged and the shortcut is still built without an icon.
                builder.setIcon(Icon.createWithBitmap(((BitmapDrawable) future.get()).getBitmap()))
                        .setIntent(intent);
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
            ShortcutInfo shortcut = builder.build();
            infoLists.add(shortcut);
        }
        shortcutManager.setDynamicShortcuts(infoLists);
    }

    @Override
    public void getShortcut() {
        // Failures go to the view's toastMessage and successes to showShortcut; both are skipped
        // when getView returns null.
        mainModle.requestShortcut(new RequestCallBack<List<Shortcut>>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().toastMessage(errMsg);
                }
            }

            @Override
            public void onSuccess(List<Shortcut> shortcuts) {
                if (getView() != null) {
                    getView().showShortcut(shortcuts);
                }
            }
        });
    }

    @Override
    public void initWebSocket(Activity activity, String con) {
        // The scanned string is stored before the service check, so it is kept even when
        // analyticsService is null and no connection is made.
        this.result = con;
        if (analyticsService == null) {
            return;
        }
        analyticsService.requestWsIp(new RequestCallBack<String>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().toastMessage(errMsg);
                }
            }

            @Override
            public void onSuccess(String ip) {
                // The socket address is the returned ip string followed directly by the device
                // UUID.
                String url = ip + PhoneUtils.getUUID();
                handler = WebSocketHandler.getInstance(url);
                // The presenter registers itself as the callback before connect, so onOpen and
                // onMessage for this socket arrive here.
                handler.setSocketIOCallBack(MainPresenter.this);
                handler.connect();
                JLog.i(TAG, "WsIp:" + ip);
            }
        });
    }

    @Override
    public void onOpen() {
        handler.send("1," + result);
        JLog.i(TAG, "onOpen");
    }

    @Override
    public void onMessage(String message) {
        JSONObject logObject = com.alibaba.fastjson.a_2.l(message);
        if (logObject != null) {
            // Only a message whose success key is true sets BaseConfig.sendShot and shows the
            // connected toast; all other messages are only logged.
            if (logObject.get("success") != null) {
                boolean res = logObject.getBooleanValue("success");
                if (res) {
                    BaseConfig.sendShot = true;
                    if (getView() != null) {
                        getView().toastMessage("连接成功");
                    }
                }
            }
        }
        JLog.i(TAG, "onMessage:" + message);
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onConnectError(Throwable e) {

    }

}
