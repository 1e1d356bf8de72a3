/*
 * Supplies the two pages of the home pager. Position 0 gets a new NavigationFragment and every
 * other position gets a new NearByFragment. Each page's tab title is read from string resources
 * through the context kept at construction.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.R;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.fragment.NavigationFragment;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.fragment.NearByFragment;

/**
 * The two home pages: Navigation, then Near By.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    private final Context context;

    public HomePagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? NavigationFragment.newInstance() : NearByFragment.newInstance();
    }

    @Override
    public int getCount() {
        // Fixed at two. getItem and getPageTitle treat any position other than 0 as the Near By
        // page, so raising this count alone would only repeat that page.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.tab_navigation : R.string.tab_near_by);
    }
}
