/*
 * Shows ten ringtone titles in a list and opens MainActivity on the tapped one, passing the row
 * position as the "song" extra that indexes MainActivity's sound and picture lists. onCreate first
 * places the two StartApp banners, then requests storage write access where runtime permissions
 * apply, then builds the list. Unity Ads start two seconds after each resume, and onPause cancels
 * that pending start, in the same way as MainActivity.
 */
package com.dortevan.callertune.musicjiotune.jiomusictune;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;

public class MusicTune_ListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private ListView listview;
    ArrayAdapter<String> adapter;
    /**
     * A separate listener with the same shape as MainActivity's; all its callbacks are empty.
     */
    public final static UnityAdsListener unityAdsListener = new UnityAdsListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        AdLoadBanner1();
        AdLoadBanner2();
        // On API 23+ CheckAccessPermission asks for the storage permission when it is missing.
        GetPermission();

        listview = (ListView) findViewById(R.id.mylist);
        // Row order must match MainActivity's lists, since the row position becomes the index into
        // them; ten rows pair with ten sounds.
        ArrayList<String> listdata = new ArrayList();
        listdata.add("Jio Callertune 1");
        listdata.add("Jio Callertune 2");
        listdata.add("Jio Callertune 3");
        listdata.add("Jio Callertune 4");
        listdata.add("Jio Callertune 5");
        listdata.add("Jio Callertune 6");
        listdata.add("Jio Callertune 7");
        listdata.add("Jio Callertune 8");
        listdata.add("Jio Callertune 9");
        listdata.add("Jio Callertune 10");

        // Each row inflates list_type and writes its title into the name view.
        adapter = new ArrayAdapter<String>(MusicTune_ListActivity.this, R.layout.list_type, R.id.name, listdata);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(MusicTune_ListActivity.this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    void CheckAccessPermission() {
        // The ringtone copy writes to external storage.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Uses request code 1; because this runs from onCreate, the request repeats on each
            // launch while the permission is still not granted.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Guards the API 23 call so that older versions, which grant storage access at install, skip
     * the runtime request.
     */
    private void GetPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CheckAccessPermission();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent i = new Intent(MusicTune_ListActivity.this, MainActivity.class);
        i.putExtra("song", position);
        startActivity(i);


    }


    @SuppressWarnings("MissingPermission")
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private InterstitialAd fbinterstitialAd;

    /**
     * Places a StartApp banner in ads1 when online, otherwise hides top1, as MainActivity does.
     */
    private void AdLoadBanner1() {
        if (CheckInternet.isNetworkAvailable(this)) {

            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.ads1);

            Banner banner = new Banner(this);

            LayoutParams lprams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lprams.addRule(ALIGN_PARENT_BOTTOM);
            relativeLayout.addView(banner, lprams);

        } else {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.top1);
            relativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same for the ads2 slot, hiding btm1 when offline.
     */
    private void AdLoadBanner2() {
        if (CheckInternet.isNetworkAvailable(this)) {

            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.ads2);

            Banner banner = new Banner(this);

            LayoutParams lprams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lprams.addRule(ALIGN_PARENT_BOTTOM);
            relativeLayout.addView(banner, lprams);

        } else {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.btm1);
            relativeLayout.setVisibility(View.GONE);
        }
    }



    /**
     * Recreated on each resume; onPause cancels the post still pending on it.
     */
    Handler handler;

    @Override
    protected void onResume() {
        super.onResume();
        handler = new Handler();
        // Starts Unity Ads 2000 ms after resume; leaving sooner skips it.
        handler.postDelayed(new Runnable() {
            public void run() {
                loadAds();
            }
        }, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the initialization still pending from onResume, which posts it again.
        handler.removeCallbacksAndMessages(null);
    }

    private void loadAds() {
        // Initializes Unity Ads with the MainAds game id and this class's empty listener.
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);
    }

    /**
     * Shows a Unity interstitial when one is ready, otherwise a StartApp ad, with the same toast
     * either way.
     */
    private void showInterstitial() {
        if (UnityAds.isReady()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(MusicTune_ListActivity.this);
        } else {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(this);
        }
    }

    private static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
