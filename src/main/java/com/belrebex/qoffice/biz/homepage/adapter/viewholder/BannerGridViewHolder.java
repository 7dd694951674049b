/*
 * Displays a component's picture links as a paged, auto-rolling grid inside a RollPagerView.
 * setPortalComponent builds Customize entries from the component's content items or, failing a
 * full page, from its config's dsItems, cuts them into pages of colNum × rowNum, and hides the
 * holder when no entry has an image URL. From the screen width and the column count it derives
 * each cell's width, and from the config it derives the autoplay delay and the pager's height. The
 * adapter is attached, sized and only then handed the pages.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.component.widget.rollviewpager.RollPagerView;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.homepage.adapter.BannerGridLoopPagerAdapter;
import com.belrebex.qoffice.biz.homepage.model.ConfigVo;
import com.belrebex.qoffice.biz.homepage.model.ItemDTOVo;

import java.util.ArrayList;
import java.util.List;

public class BannerGridViewHolder extends BasePortalViewHolder {

    /**
     * Assigned by ButterKnife.bind in the constructor, so it is null until that call returns.
     */
    @BindView(R.id.banner_view)
    RollPagerView bannerView;
    /**
     * Needed for the screen width, the adapter and the "more" click; it is not taken from the item
     * view.
     */
    private Context mContext;

    public BannerGridViewHolder(Context context, View v) {
        super(v);
        mContext = context;
        // Binding goes through the generated BannerGridViewHolder_ViewBinding, which also wires
        // the tv_more click to onViewClicked.
        ButterKnife.bind(this, v);
    }

    @Override
    public void setPortalComponent(boolean update) {
        // Each inner list is one pager page; list collects the page being filled and is carried
        // across both sources below.
        final ArrayList<ArrayList<Customize>> data = new ArrayList<>();

        ArrayList<Customize> list = new ArrayList<>();
        // Defaults of 3 columns by 2 rows hold only when there is no config; a config value
        // outside 1..3 is replaced by 3, for rows as well as columns.
        int colNum = 3;
        int rowNum = 2;

        if(null != mComponent.getConfigVo()){
            colNum = mComponent.getConfigVo().getColNum();
            rowNum = mComponent.getConfigVo().getRowNum();

            if(0 >= colNum || 3 < colNum){
                colNum = 3;
            }

            if(0 >= rowNum || 3 < rowNum){
                rowNum = 3;
            }
        }

        if (null != mComponent.getContentVo()) {
            List<ItemDTOVo> temp = mComponent.getContentVo().getItems();
            // Content items count only when getDataSource is positive; an item with an empty URL
            // is skipped and takes no grid cell.
            if (0 < mComponent.getDataSource() && CollectionsUtil.isNotEmpty(temp)) {
                for (ItemDTOVo portal : temp) {
                    if (!TextUtils.isEmpty(portal.getUrl())) {
                        Customize customize = new Customize();
                        customize.setName(portal.getName());
                        customize.setImgUrl(portal.getUrl());
                        customize.setAction(portal.getAction());
                        list.add(customize);

                        // A page closes exactly when it holds colNum × rowNum entries, for example
                        // at the 6th entry of a 3 × 2 grid.
                        if (list.size() == colNum * rowNum) {
                            data.add(list);
                            list = new ArrayList<>();
                        }
                    }

                }
            }
        }

        // The fallback runs only when the content produced no full page, so a partial page left in
        // list is kept and dsItems are appended after it.
        if(CollectionsUtil.isEmpty(data) && mComponent.getConfigVo() != null){
            List<ConfigVo.DsItem> dsItems = mComponent.getConfigVo().getDsItems();
            if(CollectionsUtil.isNotEmpty(dsItems)){
                for( ConfigVo.DsItem dsItem : dsItems){
                    if(!TextUtils.isEmpty(dsItem.getCover())){
                        Customize customize = new Customize();
                        customize.setImgUrl(dsItem.getCover());
                        customize.setAction(dsItem.getUrl());
                        customize.setName(dsItem.getTitle());
                        list.add(customize);

                        if (list.size() == colNum * rowNum) {
                            data.add(list);
                            list = new ArrayList<>();
                        }
                    }
                }
            }
        }
        // The last, partly filled page is kept too, so 7 entries in a 3 × 2 grid give pages of 6
        // and 1.
        if(list.size() > 0){
            data.add(list);
        }

        if (CollectionsUtil.isNotEmpty(data)) {
            show();
            // Margin in dp is 6 per gap between columns plus 40 for card style or 20 otherwise: 3
            // columns without card style give 2 × 6 + 20 = 32.
            int margin = (colNum - 1) * 6;
            int width = CommonUtils.getScreenWidth(mContext);
            if (mComponent.showCardStyle()) {
                margin += 40;
            } else {
                margin += 20;
            }

            // With a 1080 px screen where dp2px(32) returns 96, each cell is (1080 − 96) / 3 = 328
            // px wide.
            int imgWidth = (width - CommonUtils.dp2px(margin)) / colNum;

            BannerGridLoopPagerAdapter adapter = new BannerGridLoopPagerAdapter(bannerView, mContext, imgWidth,
                    null != mComponent.getConfigVo() ? mComponent.getConfigVo().getRatio() : 0);
            adapter.setColumnRow(colNum, rowNum);
            bannerView.setAdapter(adapter);

            if(null != mComponent.getConfigVo()) {
                // Autoplay runs only with more than one page, the config speed being multiplied by
                // 1000; a single page gets delay 0.
                if(data.size() > 1)
                    bannerView.setPlayDelay(mComponent.getConfigVo().getAutoplaySpeed() * 1000);
                else
                    bannerView.setPlayDelay(0);

                // Rows are counted from the first page alone: with 3 columns, 1–3 entries give 1
                // row, 4–6 give 2 and 7 or more give 3.
                int topMoreHeight = data.size() > 1 ? CommonUtils.dp2px(10) : CommonUtils.dp2px(4);
                int height = 1;
                if(data.get(0).size() > colNum){
                    height = 2;
                }
                if(data.get(0).size() > colNum * 2){
                    height = 3;
                }
                int realheight;
                // Height is chosen in order: a positive ratio scales the cell width per row (328
                // px at ratio 0.5 is 164 px plus dp2px(6) per row), then a positive fixed
                // bannerHeight in dp, then 81 dp per row.
                if (mComponent.getConfigVo().getRatio() > 0) {
                    realheight = (int) ((imgWidth * mComponent.getConfigVo().getRatio() + CommonUtils.dp2px(6)) * height + topMoreHeight);
                } else if (mComponent.getConfigVo().getBannerHeight() > 0) {
                    realheight = CommonUtils.dp2px(mComponent.getConfigVo().getBannerHeight());
                } else {
                    realheight = CommonUtils.dp2px(81) * height + topMoreHeight;
                }

                if (realheight > 0) {
                    bannerView.setMinimumHeight(realheight);
                    // The minimum height and the layout height are both set so the pager takes the
                    // computed height.
                    bannerView.getLayoutParams().height = realheight;
                }
            }

            // Pages are passed last, after the adapter is attached and the view is sized.
            adapter.setData(data);
        } else {
            hide();
        }
    }

    @OnClick(com.belrebex.uban.R.id.tv_more)
    public void onViewClicked(View view) {
        clickChildMore(mContext);
    }
}
