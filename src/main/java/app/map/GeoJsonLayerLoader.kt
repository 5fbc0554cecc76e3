/*
 * Downloads and parses on the launching dispatcher and switches to Main only to add each polyline.
 * Each polyline is appended to layerLines so the caller keeps hold of them. Cancellation is
 * rethrown so it propagates. Any other failure, including a JSON field that is absent, is logged
 * and reported with a toast. Polylines already drawn remain. The class adapts the function to a
 * suspend lambda type that can be launched.
 */
package app.map

import android.graphics.Color
import android.widget.Toast
import app.util.BuildConfig
import config.LibraryConfig
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.syberel.terremoto.R

/**
 * Coroutine body that downloads a GeoJSON layer from [url] and draws each LineString
 * feature on [googleMap], coloured by its slip type.
 */
fun geoJsonLayerLoader(
    url: String,
    googleMap: GoogleMap,
    layerLines: MutableList<Polyline>
): suspend CoroutineScope.() -> Unit = {
    try {
        // A null result draws nothing and shows no error.
        val json = BuildConfig.fetchUrl(url)
        if (json != null) {
            val jsonFeatures = JSONObject(json).getJSONArray("features")
            for (i2 in 0 until jsonFeatures.length()) {
                val jsonFeature = jsonFeatures.getJSONObject(i2)
                val geometry = jsonFeature.getJSONObject("geometry")
                val properties = jsonFeature.getJSONObject("properties")
                val type = geometry.getString("type")
                // A feature without slip_type throws and stops the whole layer.
                val slipType = properties.getString("slip_type")
                // Features of other geometry types are skipped.
                if (type != null && type.equals("LineString", ignoreCase = true)) {
                    val coordinates = geometry.getJSONArray("coordinates")
                    // Only the part before the first hyphen picks the colour: "Dextral-Normal"
                    // gives blue, and unknown types give white.
                    val lineColor = when (slipType!!.split("-").first()) {
                        "Normal" -> Color.RED
                        "Reverse" -> Color.BLACK
                        "Subduction_Thrust" -> Color.CYAN
                        "Dextral" -> Color.BLUE
                        "Sinistral" -> Color.MAGENTA
                        else -> Color.WHITE
                    }
                    // Alpha 128 makes lines about half transparent.
                    val argb = Color.argb(128, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor))
                    // Geodesic segments follow the great circle between points.
                    val polylineOptions = PolylineOptions().width(6.0f).color(argb).geodesic(true)
                    val length = coordinates.length()
                    for (i3 in 0 until length) {
                        val point = coordinates.getJSONArray(i3)
                        // GeoJSON positions are [longitude, latitude]
                        polylineOptions.add(LatLng(point.getDouble(1), point.getDouble(0)))
                    }
                    // Map objects are only touched on the main thread; each feature switches
                    // separately.
                    withContext(Dispatchers.Main) {
                        val polyline = googleMap.addPolyline(polylineOptions)
                        // The feature's properties stay on the polyline for later lookup.
                        polyline.tag = properties
                        layerLines.add(polyline)
                    }
                }
            }
        }
    } catch (e: CancellationException) {
        // Rethrown first so that the generic handler below does not swallow it.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        LibraryConfig.e("Utils/addGeoJsonLayerToMap", "exception while creating layer: $e")
        withContext(Dispatchers.Main) {
            // 1 is Toast.LENGTH_LONG.
            Toast.makeText(BuildConfig.appContext, BuildConfig.appContext.getString(R.string.maplayer_error), 1).show()
        }
    }
}

/**
 * The loader as the class MapFragment launches; [completion] is the continuation slot of the
 * compiled form, null when launched.
 */
class GeoJsonLayerLoader(
    private val url: String,
    private val googleMap: GoogleMap,
    private val layerLines: MutableList<Polyline>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    /**
     * Each call builds a fresh lambda and runs it in the given scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = geoJsonLayerLoader(url, googleMap, layerLines)(scope)
}
