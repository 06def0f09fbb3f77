// Stand-in for the chart library: the view-port handler, here only a type in a formatter's method
// (short compiled name, as the callers use it). It holds nothing.
package u1;

public class j_2 {
}
