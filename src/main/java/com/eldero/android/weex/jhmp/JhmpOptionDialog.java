/*
 * A full-width dialog anchored to the bottom, whose content slides and fades in on show and out on
 * dismiss, with a Builder that wires its layout to two actions: adding an app to the user's list
 * and sharing it. Both animations, and so dismiss, depend on the content view recorded by the
 * setContentView overloads; with none recorded, dismiss does nothing. onCreate injects
 * jhmpCountService and shareService, so Builder actions find them only once the dialog has been
 * shown. Adding reads "userInfo" from Weex storage, decrypts it and calls lightorder, while
 * sharing passes fixed texts and a cached image path to ShareService.
 */
package com.eldero.android.weex.jhmp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.service.ShareService;
import com.eldero.android.weex.R;
import com.eldero.android.weex.databinding.DialogJhmpOptionBinding;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;

import java.util.Map;

import org.json.JSONObject;

import router.ARouterHelper;

public class JhmpOptionDialog extends Dialog {

    /**
     * Length in milliseconds of both the enter and the exit animation.
     */
    private static final int mAnimationDuration = 200;
    /**
     * True only while the exit animation runs; the enter animation never sets it.
     */
    private boolean mIsAnimating = false;
    private View mContentView;
    @Autowired(name = "/weex/JhmpCountModel")
    public JhmpCountService jhmpCountService;
    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;

    public JhmpOptionDialog(@NonNull Context context) {
        this(context, R.style.BottomSheet);
    }

    public JhmpOptionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Slides the content down by its own full height while fading from opaque to clear, then
     * closes the dialog for real once the animation ends.
     */
    private void animateDown() {
        if (mContentView == null) return;
        TranslateAnimation transAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);

        AlphaAnimation alphaAnim = new AlphaAnimation(1.f, 0.f);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(transAnim);
        animationSet.addAnimation(alphaAnim);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        // Keeps the content hidden at its end position, so it does not flash back before the
        // window closes.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation arg0) {
                mIsAnimating = false;
                // Posting runs the real dismiss later on the view's message queue, after this
                // animation callback has returned.
                mContentView.post(() -> {
                    try {
                        // Calls Dialog's own dismiss; calling this class's override would only
                        // start the exit animation again.
                        JhmpOptionDialog.super.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }
        });
        mContentView.startAnimation(animationSet);
    }

    /**
     * Mirror of the exit: starts one full content height below and fully clear, then settles in
     * place and opaque.
     */
    private void animateUp() {
        if (mContentView == null) return;
        TranslateAnimation transAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);

        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(transAnim);
        animationSet.addAnimation(alphaAnim);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        animationSet.setFillAfter(true);
        mContentView.startAnimation(animationSet);
    }

    @Override
    public void dismiss() {
        // Extra dismiss calls during the exit animation are ignored, so repeated taps cannot
        // restart it.
        if (mIsAnimating) return;
        animateDown();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to full width and pins it to the bottom centre, so the content
        // rises from the screen edge.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            window.setAttributes(wl);
        }
        // inject the @Autowired services
        ARouterHelper.getInstance();
        // Fills the two @Autowired service fields; Builder actions check both for null and return
        // quietly without them.
        ARouterHelper.inject(this);
        // Tapping outside goes through cancel, which reaches the animated dismiss override.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Records the inflated view so the animations have a target; the other two overloads do
        // the same.
        mContentView = getLayoutInflater().inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(mContentView, params);
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(mContentView);
    }

    @Override
    public void show() {
        // The window must exist before the enter animation starts on its content; on the first
        // show this also runs onCreate and its injection.
        super.show();
        animateUp();
    }

    /**
     * Collects the app's id, English name, title and icon, then builds a dialog whose two rows add
     * the app to the user's list or share it.
     */
    public static class Builder {

        private final Context mContext;
        private String mAppId;
        /**
         * Used only as the ename query value in the share link.
         */
        private String mEnmae;
        private String mTitle;
        private String mIconUrl;
        /**
         * Taken from the Weex engine when the Builder is constructed, and later used to read the
         * stored "userInfo" record.
         */
        private final IWXStorageAdapter mStorage;
        /**
         * Holds the share directory (ending in "/share/"), not the default.png file path; it stays
         * null if saveDefaultImage fails before setting it.
         */
        private String shareImgPath;

        public Builder(Context context) {
            this.mContext = context;
            this.mStorage = WXSDKEngine.getIWXStorageAdapter();
        }

        public Builder setAppId(String mAppId) {
            this.mAppId = mAppId;
            return this;
        }

        public Builder setEnmae(String mEnmae) {
            this.mEnmae = mEnmae;
            return this;
        }

        public Builder setTitle(String mTitle) {
            this.mTitle = mTitle;
            return this;
        }

        public Builder setIconUrl(String mIconUrl) {
            this.mIconUrl = mIconUrl;
            return this;
        }

        /**
         * Closes the dialog first; the storage read is asynchronous, and its result arrives in
         * handleUserInfo.
         */
        private void addToMyApp(JhmpOptionDialog dialog) {
            dialog.dismiss();
            mStorage.getItem("userInfo", map -> handleUserInfo(dialog, map));
        }

        void onShare(JhmpOptionDialog dialog) {
            dialog.dismiss();
            // With APP_NAME "A" and title "B", the title becomes “A”-“B” followed by the localized
            // online string.
            String title = "“" + BaseConfig.APP_NAME + "”-“" + mTitle + "”" +
                    mContext.getResources().getString(R.string.online);
            // The link is passed to onShare twice, as its second and fourth arguments.
            String content1 = BaseConfig.JHMP_SHARE_URL + "?appname=" + BaseConfig.APP_NAME + "&ename=" + mEnmae;
            String content2 = mTitle + mContext.getResources().getString(R.string.jhmp_share_text);
            // Returns without sharing if the dialog was never shown, because injection has not
            // filled shareService.
            if (dialog.shareService == null) return;
            dialog.shareService.onShare(title, content1, content2, content1, mIconUrl, shareImgPath, false);
        }

        private void saveDefaultImage() {
            try {
                // Writes the app logo as a PNG only when default.png is missing, so later calls
                // reuse the cached file; any error is printed and swallowed.
                String path = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
                String filePath = path + "default.png";
                shareImgPath = path;
                if (!FileUtils.isFileExists(filePath)) {
                    Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_logo);
                    BitmapUtils.save(icon, filePath, Bitmap.CompressFormat.PNG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public JhmpOptionDialog create() {
            JhmpOptionDialog dialog = new JhmpOptionDialog(mContext);
            DialogJhmpOptionBinding binding = DialogJhmpOptionBinding.inflate(dialog.getLayoutInflater());
            // Passing the binding root through the overridden setContentView records it as the
            // animation target.
            dialog.setContentView(binding.getRoot());
            // An empty title keeps whatever text the layout defines.
            if (!StringUtils.isEmpty(mTitle)) {
                binding.dialogTilteTv.setText(mTitle);
            }
            // Falls back to the app logo when the icon URL fails to load.
            new ImageLoader.Builder().load(mIconUrl).error(R.drawable.ic_logo).into(binding.dialogTilteIv).show();
            binding.jhpmAddappLl.setOnClickListener(v -> addToMyApp(dialog));
            binding.jhpmShareLl.setOnClickListener(v -> onShare(dialog));
            binding.dialogCancelBtn.setOnClickListener(v -> dialog.dismiss());
            // Runs on each create, on the calling thread, so the share image exists before any
            // share tap.
            saveDefaultImage();
            return dialog;
        }

        /**
         * Sends the add request. On success it shows the confirmation text and posts a
         * "lightorder" event with a null payload on RxBus; on failure it shows the error message.
         */
        private void lightorder(JhmpOptionDialog dialog, String uuid, String phone) {
            if (dialog.jhmpCountService == null) return;
            dialog.jhmpCountService.lightorder(mAppId, uuid, phone, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    ToastUtils.showShort(result);
                    RxBus.getInstace().post("lightorder", null);
                }

                @Override
                public void onFail(int errorCode, String message) {
                    ToastUtils.showShort(message);
                }
            });
        }

        public void handleUserInfo(JhmpOptionDialog dialog, Map map) {
            try {
                // A missing "data" entry becomes the string "null", which passes both checks
                // below; any failure it causes later is caught at the end.
                String data = map.get("data") + "";
                // An empty app id is checked before login state, so it wins when both are missing.
                if (StringUtils.isEmpty(mAppId)) {
                    ToastUtils.showShort("应用id不能为空");
                    return;
                } else if ("undefined".equals(data)) {
                    ToastUtils.showShort("请先登录");
                    return;
                }
                // The stored data is a hex string decrypted with BaseConfig.APPWORD; the resulting
                // JSON supplies the uuid and mobile sent with the add request.
                data = EncryptUtils.decryptHexStringAES(data, BaseConfig.APPWORD, "");
                JSONObject obj = new JSONObject(data);
                String uuid = obj.optString("uuid");
                String mobile = obj.optString("mobile");
                lightorder(dialog, uuid, mobile);
            } catch (Exception e) {
                // Decryption or JSON errors are only printed, and the user sees no message.
                e.printStackTrace();
            }
        }
    }
}
