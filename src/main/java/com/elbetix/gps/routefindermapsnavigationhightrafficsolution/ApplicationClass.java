package com.elbetix.gps.routefindermapsnavigationhightrafficsolution;

import android.app.Application;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

/**
 * Keeps one process-wide instance so activities can reach the shared interstitial object through
 * getInstance().
 */
public class ApplicationClass extends Application{
    private static ApplicationClass instance;
    private g interstitialAd;

    public static ApplicationClass getInstance(){
        return instance;
    }

    public g getInterstitialAd() {
        return interstitialAd;
    }

    public void loadAd(){
         c_2 adRequest = new c_2.a_2().b("BD54FC6316C9894C075D837C097DEE88").a();
         interstitialAd.a(adRequest);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate; getInstance() returns null until this line runs.
        instance=this;

         c_2 adRequest = new c_2.a_2()
                .b("BD54FC6316C9894C075D837C097DEE88")
                .a();

        interstitialAd = new g(this);
        interstitialAd.a(getString(R.string.interstitial_full_screen));
        interstitialAd.a(adRequest);

        // When callback c() fires, loadAd() builds a fresh request and loads again.
        interstitialAd.a(new a_2() {
            @Override
            public void c() {
                loadAd();
            }
        });
    }
}
