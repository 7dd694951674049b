/*
 * Shows a preview of one file inside a fragment. onCreate reads the path, title and size from the
 * arguments, taking them from a DiskVo, then a BaseFileInfo, then plain keys, in that order.
 * onCreateView binds the views, requests storage permissions and calls initView, which sets up the
 * title bar, runs loadFile and builds the bottom buttons. loadFile picks a child viewer by
 * extension and swaps it into the container. Once permissions are granted, a spinner runs while
 * TbsUtils initialises, progress text travels through the handler to tvLoad, and loadFile runs
 * again when it finishes.
 */
package com.eldero.android.product.access.filesdk.view.download;

import static com.eldero.android.product.access.filesdk.util.FileIconHelper.FILE_INDEX_TYPE_DOC;
import static com.eldero.android.product.access.filesdk.util.FileIconHelper.FILE_INDEX_TYPE_PDF;
import static com.eldero.android.product.access.filesdk.util.FileIconHelper.FILE_INDEX_TYPE_PIC;
import static com.eldero.android.product.access.filesdk.util.FileIconHelper.FILE_INDEX_TYPE_PPT;
import static com.eldero.android.product.access.filesdk.util.FileIconHelper.FILE_INDEX_TYPE_TEXT;
import static com.eldero.android.product.access.filesdk.util.FileIconHelper.FILE_INDEX_TYPE_VIDEO;
import static com.eldero.android.product.access.filesdk.util.FileIconHelper.FILE_INDEX_TYPE_XLS;
import static com.eldero.android.product.access.filesdk.util.FileShareUtils.getExtensionName;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.a_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.click.ViewActionRouter;
import app.click.ViewClickRouter;

import com.eldero.android.agreement.AgreementCallback;
import com.eldero.android.article.ArticleActionDispatcher;
import com.eldero.android.article.ArticleClickDispatcher;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.message.MessageClickListener;
import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.controller.JsController;
import com.eldero.android.product.access.filesdk.model.BaseFileInfo;
import com.eldero.android.product.access.filesdk.model.DiskVo;
import com.eldero.android.product.access.filesdk.office.ImageReadFragment;
import com.eldero.android.product.access.filesdk.office.NewOfficeReaderFragment;
import com.eldero.android.product.access.filesdk.office.VideoReadFragment;
import com.eldero.android.product.access.filesdk.util.CommonUtils;
import com.eldero.android.product.access.filesdk.util.DiskUtils;
import com.eldero.android.product.access.filesdk.util.FileIconHelper;
import com.eldero.android.product.access.filesdk.util.TbsUtils;
import com.eldero.android.product.access.filesdk.view.widget.FileIcon;
import com.eldero.android.product.access.filesdk.view.widget.FontIcon;
import com.eldero.android.widget.JmTopBar;
import com.sobey.tmkit.dev.track2.TrackManager;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;

/**
 * 文书预览
 */
public class ReaderFragment extends Fragment {
    /**
     * Argument keys shared by the newInstance factories and onCreate; the seven-argument factory
     * writes the literal "filePath", which matches FILE_PATH.
     */
    public static final String FILE_URL = "fileUrl";
    public static final String FILE_PATH = "filePath";
    public static final String FILE_NAME = "fileName";
    public static final String FILE_SIZE = "fileSize";
    /**
     * Set only in the onCreate branch where neither a DiskVo nor a BaseFileInfo argument is
     * present.
     */
    private String mDownloadUrl;
    private String mFilePath;
    private String mTitle;
    /**
     * Comes from the arguments, or from the file's length on disk when that value is zero or
     * negative and the path exists.
     */
    private long mFileSize;
    LinearLayout bottomContent;
    TextView fileName;
    FileIcon fileType;
    TextView tipTv;
    LinearLayout fileInfoLayout;
    View container_view;
    RelativeLayout rlX5Preview;
    private LinearLayout llLoading;
    private ImageView ivLoad;
    private TextView tvLoad;
    private ObjectAnimator animator;
    /**
     * Filled by addBottomMenu during initView and cleared at the start of each initView, so
     * repeated calls do not stack duplicates.
     */
    private ArrayList<Menu> menus = new ArrayList<>();
    /**
     * Reset and then set by loadFile; initView reads it after calling loadFile to choose the save
     * button's listener, so that order matters.
     */
    private boolean isPic = false;
    private Activity mActivity = null;
    private boolean isHide;//true 不需要底部功能区
    private JmTopBar topBar;
    private DiskVo diskVo;
    private BaseFileInfo diskFileInfoVo;
    private File tempFile;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * onDestroy nulls it, so callers must check it for null first.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only progress strings are posted here, so msg.obj is always cast to String.
            tvLoad.setText((String)msg.obj);
        }
    };

    /**
     * Only records a button; nothing is inflated until buildBottomBtn runs.
     */
    private void addBottomMenu(int icon, int text, View.OnClickListener clickListener) {
        Menu menu = new Menu();
        menu.icon = icon;
        menu.text = text;
        menu.clickListener = clickListener;
        menus.add(menu);
    }

    private void buildBottomBtn(Menu menu) {
        // Inflated with attachToRoot false so the row's layout params come from bottomContent,
        // then added explicitly at the end.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_btn, bottomContent, false);
        FontIcon icon = (FontIcon) v.findViewById(R.id.bottom_icon);
        icon.setText(menu.icon);
        TextView text = (TextView) v.findViewById(R.id.bottom_text);
        text.setText(menu.text);
        v.setOnClickListener(menu.clickListener);
        bottomContent.addView(v);
    }

    /**
     * Needs every view field bound, which is why onCreateView calls it last.
     */
    private void initView() {
        //设置标题
        topBar.setTitle(StringUtils.isEmpty(mTitle) ? "预览" : mTitle);
        topBar.setLeftView(R.drawable.backbutton_txt);
        topBar.setLeftViewMargin(DensityUtils.dp2px(12f), 0, 0, 0);
        topBar.setOnLeftClickListener(new ArticleActionDispatcher(11,this));
        fileInfoLayout.setVisibility(View.VISIBLE);
        FileIconHelper.setFileIconRes(fileType, mTitle, "");
        fileName.setText(mTitle);
        // Clears both the views and the list so calling this again rebuilds the bar from scratch.
        bottomContent.removeAllViews();
        menus.clear();
        //加载文件
        loadFile();
        // The bottom area stays hidden and no buttons are added when setHideBar(true) was called
        // or the DiskVo asks for a mask.
        if (isHide) {
            container_view.setVisibility(View.GONE);
        } else if (diskVo != null && diskVo.isShowMask) {
            container_view.setVisibility(View.GONE);
        } else {
            // Both branches use the same icon and label; only the listener changes, depending on
            // the isPic that loadFile just set.
            if (isPic) {
                addBottomMenu(R.string.icon_font_xiazai1, R.string.operation_save_pic, new ViewClickRouter(5,this));
            } else {
                addBottomMenu(R.string.icon_font_xiazai1, R.string.operation_save_pic, new ViewActionRouter(11,this));
            }
            addBottomMenu(R.string.icon_font_qitayingyongdakai1, R.string.other_app_open, new ArticleClickDispatcher(10,this));
            addBottomMenu(R.string.icon_font_fenxiang, R.string.share, v -> onShareClick(this, v));

            // With more than five entries, the first four get buttons and a fifth "more" slot is
            // added; for example, seven menus give four buttons plus "more". With the three added
            // above, every entry gets its own button.
            if (menus.size() > 5) {
                for (int i = 0; i < 4; i++) {
                    buildBottomBtn(menus.get(i));
                }
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_btn, bottomContent, false);
                FontIcon icon = (FontIcon) v.findViewById(R.id.bottom_icon);
                icon.setText(R.string.icon_font_gengduo2);
                TextView text = (TextView) v.findViewById(R.id.bottom_text);
                text.setText(R.string.more);
                v.setOnClickListener(new MessageClickListener(1));
                bottomContent.addView(v);
            } else {
                for (int i = 0; i < menus.size(); i++) {
                    buildBottomBtn(menus.get(i));
                }
            }
        }
    }

    /**
     * True when the extension is found in any of the text, PPT, DOC, XLS or PDF type constants.
     */
    private boolean isOffice(String extensionName) {
        return FILE_INDEX_TYPE_TEXT.contains(extensionName) ||
                FILE_INDEX_TYPE_PPT.contains(extensionName)
                || FILE_INDEX_TYPE_DOC.contains(extensionName)
                || FILE_INDEX_TYPE_XLS.contains(extensionName)
                || FILE_INDEX_TYPE_PDF.contains(extensionName);
    }

    /**
     * One bottom button: a string resource used as the FontIcon glyph, a label resource and its
     * click listener.
     */
    public class Menu {
        public int icon;
        public int text;
        public View.OnClickListener clickListener;
    }

    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_reader,container,false);
        // The loading views are bound before the permission request because the permission
        // callback uses them.
        ivLoad = view.findViewById(R.id.ivLoad);
        llLoading = view.findViewById(R.id.llLoading);
        tvLoad = view.findViewById(R.id.tvLoad);
        // requireActivity throws if the fragment is not attached; the stored activity is later
        // used for dialogs, saving and finish.
        mActivity = requireActivity();
        // RxPermissions' request emits a single true only when both permissions are granted; the
        // result goes to onPermissionResult.
        new RxPermissions(mActivity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> onPermissionResult(this, granted));
        bottomContent = view.findViewById(R.id.content_layout);
        container_view =  view.findViewById(R.id.ll_container);
        fileType = (FileIcon) view.findViewById(R.id.file_type);
        fileName =  view.findViewById(R.id.file_name);
        tipTv = (TextView)view.findViewById(R.id.tip_tv);
        fileInfoLayout = (LinearLayout) view.findViewById(R.id.file_info_layout);
        topBar = (JmTopBar) view.findViewById(R.id.topbar);
        initView();
        return view;
    }

    /**
     * Closes the whole host activity, not just this fragment; it is reached through onBackClick.
     */
    private void finishActivity() {
        mActivity.finish();
    }

    private void savePic(View v) {
        DiskUtils.savePic(mActivity, mFilePath);
    }

    private void showSaveDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // The dialog only reports mFilePath as the saved location; it writes nothing itself.
        String msg = "文件已保存至：" + mFilePath;
        builder.setMessage(msg);
        builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    private void openThirdApp(View v) {
        JsController.openFileThird(getContext(), mFilePath);
    }

    private void shareFile(View v) {
        JsController.shareFile(getContext(), mFilePath);
    }

    @Override
    public void onDestroy() {
        // Drops pending progress messages and nulls the field so later onLoading callbacks skip
        // sending.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * initView reads isHide once, so this must be called before the view is created to take
     * effect.
     */
    public void setHideBar(boolean hide) {
        isHide = hide;
    }

    private void handlePermissionResult(Boolean aBoolean) throws Exception {
        // Only a grant starts X5 setup; a denial leaves whatever initView already loaded.
        if (aBoolean) {
            showAnimator();
            TbsUtils.getInstance().qbSdkInit(new TbsUtils.OnX5InstallListener() {
                @Override
                public void onLoading(int percentage) {
                    // For example, a percentage of 42 produces "正在下载预览插件42%".
                    String mesage = "正在下载预览插件"+percentage+"%";
                    Message msg = new Message();
                    msg.obj = mesage;
                    // Read once into a local so the null check and the send use the same reference
                    // even if onDestroy clears the field in between.
                    Handler h = handler;
                    if (h != null) {
                        h.sendMessage(msg);
                    }
                }

                @Override
                public void onFinish() {
                    // Stops the spinner and reloads so a PDF or office viewer that was skipped
                    // because X5 was unsupported can now be attached.
                    dismissAnimator();
                    loadFile();
                }
            });
        }
    }

    private void loadFile() {
        // Cleared first so a stale value never survives a type change.
        isPic = false;
        String extensionName;
        // The path's extension is preferred; the title is used only when the path is null or
        // empty.
        if (!TextUtils.isEmpty(mFilePath)) {
            extensionName = getExtensionName(mFilePath);
        } else {
            extensionName = getExtensionName(mTitle);
        }
        Fragment fragment = null;
        // The assignment inside the condition records the image result in isPic as a side effect.
        if (isPic = FILE_INDEX_TYPE_PIC.contains(extensionName)) {
            fragment = ImageReadFragment.newInstance(mFilePath);
        } else if ("pdf".equals(extensionName)) {
            // When X5 is not supported, fragment stays null, and the file-info panel stays visible
            // as the fallback.
            if (CommonUtils.isSupportX5(getActivity(), extensionName)) {
                fragment = NewOfficeReaderFragment.newInstance(mFilePath);
            }
        } else if (isOffice(extensionName)) {
            if (CommonUtils.isSupportX5(getActivity(), extensionName)) {
                fragment = NewOfficeReaderFragment.newInstance(mFilePath);
            }
        } else if (FILE_INDEX_TYPE_VIDEO.contains(extensionName)) {
            fragment = VideoReadFragment.newInstance(mFilePath);
        }
        // Any other extension leaves fragment null, so nothing is replaced.
        replaceFragment(fragment);
    }

    public static ReaderFragment newInstance(String fileUrl, String filePath, String fileName,
                                                 long fileSize) {
        // Plain-argument form: onCreate reads the URL, name and size from these keys because no
        // DiskVo or BaseFileInfo is passed.
        ReaderFragment fragment = new ReaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FILE_URL, fileUrl);
        bundle.putString(FILE_PATH, filePath);
        bundle.putString(FILE_NAME, fileName);
        bundle.putLong(FILE_SIZE, fileSize);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The file-info panel is hidden only when a viewer is actually attached.
     */
    private void replaceFragment(Fragment fragment) {
        if (null != fragment) {
            fileInfoLayout.setVisibility(View.GONE);
            // The child manager ties the viewer to this fragment's lifecycle.
            FragmentManager fragmentManager = getChildFragmentManager();
            a_2 transaction = new a_2(fragmentManager);
            transaction.f(fragment, R.id.fl_container);
            transaction.h();
        }
    }

    private void dismissAnimator() {
        llLoading.setVisibility(View.GONE);
        // Tolerates a missing animator, so it can be called without showAnimator having run.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void showAnimator() {
        llLoading.setVisibility(View.VISIBLE);
        // Rotates 0 to 360 degrees over 2000 ms, repeating forever with a linear interpolator: a
        // steady spin of 180 degrees per second.
        animator = ObjectAnimator.ofFloat(ivLoad, "rotation", 0f, 360f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public static ReaderFragment newInstance(String fileUrl, String filePath, String fileName,
                                                 long fileSize, Long orgId, int shareType) {
        ReaderFragment fragment = new ReaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FILE_URL, fileUrl);
        bundle.putString(FILE_PATH, filePath);
        bundle.putString(FILE_NAME, fileName);
        bundle.putLong(FILE_SIZE, fileSize);
        bundle.putInt("type", shareType);
        // putLong takes a primitive, so orgId must be non-null here.
        bundle.putLong("orgId", orgId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ReaderFragment newInstance(long groupId, String groupToken, String filePth, DiskVo diskVo) {
        ReaderFragment fragment = new ReaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FILE_PATH, filePth);
        // With a DiskVo, onCreate takes the title and size from it, and initView can hide the
        // bottom area through its isShowMask flag.
        bundle.putParcelable("diskVo", diskVo);
        bundle.putSerializable("groupToken", groupToken);
        bundle.putSerializable("groupId", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ReaderFragment newInstance(String groupToken, long groupId, long orgId,
                                               int shareType, long shareId, String filePath,
                                               BaseFileInfo diskFileInfoVo) {
        ReaderFragment fragment = new ReaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        // The BaseFileInfo supplies the title and size in onCreate when no DiskVo is present.
        bundle.putSerializable("diskFileInfoVo", diskFileInfoVo);
        bundle.putSerializable("groupToken", groupToken);
        bundle.putSerializable("groupId", groupId);
        bundle.putSerializable("orgId", orgId);
        bundle.putSerializable("shareType", shareType);
        bundle.putSerializable("shareId", shareId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, and initView then shows the "预览" title.
        if(getArguments() == null){
            return;
        }
        mFilePath = getArguments().getString(FILE_PATH);
        diskFileInfoVo = (BaseFileInfo) getArguments().getSerializable("diskFileInfoVo");
        diskVo = getArguments().getParcelable("diskVo");
        // A DiskVo takes precedence over a BaseFileInfo; the plain keys are read only when both
        // are absent.
        if (diskVo != null) {
            mTitle = diskVo.getFileName();
            mFileSize = diskVo.getFileSize();
        } else if (diskFileInfoVo != null) {
            mTitle = diskFileInfoVo.getName();
            mFileSize = diskFileInfoVo.fileSize;
        } else {
            mDownloadUrl = getArguments().getString(FILE_URL);
            mTitle = getArguments().getString(FILE_NAME);
            mFileSize = getArguments().getLong(FILE_SIZE, 0);
        }
        // Fallback: for example, a size argument of 0 with an existing file at mFilePath becomes
        // that file's length in bytes.
        if (mFileSize <= 0 && !TextUtils.isEmpty(mFilePath)) {
            File file = new File(mFilePath);
            if (file.exists()) {
                mFileSize = file.length();
            }
        }
    }

    /**
     * Updates mTitle and whichever source object exists; it does not refresh the title bar or file
     * name views.
     */
    public void updataName(String title) {
        this.mTitle = title;
        if (diskVo != null) {
            diskVo.setFileName(title);
        } else if (diskFileInfoVo != null) {
            diskFileInfoVo.name = title;
        }
    }

    // Entry points used by the click and permission callbacks
    public static void onMoreClick(View view) {
        trackIgnore(view);
    }

    public static void onShareClick(ReaderFragment fragment, View view) {
        trackShare(fragment, view);
    }

    /**
     * Bridges the subscribe lambda, which cannot declare checked exceptions, to
     * handlePermissionResult, rethrowing anything it throws unchanged.
     */
    public static void onPermissionResult(ReaderFragment fragment, Boolean granted) {
        try {
            fragment.handlePermissionResult(granted);
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    public static void onOpenThirdClick(ReaderFragment fragment, View view) {
        trackOpenThird(fragment, view);
    }

    public static void onSavePicClick(ReaderFragment fragment, View view) {
        trackSavePic(fragment, view);
    }

    public static void onSaveDialogClick(ReaderFragment fragment, View view) {
        trackSaveDialog(fragment, view);
    }

    public static void onBackClick(ReaderFragment fragment) {
        // Delegates to finishActivity, which ends the host activity.
        fragment.finishActivity();
    }

    private static void noop(View v) {}

    // Each click first touches the click tracker
    private static void trackSavePic(ReaderFragment fragment, View v) {
        // Fetches the shared TrackManager instance before passing the click on to savePic.
        TrackManager tracker = TrackManager.INSTANCE;
        fragment.savePic(v);
    }

    private static void trackSaveDialog(ReaderFragment fragment, View v) {
        TrackManager tracker = TrackManager.INSTANCE;
        fragment.showSaveDialog(v);
    }

    private static void trackOpenThird(ReaderFragment fragment, View v) {
        TrackManager tracker = TrackManager.INSTANCE;
        fragment.openThirdApp(v);
    }

    private static void trackShare(ReaderFragment fragment, View v) {
        TrackManager tracker = TrackManager.INSTANCE;
        fragment.shareFile(v);
    }

    private static void trackIgnore(View v) {
        TrackManager tracker = TrackManager.INSTANCE;
        noop(v);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does no check and the original throwable propagates
        // as it is.
        throw (T) thrown;
    }
}
