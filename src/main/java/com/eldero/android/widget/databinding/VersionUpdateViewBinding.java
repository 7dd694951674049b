/*
 * Binds the version_update_view layout to its image and text children: inflate builds the tree and
 * passes its root to bind, which requires both ids under a RelativeLayout root and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.mapcore.util.ViewFinder;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class VersionUpdateViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView updateVersionImage;

  public final TextView updateVersionText;

  private VersionUpdateViewBinding(RelativeLayout rootView,
      ImageView updateVersionImage, TextView updateVersionText) {
    this.rootView = rootView;
    this.updateVersionImage = updateVersionImage;
    this.updateVersionText = updateVersionText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static VersionUpdateViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VersionUpdateViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens in the next step, and
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.version_update_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VersionUpdateViewBinding bind(View rootView) {
    // On the first missing child, break out with its id so the error can name it.
    int id;
    missingId: {
      // The image is checked before the text, so if both are missing the message names
      // update_version_image.
      id = R.id.update_version_image;
      ImageView updateVersionImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (updateVersionImage == null) {
        break missingId;
      }

      id = R.id.update_version_text;
      TextView updateVersionText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (updateVersionText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new VersionUpdateViewBinding((RelativeLayout) rootView, updateVersionImage,
          updateVersionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
