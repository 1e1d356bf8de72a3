/*
 * Turns touches on a RecyclerView into item clicks. Every intercepted event is fed to a
 * GestureDetector. When the detector reports a single tap up over a child view, the callback gets
 * that child and its adapter position. Interception is never claimed, so scrolling and the
 * children's own touch handling carry on as usual.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a single tap on an item of a RecyclerView with the item's adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public interface ItemClickCallback {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    private final ItemClickCallback callback;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, ItemClickCallback callback) {
        this.callback = callback;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Returning true only here makes gestureDetector.onTouchEvent true for the up
                // event that ends a single tap. Down, scroll and fling events return false and
                // report no click.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView parent, MotionEvent event) {
        // The child is found from the event's coordinates. A tap in a gap between items finds null
        // and is ignored.
        View child = parent.findChildViewUnder(event.getX(), event.getY());
        if (child != null && gestureDetector.onTouchEvent(event)) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) while the child's
            // data is changing, and the callback receives that value as is.
            callback.onItemClick(parent, child, parent.getChildAdapterPosition(child));
        }
        // Returning false lets events keep flowing to the RecyclerView and its children, so this
        // listener only observes them.
        return false;
    }
}
