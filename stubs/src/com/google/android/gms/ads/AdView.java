// Stand-in for Google Mobile Ads' banner AdView: an empty view; with no ad network a load it is
// asked for never ends.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private boolean loading;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        loading = true;
    }

    /**
     * Stays true after any load.
     */
    public boolean isLoading() {
        return loading;
    }
}
