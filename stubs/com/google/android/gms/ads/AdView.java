// Stand-in for the Mobile Ads banner AdView: a plain view. A request loads
// nothing, so it stays blank; like a banner without an ad, it keeps the space of its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
        requestLayout();
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    // There is no ad network here, so nothing is loaded.
    public void loadAd(AdRequest request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = adSize == null ? 0 : Math.round(adSize.width * density);
        int h = adSize == null ? 0 : Math.round(adSize.height * density);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }
}
