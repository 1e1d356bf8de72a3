// Stand-in for the support library's GridLayoutManager: tells the RecyclerView stand-in its columns.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }
}
