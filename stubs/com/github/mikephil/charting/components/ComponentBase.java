// Stand-in for the chart library: the base of a chart's parts (axes, description, legend).
// Keeps whether the part is shown and its text colour and size; nothing is drawn from them.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public boolean enabled = true;
    public int textColor = android.graphics.Color.BLACK;
    public float textSize = 10f;

    /** Shows or hides the part. */
    public void g(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        g(enabled);
    }

    /** Text colour. */
    public void h(int color) {
        textColor = color;
    }

    /** Text size. */
    public void i(float size) {
        textSize = size;
    }
}
