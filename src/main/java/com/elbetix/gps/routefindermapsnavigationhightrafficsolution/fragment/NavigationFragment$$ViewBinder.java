/*
 * Binds the navigation fragment's grid RecyclerView and its banner AdView from the inflated
 * layout, and clears both fields on unbind. Both lookups are required, so a layout missing either
 * id fails at bind time; after unbind the target is dropped and another unbind throws.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.gms.ads.AdView;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.R;

public class NavigationFragment$$ViewBinder<T extends NavigationFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new NavigationFragmentUnbinder<>(target, finder, source);
  }

  protected static class NavigationFragmentUnbinder<T extends NavigationFragment>
      implements Unbinder {
    protected T target;

    protected NavigationFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.place_type_recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.bannerAdView = finder.findRequiredViewAsType(source, R.id.bannerAdView, "field 'bannerAdView'", AdView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the fragment let go of its view references once the view is gone.
      target.recyclerView = null;
      target.bannerAdView = null;

      this.target = null;
    }
  }
}
