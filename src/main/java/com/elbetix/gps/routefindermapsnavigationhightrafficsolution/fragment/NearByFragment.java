/*
 * Shows a three-column grid of place categories under a banner ad; tapping one opens Google Maps
 * searching that category around the device's current location. onCreateView must run first,
 * because it sets context, locationHelper and placeTypeAdapter, which the tap handler and
 * navigateToPlace read. A tap checks network, then whether Maps is installed, then fine-location
 * permission. With permission granted, a loaded interstitial ad is shown and navigation waits for
 * it to close; if no ad is loaded, navigation runs at once. Offline, navigation is tried directly,
 * and without Maps a dialog offers the store page.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.model.LatLng;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.ApplicationClass;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.R;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.adapter.PlaceTypeAdapter;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.model.PlaceType;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.util.AppUtils;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.util.CurrentLocationProvider;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.util.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearByFragment extends Fragment
{
    /**
     * Assigned by the generated binder during ButterKnife.bind and nulled on unbind; it is
     * package-private so that binder can write it.
     */
    @BindView(R.id.place_type_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.bannerAdView) AdView bannerAdView;
    /**
     * Created in onCreateView; navigateToPlace reads the tapped category from it by adapter
     * position.
     */
    private PlaceTypeAdapter placeTypeAdapter;

    private CurrentLocationProvider locationHelper;
    /**
     * The hosting activity, captured in onCreateView and null before then, so every method here
     * that uses it depends on that call having run.
     */
    private Context context;

    /**
     * True only when an active network exists and reports itself connected; a null active network
     * gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Builds 26 categories, each pairing a label with the term later used as the geo query. The
     * list is then sorted by PlaceType's own ordering, so the insertion order here does not decide
     * the grid order.
     */
    private List<PlaceType> createPlaceTypes(){
        List<PlaceType> placeTypes = new ArrayList<>();
        placeTypes.add(new PlaceType("Hospital",  "hospital"));
        placeTypes.add(new PlaceType("Airport" ,"airport"));
        placeTypes.add(new PlaceType("ATM" ,"atm"));
        placeTypes.add(new PlaceType("Bakery" ,"bakery"));
        placeTypes.add(new PlaceType("Bank" ,"bank"));
        placeTypes.add(new PlaceType("Beauty Salon" ,"beautysalon"));
        placeTypes.add(new PlaceType("Mosque" ,"mosque"));
        placeTypes.add(new PlaceType("Cafe" ,"cafe"));
        placeTypes.add(new PlaceType("Jewelry Store" ,"jewelry_store"));
        placeTypes.add(new PlaceType("Park" ,"park"));
        placeTypes.add(new PlaceType("Dentist" , "dentist"));
        placeTypes.add(new PlaceType("Police Station" ,"police"));
        placeTypes.add(new PlaceType("Doctor" ,"doctor"));
        placeTypes.add(new PlaceType("School" ,"school"));
        placeTypes.add(new PlaceType("Shoe Store" ,"shoe_store"));
        placeTypes.add(new PlaceType("Clothing Store" ,"clothing_store"));
        placeTypes.add(new PlaceType("Fire Station" ,"firestation"));
        placeTypes.add(new PlaceType("University" ,"university"));
        placeTypes.add(new PlaceType("Zoo",  "zoo"));
        placeTypes.add(new PlaceType("Gas Station" ,"gas_station"));
        placeTypes.add(new PlaceType("Shopping Mall" ,"shopping_mall"));
        placeTypes.add(new PlaceType("Post Office" ,"postoffices"));
        placeTypes.add(new PlaceType("Pharmacy" ,"pharmacy"));
        placeTypes.add(new PlaceType("Car Wash" ,"carwash"));
        placeTypes.add(new PlaceType("Pet Store" ,"pet_store"));
        placeTypes.add(new PlaceType("Train Station" ,"trainstation"));
        Collections.sort(placeTypes);
        return placeTypes;

    }
    public static NearByFragment newInstance() {
        return new NearByFragment();
    }
    /**
     * Builds a geo URI centred on the current location at zoom 12 with the category term as query,
     * e.g. lat 51.5 and lng -0.12 with "bank" give geo:51.5,-0.12?z=12&q=bank, and sends it only
     * to the Maps package. When no location is known, a toast is shown instead.
     */
    private void navigateToPlace(int position){
        PlaceType clickedPlaceType = placeTypeAdapter.getItem(position);
        LatLng currentLocation = locationHelper.getCurrentLocation();
        if (currentLocation != null) {
            Uri navigateUri = Uri.parse("geo:" + currentLocation.latitude + ","
                    + currentLocation.longitude + "?z=12" + "&q=" + clickedPlaceType.getType());
            Intent navigateIntent = new Intent(Intent.ACTION_VIEW, navigateUri);
            navigateIntent.setPackage("com.google.android.apps.maps");
            // Resolving against the explicit package returns null when nothing there handles the
            // intent. A found but unexported activity is skipped as well, so in both cases the tap
            // does nothing visible.
            ActivityInfo activityInfo = navigateIntent.resolveActivityInfo(context.getPackageManager(), navigateIntent.getFlags());
            // Google Maps may be missing, in which case nothing resolves the intent
            if (activityInfo != null && activityInfo.exported) {
                context.startActivity(navigateIntent);
            }
        } else {
            AppUtils.showToast(context, R.string.error_cannot_find_location);
        }

    }
    /**
     * A NameNotFoundException from the lookup means the Maps package is absent; any successful
     * lookup counts as installed.
     */
    public boolean isMapsInstalled() {
        boolean isGoogleMapsInstalled = true;
        try {
            context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);

        } catch(PackageManager.NameNotFoundException e) {
            isGoogleMapsInstalled = false;

        }
        return isGoogleMapsInstalled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.near_by_activity_layout, container, false);
        // recyclerView and bannerAdView are null until this call, so every use of them must come
        // after it.
        ButterKnife.bind(this, view);
        context = getActivity();
        AdRequest adRequest = new AdRequest.Builder().build();

        bannerAdView.loadAd(adRequest);
        int gridViewColumns = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, gridViewColumns);
        // navigateToPlace asks this helper for the current location and treats null as unknown.
        locationHelper = new CurrentLocationProvider(context);

        recyclerView.setLayoutManager(gridLayoutManager);
        placeTypeAdapter = new PlaceTypeAdapter(context, createPlaceTypes());
        // The listener turns taps into adapter positions, and the handler chooses an outcome from
        // network state, Maps presence and location permission.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(RecyclerView rv, View childView, final int position) {
                if(isNetworkAvailable())
                {
                    if(isMapsInstalled()){
                        // Without fine-location permission it requests both location permissions
                        // with request code 1 and returns; nothing in this handler navigates
                        // afterwards, so the user must tap again.
                        if (ContextCompat.checkSelfPermission(context,
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                        } else {
                            // The interstitial is shared through ApplicationClass, and its
                            // listener is replaced on every tap so onAdClosed navigates to the
                            // most recently tapped position.
                            InterstitialAd interstitialAd = ApplicationClass.getInstance().getInterstitialAd();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    super.onAdFailedToLoad(errorCode);
                                    ApplicationClass.getInstance().loadAd();
                                }

                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    navigateToPlace(position);
                                    ApplicationClass.getInstance().loadAd();
                                }

                            });
                            // An unloaded ad must not block the user, so navigation runs straight
                            // away.
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();

                            }else{
                                navigateToPlace(position);
                            }

                        }
                    }else{
                        // Maps is missing, so a non-cancelable dialog offers the store page; its
                        // Install button is the only way to close it.
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle("Install Google Maps");

                        alert.setCancelable(false);
                        alert.setPositiveButton("Install", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent googleMapsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps"));
                                // When no app handles the store link, the click just closes the
                                // dialog without starting anything.
                                if (googleMapsIntent.resolveActivity(context.getPackageManager()) != null) {
                                    context.startActivity(googleMapsIntent);
                                }
                            }
                        });

                        alert.create().show();
                    }


                }
                else
                {
                    // This offline path skips the Maps and permission checks; navigateToPlace's
                    // own resolve check still stops it when Maps cannot take the intent.
                    navigateToPlace(position);
                }}}));

        // The adapter is attached last, after the layout manager and touch listener are in place.
        recyclerView.setAdapter(placeTypeAdapter);
        return view;
    }

}
