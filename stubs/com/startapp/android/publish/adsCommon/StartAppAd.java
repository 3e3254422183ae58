package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for StartApp's interstitial, an ad service that is not rebuilt here. No ad server
 * exists, so no ad is shown.
 */
public class StartAppAd {

    /**
     * Empty here, whereas StartApp's showAd shows an interstitial.
     */
    public static void showAd(Context context) {
    }
}
