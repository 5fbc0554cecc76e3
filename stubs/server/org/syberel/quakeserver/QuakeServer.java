// Stand-in for the app's quake server (static event files, fault GeoJSON and the quakeapi/v3 calls),
// for tests and local runs only. Every answer is computed from its data file quakes.json (events
// with times relative to now, felt reports) and faults_around_italy_revised.geojson beside this file.
// Point the app at it with -Dquakes.server=<baseUrl()>. It also stands in for the population density
// WMS host: GET /wms?...&BBOX=minx,miny,maxx,maxy (EPSG:900913) answers a 256x256 PNG drawn from DENSITY.
package org.syberel.quakeserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a small HTTP server on the loopback address, built on the JDK's com.sun.net.httpserver. At
 * construction it parses the events array from quakes.json once, and it fixes now, against which
 * every relative event time is turned into epoch seconds. Each request passes through handle.
 * While down is set, the connection is closed unanswered; otherwise the method and path are
 * logged. GET /wms renders a density tile, other GET requests are served by file(), and any other
 * method goes to api(), which needs an X-Firebase-AppCheck header except under the event/ path. A
 * RuntimeException from any of these becomes a 400 JSON error. The last registration and filter
 * bodies per udid are kept in maps guarded by the instance lock, and the request log is a
 * synchronized list that tests read through requestCount.
 */
public final class QuakeServer {
    private static final String API = "/quakeapi/v3/";
    private static final String FAULTS = "faults_around_italy_revised.geojson";
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonArray events;
    private final long now = Instant.now().getEpochSecond();
    private final Map<String, JsonObject> registrations = new HashMap<>();
    private final Map<String, JsonObject> filters = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean down;

    private QuakeServer(int port) throws IOException {
        events = new JsonParser().parse(resource("quakes.json")).getAsJsonObject().getAsJsonArray("events");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the given port of 127.0.0.1; 0 picks a free one. */
    public static QuakeServer start(int port) throws IOException {
        return new QuakeServer(port);
    }

    public static QuakeServer start() throws IOException {
        return start(0);
    }

    /** The base URL to pass as the quakes.server property, e.g. "http://127.0.0.1:40123/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** While down, every connection is closed unanswered: the app sees a network failure. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** The last u/register body sent with this udid, or null. */
    public synchronized JsonObject registration(String udid) {
        return registrations.get(udid);
    }

    /** The last u/setFilter/{filterNo} body sent with this udid, or null. */
    public synchronized JsonObject filter(String udid, int filterNo) {
        return filters.get(udid + "/" + filterNo);
    }

    /** Requests answered so far, as "METHOD /path", oldest first. */
    private List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** How many requests had a path starting with the given one, e.g. "/italy.json". */
    public int requestCount(String pathPrefix) {
        int n = 0;
        for (String r : requests()) {
            if (r.substring(r.indexOf(' ') + 1).startsWith(pathPrefix)) n++;
        }
        return n;
    }

    private void handle(HttpExchange ex) throws IOException {
        if (down) {
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        log.add(ex.getRequestMethod() + " " + path);
        int status = 200;
        String answer;
        try {
            if ("GET".equals(ex.getRequestMethod()) && path.equals("/wms")) {
                byte[] png = wmsTile(ex.getRequestURI().getQuery());
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(png);
                }
                return;
            } else if ("GET".equals(ex.getRequestMethod())) {
                answer = file(path.substring(1));
                if (answer == null) status = 404;
            } else {
                String token = ex.getRequestHeaders().getFirst("X-Firebase-AppCheck");
                boolean tokenOk = token != null && !token.startsWith("ACFAIL");
                if (!path.startsWith(API + "event/") && !tokenOk) {
                    status = 401;
                    answer = error(401, "App attestation failed");
                } else {
                    answer = api(path.substring(API.length()).split("/"), body);
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = error(400, "bad request: " + e);
        }
        byte[] out = (answer != null ? answer : "not found").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", status == 404 ? "text/plain" : "application/json");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** People per km2 by 1-degree cell, rows from 47N down to 36N, columns from 6E to 19E (a coarse sketch of Italy). */
    private static final int[][] DENSITY = {
        {0, 0, 60, 150, 120, 80, 40, 0, 0, 0, 0, 0, 0},
        {0, 300, 450, 400, 250, 150, 80, 0, 0, 0, 0, 0, 0},
        {0, 250, 200, 150, 200, 120, 0, 0, 0, 0, 0, 0, 0},
        {0, 0, 120, 180, 200, 100, 60, 0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 150, 120, 100, 60, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 350, 120, 150, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0, 200, 400, 120, 100, 0, 0, 0},
        {0, 0, 60, 0, 0, 0, 0, 250, 150, 200, 150, 0, 0},
        {0, 0, 60, 0, 0, 0, 0, 0, 120, 100, 0, 0, 0},
        {0, 0, 80, 0, 0, 0, 0, 0, 0, 150, 0, 0, 0},
        {0, 0, 0, 0, 0, 0, 200, 150, 200, 0, 0, 0, 0},
    };

    /** The tile of the query's BBOX: each pixel coloured by the density of its cell, transparent where none. */
    private static byte[] wmsTile(String query) throws IOException {
        String bbox = "";
        for (String kv : query == null ? new String[0] : query.split("&")) {
            // WMS parameter names are case-insensitive, so a WMS server also accepts bbox= or
            // Bbox=. Here only the exact upper-case BBOX= is read, and any other spelling leaves
            // bbox empty. parseDouble then throws, and handle answers 400.
            if (kv.startsWith("BBOX=")) bbox = kv.substring(5);
        }
        String[] b = bbox.split(",");
        double minx = Double.parseDouble(b[0]), miny = Double.parseDouble(b[1]);
        double maxx = Double.parseDouble(b[2]), maxy = Double.parseDouble(b[3]);
        // The WIDTH and HEIGHT parameters of a GetMap request set the size of the image a WMS
        // server returns. Here they are ignored, and the tile is always 256 by 256.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(256, 256, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int py = 0; py < 256; py++) {
            double y = maxy - (py + 0.5) / 256 * (maxy - miny);
            double lat = Math.toDegrees(2 * Math.atan(Math.exp(y / 6378137.0)) - Math.PI / 2);
            for (int px = 0; px < 256; px++) {
                double lon = Math.toDegrees((minx + (px + 0.5) / 256 * (maxx - minx)) / 6378137.0);
                int row = (int) Math.floor(47 - lat), col = (int) Math.floor(lon - 6);
                int d = row >= 0 && row < DENSITY.length && col >= 0 && col < DENSITY[0].length ? DENSITY[row][col] : 0;
                // light yellow to dark red as density grows
                if (d > 0) image.setRGB(px, py, 0xFF000000 | Math.min(255, 200 + d / 8) << 16 | Math.max(0, 230 - d / 2) << 8 | 60);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // A WMS server returns the image in the format named by the request's FORMAT parameter.
        // Here FORMAT is ignored, and the answer is always PNG.
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private String file(String name) {
        switch (name) {
            case "italy.json": return GSON.toJson(eventList(7 * 86400L));
            case "italy-ext.json": return GSON.toJson(eventList(45 * 86400L));
            case FAULTS: return resource(FAULTS);
            default: return null;
        }
    }

    private String api(String[] seg, String body) {
        JsonObject req = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
        JsonObject res = new JsonObject();
        res.add("error", errorObject(0, null));
        switch (seg[0]) {
            case "event": {
                JsonObject ev = find(seg[1]);
                if (ev == null) return error(404, "event " + seg[1] + " not found");
                res.add("result", result(ev));
                break;
            }
            case "eventsByRadius": {
                // {magn}/{start},{end}/{rad}/{lat},{lon}; start and end may come in either order.
                float magn = Float.parseFloat(seg[1]);
                String[] span = seg[2].split(","), at = seg[4].split(",");
                long a = Long.parseLong(span[0]), b = Long.parseLong(span[1]);
                int rad = Integer.parseInt(seg[3]);
                double lat = Double.parseDouble(at[0]), lon = Double.parseDouble(at[1]);
                int limit = req.has("limit") && !req.get("limit").isJsonNull() ? req.get("limit").getAsInt() : Integer.MAX_VALUE;
                JsonArray found = new JsonArray();
                for (JsonObject ev : byTime(Long.MIN_VALUE)) {
                    long ot = ot(ev);
                    if (ev.has("e_id") && ma(ev) >= magn && ot >= Math.min(a, b) && ot <= Math.max(a, b)
                            && km(lat, lon, num(ev, "lat"), num(ev, "lon")) <= rad && found.size() < limit) {
                        found.add(result(ev));
                    }
                }
                res.addProperty("resultsCount", found.size());
                res.add("result", found);
                break;
            }
            case "feltMap": {
                JsonObject ev = find(seg[1]);
                if (ev == null) return error(404, "event " + seg[1] + " not found");
                JsonArray points = new JsonArray();
                if (ev.has("felt")) {
                    for (JsonElement f : ev.getAsJsonArray("felt")) {
                        // Stored as [lat, lon, intensity]; sent as coordinates [lon, lat, intensity].
                        JsonArray p = f.getAsJsonArray(), c = new JsonArray();
                        c.add(p.get(1));
                        c.add(p.get(0));
                        c.add(p.get(2));
                        JsonObject point = new JsonObject();
                        point.add("coordinates", c);
                        points.add(point);
                    }
                }
                res.add("result", points);
                break;
            }
            case "u": {
                String udid = req.has("udid") ? req.get("udid").getAsString() : null;
                if (udid == null || udid.isEmpty()) return error(400, "udid missing");
                synchronized (this) {
                    if ("register".equals(seg[1])) {
                        registrations.put(udid, req);
                        res.addProperty("resultsCount", registrations.size());
                    } else if ("setFilter".equals(seg[1]) && seg.length > 2 && seg[2].matches("[12]")) {
                        filters.put(udid + "/" + seg[2], req);
                        res.addProperty("resultsCount", matching(req));
                    } else {
                        return error(400, "unknown call u/" + seg[1]);
                    }
                }
                break;
            }
            default:
                return error(404, "unknown call " + seg[0]);
        }
        return GSON.toJson(res);
    }

    /** Events of the last span seconds in the static files' shape, newest first. */
    private JsonArray eventList(long span) {
        JsonArray out = new JsonArray();
        for (JsonObject ev : byTime(now - span)) {
            JsonObject o = ev.deepCopy();
            for (String k : new String[] {"day", "at", "hours_ago", "days_ago", "felt", "rev", "onwater"}) o.remove(k);
            o.addProperty("ot_epoch", ot(ev));
            o.addProperty("ma", ma(ev));
            o.addProperty("agency", str(ev, "agency", "INGV"));
            o.addProperty("onwater", bool(ev, "onwater") ? 1 : 0);
            if (ev.has("rev")) o.addProperty("rs", String.valueOf(bool(ev, "rev")));
            if (ev.has("e_id")) o.addProperty("link", link(ev));
            if (ev.has("felt")) {
                o.addProperty("felt", ev.getAsJsonArray("felt").size());
                o.addProperty("launchmap", baseUrl() + "feltmap/" + ev.get("e_id").getAsString());
            }
            out.add(o);
        }
        return out;
    }

    /** An event in the event service's shape (EventResponse.Result). */
    private JsonObject result(JsonObject ev) {
        String id = ev.has("e_id") ? ev.get("e_id").getAsString() : ev.get("p_id").getAsString();
        boolean reviewed = bool(ev, "rev");
        JsonObject loc = new JsonObject();
        loc.addProperty("evaluationMode", reviewed ? "manual" : "automatic");
        loc.addProperty("evaluationStatus", reviewed ? "reviewed" : "preliminary");
        loc.addProperty("agency", str(ev, "agency", "INGV"));
        loc.add("usedStationCount", ev.get("nst"));
        loc.add("usedPhaseCount", ev.get("nph"));
        loc.add("horizontalUncertainty", ev.get("herr"));
        loc.add("depthUncertainty", ev.get("derr"));
        loc.add("depth", ev.get("depth"));
        JsonArray coords = new JsonArray();
        coords.add(num(ev, "lon"));
        coords.add(num(ev, "lat"));
        loc.add("coordinates", coords);
        loc.add("p", ev.get("p"));
        loc.add("pop100", ev.get("pop100"));
        loc.addProperty("onWater", bool(ev, "onwater"));
        loc.add("geocode", ev.get("geocode"));
        loc.add("geocode_cc", ev.get("cc"));
        loc.add("geocode_state", ev.get("geocode_state"));
        loc.add("geocode_cnt", ev.get("geocode_cnt"));
        JsonObject intensity = new JsonObject();
        intensity.addProperty("ma", ma(ev));
        intensity.add("maUncertainty", ev.get("merr"));
        intensity.add("mt", ev.get("mt"));
        intensity.addProperty("agency", str(ev, "agency", "INGV"));
        JsonObject r = new JsonObject();
        r.addProperty("_id", id);
        r.add("location", loc);
        r.addProperty("ot", Instant.ofEpochSecond(ot(ev)).toString());
        r.add("intensity", intensity);
        r.addProperty("agency", str(ev, "agency", "INGV"));
        if (ev.has("e_id")) r.addProperty("link", link(ev));
        if (ev.has("felt")) r.addProperty("launchMapUrl_terremoto", baseUrl() + "feltmap/" + id);
        if (ev.has("rev")) {
            JsonObject inferred = new JsonObject();
            inferred.addProperty("rs", String.valueOf(reviewed));
            r.add("inferred", inferred);
        }
        return r;
    }

    /** How many known events a filter body (magnitude, optional lat/lon/locationdistance) would have matched. */
    private int matching(JsonObject f) {
        int n = 0;
        for (JsonElement e : events) {
            JsonObject ev = e.getAsJsonObject();
            boolean near = !f.has("lat") || f.get("lat").isJsonNull() || !f.has("locationdistance") || f.get("locationdistance").isJsonNull()
                    || km(num(f, "lat"), num(f, "lon"), num(ev, "lat"), num(ev, "lon")) <= num(f, "locationdistance");
            if (ma(ev) >= num(f, "magnitude") && near) n++;
        }
        return n;
    }

    private List<JsonObject> byTime(long since) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : events) {
            if (ot(e.getAsJsonObject()) >= since) out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparingLong(this::ot).reversed());
        return out;
    }

    private JsonObject find(String id) {
        for (JsonElement e : events) {
            JsonObject ev = e.getAsJsonObject();
            if (id.equals(str(ev, "e_id", null)) || id.equals(str(ev, "p_id", null))) return ev;
        }
        return null;
    }

    /** "day" 0/1 with "at" (fraction of that calendar day, so always today/yesterday), else "days_ago"/"hours_ago". */
    private long ot(JsonObject ev) {
        if (!ev.has("day")) return now - (long) (num(ev, "days_ago") * 86400 + num(ev, "hours_ago") * 3600);
        LocalDate date = Instant.ofEpochSecond(now).atZone(ZoneId.systemDefault()).toLocalDate().minusDays(ev.get("day").getAsLong());
        long start = date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        long end = Math.min(now, date.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        return start + (long) (num(ev, "at") * (end - start));
    }

    /** A preliminary event's magnitude is the middle of its range. */
    private static float ma(JsonObject ev) {
        if (ev.has("ma")) return (float) num(ev, "ma");
        return Math.round((num(ev, "ma_low") + num(ev, "ma_high")) * 5) / 10f;
    }

    private static String link(JsonObject ev) {
        return "https://terremoti.ingv.it/event/" + ev.get("e_id").getAsString();
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    private static double num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    private static boolean bool(JsonObject o, String k) {
        return o.has(k) && o.get(k).getAsBoolean();
    }

    private static String str(JsonObject o, String k, String dflt) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : dflt;
    }

    private static JsonObject errorObject(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        return e;
    }

    private static String error(int code, String message) {
        JsonObject res = new JsonObject();
        res.add("error", errorObject(code, message));
        res.add("result", JsonNull.INSTANCE);
        return GSON.toJson(res);
    }

    private static String resource(String name) {
        try (InputStream in = QuakeServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing data file " + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server until killed: java ... org.syberel.quakeserver.QuakeServer [port]. */
    public static void main(String[] args) throws IOException {
        QuakeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Quake server at " + server.baseUrl() + " (-Dquakes.server=" + server.baseUrl() + ")");
    }
}
