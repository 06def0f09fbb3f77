// Stand-in for Firebase Remote Config (compiled name a_2). There is no server here: every fetch
// completes as failed and no value is ever fetched, so getBoolean gives the default, false.
package com.google.firebase.remoteconfig;

import b4.i_2;
import c5.m_2;

public class a_2 {
    private static a_2 instance;
    private m_2 configSettings;

    // getInstance
    public static synchronized a_2 j() {
        if (instance == null)
            instance = new a_2();
        return instance;
    }

    // setConfigSettingsAsync
    public void r(m_2 settings) {
        configSettings = settings;
    }

    // fetchAndActivate
    public i_2<Boolean> h() {
        return new i_2<>(false);
    }

    // getBoolean
    public boolean i(String key) {
        return false;
    }
}
