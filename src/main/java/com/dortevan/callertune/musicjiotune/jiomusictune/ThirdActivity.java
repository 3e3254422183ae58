/*
 * Runs a screen with two StartApp banner slots and two buttons. Start requests an interstitial and
 * opens MusicTune_PrivacyActivity. Share sends the app name and its Play Store address as plain
 * text. Unity Ads initialization runs two seconds after each resume unless a pause cancels it, and
 * showInterstitial uses a ready Unity ad or otherwise a StartApp ad.
 */
package com.dortevan.callertune.musicjiotune.jiomusictune;

import android.content.Intent;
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

public class ThirdActivity extends AppCompatActivity {

    private InterstitialAd fbinterstitialAd;
    /**
     * Shared by all instances and static, so it holds no activity. Its empty callbacks mean Unity
     * events are ignored.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Bound in onCreate once setContentView has inflated the layout they are looked up in.
     */
    ImageView Start,ShareApp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third);

        AdLoadBanner1();
        AdLoadBanner2();

        Start = (ImageView) findViewById(R.id.start);
        ShareApp = (ImageView) findViewById(R.id.share);

        Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is requested before MusicTune_PrivacyActivity starts, in the
                // same click.
                showInterstitial();
                Intent intent = new Intent(ThirdActivity.this, MusicTune_PrivacyActivity.class);
                startActivity(intent);
            }
        });

        ShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from resources, so it resolves to the string for the current configuration.
                String app_name = getResources().getString(R.string.app_name);

                final String appPackageName = getPackageName();
                // ACTION_SEND with type text/plain lets the system offer any app that accepts
                // shared text. Example: app name A and package p give the text A, a space, a
                // newline, then " : " and the store details address ending in id=p.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT,
                        app_name + " \n : https://play.google.com/store/apps/details?id=" + appPackageName);
                sharingIntent.setType("text/plain");
                // startActivity throws ActivityNotFoundException if no installed app accepts the
                // send.
                startActivity(sharingIntent);
            }
        });
    }
    Handler handlerTimer;

    @Override
    protected void onResume() {
        super.onResume();
        // Recreated on each resume. onPause relies on this field, which holds because onResume
        // always runs before onPause.
        handlerTimer = new Handler();
        // Example: a resume at t = 0 ms calls loadAds at t = 2000 ms, unless onPause removes it
        // first.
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
     * Passes this activity, the game id in MainAds.UnityAds, and the shared listener. It can run
     * after every resume.
     */
    private void loadAds() {
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);
    }
    /**
     * The same toast shows either way. A loaded Unity ad is preferred; before initialization
     * completes, isReady is false and StartApp's ad is shown instead.
     */
    private void showInterstitial() {
        if (UnityAds.isReady()) {
            Toast.makeText(ThirdActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(ThirdActivity.this);
        } else {
            Toast.makeText(ThirdActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(ThirdActivity.this);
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
     * With a network, a content-sized StartApp banner is pinned to the bottom of ads1. Otherwise
     * top1 is set to GONE and takes no space.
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
     * Covers the second slot: the banner goes into ads2, or btm1 is hidden when CheckInternet
     * reports no network.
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
