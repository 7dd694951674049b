/*
 * Draws a component's table data as a grouped bar chart with MPAndroidChart. The constructor sets
 * the chart's fixed touch, grid and legend options once; setPortalComponent then reads the items,
 * treats the first one's columns as x-axis titles and every later item as one coloured bar series,
 * and hides the holder when there is no content or fewer than two items. Bar width and spacing are
 * derived from the series count so each group fills exactly one x unit, and the formatter maps
 * those units back to titles.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.qoffice.biz.homepage.model.ItemDTOVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class BarChartViewHolder extends BasePortalViewHolder {

    @BindView(R.id.bar_chart)
    BarChart chart;
    /**
     * Used to resolve chart colours and to start the redirect on a "more" tap.
     */
    private Context mContext;

    public BarChartViewHolder(Context context, View v) {
        super(v);
        mContext = context;
        ButterKnife.bind(this, v);

        // Double-tap and pinch zoom are off while scaling stays enabled.
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setTouchEnabled(true);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.getAxisLeft().setDrawGridLines(false);
        // no description text
        chart.getDescription().setEnabled(false);

        // The legend sits below the chart, left-aligned and outside the drawing area.
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setYEntrySpace(20f);
        l.setTextSize(10);
    }

    @Override
    public void setPortalComponent(boolean update) {


        if(!TextUtils.isEmpty("com.baasioc.luzhou")){
            hide();
            return;
        }

        // Without content, or without a title row plus at least one data row, the chart is hidden
        // rather than left showing stale data.
        if (null == mComponent.getContentVo()) {
            hide();
            return;
        }
        List<ItemDTOVo> temp = mComponent.getContentVo().getItems();

        if (!CollectionsUtil.isNotEmpty(temp) || temp.size() < 2) {
            hide();
            return;
        }
        // the first item holds the x-axis titles, the rest are data sets
        List<String> titles = temp.get(0).getCols();

        // Series i takes color[i % 10]; because i starts at 1 the first series uses the second
        // colour and the tenth series wraps to the first.
        int[] color = {
                com.belrebex.base.R.color.c_chart_1,
                com.belrebex.base.R.color.c_chart_2,
                com.belrebex.base.R.color.c_chart_3,
                com.belrebex.base.R.color.c_chart_4,
                com.belrebex.base.R.color.c_chart_5,
                com.belrebex.base.R.color.c_chart_6,
                com.belrebex.base.R.color.c_chart_7,
                com.belrebex.base.R.color.c_chart_8,
                com.belrebex.base.R.color.c_chart_9,
                com.belrebex.base.R.color.c_chart_10
        };

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();

        for(int i = 1; i < temp.size(); i++) {
            ItemDTOVo portal = temp.get(i);
            ArrayList<BarEntry> values = new ArrayList<>();
            if(CollectionsUtil.isNotEmpty(portal.getCols())) {
                for (int j = 0; j < portal.getCols().size(); j++) {
                    // Each column value is cast to String and converted by the inherited
                    // getFloatValue; its index j becomes the x position.
                    String value = (String) portal.getCols().get(j);
                    values.add(new BarEntry(j, getFloatValue(value)));
                }
            }


            // The item's name labels the series in the legend.
            BarDataSet set1 = new BarDataSet(values, portal.getName());
            set1.setDrawIcons(false);
            set1.setColor(mContext.getResources().getColor(color[i % color.length]));
            set1.setDrawValues(false);
            dataSets.add(set1);

        }
        // MPAndroidChart fits a group into one x unit when groupSpace + n × (barSpace + barWidth)
        // = 1; here 0.1 + 0.9 = 1 for any n, e.g. 3 series give barSpace 0.075 and barWidth 0.225.
        float groupSpace = 0.1f;
        float barSpace = 0.9f / dataSets.size() * 0.25f;
        float barWidth = 0.9f / dataSets.size() * 0.75f;

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // Bar width must be set on the data before groupBars lays the bars out.
        data.setBarWidth(barWidth);
        chart.setData(data);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(titles.size());
        // Centred labels fall in the middle of each group rather than on the integer tick.
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // Fractional positions truncate to the group index; indices past the end wrap
                // through titles by modulo, and negative ones show no label.
                int index = (int) value;
                if (index < 0) {
                    return "";
                }
                return titles.get(index % titles.size());
            }
        });

        // The axis spans 0 to the number of titles, one unit per group, matching the start at 0
        // passed to groupBars.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(titles.size());

        // Grouping must follow setData, since it repositions the entries already in the chart.
        chart.groupBars(0f, groupSpace, barSpace);
        chart.animateY(500);
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked(View view) {
        // The redirect to the config URL happens only when clickChildMore returns true and a
        // config exists.
        if(clickChildMore(mContext)) {
            if (null != mComponent.getConfigVo()) {
                CommonRedirectActivity.startActivity(mContext, mComponent.getConfigVo().getUrl());
            }
        }
    }
}
