/*
 * Robolectric tests of the home screen, driven through HomeScreen. The first test checks that both
 * tabs show their tiles, that the Navigation grid keeps a fixed order, that the Near By grid is
 * sorted case-insensitively, and that each page's banner starts loading. The second test opens the
 * exit dialog with Back and walks through its three buttons, with and without a browser installed.
 * Tile names are read from the grid's attached children.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Base of the store web links opened by the exit dialog's buttons. Each assertion appends
     * either a developer path or a details path.
     */
    private static final String STORE = "https://play.google.com/store/apps/";

    @Test
    public void startShowsTwoTabsOfTilesWithBanners() {
        HomeActivity activity = HomeScreen.start();
        TabLayout tabs = activity.getTabLayout();
        assertEquals(2, tabs.getTabCount());
        assertEquals("Navigation", tabs.getTabAt(0).getText().toString());
        assertEquals("Near By", tabs.getTabAt(1).getText().toString());

        // Twelve tiles: the first five are the actions in this order, and position 11 is a
        // promoted tile.
        List<String> navigation = tileNames(HomeScreen.grid(activity, 0));
        assertEquals(12, navigation.size());
        assertEquals(Arrays.asList("Route Finder", "My Location", "My Destination", "Feedback", "Share"),
                navigation.subList(0, 5));
        assertEquals("Promoted App", navigation.get(11));
        // The banner sits in the grid's parent view, so it is looked up from there. isLoading
        // being true shows that an ad request was started for this page.
        assertTrue(((AdView) ((ViewGroup) HomeScreen.grid(activity, 0).getParent())
                .findViewById(R.id.bannerAdView)).isLoading());

        RecyclerView nearByGrid = HomeScreen.grid(activity, 1);
        List<String> nearBy = tileNames(nearByGrid);
        assertEquals(26, nearBy.size());
        // This copy is sorted with the same case-insensitive rule as PlaceType.compareTo. Equality
        // with the shown list proves the grid keeps that order, for example Airport first and Zoo
        // last of 26.
        List<String> sorted = new ArrayList<>(nearBy);
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, nearBy);
        assertEquals("Airport", nearBy.get(0));
        assertEquals("Zoo", nearBy.get(25));
        assertTrue(((AdView) ((ViewGroup) nearByGrid.getParent()).findViewById(R.id.bannerAdView)).isLoading());
    }

    @Test
    public void exitDialogButtons() throws Exception {
        HomeActivity activity = HomeScreen.start();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit Application", shadowOf(dialog).getTitle().toString());
        assertEquals("Would you like to try more!", shadowOf(dialog).getMessage().toString());

        // No app is installed to view https links yet, so the negative button starts nothing.
        clickAndIdle(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertNull("no browser, nothing starts", HomeScreen.nextStartedActivity());

        // Once an https viewer is registered, the same dialog's two link buttons start their store
        // links.
        HomeScreen.installHandler("com.example.browser", "https");
        clickAndIdle(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(STORE + "developer?id=Example+Developer", HomeScreen.nextStartedActivity().getDataString());
        clickAndIdle(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(STORE + "details?id=com.elbetix.gps.routefindermapsnavigationhightrafficsolution",
                HomeScreen.nextStartedActivity().getDataString());
        // The two link buttons leave the activity running; only the positive button then finishes
        // it.
        assertFalse(activity.isFinishing());

        clickAndIdle(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * Idles the main looper after the click, so work the button posts has run before the next
     * assertion.
     */
    private static void clickAndIdle(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        HomeScreen.idle();
    }

    /**
     * Counts only the children attached to the grid, so the size checks of 12 and 26 also require
     * every tile to be laid out at once.
     */
    private static List<String> tileNames(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.place_type_name)).getText().toString());
        }
        return names;
    }
}
