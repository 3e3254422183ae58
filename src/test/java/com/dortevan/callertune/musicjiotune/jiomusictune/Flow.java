/*
 * Each step reads the intent that the previous screen started from its Robolectric shadow, then
 * builds the activity named in that intent up to resumed. getNextStartedActivity takes intents off
 * a queue in order, so each step expects its tap to have started exactly one activity. The
 * category, list and player shortcuts rebuild the whole chain from the launcher on every call.
 */
package com.dortevan.callertune.musicjiotune.jiomusictune;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Walks the app as a user does: from the manifest's launcher, each screen is built from the
 * intent that the one before it started.
 */
final class Flow {

    private Flow() {
    }

    /** Opens the activity that the manifest names as the launcher. */
    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity open(Intent intent) {
        try {
            // The intent needs an explicit component; one without it, such as a web link, gives a
            // NullPointerException here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view and returns the intent that the tap started. */
    static Intent tapped(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        // This is null if the tap started nothing, and open then fails on it.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps the view and opens the screen that the tap started. */
    static Activity tap(Activity from, int viewId) {
        return open(tapped(from, viewId));
    }

    static MusicTune_ListCategoryActivity category() {
        // Goes through home, the third screen and privacy to category, each reached by its start
        // button.
        return (MusicTune_ListCategoryActivity) tap(tap(tap(launch(), R.id.start), R.id.start), R.id.start);
    }

    static MusicTune_ListActivity list() {
        MusicTune_ListCategoryActivity category = category();
        category.music(null);
        return (MusicTune_ListActivity) open(shadowOf(category).getNextStartedActivity());
    }

    /** Taps row i of the list and returns the intent it started. */
    static Intent tapRow(MusicTune_ListActivity list, int i) {
        ListView rows = list.findViewById(R.id.mylist);
        // The row view comes from the adapter, and the position and id are both i.
        rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
        return shadowOf(list).getNextStartedActivity();
    }

    static MainActivity player(int song) {
        return (MainActivity) open(tapRow(list(), song));
    }
}
