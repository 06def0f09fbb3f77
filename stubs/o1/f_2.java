// Stand-in for the chart library: the formatter of the values written at the points (short
// compiled name, as the callers use it). Chart data keeps it.
package o1;

public interface f_2 {

    String getFormattedValue(float value, n1.j_2 entry, int dataSetIndex, u1.j_2 viewPortHandler);
}
