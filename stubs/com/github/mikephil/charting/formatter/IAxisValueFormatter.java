// Stand-in for the chart library: the readable name of the axis label formatter o1.d_2, whose
// method takes the readable AxisBase; o1.d_2's method forwards to it (every axis is an AxisBase).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter extends o1.d_2 {

    String getFormattedValue(float value, AxisBase axis);

    @Override
    default String getFormattedValue(float value, m1.a_2 axis) {
        return getFormattedValue(value, (AxisBase) axis);
    }
}
