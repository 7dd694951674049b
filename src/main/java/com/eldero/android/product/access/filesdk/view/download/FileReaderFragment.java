/*
 * Base fragment that copies the "filePath", "fileUrl" and "fileName" arguments into protected
 * fields for subclasses when it is created; without arguments these fields stay null.
 */
package com.eldero.android.product.access.filesdk.view.download;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FileReaderFragment extends Fragment {

    protected String mFilePath;
    protected String mFileUrl;
    protected String mFileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFilePath = getArguments().getString("filePath");
            mFileUrl = getArguments().getString("fileUrl");
            mFileName = getArguments().getString("fileName");
        }
    }
}
