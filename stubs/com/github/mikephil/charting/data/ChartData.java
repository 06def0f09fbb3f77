// Stand-in for the chart library: the base of a chart's data (callers never name it). Keeps the data
// sets as given and the formatter, colour and size of the values written at the points.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T extends n1.f_2<?>> {

    private final List<T> dataSets;
    public o1.f_2 valueFormatter;
    public int valueTextColor = android.graphics.Color.BLACK;
    public float valueTextSize = 9f;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Formatter of the values written at the points. */
    public void t(o1.f_2 formatter) {
        valueFormatter = formatter;
    }

    /** Colour of the values written at the points. */
    public void u(int color) {
        valueTextColor = color;
    }

    /** Size of the values written at the points. */
    public void v(float size) {
        valueTextSize = size;
    }
}
