/*
 * Shows a horizontally scrolling banner of images, each opening its action on tap, plus a "more"
 * link to the function list. setPortalComponent builds Customize entries from the content items
 * when the data source is positive. If that yields nothing, it falls back to the config's ds
 * items. It shows the card with a new SlideBannerAdapter when any entry exists and hides the card
 * otherwise.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.function.MoreFunctionActivity;
import com.belrebex.qoffice.biz.homepage.adapter.SlideBannerAdapter;
import com.belrebex.qoffice.biz.homepage.model.ConfigVo;
import com.belrebex.qoffice.biz.homepage.model.ItemDTOVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版本的轮播图
 */
public class SlideBannerV2ViewHolder extends BasePortalViewHolder {

  private Context mContext;

  @BindView(R.id.rv_banner)
  RecyclerView rvBanner;

  public SlideBannerV2ViewHolder(Context context, View itemView) {
    super(itemView);
    this.mContext = context;
    ButterKnife.bind(this, itemView);
    // With a horizontal, non-reversed LinearLayoutManager, the banners sit side by side and scroll
    // left to right.
    rvBanner.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
  }

  @Override
  public void setPortalComponent(boolean isEdit) {
    List<Customize> customizes = new ArrayList<>();
    if (mComponent.getContentVo() != null) {
      List<ItemDTOVo> itemsDTOVos = mComponent.getContentVo().getItems();
      // Content items count only when getDataSource() is above zero. With zero or a negative value
      // they are ignored and the config list is used instead.
      if ((mComponent.getDataSource() > 0) && (CollectionsUtil.isNotEmpty(itemsDTOVos))) {
        for (ItemDTOVo infoDTOVo : itemsDTOVos) {
          // An item with no image URL is skipped, because a banner with no image URL would have
          // nothing to show.
          if (!TextUtils.isEmpty(infoDTOVo.getUrl())) {
            Customize customize = new Customize();
            customize.setName(infoDTOVo.getName());
            customize.setImgUrl(infoDTOVo.getUrl());
            customize.setAction(infoDTOVo.getAction());
            customizes.add(customize);
          }
        }
      }
    }
    // The fallback runs only when the first pass produced nothing, so the two sources are never
    // mixed in one banner.
    if (CollectionsUtil.isEmpty(customizes) && mComponent.getConfigVo() != null) {
      List<ConfigVo.DsItem> dsItems = mComponent.getConfigVo().getDsItems();
      if (CollectionsUtil.isNotEmpty(dsItems)) {
        for (ConfigVo.DsItem dsitem : dsItems) {
          if (!TextUtils.isEmpty(dsitem.getCover())) {
            Customize customize = new Customize();
            customize.setImgUrl(dsitem.getCover());
            // The field mapping differs between the two sources. Here the cover is the image and
            // getUrl() is the action, while for content items getUrl() was the image.
            customize.setAction(dsitem.getUrl());
            customize.setName(dsitem.getTitle());
            customizes.add(customize);
          }
        }
      }
    }

    if (CollectionsUtil.isNotEmpty(customizes)) {
      show();
      // A new adapter is built and set on every bind, so the banner always reflects the latest
      // list and no existing adapter needs notifying.
      SlideBannerAdapter slideBannerAdapter = new SlideBannerAdapter(mContext, R.layout.layout_portal_slide_banner_v2_item, customizes);
      slideBannerAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
          CommonRedirectActivity.startActivity(mContext, ((Customize) item).getAction());
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
          return false;
        }
      });
      rvBanner.setAdapter(slideBannerAdapter);
    } else {
      hide();
    }
  }

  @OnClick(R.id.tv_more)
  public void onViewClicked() {
    if (!clickChildMore(mContext)) {
      return;
    }
    // Unlike the other cards, "more" here always opens the function list, not a configured URL.
    MoreFunctionActivity.startActivity(mContext, true);

  }
}
