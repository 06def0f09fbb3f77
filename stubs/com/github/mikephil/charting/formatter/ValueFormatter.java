// Stand-in for the chart library: the readable formatter class a few callers subclass for axis
// labels; all it has comes from IAxisValueFormatter.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter implements IAxisValueFormatter {
}
