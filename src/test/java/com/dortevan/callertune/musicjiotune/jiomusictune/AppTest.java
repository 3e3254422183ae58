/*
 * Builds the home screen fresh in each test through Flow.launch and checks what it shows. The
 * online test relies on the host's default active network. The offline test replaces that network
 * with null before launch, because the banner bars are asserted as soon as setup returns.
 */
package com.dortevan.callertune.musicjiotune.jiomusictune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherOpensHomeWithItsThreeButtons() {
        Activity home = Flow.launch();

        assertTrue(home instanceof SecondActivity);
        assertTrue(home.findViewById(R.id.start).isShown());
        assertTrue(home.findViewById(R.id.rate).isShown());
        assertTrue(home.findViewById(R.id.more).isShown());
    }

    @Test
    public void onlineABannerLandsInEachHolder() {
        Activity home = Flow.launch();

        // getChildAt gives null for an empty holder, so a missing banner fails the instanceof
        // check instead of throwing.
        assertTrue(((ViewGroup) home.findViewById(R.id.ads1)).getChildAt(0) instanceof Banner);
        assertTrue(((ViewGroup) home.findViewById(R.id.ads2)).getChildAt(0) instanceof Banner);
    }

    @Test
    public void offlineBothBannerBarsAreHidden() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, CheckInternet.isNetworkAvailable returns false.
        shadowOf(cm).setActiveNetworkInfo(null);

        Activity home = Flow.launch();

        // The bars must be GONE, not INVISIBLE, so they take no layout space.
        assertEquals(View.GONE, home.findViewById(R.id.top1).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btm1).getVisibility());
    }
}
