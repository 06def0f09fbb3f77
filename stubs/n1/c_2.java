// Stand-in for the chart library: a bar of a bar chart (short compiled name, as the callers use it).
// Keeps x and y as given, like any point.
package n1;

public class c_2 extends j_2 {

    public c_2(float x, float y) {
        super(x, y);
    }
}
