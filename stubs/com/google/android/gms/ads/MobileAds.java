// Stand-in for the Google Mobile Ads SDK entry point (MobileAds). No ad network is reached: there
// are no ad adapters to start, so initialisation completes at once with an empty status map.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import j2.u_2;

public class MobileAds {

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Map<String, Object> adapterStatus);
    }

    private static u_2 requestConfiguration;

    // initialize
    public static void a(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new HashMap<>());
    }

    // setRequestConfiguration
    public static void b(u_2 configuration) {
        requestConfiguration = configuration;
    }
}
