/*
 * Test helpers shared by the Robolectric suites. They start HomeActivity, select a tab and find
 * its RecyclerView through the pager fragment's child fragments, and tap a tile with a synthetic
 * down and up. They also fake the package manager and the location manager, so that app handlers
 * and last known fixes exist. start, grid and tap finish by running the main looper, so posted
 * work has run before a test asserts.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user does: start it, pick a tab, tap a tile; and installs other apps. */
final class HomeScreen {
    static HomeActivity start() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task queued on the main looper that is due now, without moving the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects the tab of the page and returns its grid of tiles. */
    static RecyclerView grid(HomeActivity activity, int page) {
        activity.getTabLayout().getTabAt(page).select();
        idle();
        // The container holds the pager fragment, whose child fragment manager owns the pages.
        // get(page) relies on the pages being added in tab order and on the selected page already
        // having a view.
        Fragment pager = activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        return pager.getChildFragmentManager().getFragments().get(page).getView()
                .findViewById(R.id.place_type_recycler_view);
    }

    static void tap(RecyclerView grid, int position) {
        View tile = grid.getChildAt(position);
        // Computes the tile's centre in the grid's coordinates, so findChildViewUnder resolves the
        // tap to this tile. For example, a tile at left 0 with width 200 gives x = 100.
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same time and place form a single tap for a GestureDetector.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a pause, so the next tap is no double tap
    }

    /** Installs an app whose exported activity views URIs of the scheme, or sends text when scheme is null. */
    static void installHandler(String packageName, String scheme) throws Exception {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Handler");
        // Exported so that intents from the app can resolve to this component. It still matches
        // nothing until the filter below is added.
        packageManager.addActivityIfNotPresent(component).exported = true;
        // A null scheme builds a text/plain SEND filter for share targets. Otherwise it builds a
        // VIEW filter for the scheme, such as https for a browser or geo for a maps app.
        IntentFilter filter = new IntentFilter(scheme == null ? Intent.ACTION_SEND : Intent.ACTION_VIEW);
        // Implicit intents passed to startActivity only match filters that declare
        // CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme == null) filter.addDataType("text/plain"); else filter.addDataScheme(scheme);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    static Intent nextStartedActivity() {
        // Takes the next started activity intent off Robolectric's record, or returns null when
        // none is left, so each started intent is seen once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void knownLocation(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Only this provider gets a fix. Setting only the network provider exercises
        // CurrentLocationProvider's fallback after GPS.
        shadowOf(locationManager).setLastKnownLocation(provider, location);
    }
}
