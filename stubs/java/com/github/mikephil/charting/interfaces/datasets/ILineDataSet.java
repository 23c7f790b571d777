// Stand-in for ILineDataSet of MPAndroidChart 3.0.x: what the line chart reads of a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    int getCircleColor();

    boolean isDrawValuesEnabled();

    String getLabel();
}
