/*
 * Dumps the launched screen's view tree to standard output, two spaces deeper per level, so its
 * layout can be read without a device.
 */
package com.dortevan.callertune.musicjiotune.jiomusictune;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host, Robolectric: opens the manifest's launcher activity, takes it to
 * resumed and prints its name and the ids of the views on its screen. Run it with
 * mvn -B -q test -Dtest=AppStart (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity activity = Flow.launch();
        System.out.println(activity.getClass().getSimpleName() + " resumed");
        // android.R.id.content is the frame that holds the layout passed to setContentView, so the
        // dump starts at the app's own views.
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Views without an id print nothing, because getResourceEntryName cannot name NO_ID, but
        // their children are still walked below.
        if (view.getId() != View.NO_ID) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
