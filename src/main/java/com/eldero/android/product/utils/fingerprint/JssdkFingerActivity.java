/*
 * Runs a fingerprint check for a web page and sends exactly one JSON answer on the RxBus channel
 * "rx_jssdk_finger". Verification starts in onCreate, and results come back through the
 * FingerprintCallback methods. Success, missing hardware, the cancel button and back all go
 * through finishWith, which answers and then finishes. onDestroy answers false as a fallback. The
 * answered flag makes that fallback do nothing once a real answer has gone out, so the page
 * receives a single message.
 */
package com.eldero.android.product.utils.fingerprint;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.callback.FingerprintCallback;
import com.eldero.android.complat.RxBus;
import com.eldero.android.product.databinding.ActivityFingerBinding;
import com.eldero.android.service.FingerprintService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 网页（DevicePlugin.verificationFinger）发起的指纹验证。结果以 {"result":"true/false","msg":...}
 * 经 RxBus 的 "rx_jssdk_finger" 发回；验证通过、取消或设备不能识别指纹时关闭页面，未通过时可重试
 */
public class JssdkFingerActivity extends AppCompatActivity implements FingerprintCallback {

    private ActivityFingerBinding binding;

    private FingerprintService fingerprintService;

    /** 结果只发一次 */
    private boolean answered;

    /**
     * 取消按钮结束验证，指纹图标与提示文字重新验证
     */
    public static void onFingerViewClick(JssdkFingerActivity activity, View view) {
        if (view == activity.binding.fingerCancel) {
            activity.finishWith(false, "用户取消了指纹验证");
        } else {
            activity.startVerify();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFingerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.topToolbar.setTitle("指纹验证");
        binding.fingerCancel.setText("取消");
        binding.fingerCancel.setOnClickListener(v -> onFingerViewClick(this, v));
        binding.imageFinger.setOnClickListener(v -> onFingerViewClick(this, v));
        binding.tryText.setOnClickListener(v -> onFingerViewClick(this, v));
        fingerprintService = (FingerprintService) ARouter.getInstance().build("/biometric/FingerprintManager").navigation();
        startVerify();
    }

    private void startVerify() {
        if (fingerprintService == null) {
            onHwUnavailable();
            return;
        }
        binding.tryText.setText("请验证指纹");
        // Each call starts a new verification. Its outcome arrives through the callback methods
        // below.
        fingerprintService.build(this, this);
    }

    @Override
    public void onHwUnavailable() {
        finishWith(false, "当前设备无法使用指纹识别");
    }

    @Override
    public void onSucceeded() {
        finishWith(true, "指纹验证通过");
    }

    @Override
    public void onFailed() {
        // Failure neither answers nor finishes. The page keeps waiting until the user retries,
        // cancels or leaves.
        binding.tryText.setVisibility(View.VISIBLE);
        binding.tryText.setText("指纹验证失败，点击重试");
    }

    @Override
    public void onCancel() {
        binding.tryText.setVisibility(View.VISIBLE);
        binding.tryText.setText("点击验证指纹");
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. It answers false through finishWith and then closes the
        // activity itself.
        finishWith(false, "用户取消了指纹验证");
    }

    private void finishWith(boolean passed, String msg) {
        // Answering before finish makes this specific message win over the generic one that
        // onDestroy would send.
        answer(passed, msg);
        finish();
    }

    private void answer(boolean passed, String msg) {
        // The first call wins. For example, success sends result "true" with msg "指纹验证通过", and the
        // later call from onDestroy returns here without posting.
        if (answered) {
            return;
        }
        answered = true;
        JSONObject result = new JSONObject();
        try {
            // The value is stored as the string "true" or "false", not as a JSON boolean.
            result.put("result", String.valueOf(passed));
            result.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxBus.getInstace().post("rx_jssdk_finger", result.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fingerprintService != null) {
            fingerprintService.cancellationSignal();
        }
        // This is the fallback for an activity destroyed before any answer was sent, for example
        // by the system. It does nothing after finishWith has already answered.
        answer(false, "指纹验证已关闭");
    }
}
