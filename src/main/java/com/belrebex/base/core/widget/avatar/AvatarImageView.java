/*
 * A Fresco image view for user avatars. setAvatar first shows a generated disc with the name's
 * last two characters, then picks a URL and loads it. The URL is the logged-in user's avatar for
 * the organisation from AccountManager, or the file service's per-uid avatar when checkServer is
 * set. Fresco's controller listener reports the result by setting mHasAvatar and telling the
 * optional OnImgLoadListener, and on failure the name disc is drawn again. The shorter setAvatar
 * overloads use the current organisation and never ask the server.
 */
package com.belrebex.base.core.widget.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.Constants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * A user's avatar: the picture at its URL, or else the last two characters of the name on a
 * coloured disc.
 */
public class AvatarImageView extends SimpleDraweeView {

    /**
     * Disc colours; a given name always maps to the same one through its hash.
     */
    private static final int[] COLORS = {0xFF3D8AF7, 0xFF2FB9A4, 0xFFF5A623, 0xFF8E6CEF, 0xFFEF6C6C};

    private OnImgLoadListener mOnImgLoadListener;
    /**
     * True only after Fresco reports the final image of the latest setAvatar. It is reset at the
     * start of each call and on failure.
     */
    private boolean mHasAvatar;

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Told whether the avatar picture could be shown (false: the name disc is shown instead).
     */
    public interface OnImgLoadListener {
        void onLoad(boolean loaded);
    }

    public void setOnImgLoadListener(OnImgLoadListener listener) {
        mOnImgLoadListener = listener;
    }

    /**
     * Corner radius in pixels; 0 shows the avatar square.
     */
    public void setRadius(int radius) {
        // Null rounding params turn rounding off.
        getHierarchy().setRoundingParams(radius > 0 ? RoundingParams.fromCornersRadius(radius) : null);
    }

    /**
     * Whether the last avatar asked for is a loaded picture (not the name disc).
     */
    public boolean hasAvatar() {
        return mHasAvatar;
    }

    /**
     * The avatar of the user uid in the organisation orgId: for the logged-in user the picture
     * chosen for that organisation if any; otherwise (or when checkServer is set and there is
     * none) the file service's picture of the uid. Until it loads, and when it fails, the name
     * disc is shown.
     */
    public void setAvatar(long orgId, String name, String uid, boolean checkServer) {
        mHasAvatar = false;
        // The name disc is shown right away, so the view is never blank while the picture loads.
        setImageDrawable(new BitmapDrawable(getResources(), nameBitmap(name)));
        String url = "";
        // Only the logged-in user has a per-organisation avatar; for anyone else url stays empty
        // until the server branch.
        if (TextUtils.equals(uid, AccountManager.getInstance().getUserId())) {
            url = AccountManager.getInstance().getCurrentOrgAvatar(orgId);
        }
        // The server URL is used only when it is asked for and there is a uid to put in it. With
        // checkServer false, another user's avatar is always the disc.
        if (TextUtils.isEmpty(url) && checkServer && !TextUtils.isEmpty(uid)) {
            url = Constants.URL_FILE + "sfs/avatar?uid=" + uid;
        }
        // With no URL the listener hears false at once and no request is made.
        if (TextUtils.isEmpty(url)) {
            if (mOnImgLoadListener != null) {
                mOnImgLoadListener.onLoad(false);
            }
            return;
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        mHasAvatar = true;
                        if (mOnImgLoadListener != null) {
                            mOnImgLoadListener.onLoad(true);
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        mHasAvatar = false;
                        // Draws the disc again, so a failed load still leaves the name visible.
                        setImageDrawable(new BitmapDrawable(getResources(), nameBitmap(name)));
                        if (mOnImgLoadListener != null) {
                            mOnImgLoadListener.onLoad(false);
                        }
                    }
                })
                .build());
    }

    /**
     * The avatar of the user in the current organisation.
     */
    public void setAvatar(String name, String uid) {
        setAvatar(AccountManager.getInstance().getCurrentOrgId(), name, uid, false);
    }

    public void setAvatar(String name, long uid) {
        // The numeric uid is passed as its decimal text: 1024 becomes "1024".
        setAvatar(name, String.valueOf(uid));
    }

    /**
     * Avatar shown on the login screen for a remembered account.
     */
    public void setLogInAvatar(String name, String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            // Unlike setAvatar, this shows no name disc while the URL loads and updates neither
            // mHasAvatar nor the listener.
            setImageURI(iconUrl);
        } else {
            setImageDrawable(new BitmapDrawable(getResources(), nameBitmap(name)));
        }
    }

    private Bitmap nameBitmap(String name) {
        // A square of 48dp: 96px at density 2.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        String text = name == null ? "" : name.trim();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The colour comes from the whole trimmed name, before it is cut to two characters.
        paint.setColor(COLORS[Math.abs(text.hashCode()) % COLORS.length]);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // This is the same cut as StringUtils.getDefaultAvatarAlt: "abcd" is drawn as "cd".
        if (text.length() > 2) {
            text = text.substring(text.length() - 2);
        }
        paint.setColor(Color.WHITE);
        // The text size is a third of the disc: 32px on a 96px disc.
        paint.setTextSize(size / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the text is vertically centred.
        canvas.drawText(text, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }
}
