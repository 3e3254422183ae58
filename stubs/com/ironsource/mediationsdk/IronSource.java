package com.ironsource.mediationsdk;

import android.app.Activity;

/**
 * Stand-in for the IronSource mediation SDK, an ad service that is not rebuilt here. No ad server
 * exists, so there is nothing to initialise.
 */
public class IronSource {

    public enum AD_UNIT { BANNER, INTERSTITIAL }

    public static void setUserId(String userId) {
    }

    /**
     * Does nothing here, whereas IronSource's init starts its SDK.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }
}
