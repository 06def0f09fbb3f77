// Stand-in for the chart library: the base of the charts (callers never name it), a plain view.
// It keeps what it is given (data, axes' settings, description, legend, no-data text and its paint,
// a few options) and draws only the no-data text when it has no data, else a plain frame.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {

    /** Which paint n(int) returns: the one of the no-data text. */
    public static final int PAINT_INFO = 7;

    private T data;
    private m1.c_2 description = new m1.c_2();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint();
    public String noDataText = "No chart data available.";
    public boolean touchEnabled = true;
    public boolean highlightPerDragEnabled = true;
    public int maxVisibleValueCount = 100;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        infoPaint.setColor(Color.BLACK);
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(30f);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.GRAY);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** Clears the data. */
    public void g() {
        data = null;
        invalidate();
    }

    /** Redraws after the data changed. */
    public void v() {
        invalidate();
    }

    /** Highlights the given values; the stand-in shows no highlight, so it only redraws. */
    public void p(Object[] highlights) {
        invalidate();
    }

    /** The paint of the given kind: PAINT_INFO gives the no-data text's paint, others null. */
    public Paint n(int which) {
        return which == PAINT_INFO ? infoPaint : null;
    }

    public m1.c_2 getDescription() {
        return description;
    }

    public void setDescription(m1.c_2 description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        infoPaint.setColor(color);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
        } else {
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, framePaint);
        }
    }
}
