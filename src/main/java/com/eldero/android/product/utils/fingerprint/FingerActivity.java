/*
 * Gates app entry for users who have fingerprint unlock on. onCreate builds the screen, looks up
 * the fingerprint provider and starts verification at once; the provider answers through the
 * FingerprintCallback methods. Success goes to the main page. Failure and cancel only change the
 * hint, so the user can tap the image or hint to try again. Missing hardware and the account
 * button share one exit that signs out and turns the unlock setting off. onDestroy stops any
 * verification still running.
 */
package com.eldero.android.product.utils.fingerprint;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.h_2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.callback.FingerprintCallback;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.product.databinding.ActivityFingerBinding;
import com.eldero.android.service.FingerprintService;
import com.eldero.android.service.UserService;

/**
 * 描述 : 指纹解锁（启动时已开启指纹解锁的用户先到这里）。验证通过进入首页；
 * 改用账号登录（或设备不能识别指纹）时退出登录、关闭指纹解锁后进入首页
 */
public class FingerActivity extends AppCompatActivity implements FingerprintCallback {

    private ActivityFingerBinding binding;

    private FingerprintService fingerprintService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFingerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.topToolbar.setTitle("指纹解锁");
        binding.fingerCancel.setText("使用账号登录");
        binding.fingerCancel.setOnClickListener(v -> useAccountLogin());
        binding.imageFinger.setOnClickListener(v -> startVerify());
        binding.tryText.setOnClickListener(v -> startVerify());
        // A null lookup sends every startVerify call to onHwUnavailable, so the screen shows a
        // toast and leaves at once.
        fingerprintService = (FingerprintService) ARouter.getInstance().build("/biometric/FingerprintManager").navigation();
        startVerify();
    }

    private void startVerify() {
        if (fingerprintService == null) {
            onHwUnavailable();
            return;
        }
        binding.tryText.setText("请验证指纹");
        // This activity is both the host and the callback. Each tap on the image or hint calls
        // build again, and its result comes back later through the callback methods below.
        fingerprintService.build(this, this);
    }

    @Override
    public void onHwUnavailable() {
        ToastUtils.showShort("当前设备无法使用指纹识别，请使用账号登录");
        useAccountLogin();
    }

    @Override
    public void onSucceeded() {
        h_2.m("/lz/app/MainActivity");
        finish();
    }

    @Override
    public void onFailed() {
        // Failure keeps the activity open. The hint text is the retry button wired in onCreate.
        binding.tryText.setVisibility(View.VISIBLE);
        binding.tryText.setText("指纹验证失败，点击重试");
    }

    @Override
    public void onCancel() {
        binding.tryText.setVisibility(View.VISIBLE);
        binding.tryText.setText("点击验证指纹");
    }

    /**
     * 退出登录并关闭指纹解锁，以未登录状态进入首页
     */
    private void useAccountLogin() {
        // Sign-out calls the optional user module when it is found, then always calls
        // ElderoUtils.LoginOut.
        UserService userService = (UserService) ARouter.getInstance().build("/user/UserModel").navigation();
        if (userService != null) {
            userService.loginout();
        }
        ElderoUtils.LoginOut();
        // Writing false under "isOpenFingerprint" switches fingerprint unlock off before leaving.
        SPUtils.init().putBoolean("isOpenFingerprint", false);
        h_2.m("/lz/app/MainActivity");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fingerprintService != null) {
            // Stops any verification still running when the screen is torn down, whatever the
            // cause: success, account login or the system.
            fingerprintService.cancellationSignal();
        }
    }
}
