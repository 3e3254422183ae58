/*
 * Answers whether any network is up from ConnectivityManager's active network; the offline test in
 * AppTest sets that network to null to reach the false path.
 */
package com.dortevan.callertune.musicjiotune.jiomusictune;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check shared by the screens that place banners.
 */
public class CheckInternet {

    /**
     * True while a network is connected or still connecting. False when there is no active network
     * at all.
     */
    @SuppressWarnings("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, so the null check must run before
        // isConnectedOrConnecting.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
