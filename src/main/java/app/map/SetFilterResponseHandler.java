/*
 * Kotlin one-argument function that handles the server's reply to a filter update and tells the
 * caller through onResult. It carries every value QuakeService.setFilter sent, so on error code 0
 * it can save them to AppPrefs as filter 1 or filter 2 and report true. A null response, a 401 or
 * any other error reports false after a toast or the attestation prompt. Local settings therefore
 * change only after the server confirms them.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import org.syberel.quakeslib.models.SetFilterResponse;
import org.syberel.terremoto.R;

public final class SetFilterResponseHandler extends Lambda implements Function1 {
    public final Function1 $onResult;
    public final int $radioID;
    public final float $threshold;
    public final String $zone;
    public final Double $radiusLat;
    public final Double $radiusLon;
    /**
     * Zoom button index as chosen by the user, saved as is; setFilter sent the server the matching
     * km value instead.
     */
    public final Integer $radiusZoom;
    /**
     * Display name saved with the filter; it is not part of the server request.
     */
    public final String $zonename;

    public SetFilterResponseHandler(float threshold, int radioID, Double radiusLat, Double radiusLon, Integer radiusZoom, String zone, String zonename, Function1 onResult) {
        super(1);
        this.$onResult = onResult;
        this.$radioID = radioID;
        this.$threshold = threshold;
        this.$zone = zone;
        this.$radiusLat = radiusLat;
        this.$radiusLon = radiusLon;
        this.$radiusZoom = radiusZoom;
        this.$zonename = zonename;
    }

    @Override
    public final Object invoke(Object value) {
        SetFilterResponse response = (SetFilterResponse) value;
        Context context;
        if (response == null) {
            context = QuakeService.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }

            Toast.makeText(context, context.getString(R.string.network_error), 1).show();
            // Network failure: the caller gets false and nothing is saved.
            this.$onResult.invoke(Boolean.FALSE);
        } else if (response.getError().getCode() == 0) {
            SharedPreferences prefs;
            // radioID 1 writes the FILTER1 keys directly and sets the coordinates and km button
            // through AppPrefs setters; radioID 2 uses setters for everything except the
            // magnitude. Any other radioID saves nothing yet still reports true.
            if (this.$radioID == 1) {
                prefs = AppPrefs.sharedPreferences;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }

                // Written under the same FILTER1_MAG key that register seeds with 3.5 on first
                // run.
                prefs.edit().putFloat("FILTER1_MAG", this.$threshold).apply();
                prefs = AppPrefs.sharedPreferences;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }

                // Stores the zone code under FILTER1_PLACECODE, the key whose absence makes
                // register seed default values.
                prefs.edit().putString("FILTER1_PLACECODE", this.$zone).apply();
                AppPrefs.setFilter1Lat(this.$radiusLat);
                AppPrefs.setFilter1Lon(this.$radiusLon);
                AppPrefs.setFilter1KmBtn(this.$radiusZoom);
                prefs = AppPrefs.sharedPreferences;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }

                prefs.edit().putString("FILTER1_PLACENAME", this.$zonename).apply();
            } else if (this.$radioID == 2) {
                prefs = AppPrefs.sharedPreferences;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }

                prefs.edit().putFloat("FILTER2_MAG", this.$threshold).apply();
                AppPrefs.setFilter2PlaceCode(this.$zone);
                AppPrefs.setFilter2Lat(this.$radiusLat);
                AppPrefs.setFilter2Lon(this.$radiusLon);
                AppPrefs.setFilter2KmBtn(this.$radiusZoom);
                AppPrefs.setFilter2PlaceName(this.$zonename);
            }

            this.$onResult.invoke(Boolean.TRUE);
        } else {
            // A 401 means the device failed attestation: the help prompt replaces the toast, and
            // the caller still gets false.
            if (response.getError().getCode() == 401) {
                QuakeService service = QuakeService.INSTANCE;
                String message;
                if (response.getError().getMessage() != null) {
                    message = response.getError().getMessage();
                } else {
                    message = "internal error";
                }

                QuakeService.showAttestationError(service, message);
            } else {
                context = QuakeService.appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }

                Toast.makeText(context, response.getError().getMessage(), 1).show();
            }

            this.$onResult.invoke(Boolean.FALSE);
        }

        return Unit.INSTANCE;
    }
}
