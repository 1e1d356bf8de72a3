/*
 * Binds and releases HomeActivity's tab layout field. bind returns an unbinder whose constructor
 * looks up R.id.tab_layout in the source and assigns it to the target. unbind clears that field
 * and then its own target reference.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution;

import android.support.design.widget.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new HomeActivityUnbinder<>(target, finder, source);
  }

  protected static class HomeActivityUnbinder<T extends HomeActivity> implements Unbinder {
    protected T target;

    protected HomeActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws here rather than running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tabLayout = null;

      this.target = null;
    }
  }
}
