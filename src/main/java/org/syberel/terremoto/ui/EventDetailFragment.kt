/*
 * Shows one seismic event on a map inside a fragment. onCreate reads the event and the event list
 * from the arguments, onViewCreated forwards to the MapView and asks for the map, and onMapReady
 * does the rest of the setup. That setup places a marker for the chosen event and for each other
 * listed event, positions the camera, loads a top-sheet child fragment with the same arguments,
 * and starts a pulse animation over the main marker whose colour depends on the event's age.
 * Lifecycle callbacks are forwarded to the MapView, and onDestroyView clears map listeners,
 * pending handler posts and the animator before dropping the binding. shareEvent sends a file
 * through a FileProvider URI together with a text summary of the event.
 */
package org.syberel.terremoto.ui

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import utils.formatDate
import utils.getEventMarker
import utils.getEventMarkerDrawable
import utils.timeToLocal
import utils.timeToUtc
import config.LibraryConfig

import org.joda.time.DateTimeZone
import org.syberel.quakeslib.models.SeismicEvent
import org.syberel.terremoto.R

import databinding.EventDetailBinding

import app.eventdetail.EventDetailClickListener
import app.eventdetail.InfoWindowAdapter
import app.eventdetail.ShareSnapshotCallback
import app.eventdetail.TopSheetDetailFragment
import app.listeners.FragmentClickListener
import app.ui.EventDetailCompanion
import kotlin.reflect.KProperty

/**
 * Implements OnMapReadyCallback, so the getMapAsync call in onViewCreated delivers the map to
 * onMapReady; it also passes itself to ShareSnapshotCallback, InfoWindowAdapter,
 * FragmentClickListener and EventDetailClickListener.
 */
class EventDetailFragment : Fragment(), OnMapReadyCallback {

    /**
     * Set in onCreate from arg_seismic_event; reading it before then throws, as reading any of
     * these lateinit properties before assignment does.
     */
    lateinit var seismicEvent: SeismicEvent
    lateinit var eventItems: List<IGeoItem>
    /**
     * Each listed event not equal to seismicEvent gets its own marker in onMapReady.
     */
    lateinit var events: ArrayList<SeismicEvent>
    /**
     * Assigned only in onMapReady, so moveCamera must not be called before the map is ready;
     * onDestroyView checks isInitialized for the same reason.
     */
    lateinit var googleMap: GoogleMap
    @JvmField
    var heatmapOverlay: TileOverlay? = null
    @JvmField var _binding: EventDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Both are created in onMapReady and stopped in onDestroyView, so a queued start cannot run
     * against a destroyed view.
     */
    var handler: Handler? = null
    var pulseAnimator: Animator? = null
    @JvmField
    var mapReady = false
    @JvmField
    var animating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The !! makes a missing argument fail here; if arguments itself is null the block is
            // skipped and the first later read of a lateinit property fails instead.
            seismicEvent = getParcelable("arg_seismic_event")!!
            events = getParcelableArrayList("arg_event_list")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EventDetailBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The MapView needs its own onCreate before getMapAsync; the other lifecycle overrides
        // forward the rest of its lifecycle.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)
    }

    override fun onDestroyView() {
        // Left before the map was ready: no listeners were set.
        if (::googleMap.isInitialized) googleMap.run {
            setOnCameraIdleListener(null)
            setOnMarkerClickListener(null)
            setInfoWindowAdapter(null)
        }
        // Drops the queued pulse start if the map became ready but the post has not run yet.
        handler?.removeCallbacksAndMessages(null)
        pulseAnimator?.cancel()
        // Must run before _binding is cleared, since binding throws once _binding is null.
        binding.mapView.onDestroy()
        _binding = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap.apply {
            // Gestures are off, so the camera moves only through moveCamera.
            uiSettings.setAllGesturesEnabled(false)
            // Returning true consumes the click, so the map's default marker handling does not run
            // and moveCamera(true) animates back to the event's fixed framing instead.
            setOnMarkerClickListener { marker ->
                marker.showInfoWindow()
                this@EventDetailFragment.moveCamera(true)
                true
            }
            setOnCameraIdleListener(ShareSnapshotCallback(this@EventDetailFragment))
        }

        val locEvent = LatLng(seismicEvent.lat, seismicEvent.lon)
        // The depth text is blank when depth is null or not positive; otherwise a device locale
        // country of US, LR or MM converts kilometres to miles, e.g. 10 gives "6.2mi", and any
        // other country gives "10.0km". The country comes from Resources.getSystem(), the device
        // configuration, not the app context.
        val depth = seismicEvent.depth?.let {
            if (it > 0f) {
                when (Resources.getSystem().configuration.locales[0].country) {
                    "US", "LR", "MM" -> String.format(Locale.US, "%.1f", it * 0.621371f) + "mi"
                    else -> String.format(Locale.US, "%.1f", it) + "km"
                }
            } else {
                ""
            }
        } ?: ""

        // Multiplying ot_epoch by 1000 turns seconds into the milliseconds Date expects.
        val date = Date(seismicEvent.ot_epoch * 1000).formatDate()

        val markerOptions = MarkerOptions().apply {
            position(locEvent)
            // The title is ma to one decimal, a dash, then p.
            title("${String.format(Locale.US, "%.1f", seismicEvent.ma)} - ${seismicEvent.p}")
            snippet("${seismicEvent.ot_epoch.timeToUtc()} ($date) $depth")
            icon(seismicEvent.getEventMarker(requireContext()))
        }

        val marker = this.googleMap.addMarker(markerOptions)
        // The tag carries the event so later code can read it back from the marker.
        marker?.tag = seismicEvent
        // Places the camera at once, without animation, before the projection is used below to
        // position the pulse.
        moveCamera(false)

        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.detail_slide_in_top,
                R.anim.detail_slide_out_bottom
            )
            replace(
                binding.topSheetContainer.id,
                TopSheetDetailFragment().apply { arguments = this@EventDetailFragment.arguments }
            )
            // Lets the transaction go through even if onMapReady arrives after the state was
            // saved, at the cost of not restoring it.
            commitAllowingStateLoss()
        }

        // Half the marker drawable's height, used below to lift the pulse off the marker's anchor
        // point.
        val markerSize: Int =
            (marker?.tag as SeismicEvent).getEventMarkerDrawable(requireContext())!!.intrinsicHeight / 2

        // the pulse colour depends on the age of the event
        val elapsed = System.currentTimeMillis() - (marker?.tag as SeismicEvent).ot_epoch * 1000
        // 86400_000 ms is one day: an event up to 24 hours old gets the red pulse, up to 30 days
        // the yellow one, and anything older the grey one; e.g. 2 days elapsed picks yellow.
        val pulseView: ImageView = if (elapsed <= 86400_000L) {
            binding.pulseRed
        } else if (elapsed <= (30 * 86400_000L)) {
            binding.pulseYellow
        } else {
            binding.pulseGray
        }

        if (marker != null) {
            // Centres the pulse view on the marker's screen point, then raises it by markerSize;
            // e.g. pixel (500, 800), a 100 by 100 pulse and markerSize 24 give x 450 and y 726.
            val pixel = this.googleMap.projection.toScreenLocation(marker.position)
            pulseView.x = pixel.x.toFloat() - (pulseView.width / 2)
            pulseView.y = pixel.y.toFloat() - (pulseView.height / 2) - markerSize

            val animator = AnimatorInflater.loadAnimator(requireContext(), R.animator.pulse_animator)
            animator.setTarget(pulseView)
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    pulseView.visibility = View.VISIBLE
                }
            })
            pulseAnimator = animator
            // The start is posted to the main looper rather than run at once, so it runs after the
            // current setup pass returns.
            handler = Handler(Looper.getMainLooper())
            handler?.post { pulseAnimator?.start() }

            // The same adapter type, built with the same marker, pulse view and offset, is
            // registered both as info window adapter and as camera-move listener.
            this.googleMap.setInfoWindowAdapter(
                InfoWindowAdapter(marker, this, pulseView, markerSize)
            )
            // The pulse follows the marker while the camera moves.
            this.googleMap.setOnCameraMoveListener(InfoWindowAdapter(marker, this, pulseView, markerSize))
        }

        for (seismicEventMarker in events) {
            // Compared with equals, so a list entry equal to seismicEvent is not drawn a second
            // time.
            if (seismicEventMarker != seismicEvent) {
                val pointLatLng = LatLng(seismicEventMarker.lat, seismicEventMarker.lon)
                val depthMarker = seismicEventMarker.depth?.let {
                    if (it > 0f) {
                        when (Resources.getSystem().configuration.locales[0].country) {
                            "US", "LR", "MM" -> String.format(Locale.US, "%.1f", it * 0.621371f) + "mi"
                            else -> String.format(Locale.US, "%.1f", it) + "km"
                        }
                    } else {
                        ""
                    }
                } ?: ""
                val dateMarker = Date(seismicEventMarker.ot_epoch * 1000).formatDate()

                val markerOptionsPoint = MarkerOptions().apply {
                    position(pointLatLng)
                    title("${String.format(Locale.US, "%.1f", seismicEventMarker.ma)} - ${seismicEventMarker.p}")
                    snippet("${seismicEventMarker.ot_epoch.timeToUtc()} ($dateMarker) $depthMarker")
                    icon(seismicEventMarker.getEventMarker(requireContext()))
                }
                this.googleMap.addMarker(markerOptionsPoint)?.apply {
                    tag = seismicEventMarker
                }
            }
        }

        // The felt-map button is shown only when launchmap is set or the config is in debug;
        // otherwise it keeps its layout visibility and gets no listener.
        if (seismicEvent.launchmap != null || LibraryConfig.getConfig().debug) {
            binding.fabFeltmap.visibility = View.VISIBLE
            binding.fabFeltmap.setOnClickListener {
                showPeopleMap()
            }
        }

        binding.fabPastEvents.setOnClickListener {
            showEventsList()
        }

        binding.recenterButton.setOnClickListener(FragmentClickListener(this, 2))
        binding.ingvButton.setOnClickListener(FragmentClickListener(this, 3))
        binding.shareButton.setOnClickListener(FragmentClickListener(this, 4))
    }

    /** Shows or hides the heatmap of the felt reports. */
    fun showPeopleMap() {
        // Passes the felt-map button as the clicked view to an EventDetailClickListener built with
        // 0.
        EventDetailClickListener(this, 0).onClick(binding.fabFeltmap)
    }

    /** Adds the markers of the past events around the epicentre. */
    fun showEventsList() {
        EventDetailClickListener(this, 1).onClick(binding.fabPastEvents)
    }

    /** measureInfoWindow's size for the Java side (width first). */
    fun buildInfoWindow(marker: Marker): android.util.Pair<Int, Int> =
        measureInfoWindow(marker).let { android.util.Pair(it.first, it.second) }

    /**
     * Inflates a detached infowindow layout with the marker's title and snippet and measures it
     * with UNSPECIFIED specs, so the result is the content's natural width and height with no
     * parent limit. The FrameLayout serves only as the parent for layout params; the view is never
     * attached.
     */
    fun measureInfoWindow(marker: Marker): Pair<Int, Int> {
        val viewGroup: ViewGroup = FrameLayout(requireContext())
        val view: View = layoutInflater.inflate(R.layout.infowindow, viewGroup, false)
        view.findViewById<TextView>(R.id.title).text = marker.title
        view.findViewById<TextView>(R.id.snippet).text = marker.snippet

        view.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        return Pair(view.measuredWidth, view.measuredHeight)
    }

    fun moveCamera(zoomToEvent: Boolean) {
        // Italian land earthquakes get a closer zoom
        val eps = if (seismicEvent.cc == "IT" && !seismicEvent.p.contains("MARE") && seismicEvent.onwater != 1) 9f else 7f
        val event = LatLng(seismicEvent.lat, seismicEvent.lon)
        // Uses the same test as eps; other events get a centre 0.8 degrees north of the epicentre,
        // e.g. latitude 40.0 gives 40.8, which puts the epicentre below the screen centre.
        val center = if (seismicEvent.cc == "IT" && !seismicEvent.p.contains("MARE") && seismicEvent.onwater != 1) {
            // Italian land earthquakes, add a slight offset for a cleaner look.
            LatLng(event.latitude + 0.2f, event.longitude)
        } else {
            // All other earthquakes have +0.8f offset
            LatLng(event.latitude + 0.8f, event.longitude)
        }

        // Set the camera at the offset value
        val cameraPosition = CameraPosition(center, eps, 0f, 0f)
        // false jumps straight there, as in onMapReady; true animates, as on a marker click.
        if (!zoomToEvent) {
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        } else {
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
    }

    fun shareEvent(activity: FragmentActivity, file: File) {
        // geocode is preferred for the place name, falling back to p.
        val place = seismicEvent.geocode ?: seismicEvent.p
        // For example, ma 4.2 with mt "ML" gives "4.2 ML"; a null mt leaves a trailing space.
        val magText = "%.1f %s".format(Locale.US, seismicEvent.ma, seismicEvent.mt ?: "")
        // The time zone is named by its key at the event's instant, and the link appends e_id as a
        // query parameter to deeplinkUrl.
        val msg = String.format(
            "%s %s, %s %s (%s) %s\n\n",
            Date(seismicEvent.ot_epoch * 1000L).formatDate(),
            getString(R.string.earthquake_hit_description, magText, place),
            seismicEvent.ot_epoch.timeToLocal(),
            DateTimeZone.getDefault().getNameKey(seismicEvent.ot_epoch * 1000L),
            seismicEvent.agency.uppercase(),
            String.format("%s?e_id=%s", LibraryConfig.getConfig().deeplinkUrl, seismicEvent.e_id)
        )

        try {
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws and the catch shows the failure snackbar.
            val authority = activity.packageName + ".provider"

            val uri = FileProvider.getUriForFile(activity, authority, file)
            val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_TEXT, msg)
                type = "image/png"
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            val chooser =
                Intent.createChooser(sharingIntent, requireContext().getString(R.string.shareMessage))
            // Opening and closing a stream checks that the file can be read through the provider
            // before anything is launched; use returns true, so only a null stream leads to the
            // snackbar branch.
            if (uri != null && requireContext().contentResolver.openInputStream(uri)?.use { true } != null) {
                val resolveInfoList =
                    activity.packageManager.queryIntentActivities(
                        chooser,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                // Each activity found for the chooser gets explicit read access to the URI, on top
                // of the flag set on the intent.
                for (resolveInfo in resolveInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    activity.grantUriPermission(
                        packageName,
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION,
                    )
                }
                activity.startActivity(chooser)
            } else {
                Snackbar.make(binding.root, R.string.sharing_failed, Snackbar.LENGTH_SHORT)
                    .show()
            }
        } catch (exception: Exception) {
            val message: String? = "Error while sharing content: ${exception.message}"
            if (LibraryConfig.verbose || LibraryConfig.getConfig().debug) {
                Log.e("EventDetailFragment", message ?: "(null)")
            }
            Snackbar.make(binding.root, R.string.sharing_failed, Snackbar.LENGTH_SHORT).show()
        }
    }

    companion object : EventDetailCompanion() {
        /** The detail's delegated properties, as its listeners read them. */
        @JvmField
        val properties: Array<KProperty<*>> = arrayOf(EventDetailFragment::seismicEvent)
    }
}
