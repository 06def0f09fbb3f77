// Stand-in for the chart library: a chart's description (short compiled name, as the callers use it).
// Keeps its text besides what ComponentBase keeps.
package m1;

import com.github.mikephil.charting.components.ComponentBase;

public class c_2 extends ComponentBase {

    public String text = "";

    /** Description text. */
    public void n(String text) {
        this.text = text;
    }
}
