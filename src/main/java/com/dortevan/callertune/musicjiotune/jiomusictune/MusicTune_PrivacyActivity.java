/*
 * Runs a start screen with two StartApp banner slots and two buttons. The start button requests an
 * interstitial and opens MusicTune_ListCategoryActivity. The privacy button opens the address in
 * MainAds.PrivacyPolicy in another app. Unity Ads is initialized two seconds after each resume,
 * and the pending initialization is dropped on pause. showInterstitial then picks a ready Unity ad
 * or falls back to StartApp.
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

public class MusicTune_PrivacyActivity extends AppCompatActivity {
    private InterstitialAd fbinterstitialAd;
    /**
     * All instances of this screen share this listener, and it holds no activity reference. Every
     * callback is empty, so Unity events are ignored.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Set in onCreate from the start and privacy image views. The lookups need setContentView to
     * have run first.
     */
    ImageView Start,Privacy;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        AdLoadBanner1();
        AdLoadBanner2();

        Start = (ImageView) findViewById(R.id.start);
        Privacy= (ImageView) findViewById(R.id.privacy);

        Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is requested before the next screen starts. If no Unity ad is ready yet,
                // the StartApp one is used.
                showInterstitial();
                Intent intent = new Intent(MusicTune_PrivacyActivity.this, MusicTune_ListCategoryActivity.class);
                startActivity(intent);
            }
        });
        Privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW lets the system pick an app for the address. Uri.parse does not
                // validate the address, and startActivity throws ActivityNotFoundException if no
                // app can handle it.
                Intent _Intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainAds.PrivacyPolicy));
                startActivity(_Intent);
            }
        });
    }


    /**
     * With a network, a content-sized StartApp banner is pinned to the bottom of ads1. Without
     * one, top1 is set to GONE so it leaves no blank space.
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
     * Works like AdLoadBanner1 for the second slot: ads2 gets the banner, or btm1 is hidden when
     * there is no network.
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

    /**
     * Replaced on each onResume. onPause can use it because onResume always comes before onPause.
     */
    Handler handlerTimer;

    @Override
    protected void onResume() {
        super.onResume();
        handlerTimer = new Handler();
        // Example: a resume at t = 0 ms initializes Unity Ads at t = 2000 ms, unless the screen
        // pauses before then.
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

    /**
     * Uses the game id from MainAds.UnityAds and the shared listener. It may run after every
     * resume, so it can be called repeatedly.
     */
    private void loadAds() {
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);
    }

    /**
     * Example: tapping start before initialization finishes gives isReady false, so the toast
     * shows and the StartApp ad is requested.
     */
    private void showInterstitial() {
        if (UnityAds.isReady()) {
            Toast.makeText(MusicTune_PrivacyActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(MusicTune_PrivacyActivity.this);
        } else {
            Toast.makeText(MusicTune_PrivacyActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(MusicTune_PrivacyActivity.this);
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
}
