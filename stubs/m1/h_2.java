// Stand-in for the chart library: a chart's x axis (short compiled name, as the callers use it).
// Keeps the label position besides the axis settings.
package m1;

import com.github.mikephil.charting.components.AxisBase;

public class h_2 extends AxisBase {

    /** Where the labels go. */
    public enum a_2 { BOTTOM }

    public a_2 position;

    public void S(a_2 position) {
        this.position = position;
    }
}
