// Stand-in for the chart library: a chart's legend; keeps only what ComponentBase keeps.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
