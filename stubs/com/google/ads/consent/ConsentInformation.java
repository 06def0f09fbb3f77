// Stand-in for the ads consent SDK's ConsentInformation: keeps the status it is given, sends nothing.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;
    private ConsentStatus consentStatus;

    // getInstance
    public static synchronized ConsentInformation e(Context context) {
        if (instance == null)
            instance = new ConsentInformation();
        return instance;
    }

    // setConsentStatus
    public void o(ConsentStatus status) {
        consentStatus = status;
    }
}
