/*
 * Opens the player through Flow.player and reads its state from Robolectric shadows. These cover
 * which drawable and raw resource back the picture and MediaPlayer, the play button's background,
 * the set-as dialog, content-resolver inserts, the stored default ringtone and the write-settings
 * app op. Item n is checked by its offset from i11 and ringtone_11, so those drawables and tunes
 * must keep consecutive resource ids in list order. Set-as always goes through the item index of
 * the latest AlertDialog.
 */
package com.dortevan.callertune.musicjiotune.jiomusictune;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private static File ringtone() {
        // This is the copy target the set-as tests check, space in the name included, under the
        // host's external storage directory.
        return new File(Environment.getExternalStorageDirectory(), "sounds/media/KinjalDave Ringtone.mp3");
    }

    @Before
    public void tellTheHostAboutTheMedia() {
        // Every source is reported as 1000 ms long with no delay, so the media player shadow can
        // prepare and play any tune.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static void assertOn(MainActivity player, int item) {
        // Item 4, for example, expects i11 + 4 and ringtone_11 + 4, which are the fifth picture
        // and the fifth tune.
        assertEquals(R.drawable.i11 + item, shadowOf(player.image.getDrawable()).getCreatedFromResId());
        assertEquals(R.raw.ringtone_11 + item, shadowOf(player.mMediaPlayer).getSourceResId());
    }

    private static int playArt(MainActivity player) {
        // Play and pause are told apart by the resource the button's background was created from.
        return shadowOf(player.imageButtonPlay.getBackground()).getCreatedFromResId();
    }

    private static void setAs(MainActivity player, int item) {
        player.imageButtonSetAs.performClick();
        // Index 0 sets the ringtone and index 1 the wallpaper, as the tests below use it.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static void writeSettings(Context context, int mode) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Write-settings is an app op, not a runtime permission, so it is set per uid and package
        // on the AppOpsManager shadow.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), mode);
    }

    private static void assertSettingsScreenOpened(MainActivity player) {
        ShadowActivity.IntentForResult settings = shadowOf(player).getNextStartedActivityForResult();
        assertNotNull(settings);
        // 200 is the request code the player must use when it opens this settings screen.
        assertEquals(200, settings.requestCode);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.parse("package:" + player.getPackageName()), settings.intent.getData());
    }

    @Test
    public void playerOpensOnTheTappedItemAtHalfVolume() {
        MainActivity player = Flow.player(4);

        assertOn(player, 4);
        // With a delta of 0, both channels must be exactly 0.5.
        assertEquals(0.5f, shadowOf(player.mMediaPlayer).getLeftVolume(), 0f);
        assertEquals(0.5f, shadowOf(player.mMediaPlayer).getRightVolume(), 0f);
    }

    @Test
    public void oneButtonPlaysLoopingThenPauses() {
        MainActivity player = Flow.player(0);

        player.imageButtonPlay.performClick();
        assertTrue(player.mMediaPlayer.isPlaying());
        assertTrue(player.mMediaPlayer.isLooping());
        assertEquals(R.drawable.ic_pause, playArt(player));

        player.imageButtonPlay.performClick();
        assertFalse(player.mMediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, playArt(player));
    }

    @Test
    public void nextAndPreviousMovePictureAndTuneAndWrap() {
        MainActivity player = Flow.player(0);

        player.imageButtonNext.performClick();
        assertOn(player, 1);
        assertTrue(player.mMediaPlayer.isPlaying());
        player.imageButtonPrevious.performClick();
        assertOn(player, 0);
        // Previous from 0 wraps to 9, and next from 9 wraps back to 0, across the ten items.
        player.imageButtonPrevious.performClick();
        assertOn(player, 9);
        player.imageButtonNext.performClick();
        assertOn(player, 0);
    }

    @Test
    public void setAsRingtoneCopiesTheTuneAndMakesItTheDefault() throws Exception {
        MainActivity player = Flow.player(2);

        // Item 2 maps to ringtone_13, the raw tune compared byte for byte below.
        setAs(player, 0);

        byte[] tune;
        try (InputStream in = player.getResources().openRawResource(R.raw.ringtone_13)) {
            tune = in.readAllBytes();
        }
        assertArrayEquals(tune, Files.readAllBytes(ringtone().toPath()));
        ShadowContentResolver resolver = shadowOf(player.getContentResolver());
        // The first insert must be the ringtone row, with the copied file's absolute path as DATA.
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals(ringtone().getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        Uri collection = resolver.getInsertStatements().get(0).getUri();
        Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE);
        // The default ringtone must be an item URI under the inserted collection, that is, the
        // collection, a slash and the row id.
        assertTrue(ringtoneUri.toString().startsWith(collection + "/"));
        assertEquals("Set Successfully...!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutWriteSettingsTheSettingsScreenOpensUntilItIsGrantedThenTheRingtoneIsSet() {
        MainActivity player = Flow.player(0);
        writeSettings(player, AppOpsManager.MODE_ERRORED);

        setAs(player, 0);
        assertSettingsScreenOpened(player);
        // A second try while still denied opens the settings screen again and writes no file.
        setAs(player, 0);
        assertSettingsScreenOpened(player);
        assertFalse(ringtone().exists());

        // Granting the op then lets the same choice succeed without reopening the player.
        writeSettings(player, AppOpsManager.MODE_ALLOWED);
        setAs(player, 0);

        assertTrue(ringtone().exists());
        assertEquals("Set Successfully...!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsWallpaperGivesTheCurrentPicture() {
        MainActivity player = Flow.player(0);
        // Moves to item 1 first, so the wallpaper must be the picture on screen now, i12, not the
        // one the player opened on.
        player.imageButtonNext.performClick();

        setAs(player, 1);

        assertTrue(WallpaperManager.getInstance(player).hasResourceWallpaper(R.drawable.i12));
        assertEquals("Wallpaper set Successfully...!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheAppNameAndStoreLink() {
        MainActivity player = Flow.player(0);

        Intent share = Flow.tapped(player, R.id.i5);

        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(player.getString(R.string.app_name) + " \n : https://play.google.com/store/apps/details?id=" + player.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backStopsPlaybackShowsTheInterstitialAndCloses() {
        MainActivity player = Flow.player(0);
        player.imageButtonPlay.performClick();
        // The audio shadow does not follow the media player, so music is marked active by hand
        // before back is pressed.
        shadowOf((AudioManager) player.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        ShadowToast.reset();

        player.Back.performClick();

        assertFalse(player.mMediaPlayer.isPlaying());
        assertEquals("Ads Load...", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }

    @Test
    public void listAndCategoryAskForStorageWhenItIsMissing() {
        MusicTune_ListActivity list = Flow.list();
        // Opened from the list, so both screens are built while storage is still not granted.
        MusicTune_ListCategoryActivity category = (MusicTune_ListCategoryActivity) Flow.open(new Intent(list, MusicTune_ListCategoryActivity.class));

        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Robolectric grants no runtime permission by default, so each screen requests
        // WRITE_EXTERNAL_STORAGE itself.
        assertArrayEquals(storage, shadowOf(list).getLastRequestedPermission().requestedPermissions);
        assertArrayEquals(storage, shadowOf(category).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void nothingIsAskedWhenStorageIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MusicTune_ListActivity list = Flow.list();

        // Null means no permission request was recorded at all.
        assertNull(shadowOf(list).getLastRequestedPermission());
    }
}
