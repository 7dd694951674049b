/*
 * Shows a portal card holding a pie chart of named values, with a "more" link that opens the
 * configured URL. The constructor sets the chart's look once: a solid pie with no rotation and a
 * vertical legend at top right. setPortalComponent hides the card when the content is missing or
 * has fewer than two items. Otherwise it turns each usable item into a slice, colours the slices
 * from a ten-colour palette and animates the chart in.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.qoffice.biz.homepage.model.ItemDTOVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图
 */
public class PieChartViewHolder extends BasePortalViewHolder {

    @BindView(R.id.pie_chart)
    PieChart chart;
    private Context mContext;

    public PieChartViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        ButterKnife.bind(this, itemView);
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // With both radii at zero the hole and the translucent ring vanish, so the pie draws solid
        // even though drawing of the hole is enabled above.
        chart.setHoleRadius(0f);
        chart.setTransparentCircleRadius(0f);

        chart.setDrawCenterText(true);

        // This later call overrides the setUsePercentValues(true) call above, so slices are sized
        // and labelled from their raw values.
        chart.setUsePercentValues(false);

        chart.setRotationAngle(0);
        // disable rotation of the chart by touch
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        // With drawing inside turned off, the legend is laid out beside the pie instead of over
        // it.
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);
    }

    @Override
    public void setPortalComponent(boolean isEdit) {
        // 常量字符串非空，该组件始终隐藏
        if (!TextUtils.isEmpty("com.baasioc.luzhou")) {
            hide();
            return;
        }
        if (mComponent.getContentVo() == null) {
            hide();
            return;
        }

        final List<ItemDTOVo> items = mComponent.getContentVo().getItems();
        // The card is hidden unless there are at least two items, so a single value never becomes
        // a one-slice pie.
        if (!CollectionsUtil.isNotEmpty(items) || items.size() < 2) {
            hide();
            return;
        }
        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            // An item with no name or no columns is skipped without hiding the card, so the pie
            // may end up with fewer slices than there are items.
            if (TextUtils.isEmpty(items.get(i).getName()) || !CollectionsUtil.isNotEmpty(items.get(i).getCols())) {
                continue;
            }
            // Only the first column gives the slice size, converted by getFloatValue, and the item
            // name becomes the slice label.
            entries.add(new PieEntry(getFloatValue(items.get(i).getCols().get(0)), items.get(i).getName()));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        int[] chartColorList = new int[]{com.belrebex.base.R.color.c_chart_1, com.belrebex.base.R.color.c_chart_2,
                com.belrebex.base.R.color.c_chart_3, com.belrebex.base.R.color.c_chart_4,
                com.belrebex.base.R.color.c_chart_5, com.belrebex.base.R.color.c_chart_6,
                com.belrebex.base.R.color.c_chart_7, com.belrebex.base.R.color.c_chart_8,
                com.belrebex.base.R.color.c_chart_9, com.belrebex.base.R.color.c_chart_10};
        // The array holds colour resource IDs, which MPAndroidChart resolves through the context;
        // slice i takes colour i modulo 10, so the eleventh slice reuses the first colour.
        dataSet.setColors(chartColorList, mContext);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);

        chart.animateY(500);
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked(View view) {
        // The "more" tap does nothing unless the base holder's clickChildMore check passes, and
        // nothing happens without a config either.
        if (!clickChildMore(mContext)) {
            return;
        }

        if (mComponent.getConfigVo() != null) {
            CommonRedirectActivity.startActivity(mContext, mComponent.getConfigVo().getUrl());
        }
    }
}
