// Stand-in for the chart library: a point of a data set (short compiled name, as the callers use it).
// Keeps x and y as given.
package n1;

public class j_2 {

    private final float x;
    private float y;

    public j_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** y. */
    public float c() {
        return y;
    }

    /** Sets y. */
    public void e(float y) {
        this.y = y;
    }

    /** x. */
    public float f() {
        return x;
    }
}
