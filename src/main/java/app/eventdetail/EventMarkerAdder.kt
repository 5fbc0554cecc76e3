/*
 * Builds the callback that receives nearby events for the detail screen. If the view binding is
 * gone, the callback does nothing. Otherwise it hides the progress bar and, for a non-null list,
 * places one map marker per event tagged with its SeismicEvent. It then shows a short snackbar
 * with the count, minimum magnitude, radius and start date from PastEventsSearch's config. A null
 * list only hides the progress bar.
 */
package app.eventdetail

import android.content.res.Resources
import app.util.BuildConfig
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt
import org.syberel.quakeslib.models.EventResponse
import org.syberel.quakeslib.models.SeismicEvent
import org.syberel.terremoto.R
import org.syberel.terremoto.ui.EventDetailFragment

/**
 * Adds a marker for every nearby event other than the one shown by [fragment]
 * and reports how many were found.
 */
fun eventMarkerAdder(fragment: EventDetailFragment): (List<EventResponse.Result>?) -> Unit = { list ->
    val binding = fragment._binding
    if (binding != null) {
        // 8 is View.GONE.
        binding.progressBar.visibility = 8
        if (list != null) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            for (result in list) {
                val seismicEvent = SeismicEvent(result)
                // The fragment's own event is skipped, so it gets no duplicate marker.
                if (seismicEvent.e_id != fragment.seismicEvent.e_id) {
                    val latLng = LatLng(seismicEvent.lat, seismicEvent.lon)
                    // A missing or non-positive depth leaves the text empty. Otherwise a depth of
                    // 10 km shows as "6.2mi" in the listed countries and as "10.0km" elsewhere.
                    val depthText = if (seismicEvent.depth != null && (seismicEvent.depth as Float) > 0.0f) {
                        // Miles for the countries that do not use the metric system
                        when (Resources.getSystem().configuration.locales.get(0).country) {
                            "LR", "MM", "US" -> String.format(Locale.US, "%.1f", (seismicEvent.depth as Float) * 0.621371f) + "mi"
                            else -> String.format(Locale.US, "%.1f", seismicEvent.depth) + "km"
                        }
                    } else {
                        ""
                    }
                    // ot_epoch is in seconds, and Date takes milliseconds.
                    val eventTimeAgo = BuildConfig.timeAgo(Date(seismicEvent.ot_epoch * 1000))
                    val googleMap = fragment.googleMap
                    val markerOptions = MarkerOptions()
                        .position(latLng)
                        .title(String.format(Locale.US, "%.1f", seismicEvent.ma) + " - " + seismicEvent.p)
                        .snippet(BuildConfig.formatEpoch(seismicEvent.ot_epoch) + " (" + eventTimeAgo + ") " + depthText)
                        .icon(BuildConfig.markerIcon(seismicEvent, fragment.requireContext()))
                    // When addMarker returns null, that event is skipped without a tag.
                    val marker = googleMap.addMarker(markerOptions) ?: continue
                    // The tag is what the info-window handler reads back as a SeismicEvent.
                    marker.tag = seismicEvent
                }
            }
            // For example, radius_km 50 gives 31.07, which rounds to 31 and is then shown as 30.
            var radiusMiles = (PastEventsSearch.getConfig().radius_km * 0.621371f).roundToInt()
            // Shown as a round 30 mi instead of 31
            if (radiusMiles == 31) {
                radiusMiles = 30
            }
            // Other countries see radius_km unconverted.
            val radiusText = when (Resources.getSystem().configuration.locales.get(0).country) {
                "LR", "MM", "US" -> radiusMiles.toString() + "mi"
                else -> PastEventsSearch.getConfig().radius_km.toString() + "km"
            }
            // The count is list.size, which still includes the fragment's own event if the list
            // contains it.
            if (list.isNotEmpty()) {
                // -1 is Snackbar.LENGTH_SHORT.
                val snackbar = Snackbar.make(
                    fragment._binding!!.container,
                    fragment.getString(
                        R.string.events_in_radius_shown_1983,
                        list.size,
                        PastEventsSearch.getConfig().min_magnitude.toFloat(),
                        radiusText,
                        PastEventsSearch.getConfig().startdate
                    ),
                    -1
                )
                snackbar.show()
            } else {
                val snackbar = Snackbar.make(
                    fragment._binding!!.container,
                    fragment.getString(
                        R.string.no_events_in_radius_1983,
                        PastEventsSearch.getConfig().min_magnitude.toFloat(),
                        radiusText,
                        PastEventsSearch.getConfig().startdate
                    ),
                    -1
                )
                snackbar.show()
            }
        }
    }
}
