// Stand-in for the directions web service, which cannot be reached here: a small HTTP server on
// 127.0.0.1 that answers GET <base>api/directions/json?units=..&origin=..&destination=.. with one
// straight route of one leg between two places written as "lat,lng". Its distance is the
// great-circle distance (km, or miles for units=imperial); its duration assumes a steady
// 60 km/h. A place it cannot read as "lat,lng" gets an empty routes list; a request without
// origin or destination gets HTTP 400.
// Run: java stubs/DirectionsServer.java PORT, then point the app at http://127.0.0.1:PORT/maps/
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DirectionsServer {
    static final double SPEED_KM_PER_HOUR = 60;
    static final double EARTH_RADIUS_KM = 6371.0;
    static final double KM_PER_MILE = 1.609344;

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", DirectionsServer::answer);
        server.start();
        System.out.println("Directions stand-in at http://127.0.0.1:" + args[0] + "/maps/");
    }

    static void answer(HttpExchange exchange) throws IOException {
        // Parameters other than units, origin and destination are ignored here, including any key,
        // which the real directions service requires.
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String body;
        if (!exchange.getRequestURI().getPath().endsWith("/api/directions/json")) {
            status = 404;
            body = "{\"status\":\"NOT_FOUND\",\"routes\":[]}";
        } else if (query.get("origin") == null || query.get("destination") == null) {
            status = 400;
            body = "{\"status\":\"INVALID_REQUEST\",\"routes\":[]}";
        } else {
            double[] from = parsePlace(query.get("origin"));
            double[] to = parsePlace(query.get("destination"));
            // Only "lat,lng" is read here; the real service would also geocode an address or place
            // name, while here such text gets ZERO_RESULTS.
            body = from == null || to == null ? "{\"status\":\"ZERO_RESULTS\",\"routes\":[]}"
                    : route(from, to, "imperial".equals(query.get("units")));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** {lat, lng} of a place written as "lat,lng", or null. */
    static double[] parsePlace(String place) {
        String[] parts = place.split(",");
        if (parts.length != 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String route(double[] from, double[] to, boolean imperial) {
        double km = greatCircleKm(from, to);
        long minutes = Math.round(km / SPEED_KM_PER_HOUR * 60);
        String distance = imperial ? String.format(Locale.ROOT, "%.1f mi", km / KM_PER_MILE)
                : String.format(Locale.ROOT, "%.1f km", km);
        String duration = (minutes >= 60 ? plural(minutes / 60, "hour") + " " : "") + plural(minutes % 60, "min");
        String points = encodePolyline(from, to).replace("\\", "\\\\");
        // Each leg here has no steps array, and the route has no bounds, summary or warnings; the
        // real service lists turn-by-turn steps in each leg.
        return String.format(Locale.ROOT, "{\"status\":\"OK\",\"routes\":[{\"legs\":[{"
                        + "\"distance\":{\"text\":\"%s\",\"value\":%d},\"duration\":{\"text\":\"%s\",\"value\":%d},"
                        + "\"start_location\":{\"lat\":%s,\"lng\":%s},\"end_location\":{\"lat\":%s,\"lng\":%s}}],"
                        + "\"overview_polyline\":{\"points\":\"%s\"}}]}",
                distance, Math.round(km * 1000), duration, minutes * 60, from[0], from[1], to[0], to[1], points);
    }

    static String plural(long count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s");
    }

    static double greatCircleKm(double[] from, double[] to) {
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(to[0]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(to[1] - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The encoded polyline format: each coordinate in 1e-5 degrees, as a delta from the one before. */
    static String encodePolyline(double[]... points) {
        StringBuilder encoded = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5), lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, encoded);
            encodeValue(lng - lastLng, encoded);
            lastLat = lat;
            lastLng = lng;
        }
        return encoded.toString();
    }

    static void encodeValue(long value, StringBuilder encoded) {
        long bits = value < 0 ? ~(value << 1) : value << 1;
        while (bits >= 0x20) {
            encoded.append((char) ((0x20 | (bits & 0x1f)) + 63));
            bits >>= 5;
        }
        encoded.append((char) (bits + 63));
    }
}
