package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here. It keeps the game id it
 * was initialised with; no ad server exists, so no ad is ever ready and none is shown.
 */
public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, SHOW_ERROR, INTERNAL_ERROR }

    private static String gameId;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.gameId = gameId;
    }

    /** The game id of the last initialize, or null before one. */
    public static String getGameId() {
        return gameId;
    }

    /**
     * Always false here, unlike Unity Ads, where it reports whether an ad is ready.
     */
    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
    }
}
