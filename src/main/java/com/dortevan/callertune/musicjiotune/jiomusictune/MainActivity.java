/*
 * Plays one of ten bundled sounds with its matching picture and lets the user step through them,
 * set the sound as the phone ringtone or the picture as wallpaper, and share the app. onCreate
 * places the ad banners, then initWidgets fills two parallel lists through loadRingtones and opens
 * the item whose index arrives in the "song" extra. mCurrentItemPosition is the shared cursor: the
 * next and previous handlers move it, and playSong, setAsRingtone and setAsWallpaper all read it.
 * Unity Ads start two seconds after each resume, and leaving through back shows an interstitial.
 */
package com.dortevan.callertune.musicjiotune.jiomusictune;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;

public class MainActivity extends AppCompatActivity {


    ImageView image, imageButtonNext, imageButtonPrevious, imageButtonSetAs, imageButtonShare;
    ImageButton imageButtonPlay;
    /**
     * Index taken from the launching intent; it only seeds mCurrentItemPosition and the first
     * picture and player.
     */
    int position;
    int newimage;
    /**
     * One listener instance shared by every MainActivity; its callbacks are empty, so readiness is
     * only learned by polling UnityAds.isReady in showInterstitial.
     */
    public final static UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Read in onBackPressed to check whether any audio is active before stopping the player.
     */
    AudioManager manager;
    boolean ispaused;
    /**
     * Current player; playSong releases it and stores a new one, so handlers must read this field
     * each time instead of holding their own reference.
     */
    MediaPlayer mMediaPlayer;
    /**
     * Cursor into both lists, kept within 0..size-1 by the next and previous handlers.
     */
    int mCurrentItemPosition;
    /**
     * Drawable ids; index i pairs with the sound at index i in listOggRingtones, so both lists
     * must keep the same length and order.
     */
    private ArrayList listAlbumPics;
    /**
     * Raw resource ids of the sounds, stored in a raw-typed list, so each get is cast to int.
     */
    private ArrayList listOggRingtones;
    RelativeLayout Back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Tapping the back bar takes the same path as the system back key, which stops playback
        // and shows an interstitial.
        Back = (RelativeLayout) findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Each banner call either adds an ad to its slot or hides a container, depending on
        // connectivity when the screen is created.
        AdLoadBanner1();
        AdLoadBanner2();

        initWidgets();
    }


    @SuppressWarnings("MissingPermission")
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    /**
     * Must run after setContentView; loadRingtones comes first because every later step indexes
     * the two lists.
     */
    private void initWidgets() {

        loadRingtones();

        image = (ImageView) findViewById(R.id.image);
        imageButtonSetAs = (ImageView) findViewById(R.id.i1);
        imageButtonShare = (ImageView) findViewById(R.id.i5);
        imageButtonPrevious = (ImageView) findViewById(R.id.i2);
        imageButtonPlay = (ImageButton) findViewById(R.id.i3);
        imageButtonNext = (ImageView) findViewById(R.id.i4);

        Bundle bundle = getIntent().getExtras();
        // getInt gives 0 when the key is absent, but getExtras is null if the activity was started
        // with no extras; the value must lie in 0..9 to index the lists.
        position = bundle.getInt("song");

        image.setImageResource((int) listAlbumPics.get(position));
        // MediaPlayer.create returns a player that is already prepared, so the play button can
        // start it directly.
        mMediaPlayer = MediaPlayer.create(MainActivity.this, (int) listOggRingtones.get(position));
        mMediaPlayer.setVolume(0.5f, 0.5f);
        manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mCurrentItemPosition = position;

        // Toggles between pause and start; starting also turns on looping, so a sound repeats
        // until another is chosen or the screen is left.
        imageButtonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    imageButtonPlay.setBackgroundResource(R.drawable.ic_play);
                    ispaused = true;
                } else {
                    ispaused = false;
                    mMediaPlayer.start();
                    mMediaPlayer.setLooping(true);
                    imageButtonPlay.setBackgroundResource(R.drawable.ic_pause);
                }
            }
        });
        imageButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advances and wraps past the end: from 9 the cursor becomes 10, which equals the
                // size 10, so it resets to 0 and item 0's picture and sound are used.
                mCurrentItemPosition = mCurrentItemPosition + 1;
                if (mCurrentItemPosition == listAlbumPics.size()) {
                    mCurrentItemPosition = 0;
                    playSong(mCurrentItemPosition);
                    newimage = (int) listAlbumPics.get(mCurrentItemPosition);
                    image.setImageResource(newimage);
                }

                newimage = (int) listAlbumPics.get(mCurrentItemPosition);
                image.setImageResource(newimage);

                // playSong does not read its argument and plays the sound at the cursor, so the
                // sound played matches the picture just set.
                if (mCurrentItemPosition < listOggRingtones.size()) {
                    playSong(mCurrentItemPosition + 1);
                } else {
                    mCurrentItemPosition = 0;
                    playSong(mCurrentItemPosition);
                    newimage = (int) listAlbumPics.get(0);
                    image.setImageResource(newimage);
                }
                // playSong has already started the new player; this adds looping and switches the
                // play button to the pause icon.
                ispaused = false;
                mMediaPlayer.start();
                mMediaPlayer.setLooping(true);
                imageButtonPlay.setBackgroundResource(R.drawable.ic_pause);
            }
        });
        imageButtonPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps before decrementing: from 0 the cursor becomes the size, 10, then 9, the
                // last item; from 3 it simply becomes 2.
                if (mCurrentItemPosition == 0) {
                    mCurrentItemPosition = listOggRingtones.size();
                }

                mCurrentItemPosition = mCurrentItemPosition - 1;
                newimage = (int) listAlbumPics.get(mCurrentItemPosition);
                image.setImageResource(newimage);

                // As with next, either branch plays the sound at the cursor, because playSong
                // reads mCurrentItemPosition.
                if (mCurrentItemPosition > 0) {
                    playSong(mCurrentItemPosition - 1);
                } else {
                    playSong(mCurrentItemPosition);
                }
                ispaused = false;
                mMediaPlayer.start();
                mMediaPlayer.setLooping(true);
                imageButtonPlay.setBackgroundResource(R.drawable.ic_pause);
            }
        });
        imageButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a plain-text message made of the app name and a store listing address
                // built from this package name to whatever app handles ACTION_SEND.
                String ApplicationName = getResources().getString(R.string.app_name);
                String ApplicationPackageName = getPackageName();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, ApplicationName + " \n : https://play.google.com/store/apps/details?id=" + ApplicationPackageName);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });
        imageButtonSetAs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // which is 0 for Ringtone and 1 for Wallpaper, matching the order of the items
                // array.
                new AlertDialog.Builder(MainActivity.this).setTitle("Set as a").setIcon(R.drawable.logo).setItems(new CharSequence[]{"Ringtone", "Wallpaper"},
                        new DialogInterface.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        // Ask for the system-settings write permission before setting the ringtone
                                        if (!Settings.System.canWrite(MainActivity.this.getApplicationContext())) {
                                            // Settings.System.canWrite exists only from API 23,
                                            // which the annotation assumes; when access is
                                            // missing, the system screen for this package opens
                                            // with request code 200 and no ringtone is set on this
                                            // tap.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getApplicationContext())) {
                                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                                        Uri.parse("package:" + getPackageName()));
                                                startActivityForResult(intent, 200);
                                            }
                                        } else {
                                            // Uses the sound at the cursor; the boolean result is
                                            // not checked, so a failure shows only as the absence
                                            // of the success toast.
                                            setAsRingtone(RingtoneManager.TYPE_RINGTONE);
                                        }
                                        break;
                                    case 1:
                                        setAsWallpaper();

                                        break;
                                }
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
            }
        });

        // Attached only to the player created here; players built later by playSong get no
        // completion listener.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mMediaPlayer) {
                if (mMediaPlayer.isPlaying()) {
                    playSong(mCurrentItemPosition);
                }
            }
        });

    }

    /**
     * Sets the picture at the cursor as the system wallpaper straight from its drawable resource;
     * any exception is printed and no toast appears.
     */
    private void setAsWallpaper() {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(MainActivity.this);
            wallpaperManager.setResource((int) listAlbumPics.get(mCurrentItemPosition));
            Toast.makeText(MainActivity.this, "Wallpaper set Successfully...!!!", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the current sound from resources to a file under sounds/media on external storage,
     * registers it in the media store and makes it the default phone ringtone. The type argument
     * is not read; RingtoneManager.TYPE_RINGTONE is used. Returns false on a read or write failure
     * and true after the success toast.
     */
    private boolean setAsRingtone(int type) {

        String filePath = Environment.getExternalStorageDirectory().getPath() + "/sounds/media/";
        String fileName = "KinjalDave Ringtone.mp3";

        Resources resources = getResources();
        InputStream inputStream = resources.openRawResource((int) listOggRingtones.get(mCurrentItemPosition));

        byte[] buffer = null;
        try {
            // Sizes the buffer from available() and fills it with a single read call before the
            // target folder is made.
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            // mkdirs also creates missing parent folders; its result is not checked, so a failure
            // surfaces as FileNotFoundException below and a false return.
            if (!new File(filePath).exists()) {
                new File(filePath).mkdirs();
            }
        } catch (IOException e) {
            return false;
        }


        try {
            // The same file name serves every sound, so each call overwrites the copy from the
            // previous call.
            FileOutputStream fileOutputStream = new FileOutputStream(filePath + fileName);
            fileOutputStream.write(buffer);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Asks the media scanner to index the file just written.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath + fileName)));


            File file = new File(filePath, fileName);

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            contentValues.put(MediaStore.MediaColumns.TITLE, "Jio Ringtones");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            contentValues.put(MediaStore.Audio.Media.ARTIST, "exampleartist");
            contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            contentValues.put(MediaStore.Audio.Media.IS_ALARM, true);
            // IS_ALARM is put twice; ContentValues keeps the later value, false.
            contentValues.put(MediaStore.Audio.Media.IS_ALARM, false);
            contentValues.put(MediaStore.Audio.Media.IS_MUSIC, false);

            Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            // Removes any earlier media-store row for this path before inserting, so repeated
            // calls leave one row for the file instead of duplicates.
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + file.getAbsolutePath() + "\"", null);
            Uri newUri = getContentResolver().insert(uri, contentValues);


            // Needs write-settings access, which the dialog checks before calling this method.
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);

            Toast.makeText(getApplicationContext(), "Set Successfully...!!!", Toast.LENGTH_LONG).show();

            return true;

        } catch (FileNotFoundException e) {
            return false;

        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Releases the current player, replaces it with a new one for the ringtone at
     * mCurrentItemPosition and starts it. Errors are only logged.
     */
    public void playSong(int postion) {
        try {
            // The old player is released first, so the previous instance must not be touched after
            // this call.
            mMediaPlayer.release();
            mMediaPlayer = MediaPlayer.create(MainActivity.this, (int) listOggRingtones.get(mCurrentItemPosition));
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            imageButtonPlay.setImageResource(R.drawable.ic_pause);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the two parallel lists in matching order, ten entries each; the list screen offers the
     * same ten rows, and its row position indexes both lists.
     */
    private void loadRingtones() {
        listAlbumPics = new ArrayList();
        listAlbumPics.add(R.drawable.i11);
        listAlbumPics.add(R.drawable.i12);
        listAlbumPics.add(R.drawable.i13);
        listAlbumPics.add(R.drawable.i14);
        listAlbumPics.add(R.drawable.i15);
        listAlbumPics.add(R.drawable.i16);
        listAlbumPics.add(R.drawable.i17);
        listAlbumPics.add(R.drawable.i18);
        listAlbumPics.add(R.drawable.i19);
        listAlbumPics.add(R.drawable.i20);


        listOggRingtones = new ArrayList();
        listOggRingtones.add(R.raw.ringtone_11);
        listOggRingtones.add(R.raw.ringtone_12);
        listOggRingtones.add(R.raw.ringtone_13);
        listOggRingtones.add(R.raw.ringtone_14);
        listOggRingtones.add(R.raw.ringtone_15);
        listOggRingtones.add(R.raw.ringtone_16);
        listOggRingtones.add(R.raw.ringtone_17);
        listOggRingtones.add(R.raw.ringtone_18);
        listOggRingtones.add(R.raw.ringtone_19);
        listOggRingtones.add(R.raw.ringtone_20);

    }

    /**
     * super.onBackPressed already finishes the activity; the player is then stopped only while
     * audio is active and this player is playing, and an interstitial follows.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (manager.isMusicActive()) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
        }
        showInterstitial();
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player playSong created last.
        mMediaPlayer.release();
    }


    private InterstitialAd fbinterstitialAd;

    /**
     * When online, adds a StartApp banner aligned to the bottom of the ads1 slot; otherwise hides
     * the top1 container. Connectivity is checked once, at creation.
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
     * Same as AdLoadBanner1 for the ads2 slot, hiding btm1 when offline.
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
     * Created anew in each onResume; onPause clears it, which depends on onResume having run
     * first.
     */
    Handler handler;

    @Override
    protected void onResume() {
        super.onResume();
        handler = new Handler();
        // Delays Unity Ads start by 2000 ms after each resume, so a screen left within two seconds
        // never starts it.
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
        // Initializes Unity Ads with the game id from MainAds; it runs again on every resume that
        // lasts two seconds.
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);
    }

    /**
     * Sets the user id and initializes IronSource with the given key, then initializes the banner
     * and interstitial units with the key from MainAds rather than appKey.
     */
    private void initIronSource(String appKey, String userName) {
        IronSource.setUserId(userName);
        IronSource.init(this, appKey);
        // Init banner ads

        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);

        // Init interstitial ads

        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);
    }

    /**
     * Shows a Unity Ads interstitial when one is ready, otherwise a StartApp ad; the same toast
     * appears in both cases.
     */
    private void showInterstitial() {
        if (UnityAds.isReady()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(MainActivity.this);
        } else {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(this);
        }
    }


    /**
     * Shared by every instance through the static field; each callback is empty, so ad events are
     * ignored.
     */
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
