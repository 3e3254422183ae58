/*
 * Runs a menu screen with two StartApp banner slots and three buttons. Start requests an
 * interstitial and opens ThirdActivity. Rate opens this app's own Play Store page. More opens a
 * developer page built from MainAds.MoreApps. Each resume schedules Unity Ads initialization two
 * seconds later, each pause drops it if still pending, and showInterstitial shows a ready Unity ad
 * or otherwise a StartApp ad.
 */
package com.dortevan.callertune.musicjiotune.jiomusictune;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class SecondActivity extends AppCompatActivity {

    private InterstitialAd fbinterstitialAd;
    /**
     * One static listener serves all instances. Its class is static, so no activity is held, and
     * its callbacks do nothing, so readiness is checked only through UnityAds.isReady.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Bound in onCreate after setContentView, because findViewById searches that layout.
     */
    ImageView Start, RateApp, MoreApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        AdLoadBanner1();
        AdLoadBanner2();

        Start = (ImageView) findViewById(R.id.start);
        RateApp = (ImageView) findViewById(R.id.rate);
        MoreApp = (ImageView) findViewById(R.id.more);

        Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is requested before ThirdActivity starts, in the same click.
                showInterstitial();
                Intent intent = new Intent(SecondActivity.this, ThirdActivity.class);
                startActivity(intent);
            }
        });

        RateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store page is found by this app's own package name, so it follows whatever
                // package is installed. Example: a package p gives a details address ending in
                // id=p.
                final String appPackageName = getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(intent);
            }
        });
        MoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The developer id is appended without encoding, so MainAds.MoreApps must already
                // be valid in a URL. startActivity throws ActivityNotFoundException if no app
                // handles ACTION_VIEW.
                Intent _IntentMore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+MainAds.MoreApps));
                startActivity(_IntentMore);
            }
        });
    }

    Handler handlerTimer;

    @Override
    protected void onResume() {
        super.onResume();
        // A new Handler on the main thread. onPause relies on this field being set, which holds
        // because onResume always comes before onPause.
        handlerTimer = new Handler();
        // Example: a resume at t = 0 ms initializes at t = 2000 ms. A pause at t = 1500 ms cancels
        // it, and the next resume starts a new two-second wait.
        handlerTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAds();
            }
        }, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the initialization still pending from onResume, which posts it again.
        handlerTimer.removeCallbacksAndMessages(null);
    }
    private void loadAds() {
        // Passes the game id from MainAds.UnityAds and the shared listener. It runs once for each
        // resume that lasts two seconds.
        UnityAds.initialize(SecondActivity.this, MainAds.UnityAds, unityAdsListener);
    }
    /**
     * Both branches show the same toast; only the ad network differs. Until Unity reports ready,
     * StartApp is used.
     */
    private void showInterstitial() {
        if (UnityAds.isReady()) {
            Toast.makeText(SecondActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(SecondActivity.this);
        } else {
            Toast.makeText(SecondActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(SecondActivity.this);
        }
    }
    private static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }

    /**
     * With a network, a content-sized StartApp banner is added at the bottom of ads1. Otherwise
     * top1 is set to GONE.
     */
    private void AdLoadBanner1() {

        if (CheckInternet.isNetworkAvailable(this)) {
            RelativeLayout holder = (RelativeLayout) findViewById(R.id.ads1);

            Banner banner = new Banner(this);

            RelativeLayout.LayoutParams bannerParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            holder.addView(banner, bannerParams);

        } else {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.top1);
            relativeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Covers the second slot: ads2 gets the banner, or btm1 is hidden when there is no network.
     */
    private void AdLoadBanner2() {
        if (CheckInternet.isNetworkAvailable(this)) {
            RelativeLayout holder = (RelativeLayout) findViewById(R.id.ads2);

            Banner banner = new Banner(this);

            RelativeLayout.LayoutParams bannerParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            holder.addView(banner, bannerParams);

        } else {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.btm1);
            relativeLayout.setVisibility(View.GONE);
        }

    }

}
