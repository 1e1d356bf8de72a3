// Stand-in for the support library's ViewPager: every page's view stands in this frame and only
// the current page shows; there is no swiping.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<Object> pages = new ArrayList<>();
    private PagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        // Every page is built at once here, while the support ViewPager builds only the current
        // page and by default one on each side.
        for (int i = 0; i < adapter.getCount(); i++) {
            pages.add(adapter.instantiateItem(this, i));
        }
        adapter.finishUpdate(this);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        showCurrentItem();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrentItem();
    }

    private void showCurrentItem() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(adapter.isViewFromObject(child, pages.get(currentItem)) ? VISIBLE : GONE);
        }
    }
}
