/*
 * Holds one app-wide interstitial ad. onCreate stores the instance in a static field, creates the
 * ad with the unit id from resources and starts a first load. loadAd issues later loads.
 * Activities reach the ad through getInstance().getInterstitialAd().
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ApplicationClass extends Application{
    private static ApplicationClass instance;
    private InterstitialAd interstitialAd;

    public static ApplicationClass getInstance(){
        return instance;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * Builds a new request on each call. It relies on onCreate having already created
     * interstitialAd; before that the field is null and this call throws NullPointerException.
     */
    public void loadAd(){
         AdRequest adRequest = new AdRequest.Builder().addTestDevice("BD2554B489A1455FA1573AD93B498B7F").build();
         interstitialAd.loadAd(adRequest);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;

         AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("BD2554B489A1455FA1573AD93B498B7F")
                .build();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(adRequest);

        // When onAdClosed() fires, loadAd() builds a fresh request and loads again.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });
    }
}
