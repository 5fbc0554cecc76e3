package utils

import android.content.Context
import android.graphics.drawable.Drawable
import app.util.BuildConfig
import com.google.android.gms.maps.model.BitmapDescriptor
import java.util.Date
import org.syberel.quakeslib.models.SeismicEvent

// The detail screen's helpers, as Kotlin extensions of app.util.BuildConfig's.

/** How long ago, e.g. "3 hours ago". */
fun Date.formatDate(): String = BuildConfig.timeAgo(this)

/** Epoch seconds as UTC date and time. */
fun Long.timeToUtc(): String = BuildConfig.formatEpoch(this)

/** Epoch seconds as date and time in the device's zone. */
fun Long.timeToLocal(): String = BuildConfig.formatOriginTime(this)

/**
 * The map marker icon for this event, with the context used for its resources.
 */
fun SeismicEvent.getEventMarker(context: Context): BitmapDescriptor = BuildConfig.markerIcon(this, context)

/**
 * The same marker as a drawable for views; it can be null.
 */
fun SeismicEvent.getEventMarkerDrawable(context: Context): Drawable? = BuildConfig.markerDrawable(this, context)
