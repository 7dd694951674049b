/*
 * Shows a still frame from a local video and starts playback when the user taps it. The thumbnail
 * is made when the view is built. A tap opens the file in the Tencent TBS player if that player
 * can be used here; otherwise it hands the path to VedioPlayActivity inside a VedioVo.
 */
package com.eldero.android.product.access.filesdk.office;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.model.VedioVo;
import com.eldero.android.product.access.filesdk.view.download.FileReaderFragment;
import com.eldero.android.product.access.filesdk.view.media.VedioPlayActivity;
import com.sobey.tmkit.dev.track2.Tracker;
import com.tencent.smtt.sdk.TbsVideo;

public class VideoReadFragment extends FileReaderFragment {

    public static VideoReadFragment newInstance(String filePath) {
        VideoReadFragment videoReadFragment = new VideoReadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        videoReadFragment.setArguments(bundle);
        return videoReadFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_reader, container, false);
        ImageView imageView = view.findViewById(R.id.image);
        // createVideoThumbnail returns null when no frame can be extracted, and in that case the
        // image view keeps whatever the layout gives it.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mFilePath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        // The listener is on the root view, so a tap anywhere in the fragment starts playback.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker tracker = Tracker.instance;
                // Both branches use getActivity(), so the tap is expected to happen while the
                // fragment is attached.
                if (TbsVideo.canUseTbsPlayer(getActivity())) {
                    TbsVideo.openVideo(getActivity(), mFilePath);
                } else {
                    VedioVo vedioVo = new VedioVo();
                    vedioVo.setVedioPath(mFilePath);
                    VedioPlayActivity.startActivity(getActivity(), vedioVo);
                }
            }
        });
        return view;
    }
}
