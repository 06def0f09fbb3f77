// Stand-in for the chart library: a data set of a line chart (short compiled name, as the callers
// use it). Keeps whether circles mark the points and their colour besides what a data set keeps.
package n1;

import java.util.List;

public class l_2 extends f_2<j_2> {

    public boolean drawCircles = true;
    public int circleColor = android.graphics.Color.BLACK;

    public l_2(List<j_2> entries, String label) {
        super(entries, label);
    }

    /** Colour of the circles. */
    public void P0(int color) {
        circleColor = color;
    }

    /** Mark the points with circles. */
    public void Q0(boolean enabled) {
        drawCircles = enabled;
    }
}
