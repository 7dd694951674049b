/*
 * Shows a party-building portal card with a fixed-height left panel and a two-column grid on the
 * right. The panel holds a background image and a two-column button grid. The constructor builds
 * both RecyclerView adapters once, over two lists that it owns. setPortalComponent later refills
 * those same lists from the component's config, caps each at four entries and notifies both
 * adapters. A tap on any button or grid cell opens that entry's action through
 * CommonRedirectActivity. A tap on the background image also goes through CommonRedirectActivity.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.commonAdapter.RecycleCommonAdapter;
import com.belrebex.base.commonAdapter.RecycleCommonViewHolder;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.component.widget.recyclerview.GridSpacingItemDecoration;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.qoffice.biz.homepage.ViewHolderCommonUtils;
import com.belrebex.qoffice.biz.homepage.model.PartyBuildFunctionVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class PartyBuildViewHolder extends BasePortalViewHolder {

  protected Context mContext;
  private RecyclerView revBtn;
  private RecyclerView revFunction;
  private List<PartyBuildFunctionVo> btnList;
  private List<PartyBuildFunctionVo> rightList;

  private RecycleCommonAdapter<PartyBuildFunctionVo> leftAdapter;
  private RecycleCommonAdapter<PartyBuildFunctionVo> rightAdapter;

  private LinearLayout llContentWrapper;
  private RelativeLayout leftWrapper;

  private SimpleDraweeView leftSdv;

  private int leftWrapperWidth;

  private int contentHeight;

  public PartyBuildViewHolder(Context mContext, View itemView) {
    super(itemView);
    this.mContext = mContext;
    revBtn = itemView.findViewById(R.id.rv_left_btn);
    revFunction = itemView.findViewById(R.id.rv_right);
    leftWrapper = itemView.findViewById(R.id.rl_left_wrapper);
    leftSdv = itemView.findViewById(R.id.sdv_bg);
    btnList = new ArrayList<>();
    rightList = new ArrayList<>();

    // Both grids use two columns, so with at most four entries each grid shows no more than two
    // rows.
    revBtn.setLayoutManager(new GridLayoutManager(mContext, 2));
    revFunction.setLayoutManager(new GridLayoutManager(mContext, 2));
    revFunction.addItemDecoration(new GridSpacingItemDecoration(2, 2, false));

    contentHeight = CommonUtils.dip2px(126);
    // The cast requires the wrapper's parent in the item layout to be a LinearLayout; any other
    // parent type throws ClassCastException here.
    LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) leftWrapper.getLayoutParams();
    lParams.height = contentHeight;
    leftWrapper.setLayoutParams(lParams);


    leftAdapter = new RecycleCommonAdapter<PartyBuildFunctionVo>(mContext, btnList,
        R.layout.party_build_btn_item) {
      @Override
      public void convert(RecycleCommonViewHolder holder, PartyBuildFunctionVo vo, int position) {
        holder.setText(R.id.tv_btn_name, vo.getAppName())
            .setOnItemClickListener(() -> CommonRedirectActivity.startActivity(mContext, vo.getAction()));
      }
    };
    revBtn.setAdapter(leftAdapter);

    // Each right-hand cell is half of the panel height plus 5dp, using integer division: if dip2px
    // returns 378 and 15, every cell is 393 / 2 = 196 px tall.
    int functionItemHeight = (contentHeight + CommonUtils.dip2px(5)) / 2;

    rightAdapter = new RecycleCommonAdapter<PartyBuildFunctionVo>(mContext, rightList,
        R.layout.party_build_item) {
      @Override
      public void convert(RecycleCommonViewHolder holder, PartyBuildFunctionVo vo, int position) {
        // The height is reset on every bind so that two rows of cells line up with the fixed
        // height of the left panel.
        ViewGroup.LayoutParams layoutParams = holder.getConvertView().getLayoutParams();
        layoutParams.height = functionItemHeight;
        holder.getConvertView().setLayoutParams(layoutParams);
        holder.setText(R.id.tv_item_name, vo.getAppName())
            .setSimpleDraweeView(R.id.sdv_party_item, vo.getIconUrl())
            .setOnItemClickListener(() -> CommonRedirectActivity.startActivity(mContext, vo.getAction()));
      }
    };
    revFunction.setAdapter(rightAdapter);
  }

  @Override
  protected void setPortalComponent(boolean isEdit) {
    // Both lists are emptied before the null check, so a component without config keeps no entries
    // from an earlier bind.
    btnList.clear();
    rightList.clear();
    if (mComponent == null || mComponent.getConfigVo() == null) {
      hide();
      return;
    }
    // The click handler and the image loader both use the same resolved left-background value, so
    // the image opens the same value it displays.
    leftSdv.setOnClickListener(v -> CommonRedirectActivity.startActivity(mContext, ViewHolderCommonUtils.getFileListIcon(mComponent.getConfigVo().getLeftBg())));
    CommonUtils.setImgUrl(leftSdv,ViewHolderCommonUtils.getFileListIcon(mComponent.getConfigVo().getLeftBg()));
    if (CollectionsUtil.isNotEmpty(mComponent.getConfigVo().getLeftNavs())) {
      btnList.addAll(getInRoundList(mComponent.getConfigVo().getLeftNavs()));
    }
    if (CollectionsUtil.isNotEmpty(mComponent.getConfigVo().getRightNavs())) {
      rightList.addAll(getInRoundList(mComponent.getConfigVo().getRightNavs()));
    }
    if (leftAdapter != null) {
      leftAdapter.notifyDataSetChanged();
    }
    if (rightAdapter != null) {
      rightAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 四个单位
   */
  private List<PartyBuildFunctionVo> getInRoundList(List<PartyBuildFunctionVo> vos) {
    // Lists of four or fewer are returned unchanged. Longer lists are cut to their first four
    // entries: six navs give entries 0 to 3, and addAll then copies those into the adapter list.
    if (vos.size() <= 4) {
      return vos;
    }
    vos = vos.subList(0, 4);
    return vos;
  }

}
