/*
 * Shows a tapped quake as an alert dialog. The event constructor puts the event in the arguments,
 * and onCreateDialog reads it back to build the title, message and buttons.
 */
package app.valvilio

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import org.syberel.quakeslib.models.SeismicEvent
import org.syberel.terremoto.MainActivity
import org.syberel.terremoto.R
import org.syberel.terremoto.ui.timeline.ItalyFragment

/**
 * A tapped quake in short: place, magnitude, time and depth; its button opens the event's detail
 * with the events the list shows.
 */
class SeiEveDialogFragment() : DialogFragment() {

    constructor(seismicEvent: SeismicEvent) : this() {
        // The event is kept in the arguments, not in a field, so a dialog that the system
        // recreates through the empty constructor still finds its event.
        arguments = Bundle().apply { putParcelable("arg_seismic_event", seismicEvent) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! throws when the argument is absent, so this dialog must be created only through
        // the event constructor.
        val seiEve: SeismicEvent = requireArguments().getParcelable("arg_seismic_event")!!
        // ot_epoch counts seconds, and multiplying by 1000 gives the milliseconds Date expects: 90
        // becomes 90000.
        val time = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
            .format(Date(seiEve.ot_epoch * 1000))
        val depth = seiEve.depth?.let { String.format(Locale.US, " · %.1f km", it) } ?: ""
        // The title is the place in capitals and the message reads like "M 4.3 · <time> · 7.5 km".
        // Outside MainActivity the button does nothing, and without an ItalyFragment parent it
        // passes a null list and a null fragment.
        return AlertDialog.Builder(requireContext())
            .setTitle(seiEve.p.uppercase(Locale.ROOT))
            .setMessage(String.format(Locale.US, "M %.1f · %s%s", seiEve.ma, time, depth))
            .setPositiveButton(R.string.event_details) { _, _ ->
                val italyFragment = parentFragment as? ItalyFragment
                (activity as? MainActivity)?.showEventDetail(
                    seiEve, italyFragment?.viewModel?.events?.value, italyFragment
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
