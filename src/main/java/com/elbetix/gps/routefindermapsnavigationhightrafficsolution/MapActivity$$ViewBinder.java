/*
 * Binds MapActivity's distance text, duration text and loading view from the source by id. unbind
 * sets those three fields and the stored target back to null.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution;

import android.support.v7.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MapActivityUnbinder<>(target, finder, source);
  }

  protected static class MapActivityUnbinder<T extends MapActivity> implements Unbinder {
    protected T target;

    protected MapActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.distanceText = finder.findRequiredViewAsType(source, R.id.distancetxt, "field 'distanceText'", AppCompatTextView.class);
      target.durationText = finder.findRequiredViewAsType(source, R.id.durationtxt, "field 'durationText'", AppCompatTextView.class);
      // The loading view is looked up untyped, as a plain View, unlike the two text fields, which
      // are cast to AppCompatTextView.
      target.loadingLayout = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against unbinding twice: after the first call target is null, so this throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.distanceText = null;
      target.durationText = null;
      target.loadingLayout = null;

      this.target = null;
    }
  }
}
