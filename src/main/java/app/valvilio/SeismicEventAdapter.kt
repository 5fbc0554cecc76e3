/*
 * Feeds a RecyclerView with a mixed list of header rows and seismic event rows, plus an optional
 * loading row at the end. getItemViewType maps each position to one of four numeric view types,
 * onCreateViewHolder inflates the binding for that number, and onBindViewHolder fills it from the
 * item at the same position. Event items with no P_id are drawn as final events with a single
 * magnitude, and those with a P_id as preliminary events with a low and high magnitude. The items
 * list and the isLoading flag are the shared state: item count, view types and the last-row check
 * all read both.
 */
package app.valvilio

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSeismicEventPrelBinding
import databinding.ItemHeaderBinding
import databinding.ItemSeismicEventBinding
import java.text.DateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import databinding.ItemLoadingBinding
import org.syberel.terremoto.R
import app.util.BuildConfig as LibConfig

/**
 * listener receives the details dialog that is built when a final event row is clicked.
 */
class SeismicEventAdapter(
    private val listener: EventListListener,
    @JvmField val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = SeismicEventAdapter::class.java.simpleName

    /**
     * Holds HeaderItem and EventItem objects, and any other type makes getItemViewType throw
     * IllegalArgumentException. It is public and writable, so callers can replace it without the
     * adapter being notified.
     */
    @JvmField var items: List<Any> = emptyList()
    private var isLoading: Boolean = false

    /**
     * Replaces the list only and makes no notify call, so the caller must refresh the view
     * afterwards for the change to appear.
     */
    fun setItems(items: List<Any>) {
        this.items = items
    }

    /**
     * The loading row always sits one past the last data item, so it is inserted or removed at
     * index items.size. The equality check stops repeated calls from sending a second insert or
     * remove. Example: with 5 items, setLoading(true) inserts position 5 and the count becomes 6.
     */
    fun setLoading(loading: Boolean) {
        if (isLoading != loading) {
            isLoading = loading
            if (isLoading) {
                notifyItemInserted(items.size)
            } else {
                notifyItemRemoved(items.size)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size + if (isLoading) 1 else 0
    }

    /**
     * Position items.size exists only while loading, so it is tested before items is indexed,
     * which would otherwise go out of range. The numbers returned here must match the cases in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size && isLoading) {
            2 // Loading item
        } else {
            when (items[position]) {
                is HeaderItem -> 1
                is EventItem -> {
                    val sectionItem = items[position] as EventItem
                    // A missing P_id marks a final event, and any non-null P_id marks a
                    // preliminary one.
                    if (sectionItem.seismicEvent.getP_id() == null) {
                        0 // SeismicEvent item
                    } else {
                        3 // SeismicEventPrel item
                    }
                }
                else -> throw IllegalArgumentException("Unsupported type")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> SeismicEventViewHolder(
                ItemSeismicEventBinding.inflate(inflater, parent, false)
            )
            1 -> HeaderViewHolder(
                ItemHeaderBinding.inflate(inflater, parent, false)
            )
            2 -> LoadingViewHolder(
                ItemLoadingBinding.inflate(inflater, parent, false)
            )
            3 -> SeismicEventPrelViewHolder(
                ItemSeismicEventPrelBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The loading row has no entry in items, so binding must return before items[position] is
        // read.
        if (holder is LoadingViewHolder) {
            // set indeterminate progress bar
            holder.progressBar.isIndeterminate = true
            return
        }

        when (val item = items[position]) {
            is HeaderItem -> {
                val h = holder as HeaderViewHolder
                h.binding.header.text = item.text
            }
            is EventItem -> {

                if (item.seismicEvent.getP_id() == null) {
                    // handle SeismicEvent data

                    val h = holder as SeismicEventViewHolder
                    val seiEve = item.seismicEvent
                    // True only for the last data row, whose separator line is hidden.
                    val lastItem = position >= items.size - 1

                    h.binding.distretto.text = seiEve.getP().uppercase(Locale.ROOT)
                    h.binding.locality.text = seiEve.getGeocode() ?: ""
                    // OT epoch is in seconds, and multiplying by 1000 gives the milliseconds that
                    // Date expects.
                    h.binding.timestamp.text =
                        DateFormat.getTimeInstance(DateFormat.SHORT).format(
                            Date(seiEve.getOt_epoch() * 1000)
                        )
                    // An event from an earlier calendar day that LibConfig.isRecent rejects shows
                    // a full formatted date. An event from today, or one that isRecent accepts,
                    // shows a relative time in parentheses, so an event from yesterday that counts
                    // as recent still gets the relative form.
                    if (Date(seiEve.getOt_epoch() * 1000).toInstant()
                            .atZone(ZoneId.systemDefault()).toLocalDate() != LocalDate
                            .now() && !LibConfig.isRecent(Date(seiEve.getOt_epoch() * 1000))
                    ) {
                        h.binding.timeago.text = LibConfig.formatDate(seiEve.getOt_epoch())
                    } else {
                        h.binding.timeago.text =
                            "(" + LibConfig.timeAgo(
                                Date(seiEve.getOt_epoch() * 1000)
                            ) + ")"
                    }
                    // Locale.US keeps a dot as the decimal separator whatever the device locale,
                    // so 3.0 never shows as 3,0.
                    h.binding.magnitude.text =
                        String.format(Locale.US, "%.1f", seiEve.getMa())
                    h.binding.magnitude.setTextColor(LibConfig.magnitudeColor(h.context, seiEve.getMa()))

                    // Only an onwater value of exactly 1 shows the stripe, and INVISIBLE keeps its
                    // space so rows stay aligned.
                    h.binding.blueStripe.visibility =
                        if (seiEve.getOnwater() != null && seiEve.getOnwater()!!.toInt() == 1) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    if (lastItem) {
                        h.binding.separator.visibility = View.INVISIBLE
                    } else {
                        h.binding.separator.visibility = View.VISIBLE
                    }
                    // GONE removes the icon's space when the event is not nearby.
                    h.binding.nearbyIcon.visibility =
                        if (seiEve.isNearby()) View.VISIBLE else View.GONE

                    // Only an explicit rev of false selects the preliminary ripple background,
                    // while null or true get the normal one.
                    if (seiEve.getRev() != null && !seiEve.getRev()!!) {
                        h.binding.itemLayout.background = ContextCompat.getDrawable(
                            h.context, R.drawable.ripple_seismicevent_prel
                        )
                    } else {
                        h.binding.itemLayout.background =
                            ContextCompat.getDrawable(
                                h.context,
                                R.drawable.ripple_seismicevent
                            )
                    }

                    // The listener is set on every bind, so a recycled view opens the event now
                    // bound to it rather than an earlier one.
                    holder.itemView.setOnClickListener {
                        // show the event details in a dialog
                        val dialogFragment = SeiEveDialogFragment(seiEve)

                        listener.showDialogFragment(dialogFragment, dialogFragment::class.java.simpleName)
                    }

                } else {
                    // handle SeismicEventPrel data
                    val h = holder as SeismicEventPrelViewHolder
                    val seiEvePrel = item.seismicEvent
                    val lastItem = position >= items.size - 1

                    // Preliminary rows put the areanear string in front of the upper-cased P area.
                    h.binding.distretto.text = h.context.getString(R.string.areanear) + " " +
                            seiEvePrel.getP().uppercase(Locale.ROOT)

                    h.binding.timestamp.text = DateFormat.getTimeInstance(DateFormat.SHORT).format(
                        Date(seiEvePrel.getOt_epoch() * 1000)
                    )
                    if (Date(seiEvePrel.getOt_epoch() * 1000).toInstant()
                            .atZone(ZoneId.systemDefault()).toLocalDate() != LocalDate
                            .now() && !LibConfig.isRecent(Date(seiEvePrel.getOt_epoch() * 1000))
                    ) {
                        h.binding.timeago.text = LibConfig.formatDate(seiEvePrel.getOt_epoch())
                    } else {
                        h.binding.timeago.text =
                            "(" + LibConfig.timeAgo(
                                Date(seiEvePrel.getOt_epoch() * 1000)
                            ) + ")"
                    }
                    h.binding.magnitudeLow.text =
                        String.format(Locale.US, "%.1f", seiEvePrel.getMa_low())
                    // A null low magnitude is coloured as if it were 0f, and the same fallback
                    // applies to the high value below.
                    h.binding.magnitudeLow.setTextColor(
                        LibConfig.magnitudeColor(h.context, seiEvePrel.getMa_low() ?: 0f)
                    )
                    h.binding.magnitudeHigh.text =
                        String.format(Locale.US, "%.1f", seiEvePrel.getMa_high())
                    h.binding.magnitudeHigh.setTextColor(
                        LibConfig.magnitudeColor(h.context, seiEvePrel.getMa_high() ?: 0f)
                    )

                    if (lastItem) {
                        h.binding.separator.visibility = View.INVISIBLE
                    } else {
                        h.binding.separator.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
