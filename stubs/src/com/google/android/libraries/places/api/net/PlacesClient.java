// Stand-in for Google Places' PlacesClient: answers autocomplete and place lookups from places.tsv
// (Italian towns beside this file) and, like the real client, completes its tasks on the main looper.
package com.google.android.libraries.places.api.net;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unlike the library, where PlacesClient is an interface obtained from Places.createClient, this
 * is a concrete class with a public constructor that answers from the bundled places.tsv instead
 * of the Places service.
 */
public final class PlacesClient {

    /** Places' status code for a place id it does not know. */
    static final int NOT_FOUND = 9011;
    static final int MAX_PREDICTIONS = 5;

    private static List<Entry> entries;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PlacesClient() {
    }

    /** Places whose name, or any word in it, starts with the query; whole-name matches first. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return answer(() -> {
            String query = request.getQuery() == null ? "" : fold(request.getQuery().trim());
            List<Match> matches = new ArrayList<>();
            if (!query.isEmpty()) {
                for (Entry entry : entries()) {
                    int at = wordStartMatch(entry.folded, query);
                    if (at >= 0) {
                        matches.add(new Match(entry, at));
                    }
                }
            }
            // Ranking here puts names that start with the query first, then sorts by folded name,
            // and keeps at most five; the service's own ranking is not imitated.
            matches.sort(Comparator.comparingInt((Match m) -> m.at == 0 ? 0 : 1).thenComparing(m -> m.entry.folded));
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Match m : matches.subList(0, Math.min(MAX_PREDICTIONS, matches.size()))) {
                predictions.add(new AutocompletePrediction(m.entry.id, m.entry.name, m.at, m.at + query.length()));
            }
            return new FindAutocompletePredictionsResponse(predictions);
        });
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return answer(() -> {
            for (Entry entry : entries()) {
                if (entry.id.equals(request.getPlaceId())) {
                    return new FetchPlaceResponse(new Place(entry.latLng, request.getPlaceFields()));
                }
            }
            throw new ApiException(new Status(NOT_FOUND, "NOT_FOUND: no place with id " + request.getPlaceId()));
        });
    }

    /** Works the answer out and completes the task with it (or its failure) on the main looper. */
    private <T> Task<T> answer(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        // The real client does its lookup off the main thread; here the search, and the first read
        // of places.tsv, run in this posted runnable on the main thread.
        mainHandler.post(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** Index of the first word start in text where query begins, or -1. */
    private static int wordStartMatch(String text, String query) {
        for (int i = 0; i < text.length(); i++) {
            boolean wordStart = i == 0 || !Character.isLetterOrDigit(text.charAt(i - 1));
            if (wordStart && Character.isLetterOrDigit(text.charAt(i)) && text.startsWith(query, i)) {
                return i;
            }
        }
        return -1;
    }

    /** Lower case without accents, one char for one char so match offsets fit the original name. */
    private static String fold(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i) == '\u2019' ? '\'' : s.charAt(i);
            out.append(Character.toLowerCase(Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD).charAt(0)));
        }
        return out.toString();
    }

    private static synchronized List<Entry> entries() throws IOException {
        if (entries == null) {
            List<Entry> loaded = new ArrayList<>();
            InputStream in = PlacesClient.class.getResourceAsStream("places.tsv");
            if (in == null) {
                throw new IOException("places.tsv is not on the classpath");
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    // id, name, province, region, country, lat, lng
                    String[] f = line.split("\t");
                    LatLng latLng = new LatLng(Double.parseDouble(f[5]), Double.parseDouble(f[6]));
                    loaded.add(new Entry(f[0], f[1], latLng));
                }
            }
            entries = loaded;
        }
        return entries;
    }

    private static final class Entry {
        final String id;
        final String name;
        final String folded;
        final LatLng latLng;

        Entry(String id, String name, LatLng latLng) {
            this.id = id;
            this.name = name;
            this.folded = fold(name);
            this.latLng = latLng;
        }
    }

    private static final class Match {
        final Entry entry;
        final int at;

        Match(Entry entry, int at) {
            this.entry = entry;
            this.at = at;
        }
    }
}
