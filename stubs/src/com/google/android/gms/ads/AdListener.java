// Stand-in for Google Mobile Ads' AdListener: the ad events an app may answer.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
