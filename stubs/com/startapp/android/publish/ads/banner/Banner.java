package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for StartApp's banner, an ad service that is not rebuilt here: an empty view that holds
 * the banner's place.
 */
public class Banner extends View {

    /**
     * Loads no ad, unlike StartApp's banner.
     */
    public Banner(Context context) {
        super(context);
    }
}
