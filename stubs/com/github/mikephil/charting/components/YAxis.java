// Stand-in for the chart library: the readable name of the y axis m1.i_2, which holds the settings.
// Adds the readable position name and setters a few callers use, and drawZeroLine, which only they
// set.
package com.github.mikephil.charting.components;

public class YAxis extends m1.i_2 {

    public static final class YAxisLabelPosition {
        public static final b_2 OUTSIDE_CHART = b_2.OUTSIDE_CHART;

        private YAxisLabelPosition() {
        }
    }

    public boolean drawZeroLine;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public void setPosition(b_2 position) {
        e0(position);
    }

    public void setSpaceBottom(float percent) {
        f0(percent);
    }
}
