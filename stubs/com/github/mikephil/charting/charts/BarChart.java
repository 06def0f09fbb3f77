// Stand-in for the chart library: a bar chart, a plain view that keeps its data (see Chart) and
// whether bars are fitted to the x range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class BarChart extends Chart<n1.a_2> {

    public boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }
}
