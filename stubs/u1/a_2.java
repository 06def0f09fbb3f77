// Stand-in for the chart library: colour palettes for data sets (short compiled name, as the
// callers use it). Five palettes of five colours and one single colour, chosen for the stand-in.
package u1;

import android.graphics.Color;

public class a_2 {

    public static final int[] a = {
            Color.rgb(230, 80, 60), Color.rgb(240, 150, 50), Color.rgb(250, 210, 60),
            Color.rgb(120, 190, 80), Color.rgb(60, 150, 210)};
    public static final int[] b = {
            Color.rgb(200, 90, 140), Color.rgb(150, 100, 200), Color.rgb(90, 120, 220),
            Color.rgb(70, 180, 190), Color.rgb(90, 200, 140)};
    public static final int[] c = {
            Color.rgb(190, 160, 120), Color.rgb(160, 130, 100), Color.rgb(130, 150, 110),
            Color.rgb(110, 140, 160), Color.rgb(150, 120, 150)};
    public static final int[] d = {
            Color.rgb(250, 130, 130), Color.rgb(250, 190, 120), Color.rgb(240, 230, 130),
            Color.rgb(150, 220, 150), Color.rgb(130, 190, 240)};
    public static final int[] e = {
            Color.rgb(40, 110, 170), Color.rgb(220, 100, 40), Color.rgb(60, 150, 60),
            Color.rgb(180, 50, 60), Color.rgb(130, 90, 170)};

    /** A single blue. */
    public static int b() {
        return Color.rgb(50, 160, 220);
    }
}
