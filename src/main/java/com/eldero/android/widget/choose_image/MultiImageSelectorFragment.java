/*
 * Loads JPEG, PNG and WebP images from the media store through a cursor loader, newest first, and
 * groups them into an all-images entry plus one entry per parent directory. The chosen folder's
 * paths are copied into shownImages, which backs the grid adapter, and the folder popup switches
 * folders through showFolder. A tap either starts the camera flow, which needs room in the
 * selection, the permission, a temp file and a camera app, or toggles a path in the local
 * selection and reports it to the host through Callback.
 */
package com.eldero.android.widget.choose_image;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.bumptech.glide.Glide;
import com.eldero.android.complat.IntentUtils;
import com.eldero.android.widget.R;
import com.eldero.android.widget.choose_image.utils.FileUtils;
import com.eldero.android.widget.databinding.MisFragmentMultiImageBinding;
import com.eldero.android.widget.databinding.MisListItemCameraBinding;
import com.eldero.android.widget.databinding.MisListItemFolderBinding;
import com.eldero.android.widget.databinding.MisListItemImageBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/**
 * 描述 : 图片网格
 * 从媒体库按添加时间倒序读出图片，按所在目录分组；底部按钮切换目录。
 * 选择结果经 Callback 交给宿主 Activity。参数键同 MultiImageSelectorActivity。
 */
public class MultiImageSelectorFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Distinct request codes let onActivityResult and onRequestPermissionsResult recognise their
     * own results.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_CAMERA_PERMISSION = 110;
    private static final int LOADER_ALL = 0;
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED};

    /**
     * 宿主 Activity 实现
     */
    public interface Callback {
        void onSingleImageSelected(String path);

        void onImageSelected(String path);

        void onImageUnselected(String path);

        void onCameraShot(File imageFile);
    }

    /** 一个目录及其中的图片；第一项为"所有图片" */
    private static class Folder {
        final String name;
        final String path;
        /**
         * Paths in cursor order, so the first is the newest and serves as the folder cover.
         */
        final List<String> images = new ArrayList<>();

        Folder(String name, String path) {
            this.name = name;
            this.path = path;
        }
    }

    /**
     * Local copy of the selection used for limit checks and check marks; the host keeps its own
     * list in step through Callback.
     */
    private final ArrayList<String> resultList = new ArrayList<>();
    private final List<Folder> folders = new ArrayList<>();
    /**
     * Images of the folder at selectedFolder; this is the data behind the grid.
     */
    private final List<String> shownImages = new ArrayList<>();
    private MisFragmentMultiImageBinding binding;
    private Callback callback;
    private ImageGridAdapter imageAdapter;
    private FolderAdapter folderAdapter;
    private ListPopupWindow folderPopup;
    /**
     * Camera target file, held from launch until onActivityResult clears it.
     */
    private File tmpFile;
    private int maxCount;
    private int mode;
    private boolean showCamera;
    private int selectedFolder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not a Callback leaves callback null, and then image taps and camera
        // results are dropped.
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MisFragmentMultiImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Defaults match the launching activity, so a fragment without arguments behaves like a
        // default launch.
        maxCount = args.getInt(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
        mode = args.getInt(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        showCamera = args.getBoolean(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        ArrayList<String> defaults = args.getStringArrayList(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST);
        // As in the activity, preselected paths only count in multi mode.
        if (mode == MultiImageSelectorActivity.MODE_MULTI && defaults != null) {
            resultList.addAll(defaults);
        }

        imageAdapter = new ImageGridAdapter();
        binding.grid.setAdapter(imageAdapter);
        binding.grid.setOnItemClickListener((parent, itemView, position, id) -> {
            // With the camera cell shown, position 0 is the camera and getItem shifts image
            // positions by one.
            if (showCamera && position == 0) {
                showCameraAction();
            } else {
                selectImage(imageAdapter.getItem(position));
            }
        });
        folderAdapter = new FolderAdapter();
        binding.categoryBtn.setText(R.string.mis_folder_all);
        binding.categoryBtn.setOnClickListener(v -> onImageSelectorClick(this, v));

        // An existing loader with this id is reused and its last cursor delivered again, so a
        // re-created view is refilled without a new query.
        LoaderManager.getInstance(this).initLoader(LOADER_ALL, null, this);
    }

    /**
     * 底部目录按钮：弹出/收起目录列表（ViewClickRouter 派发）
     */
    public static void onImageSelectorClick(MultiImageSelectorFragment fragment, View view) {
        // The popup is built on first use, once the view exists, because it anchors to the footer.
        if (fragment.folderPopup == null) {
            fragment.createFolderPopup();
        }
        if (fragment.folderPopup.isShowing()) {
            fragment.folderPopup.dismiss();
        } else {
            fragment.folderPopup.show();
            if (fragment.folderPopup.getListView() != null) {
                // The popup's list view only exists once it is showing, so the current folder is
                // scrolled into view after show.
                fragment.folderPopup.getListView().setSelection(fragment.selectedFolder);
            }
        }
    }

    private void createFolderPopup() {
        folderPopup = new ListPopupWindow(requireContext());
        folderPopup.setAdapter(folderAdapter);
        folderPopup.setAnchorView(binding.footer);
        folderPopup.setWidth(ListPopupWindow.MATCH_PARENT);
        // Height is 60% of the screen height, for example 1152 px on a 1920 px display.
        folderPopup.setHeight((int) (getResources().getDisplayMetrics().heightPixels * 0.6f));
        folderPopup.setModal(true);
        folderPopup.setOnItemClickListener((parent, view, position, id) -> {
            showFolder(position);
            folderPopup.dismiss();
        });
    }

    private void showFolder(int position) {
        // The index is stored before the bounds check, so an out-of-range position leaves the grid
        // empty and the button label unchanged.
        selectedFolder = position;
        shownImages.clear();
        if (position < folders.size()) {
            Folder folder = folders.get(position);
            shownImages.addAll(folder.images);
            binding.categoryBtn.setText(position == 0 ? getString(R.string.mis_folder_all) : folder.name);
        }
        imageAdapter.notifyDataSetChanged();
        folderAdapter.notifyDataSetChanged();
        binding.grid.smoothScrollToPosition(0);
    }

    private void selectImage(String path) {
        // getItem returns null for positions outside the image list, and such taps are ignored.
        if (path == null || callback == null) {
            return;
        }
        // Single mode leaves the local list untouched and only reports the tap.
        if (mode != MultiImageSelectorActivity.MODE_MULTI) {
            callback.onSingleImageSelected(path);
            return;
        }
        if (resultList.contains(path)) {
            resultList.remove(path);
            callback.onImageUnselected(path);
        } else {
            // Adding is blocked at the limit, deselecting never is: with 9 of 9 picked, a tenth
            // tap shows a toast and changes nothing.
            if (resultList.size() >= maxCount) {
                Toast.makeText(getActivity(), R.string.mis_msg_amount_limit, Toast.LENGTH_SHORT).show();
                return;
            }
            resultList.add(path);
            callback.onImageSelected(path);
        }
        imageAdapter.notifyDataSetChanged();
    }

    private void showCameraAction() {
        // In multi mode a full selection blocks the camera too; single mode never checks the
        // count.
        if (mode == MultiImageSelectorActivity.MODE_MULTI && resultList.size() >= maxCount) {
            Toast.makeText(getActivity(), R.string.mis_msg_amount_limit, Toast.LENGTH_SHORT).show();
            return;
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // The flow stops here; onRequestPermissionsResult calls this method again after a
            // grant, which repeats the limit check.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        try {
            // The file is created before launch so the camera has a target; a failure leaves
            // tmpFile null and ends in the toast below.
            tmpFile = FileUtils.createTmpFile(requireContext());
        } catch (IOException e) {
            tmpFile = null;
        }
        if (tmpFile == null || !tmpFile.exists()) {
            Toast.makeText(getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = IntentUtils.getCameraIntent(tmpFile);
        // resolveActivity returns null when no installed app handles the capture intent.
        if (intent.resolveActivity(requireContext().getPackageManager()) == null) {
            Toast.makeText(getActivity(), R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCameraAction();
            } else {
                Toast.makeText(getActivity(), R.string.mis_error_no_permission, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and a result that arrives while no target file is held, are
        // ignored.
        if (requestCode != REQUEST_CAMERA || tmpFile == null) {
            return;
        }
        // A zero length means nothing was written, so it is handled like a cancel even under
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK && tmpFile.length() > 0) {
            if (callback != null) {
                callback.onCameraShot(tmpFile);
            }
        } else {
            // 取消拍照，删掉空的临时文件
            tmpFile.delete();
        }
        tmpFile = null;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Only rows with a positive size and one of three MIME types are returned, sorted by
        // DATE_ADDED descending so the newest image comes first.
        return new CursorLoader(requireContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Images.Media.SIZE + ">0 AND (" + MediaStore.Images.Media.MIME_TYPE + "=? OR "
                        + MediaStore.Images.Media.MIME_TYPE + "=? OR " + MediaStore.Images.Media.MIME_TYPE + "=?)",
                new String[]{"image/jpeg", "image/png", "image/webp"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // Folders are rebuilt from scratch on every delivery, so entries from an earlier cursor
        // never survive.
        folders.clear();
        Folder all = new Folder(getString(R.string.mis_folder_all), "");
        folders.add(all);
        Map<String, Folder> byDir = new LinkedHashMap<>();
        if (cursor != null && cursor.moveToFirst()) {
            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            do {
                String path = cursor.getString(dataIndex);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // Each image goes into the all-images entry and into the entry for its parent
                // directory.
                all.images.add(path);
                File dir = new File(path).getParentFile();
                if (dir != null) {
                    // Keyed by absolute directory path, so same-named directories in different
                    // places stay apart; insertion order follows the cursor, so folders are listed
                    // by their newest image.
                    Folder folder = byDir.get(dir.getAbsolutePath());
                    if (folder == null) {
                        folder = new Folder(dir.getName(), dir.getAbsolutePath());
                        byDir.put(dir.getAbsolutePath(), folder);
                    }
                    folder.images.add(path);
                }
            } while (cursor.moveToNext());
        }
        folders.addAll(byDir.values());
        // The current folder is kept while its index still exists; for example, index 3 with only
        // all images plus two folders falls back to 0.
        showFolder(selectedFolder < folders.size() ? selectedFolder : 0);
    }

    /**
     * Nothing is released here; the lists keep their last content.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    /** 图片网格；显示拍照时第 0 格为拍照 */
    private class ImageGridAdapter extends BaseAdapter {

        /**
         * Two view types stop the camera cell from being recycled as an image cell and the
         * reverse.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return showCamera && position == 0 ? 0 : 1;
        }

        @Override
        public int getCount() {
            return shownImages.size() + (showCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            // With the camera shown, position 1 maps to shownImages index 0 and position 0 maps to
            // -1, which returns null.
            int index = showCamera ? position - 1 : position;
            return index >= 0 && index < shownImages.size() ? shownImages.get(index) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (getItemViewType(position) == 0) {
                // The camera cell carries no data, so a recycled one is returned as is.
                return convertView != null ? convertView
                        : MisListItemCameraBinding.inflate(inflater, parent, false).getRoot();
            }
            MisListItemImageBinding item;
            if (convertView == null) {
                item = MisListItemImageBinding.inflate(inflater, parent, false);
                item.getRoot().setTag(item);
            } else {
                item = (MisListItemImageBinding) convertView.getTag();
            }
            String path = getItem(position);
            boolean selected = resultList.contains(path);
            boolean multi = mode == MultiImageSelectorActivity.MODE_MULTI;
            item.checkmark.setVisibility(multi ? View.VISIBLE : View.GONE);
            item.checkmark.setSelected(selected);
            item.mask.setVisibility(multi && selected ? View.VISIBLE : View.GONE);
            // Loading into a recycled cell's image view replaces the request it had before; the
            // placeholder shows until the new image arrives.
            Glide.with(item.image).load(new File(path)).centerCrop()
                    .placeholder(R.drawable.mis_default_error).into(item.image);
            return item.getRoot();
        }
    }

    /** 目录列表 */
    private class FolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MisListItemFolderBinding item;
            if (convertView == null) {
                item = MisListItemFolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                item.getRoot().setTag(item);
            } else {
                item = (MisListItemFolderBinding) convertView.getTag();
            }
            Folder folder = folders.get(position);
            item.name.setText(folder.name);
            item.path.setText(folder.path);
            // The photo-count string is formatted with this folder's image count.
            item.size.setText(getString(R.string.mis_photo_unit, folder.images.size()));
            // INVISIBLE rather than GONE keeps the row layout the same whether or not it is the
            // current folder.
            item.indicator.setVisibility(position == selectedFolder ? View.VISIBLE : View.INVISIBLE);
            // Only the all-images entry can be empty, because directory entries are created when
            // their first image is added.
            if (folder.images.isEmpty()) {
                item.cover.setImageResource(R.drawable.mis_default_error);
            } else {
                Glide.with(item.cover).load(new File(folder.images.get(0))).centerCrop()
                        .placeholder(R.drawable.mis_default_error).into(item.cover);
            }
            return item.getRoot();
        }
    }
}
