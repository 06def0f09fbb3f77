// Stand-in for the chart library: a data set of a pie chart (short compiled name, as the callers use
// it). Keeps what a data set keeps.
package n1;

import java.util.List;

public class p_2 extends f_2<q_2> {

    public p_2(List<q_2> entries, String label) {
        super(entries, label);
    }
}
