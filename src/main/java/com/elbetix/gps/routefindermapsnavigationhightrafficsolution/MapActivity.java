/*
 * Shows a route between two place strings on a map. onCreate reads origin and destination from the
 * launching intent, shows the shared interstitial if it is ready, shows the loading view and asks
 * the map fragment for its map. onMapReady then stores the map and calls fetchRoute. The route
 * callback hides the loading view, then either moves the camera, fills the distance and duration
 * labels and draws the decoded overview polyline, or shows an error toast. onDestroy cancels a
 * pending call.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.response.DirectionsResponse;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.model.Route;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.model.RouteLeg;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.util.AppUtils;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.rest.AbstractCallback;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.rest.RouteApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {
    @BindView(R.id.distancetxt)
    AppCompatTextView distanceText;
    @BindView(R.id.durationtxt)
    AppCompatTextView durationText;
    @BindView(R.id.loadingLayout)
    View loadingLayout;

    private MapFragment mapFragment;
    private GoogleMap googleMap;
    private String origin;
    private String destination;
    private Polyline polyline;
    private Call<DirectionsResponse> routeCall;
    /**
     * True from the end of onCreate until a route callback runs; while true, onBackPressed ignores
     * the back key.
     */
    private boolean loading;
    private Context context;

    /**
     * The extra keys must match the ones read in onCreate. Values are stored as given, null
     * included.
     */
    public static Intent newIntent(Context context, String origin, String destination) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("origin", origin);
        intent.putExtra("destination", destination);
        return intent;
    }

    // Decodes an encoded polyline string into a list of coordinates
    private List<LatLng> decodePolyline(String encoded) {
        // Each coordinate is stored as a delta from the previous one, so lat and lng accumulate
        // across the loop from zero. Both are integers in units of 1e-5 degrees and are divided
        // only when each point is built.
        List<LatLng> points = new ArrayList<>();
        int index = 0,
                len = encoded.length(),
                lat = 0,
                b,
                shift,
                result,
                lng = 0;

        while (index < len) {
            shift = result = 0;
            // Reads 5-bit chunks, lowest first; a chunk with bit 0x20 set means another follows.
            // Example: 'A' is 65, minus 63 gives b = 2, which is below 0x20, so result is 2 after
            // one chunk.
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The low bit marks a negative delta. Result 2 gives 2 >> 1 = 1, that is +0.00001
            // degrees; result 1 gives ~0 = -1. Input that ends inside a value makes charAt throw.
            lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            shift = result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            points.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }

    private void fetchRoute(String origin, String destination) {
        // The returned call is kept so onDestroy can cancel it; results arrive through this
        // callback.
        routeCall = RouteApiClient.getInstance().fetchDistanceRoute(origin, destination, new AbstractCallback<DirectionsResponse>() {
            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable throwable) {
                // Hiding the loading view also clears the flag, so back works again.
                setLoading(false);
                AppUtils.showToast(context, R.string.error_connectivity);
                AppUtils.log("Route Api", "Response failed");
            }

            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                if (response.isSuccessful()) {
                    setLoading(false);
                    DirectionsResponse routeResponse = response.body();

                    // Removes the line drawn by an earlier response, so repeated fetches leave one
                    // route on the map. This runs even when the new response has no routes.
                    if (polyline != null) polyline.remove();

                    // A null body or an empty route list shows the different-country toast and
                    // leaves the labels and camera unchanged.
                    if (routeResponse != null && routeResponse.getRoutes().size() > 0) {
                        // Only the first route and its first leg feed the camera and labels.
                        Route route = routeResponse.getRoutes().get(0);
                        List<RouteLeg> legs = route.getLegs();
                        String distance = legs.get(0).getDistance().getText();
                        String duration = legs.get(0).getDuration().getText();
                        LatLng location = new LatLng(legs.get(0).getLocation().getLat(),
                                legs.get(0).getLocation().getLng());
                        // Centres on the leg's location, then animates the zoom to level 11.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(location));
                        googleMap.animateCamera(CameraUpdateFactory.zoomTo(11.0F));
                        if (!TextUtils.isEmpty(distance)) {
                            distanceText.setText("Distance: " + distance);
                        }
                        if (!TextUtils.isEmpty(duration)) {
                            durationText.setText("Duration: " + duration);
                        }

                        String encodedPolyline = route.getOverviewPolyline().getPoints();
                        List<LatLng> points = decodePolyline(encodedPolyline);
                        polyline = googleMap.addPolyline(new PolylineOptions().addAll(points).width(10.0F).color(Color.BLUE).geodesic(true));
                    } else {
                        AppUtils.showToast(context, R.string.error_different_country);
                    }
                } else {
                    // A non-2xx HTTP status gets the same cleanup as a failure, with a generic
                    // error toast.
                    setLoading(false);
                    AppUtils.showToast(context, R.string.error_oops);
                    AppUtils.log("Route Api", "Response not successful");
                }
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Must be set before fetchRoute, because the response handler moves the camera and adds
        // the polyline through this map.
        this.googleMap = googleMap;
        fetchRoute(origin, destination);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loadingLayout != null) {
            if (loading) {
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it requests the
     * permission with request code 99 and returns false at once, before the user answers.
     */
    public boolean checkLocationPermission() {
        boolean status = false;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        99);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        99);
            }
        } else {
            status = true;
        }
        return status;
    }

    @Override
    public void onBackPressed() {
        if (!loading) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity_layout);
        ButterKnife.bind(this);
        ButterKnife.setDebug(true);

        context = this;
        checkLocationPermission();

        // Either may be null if the intent lacks the extra; both are passed unchanged to
        // fetchRoute.
        origin = getIntent().getStringExtra("origin");
        destination = getIntent().getStringExtra("destination");

        // The listener set next replaces the one installed in ApplicationClass; this one also
        // calls super.onAdClosed before reloading.
        final InterstitialAd interstitialAd = ApplicationClass.getInstance().getInterstitialAd();
        // Reloads the shared interstitial once onAdClosed() fires.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ApplicationClass.getInstance().loadAd();
            }
        });
        // Calls show() only when isLoaded() reports true.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        // Assumes the layout holds a MapFragment with id map; if it is missing, getMapAsync throws
        // NullPointerException.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // Registers this activity for the map-ready callback onMapReady, which starts the route fetch.
        mapFragment.getMapAsync(this);

        // Blocks the back key until a route callback clears the loading flag.
        setLoading(true);
    }

    @Override
    protected void onDestroy() {
        // routeCall stays null when onMapReady never ran, so there is nothing to cancel.
        if (routeCall != null) {
            routeCall.cancel();
        }
        super.onDestroy();
    }
}
