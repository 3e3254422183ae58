/*
 * Runs the category screen. It fills two ad slots with StartApp banners when a network is
 * available, asks for external-storage write access on Android 6.0 and later, and opens
 * MusicTune_ListActivity from the music handler. Each resume schedules Unity Ads initialization
 * for two seconds later, and each pause cancels it if it has not run yet. showInterstitial then
 * shows a Unity ad if one is ready, or a StartApp ad otherwise. It is called both before the next
 * screen opens and on back navigation.
 */
package com.dortevan.callertune.musicjiotune.jiomusictune;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class MusicTune_ListCategoryActivity extends AppCompatActivity {

    private InterstitialAd fbinterstitialAd;
    /**
     * Every instance of this screen shares one listener. Its class is static, so it holds no
     * reference to an activity. All its callbacks are empty, so readiness is learned only by
     * polling UnityAds.isReady in showInterstitial.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_category);

        // The banners are placed right after the layout is set, because both methods look up their
        // containers by id in that layout.
        AdLoadBanner1();
        AdLoadBanner2();
        GetPermission();
    }
    /**
     * Runtime permission requests exist only from API 23 (M). On older versions the permission is
     * granted at install time, so nothing is asked.
     */
    private void GetPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CheckAccessPermission();
        }
    }
    /**
     * Its public (View) signature is the form a layout onClick attribute needs. The interstitial
     * is requested before the list screen is started, so the ad and the new screen are launched in
     * the same click.
     */
    public void music(View view) {
        showInterstitial();
        Intent intent = new Intent(MusicTune_ListCategoryActivity.this, MusicTune_ListActivity.class);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // The default back handling runs first. The interstitial is then requested with this
        // activity as its context, and finish closes the screen.
        showInterstitial();
        finish();
    }

    /**
     * If CheckInternet reports a network, a new StartApp banner sized to its content is pinned to
     * the bottom of the ads1 container. Otherwise the top1 view is set to GONE so it takes no
     * space. AdLoadBanner2 does the same with ads2 and btm1.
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
     * A new Handler is created on each onResume. onPause reads this field, which relies on
     * onResume always running before onPause in the activity lifecycle.
     */
    Handler handlerTimer;

    @Override
    protected void onResume() {
        super.onResume();
        handlerTimer = new Handler();
        // Example: a resume at t = 0 ms runs loadAds at t = 2000 ms. If onPause comes first,
        // initialization waits for the next resume.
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
     * Passes this activity, the game id held in MainAds.UnityAds, and the shared listener. It runs
     * after every resume that lasts two seconds, so it can be called many times.
     */
    private void loadAds() {
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);
    }

    /**
     * Both branches show the same short toast. The Unity ad is used when one is loaded; otherwise
     * StartApp is asked to show its ad. Before initialization finishes, isReady is false, so the
     * StartApp path is taken.
     */
    private void showInterstitial() {
        if (UnityAds.isReady()) {
            Toast.makeText(MusicTune_ListCategoryActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(MusicTune_ListCategoryActivity.this);
        } else {
            Toast.makeText(MusicTune_ListCategoryActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(MusicTune_ListCategoryActivity.this);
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
     * RequiresApi matches the guard in GetPermission, because checkSelfPermission and
     * requestPermissions on Activity exist only from API 23. The request is made only when the
     * permission is not already granted, and its result comes back with request code 1.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    void CheckAccessPermission() {
        // The ringtone copy writes to external storage.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}
