// Stand-in for the chart library: the formatter of axis labels (short compiled name, as the callers
// use it). An axis keeps it and asks it for the text of a value.
package o1;

public interface d_2 {

    String getFormattedValue(float value, m1.a_2 axis);
}
