/*
 * Wires the route dialog's three views from the inflated layout into the FindRouteDialogue fields
 * and clears them again. bind builds an unbinder whose constructor looks up each view by id and
 * casts it to the expected type; unbind nulls the same fields and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.fragment;

import android.support.v7.widget.AppCompatEditText;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.R;

public class FindRouteDialogue$$ViewBinder<T extends FindRouteDialogue> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new FindRouteDialogueUnbinder<>(target, finder, source);
  }

  protected static class FindRouteDialogueUnbinder<T extends FindRouteDialogue>
      implements Unbinder {
    protected T target;

    protected FindRouteDialogueUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so bind fails if the layout lacks the id or the view has another
      // type; the quoted string names the field in that failure message.
      target.fromEditTxt = finder.findRequiredViewAsType(source, R.id.from_editTxt, "field 'fromEditTxt'", AppCompatEditText.class);
      target.toEditTxt = finder.findRequiredViewAsType(source, R.id.to_editTxt, "field 'toEditTxt'", AppCompatEditText.class);
      target.findRouteBtn = finder.findRequiredViewAsType(source, R.id.find_route_btn, "field 'findRouteBtn'", Button.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.fromEditTxt = null;
      target.toEditTxt = null;
      target.findRouteBtn = null;

      this.target = null;
    }
  }
}
