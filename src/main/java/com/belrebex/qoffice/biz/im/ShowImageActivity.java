/*
 * Pages the given pictures in a pager sized to the screen width. In avatar mode it also adds a row
 * that starts a pick and crop chain. The picture list arrives as a Serializable intent extra from
 * startActivity, and each page builds its own image view on demand. Results come back in
 * onActivityResult in a fixed order. The pick result starts a crop into a fresh cache file
 * remembered in mCropUri, and the crop result hands that file to HeaderHelper.handleAvatar and
 * closes the screen.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belrebex.base.core.utils.CameraUtils;
import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ThumbnailUtils;
import com.belrebex.core.utils.HeaderHelper;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows pictures full size, one page each. Shown for the user's own avatar (isAvatar) it also
 * offers to change it: pick a picture, crop it, and it becomes the avatar.
 */
public class ShowImageActivity extends SwipeBackActivity {

    /**
     * Request code of the picture pick; the crop comes back under CameraUtils.REQUEST_CROP
     * instead.
     */
    private static final int REQUEST_PICK = 123;

    /**
     * Where the crop writes its output: set when the crop starts and cleared when its result is
     * read, so a crop result with no pending file is ignored.
     */
    private Uri mCropUri;

    @SuppressWarnings("unchecked")
    public static void startActivity(Context context, ArrayList<PictureVo> pictures, boolean isAvatar) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        // An ArrayList of PictureVo travels as a Serializable extra, which is why PictureVo is
        // Serializable.
        intent.putExtra("pictures", pictures);
        intent.putExtra("isAvatar", isAvatar);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isAvatar = getIntent().getBooleanExtra("isAvatar", false);
        LinearLayout column = SimplePage.create(this, isAvatar ? "头像" : "查看图片");
        ArrayList<PictureVo> pictures = (ArrayList<PictureVo>) getIntent().getSerializableExtra("pictures");
        // A missing extra gives an empty pager with no pages rather than a crash.
        ArrayList<PictureVo> list = pictures != null ? pictures : new ArrayList<>();
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(ShowImageActivity.this);
                PictureVo picture = list.get(position);
                String path = picture.getPath();
                image.setImageURI(!TextUtils.isEmpty(path) && path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path != null ? path : picture.getUrl()));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Width fills the column (-1 is MATCH_PARENT) and height equals the screen width in
        // pixels, so on a 1080-pixel-wide screen each page is 1080 by 1080.
        column.addView(pager, new LinearLayout.LayoutParams(-1, getResources().getDisplayMetrics().widthPixels));
        if (isAvatar) {
            // The change row exists only in avatar mode, so both result branches below are reached
            // only there.
            SimplePage.row(column, "更换头像", v -> MultiPictureSelectorActivity.startSingleActivity(this, REQUEST_PICK));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop leaves mCropUri as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK && data != null) {
            String[] paths = data.getStringArrayExtra("bitmapUrls");
            if (paths != null && paths.length > 0) {
                // Only the first picked path is used, and the crop goes to a new cache file rather
                // than over the picked picture.
                mCropUri = Uri.fromFile(FileUtils.newImageCacheFile(this));
                CameraUtils.startCropImageActivityForCamera(this, Uri.fromFile(new File(paths[0])), mCropUri);
            }
        } else if (requestCode == CameraUtils.REQUEST_CROP && mCropUri != null) {
            String path = ThumbnailUtils.getPath(this, mCropUri);
            // Cleared before use, so a repeated crop result finds no pending file and cannot apply
            // the same file twice.
            mCropUri = null;
            if (path != null) {
                HeaderHelper.handleAvatar(this, path, null);
                // The screen closes only when the cropped file could be resolved to a path.
                finish();
            }
        }
    }
}
