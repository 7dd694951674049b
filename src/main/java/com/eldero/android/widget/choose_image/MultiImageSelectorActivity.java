/*
 * Hosts the image grid fragment and owns the running selection that goes back to the caller.
 * Launch extras are read in onCreate and passed to the fragment as arguments. The fragment reports
 * each pick through the Callback methods, which keep this list and the done button in step, and
 * each finishing path sets the result before closing. The selection survives re-creation through
 * the saved state.
 */
package com.eldero.android.widget.choose_image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.widget.R;
import com.eldero.android.widget.databinding.MisActivityDefaultBinding;

import java.io.File;
import java.util.ArrayList;


/**
 * 描述 : 多图选择
 * 传入：max_select_count 最多张数（默认 9）、select_count_mode 单选 0 / 多选 1（默认多选）、
 * show_camera 是否在首格显示拍照（默认是）、default_list 已选图片路径。
 * 返回：RESULT_OK，extra "select_result" 为所选图片的绝对路径列表。
 */
public class MultiImageSelectorActivity extends AppCompatActivity implements MultiImageSelectorFragment.Callback {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    private static final int DEFAULT_IMAGE_SIZE = 9;

    /**
     * Selection in pick order; it mirrors the fragment's own list and changes through the Callback
     * methods.
     */
    private final ArrayList<String> resultList = new ArrayList<>();
    private MisActivityDefaultBinding binding;
    private int maxCount = DEFAULT_IMAGE_SIZE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MisActivityDefaultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle(R.string.mis_title);
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(v -> onSelectorClick(this, v));

        Intent intent = getIntent();
        // A count of zero or below is raised to 1, so an extra of 0 still allows one image.
        maxCount = Math.max(1, intent.getIntExtra(EXTRA_SELECT_COUNT, DEFAULT_IMAGE_SIZE));
        int mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        boolean showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        // After re-creation the saved selection wins over the launch defaults; single mode starts
        // empty either way.
        ArrayList<String> defaults = savedInstanceState != null
                ? savedInstanceState.getStringArrayList(EXTRA_RESULT)
                : intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (mode == MODE_MULTI && defaults != null) {
            resultList.addAll(defaults);
        }

        if (mode == MODE_MULTI) {
            binding.commit.setVisibility(View.VISIBLE);
            binding.commit.setOnClickListener(v -> onSelectorActionClick(this, v));
            updateDoneText();
        } else {
            binding.commit.setVisibility(View.GONE);
        }

        // On re-creation the fragment manager restores the existing fragment, so adding another
        // here would stack a second grid.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt(EXTRA_SELECT_COUNT, maxCount);
            args.putInt(EXTRA_SELECT_MODE, mode);
            args.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
            // The fragment gets its own copy, so the two lists start equal but do not share
            // storage.
            args.putStringArrayList(EXTRA_DEFAULT_SELECTED_LIST, new ArrayList<>(resultList));
            MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.image_grid, fragment).commit();
        }
    }

    /**
     * 标题栏返回：不带结果关闭（ViewClickRouter 派发）
     */
    public static void onSelectorClick(MultiImageSelectorActivity activity, View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    /**
     * "完成"按钮：带回已选图片（ViewActionRouter 派发）
     */
    public static void onSelectorActionClick(MultiImageSelectorActivity activity, View view) {
        // With nothing selected the tap is ignored; updateDoneText also disables the button in
        // that state.
        if (!activity.resultList.isEmpty()) {
            activity.finishWithResult();
        }
    }

    private void updateDoneText() {
        if (resultList.isEmpty()) {
            binding.commit.setText(R.string.mis_action_done);
            binding.commit.setEnabled(false);
        } else {
            // The label is formatted from the done text, the count and the limit, for example 3
            // picked out of 9.
            binding.commit.setText(getString(R.string.mis_action_button_string,
                    getString(R.string.mis_action_done), resultList.size(), maxCount));
            binding.commit.setEnabled(true);
        }
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, resultList);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A copy is saved so onCreate can rebuild the selection from the EXTRA_RESULT key.
        outState.putStringArrayList(EXTRA_RESULT, new ArrayList<>(resultList));
    }

    @Override
    public void onSingleImageSelected(String path) {
        // Single mode replaces any selection with this one path and returns at once.
        resultList.clear();
        resultList.add(path);
        finishWithResult();
    }

    @Override
    public void onImageSelected(String path) {
        // Duplicates are skipped so a path appears once even if the fragment reports it twice.
        if (!resultList.contains(path)) {
            resultList.add(path);
        }
        updateDoneText();
    }

    @Override
    public void onImageUnselected(String path) {
        resultList.remove(path);
        updateDoneText();
    }

    @Override
    public void onCameraShot(File imageFile) {
        if (imageFile == null) {
            return;
        }
        // 通知媒体库，新照片之后也出现在相册里
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
        // A full list drops its oldest entry so the photo fits within the limit: with 9 of 9
        // picked, the first goes and the photo becomes the ninth.
        if (resultList.size() >= maxCount) {
            resultList.remove(0);
        }
        resultList.add(imageFile.getAbsolutePath());
        finishWithResult();
    }
}
