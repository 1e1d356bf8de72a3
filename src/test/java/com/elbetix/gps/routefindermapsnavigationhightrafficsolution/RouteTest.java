/*
 * Robolectric tests of the route flow: the Route Finder dialog on the home screen, then
 * MapActivity loading directions from a MockWebServer whose URL is published as the
 * directions.base.url system property. The dialog test checks empty fields and missing Play
 * services, then checks that a filled form starts MapActivity with origin and destination extras.
 * The map tests enqueue canned answers, start MapActivity, poll until its loading layout is gone,
 * and then check the request, the distance and duration texts, the camera, the drawn polyline and
 * the error toasts.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    // Three points whose encoding is known: (38.5,-120.2), (40.7,-120.95), (43.252,-126.453).
    private static final String ROUTE = "{\"routes\":[{\"legs\":[{\"distance\":{\"text\":\"252 km\"},"
            + "\"duration\":{\"text\":\"3 hours\"},\"start_location\":{\"lat\":38.5,\"lng\":-120.2}}],"
            + "\"overview_polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC_mqNvxq`@\"}}],\"status\":\"OK\"}";
    /**
     * One server for the whole class, started before any test and shut down after all of them.
     * Enqueued answers are served in order to whichever requests come next.
     */
    private static MockWebServer server;

    @BeforeClass
    public static void startDirectionsService() throws Exception {
        server = new MockWebServer();
        server.start();
        // Set before any MapActivity starts, so its requests go to the mock. The /maps/ base is
        // why request paths start with /maps/api/directions/json.
        System.setProperty("directions.base.url", server.url("/maps/").toString());
    }

    @AfterClass
    public static void stopDirectionsService() throws Exception {
        server.shutdown();
    }

    @Test
    public void routeFinderDialogChecksItsFieldsAndPlayServices() throws Exception {
        HomeActivity activity = HomeScreen.start();
        DialogFragment dialogue = openRouteFinder(activity);
        // With both fields empty, Find shows the empty field toast and the dialog stays added.
        dialogue.getView().findViewById(R.id.find_route_btn).performClick();
        assertEquals(activity.getString(R.string.error_empty_field), ShadowToast.getTextOfLatestToast());
        assertTrue(dialogue.isAdded());

        // Filled fields pass the first check. With no Play services package installed, the app
        // shows a toast and the services' error dialog, removes its own dialog and starts nothing.
        fill(dialogue, "Paris", "Lyon");
        assertEquals(activity.getString(R.string.error_google_play), ShadowToast.getTextOfLatestToast());
        assertTrue("the services' error dialog", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(dialogue.isAdded());
        assertNull(HomeScreen.nextStartedActivity());

        // After a package named com.google.android.gms is installed, the same form gets through
        // and starts MapActivity.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        // The first dialog was removed, so a fresh one is opened.
        dialogue = openRouteFinder(activity);
        fill(dialogue, "Paris", "Lyon");
        Intent map = HomeScreen.nextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Paris", map.getStringExtra("origin"));
        assertEquals("Lyon", map.getStringExtra("destination"));
        assertFalse(dialogue.isAdded());
    }

    @Test
    public void routeIsShownOnTheMap() throws Exception {
        // The 300 ms body delay keeps the loading state up long enough to check that Back is
        // ignored.
        server.enqueue(new MockResponse().setBody(ROUTE).setBodyDelay(300, TimeUnit.MILLISECONDS));
        MapActivity activity = startMap("38.5,-120.2", "43.252,-126.453");
        // MapActivity asks for permissions on start with request code 99.
        assertEquals(99, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onBackPressed();
        assertFalse("back is ignored while loading", activity.isFinishing());
        // Polls rather than idling once, because the answer arrives asynchronously after the body
        // delay.
        awaitAnswer(activity);

        // Requests from other tests may still be queued on the shared server, so only the newest
        // one is checked here.
        RecordedRequest request = lastRequest();
        assertTrue(request.getPath(), request.getPath().startsWith("/maps/api/directions/json?"));
        // The request sends units=metric and passes the origin and destination strings unchanged
        // as query parameters.
        assertEquals("metric", request.getRequestUrl().queryParameter("units"));
        assertEquals("38.5,-120.2", request.getRequestUrl().queryParameter("origin"));
        assertEquals("43.252,-126.453", request.getRequestUrl().queryParameter("destination"));

        assertEquals("Distance: 252 km", text(activity, R.id.distancetxt));
        assertEquals("Duration: 3 hours", text(activity, R.id.durationtxt));
        // The camera is centred on the first leg's start_location, 38.5, -120.2, at zoom 11.
        CameraPosition camera = map(activity).getCameraPosition();
        assertEquals(38.5, camera.target.latitude, 1e-9);
        assertEquals(-120.2, camera.target.longitude, 1e-9);
        assertEquals(11f, camera.zoom, 0f);

        // Read from MapActivity's private field named polyline, so renaming that field breaks this
        // test.
        Polyline line = ReflectionHelpers.getField(activity, "polyline");
        assertEquals(Color.BLUE, line.getColor());
        // The encoded overview_polyline decodes to the three points listed in the comment above
        // ROUTE.
        List<LatLng> points = line.getPoints();
        assertEquals(3, points.size());
        assertEquals(40.7, points.get(1).latitude, 1e-9);
        assertEquals(-120.95, points.get(1).longitude, 1e-9);
        assertEquals(43.252, points.get(2).latitude, 1e-9);
        assertEquals(-126.453, points.get(2).longitude, 1e-9);

        // Once loading is done, Back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void routeErrorsAreShown() throws Exception {
        // Each answer maps to its own toast: ZERO_RESULTS with no routes gives the different
        // country message, HTTP 500 gives the oops message, and a connection dropped at start
        // gives the connectivity message.
        server.enqueue(new MockResponse().setBody("{\"routes\":[],\"status\":\"ZERO_RESULTS\"}"));
        assertAnswerShows(R.string.error_different_country);
        server.enqueue(new MockResponse().setResponseCode(500));
        assertAnswerShows(R.string.error_oops);
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertAnswerShows(R.string.error_connectivity);
    }

    private static RecordedRequest lastRequest() throws InterruptedException {
        RecordedRequest last = null;
        // takeRequest with a zero timeout returns null once nothing is queued. The loop therefore
        // drains every recorded request and keeps the last one.
        for (RecordedRequest next; (next = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) last = next;
        return last;
    }

    private static void assertAnswerShows(int message) throws Exception {
        MapActivity activity = startMap("Paris", "Lyon");
        awaitAnswer(activity);
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        // On each of these errors the distance text stays empty.
        assertEquals("", text(activity, R.id.distancetxt));
    }

    private static DialogFragment openRouteFinder(HomeActivity activity) {
        // Position 0 of the Navigation grid is Route Finder.
        HomeScreen.tap(HomeScreen.grid(activity, 0), 0);
        // Found by its fragment tag; a null here means the tile did not open the dialog.
        DialogFragment dialogue = (DialogFragment) activity.getFragmentManager().findFragmentByTag("find route dialogue");
        assertNotNull(dialogue);
        return dialogue;
    }

    private static void fill(DialogFragment dialogue, String from, String to) {
        ((TextView) dialogue.getView().findViewById(R.id.from_editTxt)).setText(from);
        ((TextView) dialogue.getView().findViewById(R.id.to_editTxt)).setText(to);
        // Clicks Find, then idles so the dialog's checks and any started activity have run.
        dialogue.getView().findViewById(R.id.find_route_btn).performClick();
        HomeScreen.idle();
    }

    private static MapActivity startMap(String origin, String destination) {
        // newIntent packs the origin and destination, which here are either coordinates or place
        // names.
        Intent intent = MapActivity.newIntent(RuntimeEnvironment.getApplication(), origin, destination);
        // setup drives the activity through create, start, resume and visible before it is
        // returned.
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        HomeScreen.idle();
        return activity;
    }

    private static void awaitAnswer(MapActivity activity) throws InterruptedException {
        View loading = activity.findViewById(R.id.loadingLayout);
        // At most 200 rounds of 25 ms, about 5 seconds, before the GONE assertion fails.
        for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
    }

    private static GoogleMap map(MapActivity activity) {
        // A one-element array lets the anonymous callback hand the map back out.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // Idles so a posted callback has run before map[0] is read; otherwise the result may still
        // be null.
        HomeScreen.idle();
        return map[0];
    }

    private static String text(MapActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
