/*
 * Turns analytics beans into MPAndroidChart line charts. Each of the three set methods copies
 * every list item into Entry objects placed at their list position (uv, plus pv for the double
 * chart) and picks an hour or date label for each point. It then hands these to one of two init
 * methods, which configure touch, the marker, the axes and the data sets. The set and init methods
 * pass the Y-axis bound through the static isMax and maxNumber fields, so an init method must run
 * after a set method has filled them for the same data. Because that state is static, charts built
 * one after another share it, and each set call overwrites it.
 */
package com.fenrono.windtalker.util;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.AnalDataMessageVistBean;
import com.fenrono.windtalker.model.AnalDataMircoPageDayBean;
import com.fenrono.windtalker.view.MyMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图左右滑动
 *
 */
public class LineChartManager {
    /**
     * True when both series peak at 8 or less; the init methods then pin the Y axis top at 10 and
     * ignore maxNumber.
     */
    private static boolean isMax = false;
    /**
     * Larger of the two series' peaks, read only when isMax is false; the Y axis top becomes this
     * value plus 10.
     */
    private static int maxNumber = 0;

    class MyXFormatter implements IAxisValueFormatter {
        private String[] mValues;

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return null;
        }
    }
    /**
     * Item count of the last bean processed; each set method overwrites it before looping.
     */
    private static int showLabel = 0;

    /**
     * 双折线图（人数、次数）
     *
     * @param analDataChart
     * @param bean
     */
    public static void setMessageLineChart(final Context context, LineChart analDataChart, AnalDataMessageVistBean bean, final boolean isDay) {
        final ArrayList<String> xValues = new ArrayList<>();
        final ArrayList<Entry> yValue = new ArrayList<>();
        final ArrayList<Entry> zValue = new ArrayList<>();
        final ArrayList<Integer> numberList = new ArrayList<>();
        final ArrayList<Integer> numberList1 = new ArrayList<>();
        // The bean's list must be non-empty, because getMax below reads element 0 and throws on an
        // empty list.
        showLabel = bean.getData().getList().size();
        for (int i = 0; i < showLabel; i++) {
            // X is the list position, so entry i, label xValues.get(i) and the marker's index all
            // line up; uv goes to zValue (the second data set) and pv to yValue (the first).
            zValue.add(new Entry(i, bean.getData().getList().get(i).getUv(), "人数:"));
            yValue.add(new Entry(i, bean.getData().getList().get(i).getPv(), "次数:"));
            numberList.add(bean.getData().getList().get(i).getUv());
            numberList1.add(bean.getData().getList().get(i).getPv());
            // isDay false picks the hour label and true picks the date label; the same flag later
            // decides whether the labels are rotated.
            if (!isDay) {
                xValues.add(bean.getData().getList().get(i).getHourCd());
            } else {
                xValues.add(bean.getData().getList().get(i).getDateCd());
            }
        }
        // Worked example: a uv peak of 5 and a pv peak of 8 give isMax true and an axis top of 10;
        // a uv peak of 20 and a pv peak of 35 give maxNumber 35 and an axis top of 45.
        if (getMax(numberList) <= 8 && getMax(numberList1) <= 8) {
            isMax = true;
        } else {
            isMax = false;
            // On a tie the uv peak is kept, which equals the pv peak anyway.
            if (getMax(numberList) >= getMax(numberList1)) {
                maxNumber = getMax(numberList);
            } else {
                maxNumber = getMax(numberList1);
            }
        }
        // Runs last because it reads the isMax and maxNumber values set just above.
        initDoubleLineChart(context, analDataChart, xValues, yValue, zValue, isDay);
    }

    /**
     * 双折线图（人数、次数）
     *
     * @param analDataChart
     * @param bean
     */
    public static void setLineChart(final Context context, LineChart analDataChart, AnalDataMircoPageDayBean bean, final boolean isDate) {
        final ArrayList<String> xValues = new ArrayList<String>();
        final ArrayList<Entry> yValue = new ArrayList<Entry>();
        final ArrayList<Entry> zValue = new ArrayList<>();
        final ArrayList<Integer> numberList = new ArrayList<>();
        final ArrayList<Integer> numberList1 = new ArrayList<>();
        // Same steps as setMessageLineChart, but the items come from the nested
        // getData().getData() list of the micro-page bean.
        showLabel = bean.getData().getData().size();
        LogUtils.i("APP","showlabel++==="+ showLabel);
        for (int i = 0; i < showLabel; i++) {
            zValue.add(new Entry(i, bean.getData().getData().get(i).getUv(),"人数:"));
            yValue.add(new Entry(i, bean.getData().getData().get(i).getPv(),"次数:"));
            numberList.add(bean.getData().getData().get(i).getUv());
            numberList1.add(bean.getData().getData().get(i).getPv());
            if (!isDate) {
                xValues.add(bean.getData().getData().get(i).getHourCd());
            } else {
                xValues.add(bean.getData().getData().get(i).getDateCd());
            }
        }
        // Same threshold as above: both peaks at most 8 fix the axis top at 10.
        if (getMax(numberList) <= 8 && getMax(numberList1) <= 8) {
            isMax = true;
        } else {
            isMax = false;
            if (getMax(numberList) >= getMax(numberList1)) {
                maxNumber = getMax(numberList);
            } else {
                maxNumber = getMax(numberList1);
            }
        }
        initDoubleLineChart(context, analDataChart, xValues, yValue, zValue, isDate);
    }

    /**
     * @param context
     * @param lineChart 图表id
     * @param xValues   x轴集合
     * @param yValue    y轴集合
     * @param zValue
     * @param isDate    判断是否旋转轴的角度
     */
    public static void initDoubleLineChart(final Context context, LineChart lineChart, final ArrayList<String> xValues, final ArrayList<Entry> yValue, ArrayList<Entry> zValue, boolean isDate) {
        // Only horizontal scaling and dragging stay on, so the user can stretch and scroll along X
        // while the Y range set below stays fixed.
        lineChart.setTouchEnabled(true); // 设置是否可以触摸
        lineChart.setDragEnabled(true);// 是否可以拖拽
        lineChart.setScaleEnabled(false);// 是否可以缩放 x和y轴, 默认是true
        lineChart.setScaleXEnabled(true); //是否可以缩放 仅x轴
        lineChart.setScaleYEnabled(false); //是否可以缩放 仅y轴
        lineChart.setPinchZoom(false);  //设置x轴和y轴能否同时缩放。默认是否
        lineChart.setDoubleTapToZoomEnabled(false);//设置是否可以通过双击屏幕放大图表。默认是true
        lineChart.setHighlightPerDragEnabled(true);//能否拖拽高亮线(数据站)，默认是true
        lineChart.setDragDecelerationEnabled(true);//拖拽滚动时，手放开是否会持续滚动，默认是true（false是拖到哪是哪，拖拽中手放开会立即停止，true是拖拽中手放开还会按照之前拖拽的速度继续滚动一会）
        lineChart.setDragDecelerationFrictionCoef(0.99f);//与上面那个属性配合，持续滚动时的速度快慢，[0,1) 0代表立即停止。
        //设置点击图表展示数据
        MyMarkerView mv = new MyMarkerView(context, R.layout.item_mark_layout);
        // Both text views are looked up once and captured by the callback, which fills them each
        // time the marker reports a highlighted point.
        final TextView textView = (TextView) mv.findViewById(R.id.time_tv);
        final TextView tv = (TextView) mv.findViewById(R.id.name);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        mv.setCallBack(new MyMarkerView.CallBack() {
            @Override
            public void onCallBack(float x, String show) {
                // x is truncated to an int index into xValues, which relies on entries sitting at
                // whole numbers 0..n-1, as the set methods place them.
                textView.setText("" + xValues.get((int) x));
                tv.setText(show);
            }
        });
        Legend l = lineChart.getLegend();
        l.setEnabled(false);//是否显示注释
        l.setForm(Legend.LegendForm.EMPTY);//图例形状
        //XY轴的设置
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴在底部
        xAxis.setAxisLineColor(Color.parseColor("#4c4c4c"));//x轴颜色
        xAxis.setAxisLineWidth(1f);//设置轴线宽度
        xAxis.setDrawGridLines(false);//设置是否显示竖着的网格线
        xAxis.setGranularity(1f);//设置x轴最小坐标轴（如果x轴数据相隔为1，则从0开始的偶数，奇数都没有坐标轴，如果设置granularity为0.5，在正常情况下就可以无效，x轴以0.5的间隔显示）
        xAxis.setGranularityEnabled(true);//设置granularity遵不遵守，true遵守，false不遵守，正常情况下用false，遵守会导致有时真实数据很稀少也显示间隔
        xAxis.setEnabled(true);//是否绘制x轴数据
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo wraps the axis value back into the label list: with 7 entries, a
                // value of 8 maps to index 1. xValues and yValue must have the same length, which
                // the set methods ensure.
                return xValues.get((int) (value % yValue.size()));
            }
        });//设置x轴显示的数据格式
        YAxis yAxisLeft = lineChart.getAxisLeft();//左边y轴
        yAxisLeft.setAxisLineColor(Color.parseColor("#4c4c4c"));
        yAxisLeft.setAxisLineWidth(1f);
        yAxisLeft.setDrawGridLines(false);//y轴虚线
        yAxisLeft.setAxisMinimum(0f);//设置y轴最小坐标值
        // Date labels are tilted to -60 degrees so long dates fit; hour labels stay level.
        if (isDate) {
            xAxis.setLabelRotationAngle(-60f);//设置x轴标签旋转，设置值可正可负，单位是度
        } else {
            xAxis.setLabelRotationAngle(0f);
        }

        //设置y轴最大坐标值
        if (isMax) {
            yAxisLeft.setAxisMaximum(10f);
        } else {
            // Adding 10 leaves headroom above the highest point; for example, a peak of 35 gives
            // an axis top of 45.
            yAxisLeft.setAxisMaximum(maxNumber + 10);
        }
        LineDataSet set1;
        // create a dataset and give it a type
        set1 = new LineDataSet(yValue, "");
        set1.setColor(Color.parseColor("#58c1a8"));
        set1.setCircleColor(Color.parseColor("#58c1a8"));// 设置点的颜色
        set1.setDrawValues(false);//是否绘制点的值
        LineDataSet set2 = new LineDataSet(zValue, "");
        set2.setColor(Color.parseColor("#90a9e0"));
        set2.setCircleColor(Color.parseColor("#90a9e0"));
        set2.setDrawValues(false);//是否绘制点的值
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2);
        // create a data object with the datasets
        LineData data = new LineData(dataSets);
        //设置数据
        lineChart.setData(data);
        //背景色
        lineChart.setDrawGridBackground(false);
        //右侧数据
        YAxis axisRight = lineChart.getAxisRight();
        // With the right axis disabled, only the left axis and the bounds set above are shown.
        axisRight.setEnabled(false);
        //网格颜色
        lineChart.getXAxis().setGridColor(0);
        //清除右下注释
        lineChart.getDescription().setText("");
        // 初始大小屏幕统一
        lineChart.fitScreen();
        // Both animations last 1000 ms with linear easing, one driving the Y phase and one the X
        // phase.
        lineChart.animateY(1000, Easing.EasingOption.Linear);
        lineChart.animateX(1000, Easing.EasingOption.Linear);
        //刷新
        lineChart.invalidate();
    }

    private static void initDataStyle(Context context, LineChart mLineChart) {

    }

    /**
     * 求集合中的最大值
     *
     * @param list
     * @return
     */
    public static int getMax(List<Integer> list) {
        int size = list.size();
        // Element 0 is the starting maximum, so the list must hold at least one item; a one-item
        // list returns that item.
        int max = list.get(0);
        // Linear scan from index 1; strict greater-than keeps the first of equal maxima, which
        // gives the same returned value.
        for (int i = 1; i < size; ++i) {
            if (list.get(i) > max)
                max = list.get(i);
        }
        return max;
    }

    /**
     * 单折线图（提交人数）
     *
     * @param analDataChart
     * @param bean
     */
    public static void setLineChartInto(final Context context, LineChart analDataChart, AnalDataMircoPageDayBean bean, final boolean isDay) {
        final ArrayList<String> xValues = new ArrayList<String>();
        final ArrayList<Entry> zValue = new ArrayList<>();
        final ArrayList<Integer> numberList = new ArrayList<>();
        final ArrayList<Integer> numberList1 = new ArrayList<>();
        // Only uv is charted here, yet pv is still collected so that the Y axis range below covers
        // whichever of the two peaks is higher.
        showLabel = bean.getData().getData().size();
        LogUtils.i("APP","showlabel++==="+ showLabel);
        for (int i = 0; i < showLabel; i++) {
            // Each entry carries the label string 提交人数: as its data object, in the same way the
            // double chart tags uv and pv.
            zValue.add(new Entry(i, bean.getData().getData().get(i).getUv(),"提交人数:"));
            numberList.add(bean.getData().getData().get(i).getUv());
            numberList1.add(bean.getData().getData().get(i).getPv());
            if (!isDay) {
                xValues.add(bean.getData().getData().get(i).getHourCd());
            } else {
                xValues.add(bean.getData().getData().get(i).getDateCd());
            }
        }
        if (getMax(numberList) <= 8 && getMax(numberList1) <= 8) {
            isMax = true;
        } else {
            isMax = false;
            if (getMax(numberList) >= getMax(numberList1)) {
                maxNumber = getMax(numberList);
            } else {
                maxNumber = getMax(numberList1);
            }
        }
        // Passes zValue as the single series; the init method receives it under the name yValue.
        initSingleLineChartLayout(context, analDataChart, xValues, zValue, isDay);
    }

    /**
     * 单折线图
     *
     * @param context
     * @param mLineChart 图表id
     * @param xValues    x轴集合
     * @param yValue     y轴集合
     * @param isDate     判断是否旋转轴的角度
     */
    public static void initSingleLineChartLayout(final Context context, LineChart mLineChart, final ArrayList<String> xValues, final ArrayList<Entry> yValue, boolean isDate) {
        mLineChart.setTouchEnabled(true); // 设置是否可以触摸
        mLineChart.setDragEnabled(true);// 是否可以拖拽
        mLineChart.setScaleEnabled(false);// 是否可以缩放 x和y轴, 默认是true
        mLineChart.setScaleXEnabled(true); //是否可以缩放 仅x轴
        mLineChart.setScaleYEnabled(false); //是否可以缩放 仅y轴
        mLineChart.setPinchZoom(false);  //设置x轴和y轴能否同时缩放。默认是否
        mLineChart.setDoubleTapToZoomEnabled(false);//设置是否可以通过双击屏幕放大图表。默认是true
        mLineChart.setHighlightPerDragEnabled(true);//能否拖拽高亮线(数据站)，默认是true
        mLineChart.setDragDecelerationEnabled(true);//拖拽滚动时，手放开是否会持续滚动，默认是true（false是拖到哪是哪，拖拽中手放开会立即停止，true是拖拽中手放开还会继续滚动一会）
        mLineChart.setDragDecelerationFrictionCoef(0.99f);//与上面那个属性配合，持续滚动时的速度快慢，[0,1) 0代表立即停止。
        // 初始大小屏幕统一
        mLineChart.fitScreen();
        MyMarkerView mv = new MyMarkerView(context, R.layout.item_mark_layout);
        final TextView textView = (TextView) mv.findViewById(R.id.time_tv);
        final TextView tv = (TextView) mv.findViewById(R.id.name);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart
        mv.setCallBack(new MyMarkerView.CallBack() {
            @Override
            public void onCallBack(float x, String show) {
                textView.setText("" + xValues.get((int) x));
                tv.setText(show);
            }
        });
        Legend l = mLineChart.getLegend();
        l.setEnabled(false);//是否显示注释
        l.setForm(Legend.LegendForm.EMPTY);//图例形状
        //XY轴的设置
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴在底部
        xAxis.setAxisLineColor(Color.parseColor("#4c4c4c"));//x轴颜色
        xAxis.setAxisLineWidth(1f);//设置轴线宽度
        xAxis.setGranularity(1f);//设置x轴最小坐标轴（如果x轴数据相隔为1，则从0开始的偶数，奇数都没有坐标轴，如果设置granularity为0.5，在正常情况下就可以无效，x轴以0.5的间隔显示）
        xAxis.setGranularityEnabled(true);//设置granularity遵不遵守，true遵守，false不遵守，正常情况下用false，遵守会导致有时真实数据很稀少也显示间隔
        if (isDate) {
            xAxis.setLabelRotationAngle(-60f);//设置x轴标签旋转，设置值可正可负，单位是度
        } else {
            xAxis.setLabelRotationAngle(0f);
        }
        xAxis.setDrawGridLines(false);//设置是否显示竖着的网格线
        xAxis.setEnabled(true);//是否绘制x轴数据
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Same modulo wrap as in the double chart, measured against the size of the single
                // uv series.
                return xValues.get((int) (value % yValue.size()));
            }
        });//设置x轴显示的数据格式
        YAxis yAxisLeft = mLineChart.getAxisLeft();//左边y轴
        yAxisLeft.setAxisLineColor(Color.parseColor("#4c4c4c"));
        yAxisLeft.setAxisLineWidth(1f);
        yAxisLeft.setDrawGridLines(false);//y轴虚线
        yAxisLeft.setAxisMinimum(0f);//设置y轴最小坐标值
        if (isMax) {
            yAxisLeft.setAxisMaximum(10f);
        } else {
            yAxisLeft.setAxisMaximum(maxNumber + 10);
        }
        LineDataSet set1;
        // create a dataset and give it a type
        set1 = new LineDataSet(yValue, "");
        // The single series uses the same color that the double chart gives uv.
        set1.setColor(Color.parseColor("#90a9e0"));
        set1.setCircleColor(Color.parseColor("#90a9e0"));// 设置点的颜色
        set1.setDrawValues(false);//是否绘制点的值

        // create a data object with the datasets
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        LineData data = new LineData(dataSets);
        //设置数据
        mLineChart.setData(data);
        //背景色
        mLineChart.setDrawGridBackground(false);
        //右侧数据
        YAxis axisRight = mLineChart.getAxisRight();
        axisRight.setEnabled(false);
        //网格颜色
        mLineChart.getXAxis().setGridColor(0);
        //清除右下注释
        mLineChart.getDescription().setText("");
        // As in the double chart, both phases animate for 1000 ms with linear easing before
        // invalidate redraws.
        mLineChart.animateY(1000, Easing.EasingOption.Linear);
        mLineChart.animateX(1000, Easing.EasingOption.Linear);
        //刷新
        mLineChart.invalidate();
    }
}
