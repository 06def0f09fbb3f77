// Stand-in for the Mobile Ads AdSize (compiled name g_2); sizes in dp.
package j2;

public class g_2 {
    // BANNER
    public static final g_2 i = new g_2(320, 50);

    final int width;
    final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
