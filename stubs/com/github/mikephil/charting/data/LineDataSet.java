// Stand-in for the chart library: the readable name of a line data set n1.l_2, which keeps the
// points and settings. Here only forwarders under the readable names a few callers use.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends n1.l_2 {

    public LineDataSet(List<Entry> entries, String label) {
        super(new ArrayList<n1.j_2>(entries), label);
    }

    public void setCircleColor(int color) {
        P0(color);
    }

    public void setColor(int color) {
        F0(color);
    }

    public void setDrawCircles(boolean enabled) {
        Q0(enabled);
    }

    public void setDrawValues(boolean enabled) {
        H0(enabled);
    }

    public void setValueTextColor(int color) {
        c0(color);
    }
}
