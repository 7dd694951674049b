/*
 * Shows the signed-in user's QR code beside their avatar, name and current organisation name, and
 * offers saving a logo-stamped copy or switching to the scanner. onCreate binds the views, encodes
 * Constants.CODE_PRE followed by the user id at the code_big_size dimension, and keeps that bitmap
 * in codeBitmap; onDestroy recycles it after unbinding. The download click runs saveCard, which
 * builds its own 750-pixel code rather than reusing codeBitmap. It centres a 160x160 logo on that
 * code, writes it as a PNG to the album directory, and closes the screen only when every step
 * succeeds.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.base.R;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.FileUtil;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.uban.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * @Description: 显示二维码
 */

public class ShowCodeDoalogActivity extends AppBaseActivity {

    @BindView(com.belrebex.uban.R.id.img_code)
    ImageView mImgCode;
    @BindView(R.id.img_avatar)
    AvatarImageView mImgAvatar;
    @BindView(com.belrebex.push.R.id.name)
    TextView nameTv;
    @BindView(com.belrebex.uban.R.id.orgname)
    TextView orgnameTv;

    /**
     * Only the on-screen code is kept here, so onDestroy can recycle it; saveCard makes and drops
     * its own bitmaps.
     */
    private Bitmap codeBitmap;
    private Unbinder unbinder;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ShowCodeDoalogActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_qrcodedialog);
        unbinder = ButterKnife.bind(this);

        // This is the same content string saveCard encodes, so the shown code and the saved code
        // decode to the same text.
        codeBitmap = CommonUtils.encodeAsBitmap(Constants.CODE_PRE + AccountManager.getInstance().getUserId(),
                getResources().getDimensionPixelSize(R.dimen.code_big_size));
        mImgCode.setImageBitmap(codeBitmap);

        mImgAvatar.setAvatar(AccountManager.getInstance().getName(), AccountManager.getInstance().getUserId());
        nameTv.setText(AccountManager.getInstance().getName());
        orgnameTv.setText(AccountManager.getInstance().getCurrentOrgName());
    }

    @OnClick(com.belrebex.uban.R.id.download_layout)
    void download() {
        saveCard();
    }

    @OnClick(com.belrebex.uban.R.id.scan_layout)
    void scan() {
        QrcodeActivity.startActivity(this);
        // Finishing after the launch means leaving the scanner does not come back to this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind clears the view fields and detaches the click listeners; nulling the field stops
        // a repeated call from reaching the binding's second-unbind exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (codeBitmap != null) {
            codeBitmap.recycle();
            codeBitmap = null;
        }
    }

    /**
     * 保存名片
     */
    private void saveCard() {
        try {
            // A fixed 750-pixel size makes the saved file independent of screen density and
            // matches the logo offset below.
            Bitmap qrcodeBitmap = CommonUtils.encodeAsBitmap(Constants.CODE_PRE + AccountManager.getInstance().getUserId(), 750);
            Bitmap mFrame = BitmapFactory.decodeResource(getResources(), com.belrebex.push.R.mipmap.logo);
            mFrame = ImageUtils.createBitmap(mFrame, 160, 160);

            Bitmap generatedBitmap = Bitmap.createBitmap(qrcodeBitmap.getWidth(), qrcodeBitmap.getHeight(), qrcodeBitmap.getConfig()); //建立一个空的BItMap
            Canvas canvas = new Canvas(generatedBitmap);//初始化画布
            canvas.drawBitmap(qrcodeBitmap, new Matrix(), null);//在 0，0坐标开始画入src
            // With a 750-pixel code, (750 - 160) / 2 = 295, so the 160-pixel logo sits in the
            // exact centre.
            canvas.drawBitmap(mFrame, 295, 295, null);//在src的基础上画入logo

            String qrcodedir = FileUtil.getAlbumPath();
            // A random UUID name means repeated saves never overwrite an earlier file.
            String name = UUID.randomUUID().toString() + ".png";
            FileOutputStream out = new FileOutputStream(qrcodedir + File.separator + name);
            generatedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

            CommonUtils.saveToDb(this, qrcodedir, name);

            ToastUtil.show(this, R.string.save_image_success);
            finish();
        } catch (Exception e) {
            // Any exception from encoding, decoding the logo or writing the file shows the failure
            // toast and leaves the screen open.
            ToastUtil.show(this, R.string.save_image_fail);
        }
    }
}
