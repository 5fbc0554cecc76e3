package app.valvilio

import android.content.Context
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSeismicEventPrelBinding
import databinding.ItemHeaderBinding
import databinding.ItemSeismicEventBinding
import databinding.ItemLoadingBinding
import org.syberel.quakeslib.models.SeismicEvent

/** Receives the list's row taps: the adapter hands it the dialog to show. */
interface EventListListener {
    fun showDialogFragment(dialogFragment: DialogFragment, tag: String)
}

/** A section header row of the quake list: today, yesterday, earlier. */
class HeaderItem(val text: String)

/** A quake row of the list; a preliminary quake (p_id) gets the preliminary row. */
class EventItem(val seismicEvent: SeismicEvent)

class HeaderViewHolder(val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root)

class SeismicEventViewHolder(val binding: ItemSeismicEventBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The root's context is read once when the holder is built, so bind code can load strings and
     * colors without going through the view.
     */
    val context: Context = binding.root.context
}

class SeismicEventPrelViewHolder(val binding: ItemSeismicEventPrelBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Same as the regular row: the context is read once from the preliminary row's root.
     */
    val context: Context = binding.root.context
}

class LoadingViewHolder(binding: ItemLoadingBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Kept as a field so bind code can reach the bar without going back through the binding.
     */
    val progressBar: ProgressBar = binding.progressBar
}

// The adapter reads SeismicEvent through its Java getter names.
fun SeismicEvent.getP_id(): String? = p_id
/**
 * p is non-null here, unlike p_id and geocode, so callers need no null check for the place.
 */
fun SeismicEvent.getP(): String = p
fun SeismicEvent.getGeocode(): String? = geocode
fun SeismicEvent.getOt_epoch(): Long = ot_epoch
fun SeismicEvent.getMa(): Float = ma
fun SeismicEvent.getMa_low(): Float? = ma_low
fun SeismicEvent.getMa_high(): Float? = ma_high
fun SeismicEvent.getOnwater(): Int? = onwater
fun SeismicEvent.getRev(): Boolean? = rev
/**
 * A Boolean property takes the is prefix rather than get, matching its Java getter name.
 */
fun SeismicEvent.isNearby(): Boolean = nearby
