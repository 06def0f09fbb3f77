// Stand-in for the chart library: a chart's y axis (short compiled name, as the callers use it).
// Keeps the label position and the space below the lowest value besides the axis settings.
package m1;

import com.github.mikephil.charting.components.AxisBase;

public class i_2 extends AxisBase {

    /** Where the labels go. */
    public enum b_2 { OUTSIDE_CHART }

    public b_2 position;
    public float spaceBottom;

    public void e0(b_2 position) {
        this.position = position;
    }

    /** Space below the lowest value, in percent of the range. */
    public void f0(float percent) {
        spaceBottom = percent;
    }
}
