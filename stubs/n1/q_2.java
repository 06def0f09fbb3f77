// Stand-in for the chart library: a slice of a pie chart (short compiled name, as the callers use
// it). Keeps its value (as y, x is 0) and its label.
package n1;

public class q_2 extends j_2 {

    private final String label;

    public q_2(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    /** Label. */
    public String h() {
        return label;
    }

    /** Value. */
    public float i() {
        return c();
    }
}
