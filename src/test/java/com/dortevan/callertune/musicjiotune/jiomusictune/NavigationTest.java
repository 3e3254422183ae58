/*
 * Checks each screen's buttons by the intents they start, which Robolectric records instead of
 * opening. An interstitial request is detected by the "Ads Load..." toast, since the ad classes
 * here show nothing. Tests that pass through several screens reset ShadowToast first, so an
 * earlier toast cannot satisfy the check.
 */
package com.dortevan.callertune.musicjiotune.jiomusictune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * The rate and share tests append the running package name to this store prefix.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    private static void assertInterstitialAsked() {
        // Only the latest toast is compared, so a toast shown after the request would hide it.
        assertEquals("Ads Load...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeStartShowsTheInterstitialAndOpensThirdScreen() {
        Activity third = Flow.tap(Flow.launch(), R.id.start);

        assertInterstitialAsked();
        assertTrue(third instanceof ThirdActivity);
    }

    @Test
    public void unityIsInitialisedWithItsGameId2000msAfterAResume() {
        // Clears the game id kept in UnityAds' static field, which may outlive a single test.
        UnityAds.initialize(null, null, null);
        Flow.launch();

        // Delayed main-looper tasks run only when the clock is advanced. Nothing has run at 1000
        // ms and the init has run by 2000 ms, so its delay lies between 1001 and 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(UnityAds.getGameId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainAds.UnityAds, UnityAds.getGameId());
    }

    @Test
    public void rateOpensTheStorePageOfThisPackage() {
        Activity home = Flow.launch();
        Intent rate = Flow.tapped(home, R.id.rate);

        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE + home.getPackageName()), rate.getData());
    }

    @Test
    public void moreOpensTheDeveloperPage() {
        Intent more = Flow.tapped(Flow.launch(), R.id.more);

        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=" + MainAds.MoreApps), more.getData());
    }

    @Test
    public void shareSendsTheAppNameAndStoreLink() {
        Activity third = Flow.tap(Flow.launch(), R.id.start);
        Intent share = Flow.tapped(third, R.id.share);

        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The text must match exactly: app name, space, newline, space, colon, space, then the
        // store link. Any change in that spacing fails this check.
        assertEquals(third.getString(R.string.app_name) + " \n : " + STORE + third.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void thirdStartOpensPrivacyAndPrivacyStartOpensCategory() {
        Activity privacy = Flow.tap(Flow.tap(Flow.launch(), R.id.start), R.id.start);
        assertTrue(privacy instanceof MusicTune_PrivacyActivity);
        // Reset once privacy is reached, so the later check sees only the toast from privacy's
        // start button.
        ShadowToast.reset();

        assertTrue(Flow.tap(privacy, R.id.start) instanceof MusicTune_ListCategoryActivity);
        assertInterstitialAsked();
    }

    @Test
    public void privacyOpensThePolicyPage() {
        Activity privacy = Flow.tap(Flow.tap(Flow.launch(), R.id.start), R.id.start);
        Intent policy = Flow.tapped(privacy, R.id.privacy);

        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Uri.parse(MainAds.PrivacyPolicy), policy.getData());
    }

    @Test
    public void categoryMusicOpensTheList() {
        MusicTune_ListCategoryActivity category = Flow.category();
        ShadowToast.reset();

        // The handler is called directly with a null view instead of through a tap.
        category.music(null);

        assertInterstitialAsked();
        assertTrue(Flow.open(shadowOf(category).getNextStartedActivity()) instanceof MusicTune_ListActivity);
    }

    @Test
    public void backFromCategoryShowsTheInterstitialAndCloses() {
        MusicTune_ListCategoryActivity category = Flow.category();
        ShadowToast.reset();

        category.onBackPressed();

        assertInterstitialAsked();
        // isFinishing shows that finish was called on the activity.
        assertTrue(category.isFinishing());
    }

    @Test
    public void listShowsTenTunesAndEachRowOpensThePlayerOnIt() {
        MusicTune_ListActivity list = Flow.list();
        ListView rows = list.findViewById(R.id.mylist);
        ListAdapter adapter = rows.getAdapter();

        // Labels run from "Jio Callertune 1" at position 0 to "Jio Callertune 10" at position 9,
        // so each label is the position plus one.
        assertEquals(10, adapter.getCount());
        TextView first = adapter.getView(0, null, rows).findViewById(R.id.name);
        assertEquals("Jio Callertune 1", first.getText().toString());
        assertEquals("Jio Callertune 10", adapter.getItem(9));

        Intent firstRow = Flow.tapRow(list, 0);
        assertEquals(MainActivity.class.getName(), firstRow.getComponent().getClassName());
        // The default of -1 tells a missing "song" extra apart from position 0.
        assertEquals(0, firstRow.getIntExtra("song", -1));
        assertEquals(9, Flow.tapRow(list, 9).getIntExtra("song", -1));
    }

    @Test
    public void backFromListCloses() {
        MusicTune_ListActivity list = Flow.list();

        list.onBackPressed();

        assertTrue(list.isFinishing());
    }

    @Test
    public void inAppPolicyLoadsItsLink() {
        // Built as an explicit intent with the home screen as its context, not reached through
        // taps.
        Intent intent = new Intent(Flow.launch(), MusicTune_PrivacyPolicyActivity.class);
        MusicTune_PrivacyPolicyActivity policy = (MusicTune_PrivacyPolicyActivity) Flow.open(intent);

        // Link and mywebview are read straight off the activity, so they must stay visible to this
        // package.
        assertEquals(policy.Link, shadowOf(policy.mywebview).getLastLoadedUrl());
    }
}
