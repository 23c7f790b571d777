/*
 * Turns analytics bean lists into MPAndroidChart line charts. setMessageLineChart and setLineChart
 * build two series (pv and uv per point), and setLineChartInto builds one uv series. Each builder
 * takes x-axis labels from getHourCd or getDateCd depending on isDate. Before handing off to
 * initDoubleLineChart or initSingleLineChartLayout, each builder stores the y-axis ceiling in the
 * static fields isMax and maxNumber, which the init methods then read. Calling an init method
 * directly reuses whatever the last builder stored. The init methods set up touch, marker, axes
 * and data sets, then animate and redraw the chart.
 */
package com.fenrono.oem.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenrono.oem.R;
import com.fenrono.oem.model.AnalDataMessageVistBean;
import com.fenrono.oem.model.AnalDataMircoPageDayBean;
import com.fenrono.oem.view.MyMarkerView;

import java.util.ArrayList;
import java.util.List;

public class LineChartManager {
 /**
  * Shared across calls: true when both series peak at 8 or less, which tells the init methods to
  * fix the y-axis top at 10.
  */
 private static boolean isMax = false;
    /**
     * The larger of the uv and pv peaks from the last builder call; the init methods read it only
     * when isMax is false.
     */
    private static int maxNumber = 0;
    /**
     * Holds the point count from the most recent builder call.
     */
    private static int showLabel = 0;


    /**
     * Reads points from getData().getList(). Each entry's x is its list index, so x-axis values
     * and xValues indices line up. An empty list throws, because getMax reads element 0.
     */
    public static void setMessageLineChart(final Context context, final LineChart mLineChart, AnalDataMessageVistBean listdate, boolean isDate) {
        final ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValue = new ArrayList<>();
        ArrayList<Entry> zValue = new ArrayList<Entry>();
        ArrayList<Integer> uvValues = new ArrayList<>();
        ArrayList<Integer> pvValues = new ArrayList<>();
        int beanSize = listdate.getData().getList().size();
        showLabel = beanSize;
        for (int i = 0; i < beanSize; i++) {
            //添加数据
            zValue.add(new Entry(i, listdate.getData().getList().get(i).getUv(),"人数:"));
            // yValue carries pv with the data string 次数 and zValue carries uv with 人数; the third
            // Entry argument is stored as the entry's data object.
            yValue.add(new Entry(i, listdate.getData().getList().get(i).getPv(),"次数:"));
            uvValues.add(listdate.getData().getList().get(i).getUv());
            pvValues.add(listdate.getData().getList().get(i).getPv());
            if (!isDate) {
                xValues.add(listdate.getData().getList().get(i).getHourCd());
            } else {
                xValues.add(listdate.getData().getList().get(i).getDateCd());
            }
        }
        
        // Example: a uv peak of 25 and a pv peak of 40 give isMax false and maxNumber 40, so the
        // axis top becomes 50. A uv peak of 6 and a pv peak of 8 give isMax true and a top of 10.
        if (getMax(uvValues)<=8&&getMax(pvValues)<=8){
            isMax=true;
        }else {
            isMax=false;
            if (getMax(uvValues)>=getMax(pvValues)){
                maxNumber=getMax(uvValues);
            }else {
                maxNumber=getMax(pvValues);
            }
        }
        // The pv entries go in as the first series and the uv entries as the second.
        initDoubleLineChart(context, mLineChart, xValues, yValue, zValue, isDate);
    }


    /**
     * Works the same way as setMessageLineChart, but reads its points from getData().getData() of
     * a micro-page day bean.
     */
    public static void setLineChart(final Context context, final LineChart mLineChart, AnalDataMircoPageDayBean listdate, boolean isDate) {
        final ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValue = new ArrayList<>();
        ArrayList<Entry> zValue = new ArrayList<Entry>();

        ArrayList<Integer> uvValues = new ArrayList<>();
        ArrayList<Integer> pvValues = new ArrayList<>();
        int beanSize = listdate.getData().getData().size();
        showLabel = beanSize;
        LogUtils.i("APP","showlabel++==="+showLabel);
        for (int i = 0; i < beanSize; i++) {
            //添加数据
            zValue.add(new Entry(i, listdate.getData().getData().get(i).getUv(),"人数:"));
            yValue.add(new Entry(i, listdate.getData().getData().get(i).getPv(),"次数:"));
            uvValues.add(listdate.getData().getData().get(i).getUv());
            pvValues.add(listdate.getData().getData().get(i).getPv());
            if (!isDate) {
                xValues.add(listdate.getData().getData().get(i).getHourCd());
            } else {
                xValues.add(listdate.getData().getData().get(i).getDateCd());
            }
        }

        if (getMax(uvValues)<=8&&getMax(pvValues)<=8){
            isMax=true;
        }else {
            isMax=false;
            if (getMax(uvValues)>=getMax(pvValues)){
                maxNumber=getMax(uvValues);
            }else {
                maxNumber=getMax(pvValues);
            }
        }
        initDoubleLineChart(context, mLineChart, xValues, yValue, zValue, isDate);

    }

    /**
     * 初始化曲线样式
     *
     * @param mLineChart
     */
    public static void initDoubleLineChart(final Context context, final LineChart mLineChart, final ArrayList<String> xValues, ArrayList<Entry> yVals, ArrayList<Entry> yValue, boolean isDate) {
        //图标基本设置
        mLineChart.setTouchEnabled(true);
        //设置是否可以拖拽
        mLineChart.setDragEnabled(true);
        //false,不能放大/缩小
        mLineChart.setScaleEnabled(false);
        //设置是否可以缩放
        mLineChart.setScaleXEnabled(true);
        mLineChart.setScaleYEnabled(false);
        //要看两个轴的缩放量
        mLineChart.setPinchZoom(false);//如果禁止双击缩放的话，那么setPinchZoom相对于X轴或Y轴，否则XY轴的数值会维持相同的缩放比例。
        mLineChart.setDoubleTapToZoomEnabled(false);//设置双击不可以缩放
        mLineChart.setHighlightPerDragEnabled(true);
        //设置是否可以拖拽
        mLineChart.setDragDecelerationEnabled(true);
        //设置拖拽减速摩擦系数。值必须在0到1之间。低摩擦导致在释放拖动后更长时间滚动，值1表示根本没有减速。

        mLineChart.setDragDecelerationFrictionCoef(0.99f);

        // A new marker view is created on each call and bound to the chart. Its two TextViews are
        // captured by the callback below, so each highlight writes the label for x and the passed
        // name into them.
        final MyMarkerView mv = new MyMarkerView(context, R.layout.item_mark_layout);
        final TextView timeTv = mv.findViewById(R.id.time_tv);
        final TextView nameTv = mv.findViewById(R.id.name);
        // set the marker to the chart
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
        mv.setCallBack(new MyMarkerView.CallBack() {
            @Override
            public void onCallBack(float x, String name) {
                // x is cut down to an index into xValues, so it must lie between 0 and
                // xValues.size() - 1.
                timeTv.setText("" + xValues.get((int) x));
                nameTv.setText(name);
            }
        });
        Legend legend = mLineChart.getLegend();
        //设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.EMPTY);


        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#4c4c4c"));
        xAxis.setAxisLineWidth(1);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps the x labels on whole indices, so each label maps to one entry of
        // xValues.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setEnabled(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                    // The modulo wraps the axis value into the data range: with 7 points, value 8
                    // maps to index 1. The set methods build xValues and yVals with the same
                    // length, so the index stays inside xValues.
                    return xValues.get((int) (value % yVals.size()));

            }
        });
        YAxis left = mLineChart.getAxisLeft();
        left.setAxisLineColor(Color.parseColor("#4c4c4c"));
        left.setAxisLineWidth(1);
        left.setDrawGridLines(false);
        left.setAxisMinimum(0);



        // Date labels are longer than hour labels, so they are tilted by -60 degrees.
        if (isDate) {
            xAxis.setLabelRotationAngle(-60f);
        } else {
            xAxis.setLabelRotationAngle(0);
        }

        // The ceiling comes from the static fields set by the builder; the bottom is fixed at 0
        // above.
        if (isMax){
            left.setAxisMaximum(10);
        }else {
            left.setAxisMaximum(maxNumber+10);
        }

       

        // The first series (pv, from the builders) and the second (uv) get separate colours, and
        // per-point values are not drawn.
        LineDataSet oneLine = new LineDataSet(yVals, "");
        oneLine.setColor(Color.parseColor("#58c1a8"));
        oneLine.setCircleColor(Color.parseColor("#58c1a8"));
        oneLine.setDrawValues(false);

        LineDataSet twoLine = new LineDataSet(yValue, "");
        twoLine.setColor(Color.parseColor("#90a9e0"));
        twoLine.setCircleColor(Color.parseColor("#90a9e0"));
        twoLine.setDrawValues(false);


        ArrayList<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
        lineDataSets.add(oneLine);
        lineDataSets.add(twoLine);

        LineData mData = new LineData(lineDataSets);
        mLineChart.setData(mData);
        //不绘制网格
        mLineChart.setDrawGridBackground(false);
        mLineChart.getAxisRight().setEnabled(false);//隐藏右面数据
        mLineChart.getXAxis().setGridColor(Color.TRANSPARENT);
        mLineChart.getDescription().setText("");// 设置描述
        // fitScreen resets any zoom left over from earlier data before the animation starts.
        mLineChart.fitScreen();

        //designate  animatetime
        mLineChart.animateY(1000, Easing.EasingOption.Linear);
        mLineChart.animateX(1000, Easing.EasingOption.Linear);

        mLineChart.invalidate();
    }

    private static void initDataStyle(Context context, LineChart mLineChart) {
    }

    /**
     * Finds the largest value with a linear scan seeded by element 0. The list must be non-empty,
     * or get(0) throws IndexOutOfBoundsException. Example: [3, 9, 4] gives 9.
     */
    public static int getMax(List<Integer> values) {
        int length = values.size();
        int max = values.get(0);
        for (int i = 1; i < length; i++) {
            if (values.get(i) > max) {
                max = values.get(i);
            }
        }
        return max;
    }

    /**
     * Plots only uv, labelled 提交人数, but the axis ceiling still uses both the uv and pv peaks.
     * Example: a uv peak of 5 and a pv peak of 30 give a top of 40.
     */
    public static void setLineChartInto(Context context, LineChart lineChart, AnalDataMircoPageDayBean listdate, boolean isDate) {
        final ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValue = new ArrayList<Entry>();
        ArrayList<Integer> uvValues = new ArrayList<>();
        ArrayList<Integer> pvValues = new ArrayList<>();
        int beanSize = listdate.getData().getData().size();
        showLabel = beanSize;
        LogUtils.i("APP","showlabel++==="+showLabel);
        for (int i = 0; i < beanSize; i++) {
            //添加数据
            yValue.add(new Entry(i, listdate.getData().getData().get(i).getUv(),"提交人数:"));
            uvValues.add(listdate.getData().getData().get(i).getUv());
            pvValues.add(listdate.getData().getData().get(i).getPv());
            if (!isDate) {
                xValues.add(listdate.getData().getData().get(i).getHourCd());
            } else {
                xValues.add(listdate.getData().getData().get(i).getDateCd());
            }
        }
        if (getMax(uvValues)<=8&&getMax(pvValues)<=8){
            isMax=true;
        }else {
            isMax=false;
            if (getMax(uvValues)>=getMax(pvValues)){
                maxNumber=getMax(uvValues);
            }else {
                maxNumber=getMax(pvValues);
            }
        }
        initSingleLineChartLayout(context, lineChart, xValues, yValue, isDate);
    }

    /**
     * 初始化曲线样式
     *
     * @param mLineChart
     */
    public static void initSingleLineChartLayout(final Context context, final LineChart mLineChart, final ArrayList<String> xValues, ArrayList<Entry> yVals, boolean isDate) {
        //图标基本设置
        mLineChart.setTouchEnabled(true);
        //设置是否可以拖拽
        mLineChart.setDragEnabled(true);
        //false,不能放大/缩小
        mLineChart.setScaleEnabled(false);
        //设置是否可以缩放
        mLineChart.setScaleXEnabled(true);
        mLineChart.setScaleYEnabled(false);
        //要看两个轴的缩放量
        mLineChart.setPinchZoom(false);//如果禁止双击缩放的话，那么setPinchZoom相对于X轴或Y轴，否则XY轴的数值会维持相同的缩放比例。
        mLineChart.setDoubleTapToZoomEnabled(false);//设置双击不可以缩放


        //设置是否可以拖拽
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setDragDecelerationEnabled(true);
        //设置拖拽减速摩擦系数。值必须在0到1之间。低摩擦导致在释放拖动后更长时间滚动，值1表示根本没有减速。

        mLineChart.setDragDecelerationFrictionCoef(0.99f);

        // Here fitScreen runs before the data is set, whereas the double-line version calls it
        // afterwards.
        mLineChart.fitScreen();

        final MyMarkerView mv = new MyMarkerView(context, R.layout.item_mark_layout);
        final TextView timeTv = mv.findViewById(R.id.time_tv);
        final TextView nameTv = mv.findViewById(R.id.name);
        // set the marker to the chart
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
        mv.setCallBack(new MyMarkerView.CallBack() {
            @Override
            public void onCallBack(float x, String name) {
                // As in the double chart, x is truncated to an index into xValues.
                timeTv.setText("" + xValues.get((int) x));
                nameTv.setText(name);
            }
        });
        Legend legend = mLineChart.getLegend();
        //设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.EMPTY);


        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#4c4c4c"));
        xAxis.setAxisLineWidth(1);
        xAxis.setGranularity(1f); // only intervals of 1
        xAxis.setGranularityEnabled(true);
        if (isDate) {
            xAxis.setLabelRotationAngle(-60f);
        } else {
            xAxis.setLabelRotationAngle(0);
        }
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Uses the same wrap-around index mapping as the double chart.
                return xValues.get((int) (value % yVals.size()));
            }
        });
        YAxis left = mLineChart.getAxisLeft();
        left.setAxisLineColor(Color.parseColor("#4c4c4c"));
        left.setAxisLineWidth(1);
        left.setDrawGridLines(false);
        left.setAxisMinimum(0);

        // The y-axis top is 10 or maxNumber + 10, taken from the state the builder just stored.
        if (isMax){
            left.setAxisMaximum(10);
        }else {
            left.setAxisMaximum(maxNumber+10);
        }

        LineDataSet oneLine = new LineDataSet(yVals, "");
        oneLine.setColor(Color.parseColor("#90a9e0"));
        oneLine.setCircleColor(Color.parseColor("#90a9e0"));
        oneLine.setDrawValues(false);

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
        lineDataSets.add(oneLine);
        LineData mData = new LineData(lineDataSets);
        mLineChart.setData(mData);
        //不绘制网格
        mLineChart.setDrawGridBackground(false);
        mLineChart.getAxisRight().setEnabled(false);//隐藏右面数据
        mLineChart.getXAxis().setGridColor(Color.TRANSPARENT);
        mLineChart.getDescription().setText("");// 设置描述

        //designate  animatetime
        mLineChart.animateY(1000, Easing.EasingOption.Linear);
        mLineChart.animateX(1000, Easing.EasingOption.Linear);

        mLineChart.invalidate();
    }


    class MyXFormatter implements IAxisValueFormatter {
        private String[] mStringArrayLabels = null;

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return null;
        }
    }

}
