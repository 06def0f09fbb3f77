// Stand-in for the chart library: a data set of a bar chart (short compiled name, as the callers use
// it). Keeps what a data set keeps.
package n1;

import java.util.List;

public class b_2 extends f_2<c_2> {

    public b_2(List<c_2> entries, String label) {
        super(entries, label);
    }
}
