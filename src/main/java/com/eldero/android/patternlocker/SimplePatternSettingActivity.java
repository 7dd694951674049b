/*
 * Runs the set-pattern flow. The first valid drawing is kept in memory, and a second identical
 * drawing stores its digest through SPUtils under KEY_PATTERN, where the checking screen reads it.
 * PatternLockerView reports each drawing to onPatternComplete, which branches on the drawing's
 * length and on whether a first pattern exists, and reset() returns to the first step. Results
 * leave through finishWithResult with the ISOK and MESSAGE extras that the checking screen also
 * uses.
 */
package com.eldero.android.patternlocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.complat.SPUtils;
import com.eldero.android.patternlocker.databinding.ActivitySimplePatternSettingBinding;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 描述 : 设置手势密码：同一图案画两次（至少连接 4 个点）后保存。
 * 结果回给调用方：ISOK 是否设置成功，MESSAGE 提示语；中途返回为 RESULT_CANCELED。
 * 只保存图案的摘要，SimplePatternCheckingActivity 据此校验。
 */
public class SimplePatternSettingActivity extends AppCompatActivity {

    public static final String EXTRA_IS_OK = "ISOK";
    public static final String EXTRA_MESSAGE = "MESSAGE";
    /** SP 中手势图案摘要的键 */
    static final String KEY_PATTERN = "patternLock";
    /** 图案至少连接的点数 */
    static final int MIN_POINTS = 4;

    public static final Companion Companion = new Companion();

    private ActivitySimplePatternSettingBinding binding;
    /** 第一次画的图案，等待第二次确认 */
    private List<Integer> firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySimplePatternSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.topbar.setTitle("设置手势密码");
        binding.topbar.setLeftView(R.drawable.backbutton_txt);
        // The left button and the reset text call static helpers that take the activity as their
        // first argument.
        binding.topbar.setOnLeftClickListener(() -> onPatternSettingClick(this));
        binding.resetTv.setOnClickListener(v -> onPatternViewClick(this, v));
        binding.patternLockerView.setOnPatternChangedListener(new PatternLockerView.OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView view) {
            }

            @Override
            public void onChange(PatternLockerView view, List<Integer> hitIndexList) {
            }

            @Override
            public void onComplete(PatternLockerView view, List<Integer> hitIndexList) {
                onPatternComplete(view, hitIndexList);
            }

            @Override
            public void onClear(PatternLockerView view) {
            }
        });
        // Shows the first-step prompt and hides the reset text; firstPattern is already null at
        // this point.
        reset();
    }

    private void reset() {
        firstPattern = null;
        binding.resetTv.setVisibility(View.GONE);
        binding.textMsg.setText("请绘制解锁图案，至少连接" + MIN_POINTS + "个点");
    }

    private void onPatternComplete(PatternLockerView view, List<Integer> hitIndexList) {
        // A drawing that is too short never becomes firstPattern and does not discard an existing
        // one, so a short second try keeps the first pattern.
        if (hitIndexList.size() < MIN_POINTS) {
            view.updateStatus(true);
            binding.textMsg.setText("至少连接" + MIN_POINTS + "个点，请重新绘制");
        } else if (firstPattern == null) {
            // The list is a fresh copy from the view, so later drawings cannot change it.
            firstPattern = hitIndexList;
            binding.resetTv.setVisibility(View.VISIBLE);
            binding.textMsg.setText("请再次绘制解锁图案");
        } else if (firstPattern.equals(hitIndexList)) {
            // Only the digest is stored, and it overwrites any earlier pattern.
            SPUtils.init().putString(KEY_PATTERN, digest(hitIndexList));
            finishWithResult(RESULT_OK, true, "手势密码设置成功");
        } else {
            view.updateStatus(true);
            binding.textMsg.setText("与上次绘制不一致，请重新绘制");
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult(RESULT_CANCELED, false, "取消设置手势密码");
    }

    private void finishWithResult(int resultCode, boolean isOk, String message) {
        setResult(resultCode, new Intent().putExtra(EXTRA_IS_OK, isOk).putExtra(EXTRA_MESSAGE, message));
        finish();
    }

    /** “重新绘制”：丢掉第一次画的图案 */
    public static void onPatternViewClick(SimplePatternSettingActivity activity, View view) {
        // Clears the drawn points first, which also cancels the view's pending delayed clear.
        activity.binding.patternLockerView.clearHitState();
        activity.reset();
    }

    /** 顶部返回：取消设置 */
    public static void onPatternSettingClick(SimplePatternSettingActivity activity) {
        activity.onBackPressed();
    }

    /** 图案的摘要：点序号连成的串做 SHA-256，不保存图案本身 */
    static String digest(List<Integer> hitIndexList) {
        StringBuilder pattern = new StringBuilder();
        for (Integer index : hitIndexList) {
            // Indices run from 0 to 8 with one digit each, so the joined string stands for exactly
            // one sequence; 0,1,2,5 becomes 0125.
            pattern.append(index);
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(pattern.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Each of the 32 hash bytes becomes two lowercase hex digits, giving 64
                // characters; negative bytes print as their unsigned value.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public void intentActivity(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, SimplePatternSettingActivity.class), requestCode);
        }
    }
}
