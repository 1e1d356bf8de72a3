package com.elbetix.gps.routefindermapsnavigationhightrafficsolution;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs HomeActivity under Robolectric as the launcher does and prints what the screen
 * shows. Run it with the README's start command; the plain test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenStart {
    @Test
    public void start() {
        // Unlike HomeScreen.start, this does not idle here; each tab selection below is idled
        // instead.
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        TabLayout tabs = activity.getTabLayout();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            // The tab title in brackets, followed by the texts of the visible views under the
            // container.
            System.out.println("[" + tabs.getTabAt(i).getText() + "]");
            printTiles(activity.findViewById(R.id.fragment_container));
        }
    }

    private static void printTiles(View view) {
        // A hidden view and all of its children are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            // Depth-first, in child order, so texts print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTiles(((ViewGroup) view).getChildAt(i));
        }
    }
}
