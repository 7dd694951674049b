/*
 * Binds the article_dialog layout, a LinearLayout root with nineteen required child views, to
 * public final fields. inflate creates the view tree and passes its root to bind. bind hands each
 * id with the root to v5_2.E in field-name order and stops at the first null result, throwing a
 * NullPointerException that names that id. Otherwise it calls the private constructor, so every
 * returned instance has all fields set. Apart from btnCancle, imgCollect and fontSizeSeekbar,
 * every child is a RelativeLayout (color01 to color05) or a LinearLayout (the ll, share and tools
 * groups).
 */
package com.eldero.android.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.article.R;
import com.eldero.android.article.widget.RaeSeekBar;

public final class ArticleDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot as the layout's LinearLayout root; it is not one of the nineteen
   * checked children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final RelativeLayout color01;

  @NonNull
  public final RelativeLayout color02;

  @NonNull
  public final RelativeLayout color03;

  @NonNull
  public final RelativeLayout color04;

  @NonNull
  public final RelativeLayout color05;

  /**
   * Typed as the module's own RaeSeekBar, so the view under font_size_seekbar must be that class
   * or a subclass, or the cast in bind throws ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final RaeSeekBar fontSizeSeekbar;

  @NonNull
  public final ImageView imgCollect;

  /**
   * llFontColor, llFontSize and llTools are separate views from toolsFontColor, toolsFontSize and
   * toolsCollect below; each one is bound from its own id.
   */
  @NonNull
  public final LinearLayout llFontColor;

  @NonNull
  public final LinearLayout llFontSize;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareQzone;

  @NonNull
  public final LinearLayout shareWechat;

  @NonNull
  public final LinearLayout shareWechatMoments;

  @NonNull
  public final LinearLayout toolsCollect;

  @NonNull
  public final LinearLayout toolsCopyLink;

  @NonNull
  public final LinearLayout toolsFontColor;

  @NonNull
  public final LinearLayout toolsFontSize;

  /**
   * Private, so bind is the only way to get an instance; its twenty parameters follow field order,
   * rootView first.
   */
  private ArticleDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancle,
      @NonNull RelativeLayout color01, @NonNull RelativeLayout color02,
      @NonNull RelativeLayout color03, @NonNull RelativeLayout color04,
      @NonNull RelativeLayout color05, @NonNull RaeSeekBar fontSizeSeekbar,
      @NonNull ImageView imgCollect, @NonNull LinearLayout llFontColor,
      @NonNull LinearLayout llFontSize, @NonNull LinearLayout llTools,
      @NonNull LinearLayout shareQq, @NonNull LinearLayout shareQzone,
      @NonNull LinearLayout shareWechat, @NonNull LinearLayout shareWechatMoments,
      @NonNull LinearLayout toolsCollect, @NonNull LinearLayout toolsCopyLink,
      @NonNull LinearLayout toolsFontColor, @NonNull LinearLayout toolsFontSize) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.color01 = color01;
    this.color02 = color02;
    this.color03 = color03;
    this.color04 = color04;
    this.color05 = color05;
    this.fontSizeSeekbar = fontSizeSeekbar;
    this.imgCollect = imgCollect;
    this.llFontColor = llFontColor;
    this.llFontSize = llFontSize;
    this.llTools = llTools;
    this.shareQq = shareQq;
    this.shareQzone = shareQzone;
    this.shareWechat = shareWechat;
    this.shareWechatMoments = shareWechatMoments;
    this.toolsCollect = toolsCollect;
    this.toolsCopyLink = toolsCopyLink;
    this.toolsFontColor = toolsFontColor;
    this.toolsFontSize = toolsFontSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies LayoutParams; attachToParent true adds the root
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.article_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The scan stops at the first null, so with several views missing only the earliest in this
   * order is reported: if color03 and tools_collect are both absent, id is still color03's when
   * the block exits, and the message names color03.
   */
  @NonNull
  public static ArticleDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancle;
      TextView btnCancle = (TextView) v5_2.E(id, rootView);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.color01;
      RelativeLayout color01 = (RelativeLayout) v5_2.E(id, rootView);
      if (color01 == null) {
        break missingId;
      }

      id = R.id.color02;
      RelativeLayout color02 = (RelativeLayout) v5_2.E(id, rootView);
      if (color02 == null) {
        break missingId;
      }

      id = R.id.color03;
      RelativeLayout color03 = (RelativeLayout) v5_2.E(id, rootView);
      if (color03 == null) {
        break missingId;
      }

      id = R.id.color04;
      RelativeLayout color04 = (RelativeLayout) v5_2.E(id, rootView);
      if (color04 == null) {
        break missingId;
      }

      id = R.id.color05;
      RelativeLayout color05 = (RelativeLayout) v5_2.E(id, rootView);
      if (color05 == null) {
        break missingId;
      }

      id = R.id.font_size_seekbar;
      RaeSeekBar fontSizeSeekbar = (RaeSeekBar) v5_2.E(id, rootView);
      if (fontSizeSeekbar == null) {
        break missingId;
      }

      id = R.id.img_collect;
      ImageView imgCollect = (ImageView) v5_2.E(id, rootView);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.ll_font_color;
      LinearLayout llFontColor = (LinearLayout) v5_2.E(id, rootView);
      if (llFontColor == null) {
        break missingId;
      }

      id = R.id.ll_font_size;
      LinearLayout llFontSize = (LinearLayout) v5_2.E(id, rootView);
      if (llFontSize == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayout llTools = (LinearLayout) v5_2.E(id, rootView);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.share_qq;
      LinearLayout shareQq = (LinearLayout) v5_2.E(id, rootView);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_qzone;
      LinearLayout shareQzone = (LinearLayout) v5_2.E(id, rootView);
      if (shareQzone == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      LinearLayout shareWechat = (LinearLayout) v5_2.E(id, rootView);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.share_wechat_moments;
      LinearLayout shareWechatMoments = (LinearLayout) v5_2.E(id, rootView);
      if (shareWechatMoments == null) {
        break missingId;
      }

      id = R.id.tools_collect;
      LinearLayout toolsCollect = (LinearLayout) v5_2.E(id, rootView);
      if (toolsCollect == null) {
        break missingId;
      }

      id = R.id.tools_copy_link;
      LinearLayout toolsCopyLink = (LinearLayout) v5_2.E(id, rootView);
      if (toolsCopyLink == null) {
        break missingId;
      }

      id = R.id.tools_font_color;
      LinearLayout toolsFontColor = (LinearLayout) v5_2.E(id, rootView);
      if (toolsFontColor == null) {
        break missingId;
      }

      id = R.id.tools_font_size;
      LinearLayout toolsFontSize = (LinearLayout) v5_2.E(id, rootView);
      if (toolsFontSize == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; many share a type, so swapping
      // two LinearLayouts would compile and bind the wrong view to a field.
      return new ArticleDialogBinding((LinearLayout) rootView, btnCancle, color01, color02, color03,
          color04, color05, fontSizeSeekbar, imgCollect, llFontColor, llFontSize, llTools, shareQq,
          shareQzone, shareWechat, shareWechatMoments, toolsCollect, toolsCopyLink, toolsFontColor,
          toolsFontSize);
    }
    // Reached only by a break; getResourceName expands id into package:type/entry form and itself
    // throws NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
