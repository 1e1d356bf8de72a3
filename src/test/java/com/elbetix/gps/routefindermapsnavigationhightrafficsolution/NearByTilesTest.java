/*
 * Robolectric tests of the Near By grid. With a maps app, permission and a GPS fix, a tile opens a
 * geo search for its type around the device. The second test steps through the checks that come
 * first, installing or granting one thing at a time: the install dialog, then the permission
 * request, then the toast for a missing fix. The third shows that with no active network no
 * install dialog appears, and with no maps app installed no activity is recorded as started.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NearByTilesTest {
    /**
     * Maps package, installed as the geo handler and expected as the search intent's explicit
     * package.
     */
    private static final String MAPS = "com.google.android.apps.maps";

    private HomeActivity activity;
    private RecyclerView grid;

    @Before
    public void startOnNearByTab() throws Exception {
        // An https browser, so the install dialog's store link can start.
        HomeScreen.installHandler("com.example.browser", "https");
        activity = HomeScreen.start();
        grid = HomeScreen.grid(activity, 1);
    }

    @Test
    public void aTileOpensAMapSearchForItsTypeAroundTheDevice() throws Exception {
        HomeScreen.installHandler(MAPS, "geo");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // This fix becomes the centre of the geo URI; zoom 12 and the tile's query make up the
        // rest.
        HomeScreen.knownLocation(LocationManager.GPS_PROVIDER, 48.85, 2.35);

        HomeScreen.tap(grid, 2); // "Bakery", the fourth place created
        Intent search = HomeScreen.nextStartedActivity();
        // The query is lower-case "bakery" while the tile shows "Bakery", so the shown name is not
        // used verbatim.
        assertEquals("geo:48.85,2.35?z=12&q=bakery", search.getDataString());
        // The intent names the maps package explicitly, so only that app can answer it.
        assertEquals(MAPS, search.getPackage());
    }

    @Test
    public void branchesBeforeTheSearch() throws Exception {
        // No maps app is installed yet, so the first tap stops at the install dialog.
        HomeScreen.tap(grid, 0);
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Install Google Maps", shadowOf(install).getTitle().toString());
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeScreen.idle();
        assertEquals("https://play.google.com/store/apps/details?id=" + MAPS,
                HomeScreen.nextStartedActivity().getDataString());

        // With a geo handler present, the next tap gets past the dialog and, lacking permission,
        // asks for it with request code 1.
        HomeScreen.installHandler(MAPS, "geo");
        HomeScreen.tap(grid, 0);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The request shows up as a started activity carrying the platform's permission request
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", HomeScreen.nextStartedActivity().getAction());

        // Permission is now granted but no fix is set, so the third tap ends at the location
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeScreen.tap(grid, 0);
        assertNull(HomeScreen.nextStartedActivity());
        assertEquals(activity.getString(R.string.error_cannot_find_location), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineItSearchesAtOnceWithoutTheMapsAppCheck() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeScreen.knownLocation(LocationManager.GPS_PROVIDER, 48.85, 2.35);

        HomeScreen.tap(grid, 1);
        // Offline, the tile skips the maps app check, so no install dialog shows even though no
        // maps app is installed.
        assertNull("no install dialog", ShadowAlertDialog.getLatestAlertDialog());
        // With no geo handler installed, no started activity is recorded.
        assertNull("no Maps app, nothing to start", HomeScreen.nextStartedActivity());
    }
}
