// Stand-in for the chart library: a pie chart, a plain view that keeps its data (see Chart) and the
// pie options it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class PieChart extends Chart<n1.o_2> {

    public boolean usePercentValues;
    public int entryLabelColor = android.graphics.Color.WHITE;
    public boolean drawHoleEnabled = true;
    public float holeRadius = 50f;
    public float transparentCircleRadius = 55f;
    public float rotationAngle = 270f;
    public boolean rotationEnabled = true;
    public CharSequence centerText = "";
    public boolean drawCenterText = true;
    public float centerTextSize = 12f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /**
     * A null text is kept as null here, while the library's PieChart turns a null centre text into
     * an empty one.
     */
    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }
}
