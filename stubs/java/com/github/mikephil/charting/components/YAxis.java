// Stand-in for YAxis of MPAndroidChart 3.0.x: a vertical axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
