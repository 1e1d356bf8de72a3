/*
 * Builds a grid menu whose tiles open a route dialog, show the device's position in a map app,
 * open a store page, share a store link or open other store listings. onCreateView inflates the
 * layout, loads a banner ad and attaches a three-column grid with a listener dispatching on the
 * tapped position, so the order of createPlaceTypes decides which tile does what. Several tiles
 * first show the interstitial ad from ApplicationClass and run their action from its close
 * callback, or at once when no ad is loaded. A location permission grant is handled in
 * onRequestPermissionsResult.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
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
import java.util.List;

public class NavigationFragment extends Fragment {

    /**
     * Set by the view binder inside onCreateView and null before that.
     */
    @BindView(R.id.place_type_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bannerAdView)
    AdView bannerAdView;
    private PlaceTypeAdapter placeTypeAdapter;
    /**
     * Replaced with a new provider on every showCurrentLocation call.
     */
    private CurrentLocationProvider locationHelper;
    /**
     * Set to the host activity in onCreateView; the helpers that query the package manager or
     * start activities read it, so they must not run before the view is created.
     */
    private Context context;
    /**
     * Store listing addresses: tiles 9, 10 and 11 open eggCatcherUrl, appleCatcherUrl and
     * brickDeluxUrl, while playStoreUrl is opened by tile 3 and sent as the shared text by tile 4.
     */
    private final String appleCatcherUrl = "https://play.google.com/store/apps/details?id=com.sampleworks.RealAppleCatcher";
    private final String eggCatcherUrl = "https://play.google.com/store/apps/details?id=com.sampleworks.eggcatchersurprise";
    private final String playStoreUrl = "https://play.google.com/store/apps/details?id=com.sampleworks.gps.routefindermapsnavigationhightrafficsolution";
    private final String brickDeluxUrl = "https://play.google.com/store/apps/details?id=com.sampleworks.BrickDeluxHero";



    /**
     * Reads the position from CurrentLocationProvider and opens it in an app that handles geo:
     * URIs, at zoom 17 with the point as a labelled query. For example latitude 51.5 and longitude
     * -0.12 give geo:51.5,-0.12?z=17&q=51.5,-0.12(Current Location). A null position shows the
     * cannot-find-location toast instead.
     */
    private void showCurrentLocation() {
        locationHelper = new CurrentLocationProvider(context);
        LatLng latLng = locationHelper.getCurrentLocation();
        // Create a Uri from an intent string. Use the result to create an Intent.
        if (latLng != null) {
            Uri gmmIntentUri = Uri.parse("geo:" + latLng.latitude + "," + latLng.longitude + "?z=17&q="
                    + latLng.latitude + "," + latLng.longitude + "(Current Location)");

            // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Attempt to start an activity that can handle the Intent
            ActivityInfo activity = mapIntent.resolveActivityInfo(context.getPackageManager(), mapIntent.getFlags());
            // The map activity starts only when the resolved handler is exported, meaning it can
            // be launched from outside its own app; otherwise nothing happens.
            boolean isIntentSafe = activity.exported;
            if (isIntentSafe) {
                context.startActivity(mapIntent);
            }

        } else {
            AppUtils.showToast(context, R.string.error_cannot_find_location);
        }


    }

    /**
     * Order matters because the click handler maps list index to action: index 0 is the route
     * dialog, 1 and 2 the location flow, 3 the store page, 4 sharing, 5 to 8 the blank-titled
     * entries with no branch, and 9 to 11 the other store listings. Inserting or moving an entry
     * shifts every action after it.
     */
    private List<PlaceType> createPlaceTypes() {
        List<PlaceType> placeTypes = new ArrayList<>();
        placeTypes.add(new PlaceType("Route Finder", "b1"));
        placeTypes.add(new PlaceType("My Location", "b2"));
        placeTypes.add(new PlaceType("My Destination", "destination"));
        placeTypes.add(new PlaceType("Feedback", "feedback"));
        placeTypes.add(new PlaceType("Share", "share"));
        placeTypes.add(new PlaceType(" ", "sharee"));
        placeTypes.add(new PlaceType(" ", "sharee"));
        placeTypes.add(new PlaceType(" ", "sharee"));
        placeTypes.add(new PlaceType(" ", "sharee"));
        placeTypes.add(new PlaceType("Promoted App", "promotedapp1"));
        placeTypes.add(new PlaceType("Promoted App", "promotedapp2"));
        placeTypes.add(new PlaceType("Promoted App", "promotedapp3"));
        return placeTypes;
    }

    public static NavigationFragment newInstance() {
        return new NavigationFragment();
    }



    /**
     * Probes the package manager for the maps package by name; NameNotFoundException means it is
     * absent, and the location tiles then offer the install prompt.
     */
    public boolean isGoogleMapsInstalled() {
        try {
            context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds the Install button action: it opens the maps store page, and starts nothing when no
     * installed app can handle that URL.
     */
    public DialogInterface.OnClickListener getInstallMapsListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Uri gMapsDownloadUri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps");

                Intent downloadMapsIntent = new Intent(Intent.ACTION_VIEW, gMapsDownloadUri);

                if (downloadMapsIntent.resolveActivity(context.getPackageManager()) != null)
                    context.startActivity(downloadMapsIntent);
            }
        };
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain both bound views before bind runs, and context is set next
        // because the grid, adapter and listener below all use it.
        View rootView = inflater.inflate(R.layout.near_by_activity_layout, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        // A fresh default request is sent each time the view is created, so the banner reloads
        // whenever the fragment's view is rebuilt.
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        // With three columns the twelve entries from createPlaceTypes fill four rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        placeTypeAdapter = new PlaceTypeAdapter(context, createPlaceTypes());
        // Taps are caught by a touch listener on the RecyclerView itself, and the branches below
        // match the position it reports.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Tile 1 needs the maps app and fine location; without the permission it asks for
                // fine and coarse location under request code 1 and stops, leaving the grant
                // handler to show the location.
                if (position == 1) {
                    if (isGoogleMapsInstalled()) {
                        if (ContextCompat.checkSelfPermission(context,
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                    1);
                        } else {
                            // Each tap sets a new listener on the interstitial returned by
                            // ApplicationClass, so this tap's action runs when the ad closes; both
                            // a failed load and a close ask ApplicationClass to load another ad.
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
                                    showCurrentLocation();
                                    ApplicationClass.getInstance().loadAd();
                                }
                            });
                            // With no ad ready the location is shown at once instead of waiting
                            // for one.
                            if (interstitialAd.isLoaded())
                                interstitialAd.show();
                            else
                                showCurrentLocation();

                        }

                    } else {
                        // The prompt cannot be dismissed by back or an outside tap, and its only
                        // button is Install.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Install Google Maps");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Install", getInstallMapsListener());
                        builder.create().show();

                    }


                } else if (position == 0) //Route Finder
                {
                    // The activity's platform fragment manager is used because FindRouteDialogue
                    // extends the platform DialogFragment, not the support Fragment this class
                    // extends.
                    FindRouteDialogue dialogue = new FindRouteDialogue();
                    dialogue.show(getActivity().getFragmentManager(), "find route dialogue");
                } else if (position == 2) {
                    // Tile 2 runs the same maps check, permission request, interstitial and
                    // showCurrentLocation sequence as tile 1.
                    if (isGoogleMapsInstalled()) {
                        if (ContextCompat.checkSelfPermission(context,
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                    1);
                        } else {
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
                                    showCurrentLocation();
                                    ApplicationClass.getInstance().loadAd();
                                }
                            });
                            if (interstitialAd.isLoaded())
                                interstitialAd.show();
                            else
                                showCurrentLocation();

                        }

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Install Google Maps");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Install", getInstallMapsListener());
                        builder.create().show();

                    }

                } else if (position == 3) {

                    // Tile 3 opens playStoreUrl, after the interstitial closes if one is loaded
                    // and immediately otherwise; nothing starts when no app resolves the view
                    // intent.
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
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl));
                            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                getActivity().startActivity(intent);
                            }
                            ApplicationClass.getInstance().loadAd();
                        }
                    });
                    if (interstitialAd.isLoaded())
                        interstitialAd.show();
                    else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl));
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            getActivity().startActivity(intent);
                        }
                    }
                } else if (position == 4) //SHARE
                {


                    // The chooser title and share intent are final so the ad listener's anonymous
                    // class can capture them and reuse the same values on close.
                    final String shareText = context.getResources().getString(R.string.share_app_link_via);
                    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // Only the store URL goes out as the text extra; shareText is used as the
                    // chooser's title.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, playStoreUrl);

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
                            if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(Intent.createChooser(shareIntent, shareText));
                            }
                            ApplicationClass.getInstance().loadAd();
                        }
                    });
                    if (interstitialAd.isLoaded())
                        interstitialAd.show();
                    else if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(Intent.createChooser(shareIntent, shareText));
                    }

                } else if (position == 9) //other apps
                {
                    // Tiles 9 to 11 open their store listing straight away, with no interstitial.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(eggCatcherUrl));
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        getActivity().startActivity(intent);
                    }
                } else if (position == 10) //other apps
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appleCatcherUrl));
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        getActivity().startActivity(intent);
                    }
                } else if (position == 11) //other apps
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(brickDeluxUrl));
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        getActivity().startActivity(intent);
                    }
                }


            }
        }));
        recyclerView.setAdapter(placeTypeAdapter);
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Code 1 is the one both location tiles use. A grant of the first requested permission,
        // fine location, shows the location directly with no interstitial; an empty result, which
        // a cancelled request can give, does nothing.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showCurrentLocation();
                }
            }
        }
    }
}
