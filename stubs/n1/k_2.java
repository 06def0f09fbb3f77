// Stand-in for the chart library: the data of a line chart (short compiled name, as the callers use
// it). Keeps its data set.
package n1;

import com.github.mikephil.charting.data.ChartData;

import java.util.ArrayList;
import java.util.Collections;

public class k_2 extends ChartData<l_2> {

    public k_2(l_2 dataSet) {
        super(new ArrayList<>(Collections.singletonList(dataSet)));
    }
}
