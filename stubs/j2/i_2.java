// Stand-in for the Mobile Ads banner AdView (compiled name i_2): a plain view. A request loads
// nothing, so it stays blank; like a banner without an ad, it keeps the space of its ad size.
package j2;

import android.content.Context;
import android.view.View;

public class i_2 extends View {
    private g_2 adSize;
    private String adUnitId;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 size) {
        adSize = size;
        requestLayout();
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    // loadAd: there is no ad network here, so nothing is loaded.
    public void b(f_2 request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = adSize == null ? 0 : Math.round(adSize.width * density);
        int h = adSize == null ? 0 : Math.round(adSize.height * density);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }
}
