/*
 * Puts the fragment's grid list and banner ad views from a layout source into its fields, and
 * clears them again on unbind. bind only creates the unbinder, whose constructor looks up both
 * views by resource id. unbind nulls both fields and its own target.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.gms.ads.AdView;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.R;

public class NearByFragment$$ViewBinder<T extends NearByFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new NearByFragmentUnbinder<>(target, finder, source);
  }

  protected static class NearByFragmentUnbinder<T extends NearByFragment> implements Unbinder {
    protected T target;

    protected NearByFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.place_type_recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.bannerAdView = finder.findRequiredViewAsType(source, R.id.bannerAdView, "field 'bannerAdView'", AdView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails here instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.bannerAdView = null;

      this.target = null;
    }
  }
}
