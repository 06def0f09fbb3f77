// Stand-in for the chart library: the data of a bar chart (short compiled name, as the callers use
// it). Keeps its data sets and the bar width.
package n1;

import com.github.mikephil.charting.data.ChartData;

import java.util.List;

public class a_2 extends ChartData<b_2> {

    public float barWidth = 0.85f;

    public a_2(List<b_2> dataSets) {
        super(dataSets);
    }

    /** Bar width, in x units. */
    public void x(float width) {
        barWidth = width;
    }
}
