/*
 * Shows a local image file, choosing the view by its extension. GIFs go to a Fresco
 * SimpleDraweeView that animates them, and any other file goes to a SubsamplingScaleImageView that
 * decodes it for zooming. Both views come from one layout inflated in onCreateView, which then
 * calls setImageView so that only one of them gets content.
 */
package com.eldero.android.product.access.filesdk.office;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.util.FileUtils;
import com.eldero.android.product.access.filesdk.view.download.FileReaderFragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

import java.io.File;

public class ImageReadFragment extends FileReaderFragment {

    private SubsamplingScaleImageView image;
    private SimpleDraweeView gifView;

    /**
     * Stores the path in the arguments bundle under the "filePath" key, the same key the other
     * reader fragments use, so it survives the fragment being recreated.
     */
    public static ImageReadFragment newInstance(String filePath) {
        ImageReadFragment photoReadFragment = new ImageReadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        photoReadFragment.setArguments(bundle);
        return photoReadFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_reader, container, false);
        image = view.findViewById(R.id.photo_view);
        gifView = view.findViewById(R.id.gif_view);
        setImageView();
        return view;
    }

    private void setImageView() {
        File file = new File(mFilePath);
        String fileEndWith = FileUtils.getExtensionName(file.getName());
        // The extension is lowercased first, so "photo.GIF" is treated as a GIF too; an empty
        // extension falls through to the still-image branch.
        if (!TextUtils.isEmpty(fileEndWith) && fileEndWith.toLowerCase().equals("gif")) {
            // 加载gif
            Uri uri = new Uri.Builder().scheme("file").path(mFilePath).build();
            // Auto-play starts the animation as soon as the GIF loads, with no tap needed.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri).setAutoPlayAnimations(true).build();
            gifView.setController(controller);
        } else {
            // 加载jpg,png
            image.setImage(ImageSource.uri(Uri.fromFile(file)));
        }
    }

}
