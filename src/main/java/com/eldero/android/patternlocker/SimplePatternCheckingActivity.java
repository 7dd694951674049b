/*
 * Asks for the saved gesture pattern and reports the outcome to the caller through setResult.
 * onCreate reads the stored digest, and each drawing that PatternLockerView completes is digested
 * the same way and compared; a mismatch decrements remainTimes. Every exit goes through
 * finishWithResult, which writes the ISOK and MESSAGE extras before finishing.
 */
package com.eldero.android.patternlocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.complat.SPUtils;
import com.eldero.android.patternlocker.databinding.ActivitySimplePatternCheckingBinding;

import java.util.List;

/**
 * 描述 : 校验手势密码：与 SimplePatternSettingActivity 保存的图案比对，最多画 MAX_TIMES 次。
 * 结果回给调用方：ISOK 是否通过，MESSAGE 提示语；未设置过手势密码时直接回 ISOK=false；中途返回为 RESULT_CANCELED。
 */
public class SimplePatternCheckingActivity extends AppCompatActivity {

    /** 可尝试的次数 */
    private static final int MAX_TIMES = 5;

    public static final Companion Companion = new Companion();

    private ActivitySimplePatternCheckingBinding binding;
    private String savedPattern;
    private int remainTimes = MAX_TIMES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySimplePatternCheckingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.topbar.setTitle("验证手势密码");
        binding.topbar.setLeftView(R.drawable.backbutton_txt);
        binding.topbar.setOnLeftClickListener(this::onBackPressed);
        savedPattern = SPUtils.init().getString(SimplePatternSettingActivity.KEY_PATTERN, "");
        // With nothing to compare against, the screen finishes at once with RESULT_OK and ISOK
        // false, and no pattern listener is set.
        if (TextUtils.isEmpty(savedPattern)) {
            finishWithResult(RESULT_OK, false, "尚未设置手势密码");
            return;
        }
        binding.textMsg.setText("请绘制解锁图案");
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
    }

    private void onPatternComplete(PatternLockerView view, List<Integer> hitIndexList) {
        // Compares digests, not the points themselves; a drawing of any length is accepted,
        // because only the setting screen enforces MIN_POINTS.
        if (savedPattern.equals(SimplePatternSettingActivity.digest(hitIndexList))) {
            finishWithResult(RESULT_OK, true, "手势验证成功");
            return;
        }
        // Example: with MAX_TIMES 5 the first miss leaves 4 tries and shows that count; the fifth
        // miss brings it to 0 and finishes with ISOK false.
        remainTimes--;
        if (remainTimes <= 0) {
            finishWithResult(RESULT_OK, false, "错误次数过多，手势验证失败");
        } else {
            // The red state stays until the view's delayed clear or the next touch.
            view.updateStatus(true);
            binding.textMsg.setText("图案错误，还可以再试" + remainTimes + "次");
        }
    }

    @Override
    public void onBackPressed() {
        // Back and the top bar's left button both end here with RESULT_CANCELED.
        finishWithResult(RESULT_CANCELED, false, "取消手势验证");
    }

    private void finishWithResult(int resultCode, boolean isOk, String message) {
        setResult(resultCode, new Intent().putExtra(SimplePatternSettingActivity.EXTRA_IS_OK, isOk)
                .putExtra(SimplePatternSettingActivity.EXTRA_MESSAGE, message));
        finish();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Launches with startActivityForResult, so the result reaches the caller's
         * onActivityResult under requestCode.
         */
        public void intentActivity(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, SimplePatternCheckingActivity.class), requestCode);
        }
    }
}
