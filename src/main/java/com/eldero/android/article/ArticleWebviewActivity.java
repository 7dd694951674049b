/*
 * Shows an article in the shared web view screen with screenshots blocked, the collect icon hidden
 * and the share icon shown only when sharing is enabled. initView prepares a default share image
 * on storage and records its folder in shareImgPath. Sharing then sends the article's title, URL
 * and first image URL to the share service along with a local image path. That path points at a
 * per-article image when the article lists images and a photo service exists, and at the default
 * image otherwise.
 */
package com.eldero.android.article;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.DoubleClickUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.jssdk.intent.WebviewActivity;
import com.eldero.android.service.PhotoService;
import com.eldero.android.service.ShareService;

import java.io.File;

@Route(path = "/article/ArticleWebviewActivity")
public class ArticleWebviewActivity extends WebviewActivity {

    @Autowired
    public InfoBean infoEntity;

    @Autowired(name = "/photobrowse/PhotoModel")
    public PhotoService photoService;

    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;

    /**
     * Cache folder for share images, ending in "/share/". It stays null until saveDefaultImage
     * assigns it during initView.
     */
    private String shareImgPath;

    @Override
    public int getContentViewId() {
        //屏幕截图拦截
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.lightapp_webview;
    }

    @Override
    public void initView() {
        super.initView();
        ImageView top_collect_iv = findViewById(R.id.top_collect_iv);
        ImageView top_share_iv = findViewById(R.id.top_share_iv);

        top_collect_iv.setVisibility(View.GONE);

        if (BaseConfig.OPEN_SHARE) {
            top_share_iv.setVisibility(View.VISIBLE);
        } else {
            top_share_iv.setVisibility(View.GONE);
        }

        // DoubleClickUtils drops quick repeated taps, so one tap starts one share.
        top_share_iv.setOnClickListener(v -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            shareArticle();
        });

        saveDefaultImage();
    }

    public void shareArticle() {
        String infotitle = infoEntity.getInfotitle();
        String url = infoEntity.getUrl();
        // Only the first entry of the comma-separated image list is used; for example,
        // "a.jpg,b.jpg" gives "a.jpg".
        String infosouce = StringUtils.isEmpty(infoEntity.getImageurl()) ? "" : infoEntity.getImageurl().split(",")[0];
        if (shareService == null) {
            return;
        }
        shareService.onShare(infotitle, url, d_2.f(infotitle, url), url, infosouce, getImagePath(), false);
    }

    /**
     * Starts an asynchronous save of the first article image and returns its expected path right
     * away without waiting for the callbacks, which are empty. For infoId 42 the path is
     * shareImgPath plus "42.png". With no images or no photo service, it returns the default image
     * path.
     */
    private String getImagePath() {
        if (!StringUtils.isEmpty(infoEntity.getImageurl()) && photoService != null) {
            String[] imageList = infoEntity.getImageurl().split(",");
            photoService.savaSharePic(infoEntity.getInfoId(), imageList[0], new RequestCallBack<File>() {

                @Override
                public void onSuccess(File data) {

                }

                @Override
                public void onFail(int errorCode, String message) {

                }
            });

            return shareImgPath + infoEntity.getInfoId() + ".png";
        } else {
            return shareImgPath + "default.png";
        }
    }

    //保存默认的图片
    private void saveDefaultImage() {
        try {
            // Writes the launcher icon as default.png only when that file is not already there.
            // Any exception is printed and the screen carries on.
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
                BitmapUtils.save(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
