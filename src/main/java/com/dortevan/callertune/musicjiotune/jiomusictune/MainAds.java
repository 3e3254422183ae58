/*
 * Holds ad network ids and two app-info strings as public, mutable static fields shared app-wide;
 * both activities pass UnityAds to Unity Ads initialization, and MainActivity passes IronSourceAds
 * to IronSource.
 */
package com.dortevan.callertune.musicjiotune.jiomusictune;

public class MainAds {

    public static String admob_Interstitial = "YOUR_ADMOB_INTERSTITIAL_ID",
            admob_Banner = "YOUR_ADMOB_BANNER_ID",
            admob_Native = "YOUR_ADMOB_NATIVE_ID";

    public static String fb_Interstitial = "YOUR_FB_INTERSTITIAL_ID",
            fb_Banner = "YOUR_FB_BANNER_ID",
            fb_Native = "YOUR_FB_NATIVE_ID";

    public static String UnityAds = "YOUR_UNITY_GAME_ID";
    public static String Start_Ads = "YOUR_STARTAPP_APP_ID";
    public static String IronSourceAds = "YOUR_IRONSOURCE_APP_KEY";
    public static String PrivacyPolicy = "https://policy.example/privacy";
    public static String MoreApps = "Example+Developer";


}
