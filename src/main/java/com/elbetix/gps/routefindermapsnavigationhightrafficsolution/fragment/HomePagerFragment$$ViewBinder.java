/*
 * Binds the pager fragment's single ViewPager from the inflated layout into mViewPager and clears
 * it on unbind. The unbinder holds the target only between those two calls; once it is cleared, a
 * repeated unbind throws IllegalStateException.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.fragment;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.R;

public class HomePagerFragment$$ViewBinder<T extends HomePagerFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new HomePagerFragmentUnbinder<>(target, finder, source);
  }

  protected static class HomePagerFragmentUnbinder<T extends HomePagerFragment>
      implements Unbinder {
    protected T target;

    protected HomePagerFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Bind fails at once if the layout lacks view_pager or that view is not a ViewPager.
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mViewPager = null;

      this.target = null;
    }
  }
}
