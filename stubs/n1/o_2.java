// Stand-in for the chart library: the data of a pie chart (short compiled name, as the callers use
// it). Keeps its data set.
package n1;

import com.github.mikephil.charting.data.ChartData;

import java.util.ArrayList;
import java.util.Collections;

public class o_2 extends ChartData<p_2> {

    public o_2(p_2 dataSet) {
        super(new ArrayList<>(Collections.singletonList(dataSet)));
    }
}
