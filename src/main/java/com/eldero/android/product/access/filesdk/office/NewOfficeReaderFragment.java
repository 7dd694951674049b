/*
 * Hosts a ReaderView that renders an office document from the inherited file path. It opens the
 * document when the view is created and stops the reader when the view is torn down.
 */
package com.eldero.android.product.access.filesdk.office;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.view.download.FileReaderFragment;

public class NewOfficeReaderFragment extends FileReaderFragment {

    ReaderView mSuperFileView;

    public static NewOfficeReaderFragment newInstance(String filePath) {
        NewOfficeReaderFragment fragment = new NewOfficeReaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_office_reader, container, false);
        mSuperFileView = view.findViewById(R.id.mSuperFileView);
        // The document opens right away; show returns without doing anything when the path is
        // empty.
        mSuperFileView.show(mFilePath);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mSuperFileView != null) {
            // Stops the TBS reader before the fragment's view hierarchy goes away; the null check
            // covers the field never having been set.
            mSuperFileView.onStopDisplay();
        }
        super.onDestroyView();
    }
}
