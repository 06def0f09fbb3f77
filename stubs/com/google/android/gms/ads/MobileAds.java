// Stand-in for the Google Mobile Ads SDK entry point (MobileAds). No ad network is reached: there
// are no ad adapters to start, so initialisation completes at once with an empty status map.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobileAds {

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Map<String, Object> adapterStatus);
    }

    private static RequestConfiguration requestConfiguration;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new HashMap<>());
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
