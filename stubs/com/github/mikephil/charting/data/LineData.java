// Stand-in for the chart library: the readable name of line chart data n1.k_2, which keeps the data
// set. Here only the constructor a few callers use.
package com.github.mikephil.charting.data;

public class LineData extends n1.k_2 {

    public LineData(LineDataSet dataSet) {
        super(dataSet);
    }
}
