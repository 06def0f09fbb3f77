// Stand-in for the chart library: the base of a chart's axes (short compiled name, as the callers
// use it). Keeps the axis settings it is given; nothing is drawn from them.
package m1;

import com.github.mikephil.charting.components.ComponentBase;

public abstract class a_2 extends ComponentBase {

    /** Axis minimum; callers set it directly or through E(float). */
    public float G;
    public boolean customAxisMin;
    public float spaceMin, spaceMax;
    public boolean drawAxisLine = true, drawGridLines = true;
    public boolean centerAxisLabels;
    public float granularity = 1f;
    public boolean granularityEnabled;
    public int labelCount = 6;
    public boolean forceLabels;
    public float yOffset;
    public o1.d_2 valueFormatter;

    /** Axis minimum. */
    public void E(float min) {
        customAxisMin = true;
        G = min;
    }

    /** Centre the labels between the steps. */
    public void F(boolean enabled) {
        centerAxisLabels = enabled;
    }

    /** Draw the axis line. */
    public void G(boolean enabled) {
        drawAxisLine = enabled;
    }

    /** Draw the grid lines. */
    public void H(boolean enabled) {
        drawGridLines = enabled;
    }

    /** Smallest step between labels. */
    public void I(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void J(boolean enabled) {
        granularityEnabled = enabled;
    }

    /** Number of labels. */
    public void K(int count) {
        labelCount = count;
    }

    public void L(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    /** Space kept after the largest value. */
    public void M(float space) {
        spaceMax = space;
    }

    /** Space kept before the smallest value. */
    public void N(float space) {
        spaceMin = space;
    }

    /** Formatter of the axis labels. */
    public void O(o1.d_2 formatter) {
        valueFormatter = formatter;
    }

    /** Vertical offset of the labels. */
    public void j(float offset) {
        yOffset = offset;
    }
}
