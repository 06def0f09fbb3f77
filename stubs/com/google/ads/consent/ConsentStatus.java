// Stand-in for the ads consent SDK's ConsentStatus.
package com.google.ads.consent;

public enum ConsentStatus {
    NON_PERSONALIZED
}
