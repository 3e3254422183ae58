package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's interstitial, an ad service that is not rebuilt here.
 * The app only declares fields of this type.
 */
public class InterstitialAd {
}
