/*
 * Wraps the Tencent TbsReaderView in a FrameLayout so that a layout can hold an office-file
 * reader. show turns a path into a File, and displayFile asks the reader whether it can handle the
 * file's extension and opens the file only then. onStopDisplay stops the reader when the host is
 * done with it.
 */
package com.eldero.android.product.access.filesdk.office;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class ReaderView extends FrameLayout implements TbsReaderView.ReaderCallback {

    private TbsReaderView mTbsReaderView;

    public ReaderView(Context context) {
        this(context, null, 0);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTbsReaderView = new TbsReaderView(context, this);
        // The reader fills the frame in both directions.
        addView(mTbsReaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Everything after the last dot is the type: "/docs/report.docx" gives "docx", and a path
        // with no dot gives "".
        int index = path.lastIndexOf('.');
        if (index <= -1) {
            return "";
        }
        return path.substring(index + 1);
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
    }

    public void show(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        displayFile(new File(path));
    }

    // 初始化展示文件
    public void displayFile(File mFile) {
        if (mFile == null || TextUtils.isEmpty(mFile.toString())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", mFile.toString());
        // Scratch directory for the reader, placed under the external storage root.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/" + "TbsReaderTemp");
        if (null == mTbsReaderView) {
            mTbsReaderView = getTbsReaderView(getContext());
        }

        // preOpen checks the extension first, and openFile runs only when it returns true, so an
        // unsupported type leaves the view empty without raising an error.
        boolean bool = mTbsReaderView.preOpen(getFileType(mFile.toString()), false);

        if (bool) {
            mTbsReaderView.openFile(bundle);
        }
    }

    private TbsReaderView getTbsReaderView(Context context) {
        return new TbsReaderView(context, this);
    }

    /**
     * 退出时，执行tbsReadView的onStop
     */
    public void onStopDisplay() {
        if (null != mTbsReaderView) {
            mTbsReaderView.onStop();
        }
    }

}
