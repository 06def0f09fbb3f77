// Stand-in for the chart library: a data set (short compiled name, as the callers use it). Keeps its
// points as given, its label, colours and whether values are written at the points.
package n1;

import java.util.ArrayList;
import java.util.List;

public class f_2<T extends j_2> {

    private final List<T> entries;
    public final String label;
    public List<Integer> colors = new ArrayList<>();
    public int valueTextColor = android.graphics.Color.BLACK;
    public boolean drawValues = true;

    public f_2(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    /** One colour for the whole set. */
    public void F0(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    /** Colours taken in turn by the points. */
    public void G0(List<Integer> colors) {
        this.colors = colors;
    }

    /** Write the values at the points. */
    public void H0(boolean enabled) {
        drawValues = enabled;
    }

    /** Colour of the values written at the points. */
    public void c0(int color) {
        valueTextColor = color;
    }
}
