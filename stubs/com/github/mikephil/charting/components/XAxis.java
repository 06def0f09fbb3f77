// Stand-in for the chart library: the readable name of the x axis m1.h_2, which holds the settings.
// Adds the readable position name and setter a few callers use.
package com.github.mikephil.charting.components;

public class XAxis extends m1.h_2 {

    public static final class XAxisPosition {
        public static final a_2 BOTTOM = a_2.BOTTOM;

        private XAxisPosition() {
        }
    }

    public void setPosition(a_2 position) {
        S(position);
    }
}
