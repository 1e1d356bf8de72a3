/*
 * Robolectric tests of the Navigation grid's tiles, each starting on that tab with an https
 * browser installed. Positions 1 and 2 open a geo URI at the device's last known place once a maps
 * app, permission and a fix all exist. Separate tests remove one piece each: no maps app brings an
 * install dialog, no permission leads to a request whose granted answer still shows the place, and
 * no fix shows a toast. Feedback, Share and the promoted tiles are checked for the store links
 * they start.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTilesTest {
    /**
     * Package installed as the geo handler, and the store page that the install dialog links to.
     */
    private static final String MAPS = "com.google.android.apps.maps";
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * Expected map URI for the fix 12.5, 77.1 used below. The same coordinates appear as the
     * centre and as the labelled query, at zoom 17.
     */
    private static final String HERE = "geo:12.5,77.1?z=17&q=12.5,77.1(Current Location)";

    private HomeActivity activity;
    private RecyclerView grid;

    @Before
    public void startOnNavigationTab() throws Exception {
        // The browser is installed before start so that store links built by the tiles can resolve
        // and be recorded as started.
        HomeScreen.installHandler("com.example.browser", "https");
        activity = HomeScreen.start();
        grid = HomeScreen.grid(activity, 0);
    }

    @Test
    public void myLocationAndMyDestinationOpenTheMapAtTheDevice() throws Exception {
        HomeScreen.installHandler(MAPS, "geo");
        // Permission is granted and only a network fix is set, so both tiles reach the map intent
        // through the fallback after GPS.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeScreen.knownLocation(LocationManager.NETWORK_PROVIDER, 12.5, 77.1);

        // Positions 1 and 2 are My Location and My Destination, and both are expected to give the
        // same URI.
        HomeScreen.tap(grid, 1);
        assertEquals(HERE, HomeScreen.nextStartedActivity().getData().toString());
        HomeScreen.tap(grid, 2);
        assertEquals(HERE, HomeScreen.nextStartedActivity().getData().toString());
    }

    @Test
    public void withoutTheMapsAppTheDialogOffersItsStorePage() {
        // No geo handler is installed in this test, so the tap shows the install dialog instead of
        // a map.
        HomeScreen.tap(grid, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Install Google Maps", shadowOf(dialog).getTitle().toString());
        // Not cancelable, so Back cannot dismiss it; only a button closes it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeScreen.idle();
        // The positive button opens the Maps details page through the browser installed before
        // each test.
        assertEquals(STORE + MAPS, HomeScreen.nextStartedActivity().getDataString());
    }

    @Test
    public void withoutPermissionTheAnswerToTheRequestShowsTheLocation() throws Exception {
        HomeScreen.installHandler(MAPS, "geo");
        HomeScreen.knownLocation(LocationManager.GPS_PROVIDER, 12.5, 77.1);
        // Both location tiles go through the same permission path. Denying at the start of each
        // pass makes the second tile ask again.
        for (int position : new int[]{1, 2}) {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            HomeScreen.tap(grid, position);

            // Robolectric records the permission request as an activity started for result. The
            // app uses request code 1.
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(1, request.requestCode);
            // Granted before the answer is delivered, so the location check passes when the result
            // is handled.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            // The result carries the permission names and grant results in the extras that the
            // platform's permission dialog returns, with both fine and coarse granted.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                            new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
            // Delivers the result and runs the work posted for it before checking the started map
            // intent.
            HomeScreen.idle();
            assertEquals(HERE, HomeScreen.nextStartedActivity().getData().toString());
        }
    }

    @Test
    public void withNoKnownLocationItSaysSo() throws Exception {
        HomeScreen.installHandler(MAPS, "geo");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission is granted but no provider has a fix, so the lookup returns null. No map
        // starts and a toast says the location cannot be found.
        HomeScreen.tap(grid, 1);
        assertNull(HomeScreen.nextStartedActivity());
        assertEquals(activity.getString(R.string.error_cannot_find_location), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackOpensTheStorePage() {
        // Position 3 is Feedback, which starts a store details link for the package pinned below.
        HomeScreen.tap(grid, 3);
        assertEquals(STORE + "com.sampleworks.gps.routefindermapsnavigationhightrafficsolution",
                HomeScreen.nextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersTheStoreLinkAsText() throws Exception {
        // A text/plain SEND handler is installed so the share chooser has a target.
        HomeScreen.installHandler("com.example.messages", null);
        HomeScreen.tap(grid, 4);
        // The started intent is a chooser. The real share intent is inside it as EXTRA_INTENT, and
        // its title is the share_app_link_via string.
        Intent chooser = HomeScreen.nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_app_link_via), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(STORE + "com.sampleworks.gps.routefindermapsnavigationhightrafficsolution",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void promotedAppsOpenTheirStorePagesAndBlankTilesNothing() {
        // Position 5 starts nothing. Positions 9, 10 and 11 each open one promoted app's store
        // page.
        HomeScreen.tap(grid, 5);
        assertNull(HomeScreen.nextStartedActivity());
        HomeScreen.tap(grid, 9);
        assertEquals(STORE + "com.sampleworks.eggcatchersurprise", HomeScreen.nextStartedActivity().getDataString());
        HomeScreen.tap(grid, 10);
        assertEquals(STORE + "com.sampleworks.RealAppleCatcher", HomeScreen.nextStartedActivity().getDataString());
        HomeScreen.tap(grid, 11);
        assertEquals(STORE + "com.sampleworks.BrickDeluxHero", HomeScreen.nextStartedActivity().getDataString());
    }
}
