/*
 * Chooses between a ReaderFragment for a file and a DownloadFragment that fetches it first, based
 * on the launch type and on whether a local copy already exists. Static start helpers pack the
 * source into intent extras: a DiskVo, a BaseFileInfo with share or group details, or a local
 * path. onCreate reads these back into fields before calling initView. A DownloadFragment reaches
 * back through the MoreAction callback: openReadView stores the new path, name and size and reruns
 * initView, whose branches can then find the file. Storage permissions are requested on entry, and
 * refusing them closes the screen.
 */
package com.eldero.android.product.access.filesdk.view.download;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.h_2;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.model.BaseFileInfo;
import com.eldero.android.product.access.filesdk.model.DiskVo;
import com.eldero.android.product.access.filesdk.util.DiskUtils;
import com.eldero.android.product.access.filesdk.util.Md5Util;

import java.io.File;
import java.util.ArrayList;

public class PreviewFileActivity extends AppCompatActivity implements DownloadFragment.MoreAction {
	public static final String TAG = "DownloadFileActivity";

	public static final String KEY_LAUNCH_TAG = "launch";           //启动类型

	public static final int    LAUNCH_TYPE_DOWNLOAD_COMMON = 11;    //普通方式下载
	public static final int    LAUNCH_TYPE_DOWNLOAD_DISK   = 12;    //云盘下载
	public static final int    LAUNCH_TYPE_DOWNLOAD_MAIL   = 13;    //企业邮箱  适配urlLink格式

	/**
	 * Evaluates to 13 + 487 = 500.
	 */
	public static final int LAUNCH_READER = LAUNCH_TYPE_DOWNLOAD_MAIL + 487;
	public static final int REFRESH_RESULT = 1000;
	public static final int LAUNCH_TYPE_READER_FILE = 21;               //直接预览

	private DiskVo diskVo = null;
	private Fragment mFragment;
	private String filename;
	private long fileSize;
	private int           mLaunchType;
	private boolean isForce = false;

	private   int          position;
	private   long         orgId;
	private   long         shareId;
	private   int          shareType;
	private   String       groupToken;
	private   long         groupId;
	private   BaseFileInfo diskFileInfoVo;
	/**
	 * Local path from the "filePath" extra; openReadView replaces it, and so does the MD5 branch
	 * of initView with the cache path it computes.
	 */
	private String filePath;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks for both storage permissions with request code 100, but only when neither check
		// returns PERMISSION_GRANTED; the answer is handled in onRequestPermissionsResult.
		if (v.b_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && v.b_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			//申请读写权限
			ActivityCompat.requestPermissions(this, new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
			}, 100);
		}
		// The layout is set and the fragment chosen without waiting for the permission answer; a
		// refusal later finishes the activity.
		setContentView(R.layout.activity_download_file);
		// Selects the initView branch; when the extra is absent this defaults to
		// LAUNCH_TYPE_DOWNLOAD_COMMON.
		mLaunchType = getIntent().getIntExtra(KEY_LAUNCH_TAG, LAUNCH_TYPE_DOWNLOAD_COMMON);
		diskVo = getIntent().getParcelableExtra("diskVo");
		isForce = getIntent().getBooleanExtra("isForce", false);
		position = getIntent().getIntExtra("position", 0);

		orgId = getIntent().getLongExtra("orgId",0);
		shareId = getIntent().getLongExtra("shareId",0);
		shareType = getIntent().getIntExtra("shareType",0);

		groupToken = getIntent().getStringExtra("groupToken");
		groupId = getIntent().getLongExtra("groupId",0);
		// The "data" extra is cast to BaseFileInfo only when present; otherwise diskFileInfoVo
		// stays null and the disk branch adds no fragment.
		if (getIntent().getSerializableExtra("data") != null){
			diskFileInfoVo = (BaseFileInfo) getIntent().getSerializableExtra("data");
		}
		filePath = getIntent().getStringExtra("filePath");
		filename = getIntent().getStringExtra("fileName");
		fileSize = getIntent().getLongExtra("fileSize", 0);
		initView();
	}

	public static void start(Context context, DiskVo file) {
		Intent intent = new Intent(context, PreviewFileActivity.class);
		intent.putExtra("diskVo", file);
		intent.putExtra(KEY_LAUNCH_TAG, PreviewFileActivity.LAUNCH_TYPE_DOWNLOAD_COMMON);
		context.startActivity(intent);
	}

	/**
	 * The isHide overloads add the extra that switchFragment applies to a ReaderFragment's bar.
	 */
	public static void start(Context context, DiskVo file, boolean isHide) {
		Intent intent = new Intent(context, PreviewFileActivity.class);
		intent.putExtra("diskVo", file);
		intent.putExtra(KEY_LAUNCH_TAG, PreviewFileActivity.LAUNCH_TYPE_DOWNLOAD_COMMON);
		intent.putExtra("isHide", isHide);
		context.startActivity(intent);
	}


	/**
	 * isForce makes the common branch delete a cached copy found by URL and download it again
	 * instead of opening it.
	 */
	public static void start(Context context, String fileUrl, String fileName, long fileSize, boolean isForce) {
		DiskVo file = new DiskVo();
		file.setDownloadUrl(fileUrl);
		file.setFileName(fileName);
		file.setFileSize(fileSize);
		Intent intent = new Intent(context, PreviewFileActivity.class);
		intent.putExtra("diskVo", file);
		intent.putExtra("isForce", isForce);
		intent.putExtra(KEY_LAUNCH_TAG, PreviewFileActivity.LAUNCH_TYPE_DOWNLOAD_COMMON);
		context.startActivity(intent);
	}

	/**
	 * Sets the same extras as the start overload without isForce, so an existing cached copy is
	 * opened.
	 */
	public static void startForUrl(Context context, String fileUrl, String fileName, long fileSize) {
		DiskVo file = new DiskVo();
		file.setDownloadUrl(fileUrl);
		file.setFileName(fileName);
		file.setFileSize(fileSize);
		Intent intent = new Intent(context, PreviewFileActivity.class);
		intent.putExtra("diskVo", file);
		intent.putExtra(KEY_LAUNCH_TAG, PreviewFileActivity.LAUNCH_TYPE_DOWNLOAD_COMMON);
		context.startActivity(intent);
	}

	public static void startForUrl(Context context, String fileUrl, String fileName, long fileSize, boolean isHide) {
		DiskVo file = new DiskVo();
		file.setDownloadUrl(fileUrl);
		file.setFileName(fileName);
		file.setFileSize(fileSize);
		Intent intent = new Intent(context, PreviewFileActivity.class);
		intent.putExtra("diskVo", file);
		intent.putExtra(KEY_LAUNCH_TAG, PreviewFileActivity.LAUNCH_TYPE_DOWNLOAD_COMMON);
		intent.putExtra("isHide", isHide);
		context.startActivity(intent);
	}

	/**
	 * Disk launch with organization share details, opened for a result with the caller's request
	 * code. No "filePath" extra is set, so the first initView pass goes to DownloadFragment.
	 */
	public static void start(Activity activity, long orgId, int shareType, long shareId, BaseFileInfo baseFileInfo, int requestCode) {
		Intent intent = new Intent(activity, PreviewFileActivity.class);
		intent.putExtra("data", baseFileInfo);
		intent.putExtra("orgId", orgId);
		intent.putExtra("shareType", shareType);
		intent.putExtra("shareId", shareId);
		intent.putExtra(KEY_LAUNCH_TAG, PreviewFileActivity.LAUNCH_TYPE_DOWNLOAD_DISK);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Group variant of the disk launch; orgId, shareId and shareType read back as 0 in onCreate.
	 */
	public static void start(Activity activity, String groupToken, long groupId,BaseFileInfo baseFileInfo, int requestCode) {
		Intent intent = new Intent(activity, PreviewFileActivity.class);
		intent.putExtra("data", baseFileInfo);
		intent.putExtra(KEY_LAUNCH_TAG, PreviewFileActivity.LAUNCH_TYPE_DOWNLOAD_DISK);
		intent.putExtra("groupToken", groupToken);
		intent.putExtra("groupId", groupId);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Both list overloads put "datas" and "position", plus the item at position as "data", which
	 * the disk branch shows.
	 */
	public static void start(Activity activity, long orgId, int shareType, long shareId, ArrayList<? extends BaseFileInfo> baseFileInfos, int position, int requestCode) {
		Intent intent = new Intent(activity, PreviewFileActivity.class);
		intent.putExtra("datas", baseFileInfos);
		// position must be a valid index into baseFileInfos, or get throws before the activity
		// starts.
		intent.putExtra("data", baseFileInfos.get(position));
		intent.putExtra("position", position);
		intent.putExtra("orgId", orgId);
		intent.putExtra("shareType", shareType);
		intent.putExtra("shareId", shareId);
		intent.putExtra(KEY_LAUNCH_TAG, PreviewFileActivity.LAUNCH_TYPE_DOWNLOAD_DISK);
		activity.startActivityForResult(intent, requestCode);
	}
	public static void start(Activity activity, String groupToken, long groupId,ArrayList<? extends BaseFileInfo> baseFileInfos, int position, int requestCode) {
		Intent intent = new Intent(activity, PreviewFileActivity.class);
		intent.putExtra("datas", baseFileInfos);
		intent.putExtra("data", baseFileInfos.get(position));
		intent.putExtra("position", position);
		intent.putExtra("groupToken", groupToken);
		intent.putExtra("groupId", groupId);
		intent.putExtra(KEY_LAUNCH_TAG, PreviewFileActivity.LAUNCH_TYPE_DOWNLOAD_DISK);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 直接预览本地文件
	 */
	public static void startReader(Context context, String filePath, String fileName, long fileSize) {
		// No "type" extra is set, so initView reads 0 and uses the four-argument ReaderFragment.
		Intent intent = new Intent(context, PreviewFileActivity.class);
		intent.putExtra(KEY_LAUNCH_TAG, LAUNCH_TYPE_READER_FILE);
		intent.putExtra("filePath", filePath);
		intent.putExtra("fileName", fileName);
		intent.putExtra("fileSize", fileSize);
		context.startActivity(intent);
	}

	/**
	 * 直接预览本地文件
	 */
	public static void startReader(Context context, String filePath, String fileName, long fileSize, int type) {
		// A type of 100, 101 or 102 selects the ReaderFragment variant that also takes orgId; this
		// overload sends no orgId, so 0 is passed.
		Intent intent = new Intent(context, PreviewFileActivity.class);
		intent.putExtra(KEY_LAUNCH_TAG, LAUNCH_TYPE_READER_FILE);
		intent.putExtra("filePath", filePath);
		intent.putExtra("fileName", fileName);
		intent.putExtra("fileSize", fileSize);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	/**
	 * 直接预览本地文件
	 */
	public static void startReader(Context context, String filePath, String fileName, long fileSize, long orgId, int type) {
		// Sends orgId along with type for that extended reader variant.
		Intent intent = new Intent(context, PreviewFileActivity.class);
		intent.putExtra(KEY_LAUNCH_TAG, LAUNCH_TYPE_READER_FILE);
		intent.putExtra("filePath", filePath);
		intent.putExtra("fileName", fileName);
		intent.putExtra("fileSize", fileSize);
		intent.putExtra("type", type);
		intent.putExtra("orgId", orgId);
		context.startActivity(intent);
	}

	private void initView() {
		PreviewFileActivity activity = this;
		switch (mLaunchType){
			case LAUNCH_TYPE_READER_FILE:
				// Only types 100, 101 and 102 take the variant with orgId and type; any other
				// value, including the default 0, takes the plain one.
				if (activity.getIntent().getIntExtra("type",0) == 100 || activity.getIntent().getIntExtra("type",0) ==
						101 || activity.getIntent().getIntExtra("type",0)==102){
					mFragment = ReaderFragment.newInstance("", filePath,filename,fileSize,activity.getIntent().getLongExtra("orgId",0), activity.getIntent().getIntExtra("type", 0));
					switchFragment(mFragment);
				} else {
					mFragment = ReaderFragment.newInstance("", filePath,filename,fileSize);
					switchFragment(mFragment);
				}
				break;
			case LAUNCH_TYPE_DOWNLOAD_MAIL:
				// The mail branch opens the reader only when exists accepts the path; otherwise no
				// fragment is added.
				if (exists(activity.filePath)) {
					mFragment = ReaderFragment.newInstance("", activity.filePath, filename, fileSize);
					switchFragment(mFragment);
				}
				break;
			case LAUNCH_TYPE_DOWNLOAD_DISK:
				// Opens the reader when filePath passes exists, otherwise starts a download. After
				// openReadView supplies the path, the rerun reaches the reader.
				if (diskFileInfoVo != null) {
					if (exists(activity.filePath)) {
						mFragment = ReaderFragment.newInstance(groupToken,groupId, orgId, shareType, shareId, filePath, diskFileInfoVo);
						switchFragment(mFragment);
					} else {
						mFragment = DownloadFragment.newInstance(groupToken,groupId, diskFileInfoVo,false);
						switchFragment(mFragment);
					}
				}
				break;
			case LAUNCH_TYPE_DOWNLOAD_COMMON:
				// A common launch without a DiskVo has nothing to show, so the activity closes.
				if (diskVo == null) {
					finish();
					return;
				}
				String commonFilePath = diskVo.getFilePath();
				File file = null;
				// An empty path or the literal text "null" counts as no stored path.
				if (!TextUtils.isEmpty(commonFilePath) && !"null".equals(commonFilePath)) {
					file = new File(commonFilePath);
				}
				// 判断本地响应的文件是否存在
				if (null != file && file.exists()) {
					mFragment = ReaderFragment.newInstance(groupId, groupToken, commonFilePath, diskVo);
					switchFragment(mFragment);
					// Returning here skips the type-specific lookups below.
					return;
				}
				File file1 = null;
				// Types 1 and 2 look only at the filePath field, which openReadView fills; without
				// it they download.
				if ((diskVo.getType() == 1) || (diskVo.getType() == 2)) {
					// 判断本地响应的文件是否存在
					if (!TextUtils.isEmpty(filePath)) {
						File file2 = new File(filePath);
						file1 = file2;
					}
					if (null != file1 && file1.exists()) {
						mFragment = ReaderFragment.newInstance(groupId, groupToken, file1.getAbsolutePath(), diskVo);
						switchFragment(mFragment);
					} else {
						mFragment = DownloadFragment.newInstance(groupToken,groupId, diskVo);
						switchFragment(mFragment);
					}
				} else {
					// Type 0, or any DiskVo with a download URL, is looked up first at filePath
					// and then at the path that DiskUtils builds from the file name and URL.
					if ((diskVo.getType() == 0) || !TextUtils.isEmpty(diskVo.getDownloadUrl())) {
						// 企业通讯文件下载
						if (!TextUtils.isEmpty(filePath)) {
							File file2 = new File(filePath);
							file1 = file2;
						}
						if (null != file1 && file1.exists()) {
							mFragment = ReaderFragment.newInstance(diskVo.getDownloadUrl(), filePath, diskVo.getFileName(), diskVo.getFileSize());
							switchFragment(mFragment);
						} else {
							String urlFilePath =
									DiskUtils.getFilePathByUrl(diskVo.getFileName(), diskVo.getDownloadUrl());
							File file2 = new File(urlFilePath);
							file1 = file2;
							if (null != file1 && file1.exists()) {
								// With isForce, the cached copy is deleted and a fresh download
								// starts instead of the reader.
								if (isForce) {
									file1.delete();
									mFragment = DownloadFragment.newInstance(groupToken, groupId, diskVo);
									switchFragment(mFragment);
									return;
								}
								mFragment = ReaderFragment.newInstance(diskVo.getDownloadUrl(), urlFilePath, diskVo.getFileName(), diskVo.getFileSize());
								switchFragment(mFragment);
							} else {
								mFragment = DownloadFragment.newInstance(groupToken, groupId, diskVo);
								switchFragment(mFragment);
							}
						}
					} else {
						// Without a code, the MD5 of the file id is stored as md5 before DiskUtils
						// resolves the cache path from md5, code and file id; the result also
						// overwrites the filePath field.
						if (TextUtils.isEmpty(diskVo.getCode())) {
							String code = Md5Util.getStringMD5(diskVo.getFileId());
							diskVo.setMd5(code);
						}
						filePath = DiskUtils.checkMD5(diskVo.getMd5(), diskVo.getCode(),
								diskVo.getFileId());
						filePath = DiskUtils.getFilePathByMd5(diskVo.getFileName(), filePath);
						File file2 = new File(filePath);
						if (null != file2 && file2.exists()) {
							mFragment = ReaderFragment.newInstance(groupId, groupToken, filePath, diskVo);
							switchFragment(mFragment);
						} else {
							mFragment = DownloadFragment.newInstance(groupToken, groupId, diskVo);
							switchFragment(mFragment);
						}
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Returns false for null or empty input, and otherwise whatever h_2.p reports for the path.
	 */
	private boolean exists(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return false;
		}
		if (h_2.p(filePath)) {
			return true;
		}
		return false;
	}

	private void switchFragment(Fragment fragment) {
		// isHide defaults to false when the extra is absent, as it is for every starter except the
		// isHide overloads.
		if (fragment instanceof ReaderFragment){
			((ReaderFragment) fragment).setHideBar(getIntent().hasExtra("isHide") ? getIntent().getBooleanExtra("isHide", false) : false);
		}
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		// The new fragment is placed in R.id.fl_container; openReadView's rerun of initView comes
		// back through here for the next fragment.
		androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
		transaction.f(fragment, R.id.fl_container);
		transaction.i();
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Registering this activity as MoreAction gives a DownloadFragment the callback path to
		// openReadView.
		if (fragment instanceof DownloadFragment) {
			((DownloadFragment)fragment).setMoreAction(this);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void openReadView(long fileId, String filePath, String fileName, long fileSize) {
		// The new values overwrite the fields that initView's existence checks read.
		this.filePath = filePath;
		this.filename = fileName;
		this.fileSize = fileSize;
		// Reruns the branch for the same launch type. For a common type-0 launch, the filePath
		// check now succeeds and a ReaderFragment is switched in.
		initView();
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		//授权回调
		if (requestCode == 100) {
			//是否全部授权
			boolean isWriteAuth = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
			// Indexes follow the request order: 0 is write and 1 is read.
			boolean isReadAuth  = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;

			// Both must be granted; an empty result, as from an interrupted request, also shows
			// the "请设置必要权限" toast and finishes.
			if (grantResults.length > 0 && isWriteAuth && isReadAuth) {
				return;
			}
			Toast.makeText(this, "请设置必要权限", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
