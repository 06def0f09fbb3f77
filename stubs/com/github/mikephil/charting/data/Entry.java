// Stand-in for the chart library: the readable name of a point n1.j_2, which keeps x and y.
// Here only forwarders under the readable names a few callers use.
package com.github.mikephil.charting.data;

public class Entry extends n1.j_2 {

    public Entry(float x, float y) {
        super(x, y);
    }

    public float getX() {
        return f();
    }

    public float getY() {
        return c();
    }

    public void setY(float y) {
        e(y);
    }
}
