/*
 * Fills the home screen with a tabbed pager: the layout's ViewPager gets a HomePagerAdapter built
 * on the child fragment manager, and the host activity's TabLayout is made visible and linked to
 * that pager. It depends on being hosted by a HomeActivity, because the cast in onCreateView fails
 * for any other host.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.HomeActivity;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.R;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.adapter.HomePagerAdapter;

public class HomePagerFragment extends Fragment {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private Context context;
    private HomePagerAdapter pagerAdapter;

    public static HomePagerFragment newInstance() {
        return new HomePagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();
        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than added to the activity.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), context);
        mViewPager.setAdapter(pagerAdapter);
        final TabLayout tabLayout = ((HomeActivity) getActivity()).getTabLayout();
        tabLayout.setVisibility(View.VISIBLE);
        // Linking makes the tabs follow the pager's pages, so the tab set comes from the adapter.
        tabLayout.setupWithViewPager(mViewPager);
        return view;
    }


}
