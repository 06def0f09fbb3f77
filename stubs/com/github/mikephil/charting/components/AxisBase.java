// Stand-in for the chart library: the readable name of the axis base m1.a_2, which holds the
// settings. Here forwarders under the readable names a few callers use, and drawLabels, which only
// they set. mAxisMinimum is a field of its own (Java cannot alias m1.a_2's field G): setAxisMinimum
// sets both.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends m1.a_2 {

    public float mAxisMinimum;
    public boolean drawLabels = true;

    public void setAxisMinimum(float min) {
        E(min);
        mAxisMinimum = min;
    }

    public void setCenterAxisLabels(boolean enabled) {
        F(enabled);
    }

    public void setDrawAxisLine(boolean enabled) {
        G(enabled);
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        H(enabled);
    }

    public void setGranularity(float granularity) {
        I(granularity);
    }

    public void setGranularityEnabled(boolean enabled) {
        J(enabled);
    }

    public void setLabelCount(int count, boolean force) {
        L(count, force);
    }

    public void setSpaceMax(float space) {
        M(space);
    }

    public void setSpaceMin(float space) {
        N(space);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        O(formatter);
    }

    public void setYOffset(float offset) {
        j(offset);
    }

    public void setTextColor(int color) {
        h(color);
    }

    public void setTextSize(float size) {
        i(size);
    }
}
