// Stand-in for the design library's TabLayout: a row of tabs, one for each page of a ViewPager,
// titled from its adapter; tapping a tab shows its page.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout {
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tabView = new TextView(getContext());
            tabView.setText(adapter.getPageTitle(i));
            tabView.setGravity(Gravity.CENTER);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                    showSelected(position);
                }
            });
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showSelected(viewPager.getCurrentItem());
    }

    public int getTabCount() {
        return getChildCount();
    }

    public Tab getTabAt(int index) {
        // A new Tab wraps the child on every call, and an index out of range gives a Tab whose
        // methods throw; the design library keeps one Tab per index and returns null out of range.
        return new Tab((TextView) getChildAt(index));
    }

    private void showSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }

    public static final class Tab {
        private final TextView view;

        Tab(TextView view) {
            this.view = view;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public void select() {
            view.performClick();
        }
    }
}
