// Stand-in for the ads consent SDK's ConsentInformation: keeps the status it is given, sends nothing.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;
    private ConsentStatus consentStatus;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null)
            instance = new ConsentInformation();
        return instance;
    }

    public void setConsentStatus(ConsentStatus status) {
        consentStatus = status;
    }
}
