/*
 * Serves three ItalyFragment callbacks, with count choosing the branch: 0 for a load failure, 1
 * when the view model's event list arrives, and any other value for an error message. Branch 1
 * splits events by local calendar day into today, yesterday and earlier sections, each with an
 * uppercase header, and replaces the adapter's items. It then consumes the fragment's
 * pendingEventId: it opens that event from fullEvents if present, or otherwise fetches it with
 * EventWsResultHandler as the callback. The failure and message branches stop the refresh spinner;
 * the message branch also clears the adapter's loading state, shows a toast and zeroes
 * lastRequestTime.
 */
package app.timeline.handlers;

import a4.h_2;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import config.LibraryConfig;
import databinding.ItalyFragmentBinding;
import app.map.AppPrefs;
import app.map.EventCallback;
import app.map.EventCallbackFactory;
import app.map.QuakeService;
import app.map.LogTag;
import app.valvilio.EventItem;
import app.valvilio.HeaderItem;
import app.valvilio.SeismicEventAdapter;
import app.util.BuildConfig;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.syberel.quakeslib.models.EventRequest;
import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.quakeslib.services.RestApi;
import org.syberel.quakeslib.services.ServiceBuilder;
import org.syberel.terremoto.MainActivity;
import org.syberel.terremoto.R;
import org.syberel.terremoto.ui.timeline.ItalyFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/** Callbacks for ItalyFragment's event list: load failure, new events and error message. */
public final class EventsResultHandler extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1, or any other value.
     */
    public final int count;
    public final ItalyFragment fragment;

    public EventsResultHandler(ItalyFragment italyFragment, int i) {
        super(1);
        this.count = i;
        this.fragment = italyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = Unit.INSTANCE;
        int i = this.count;
        ItalyFragment italyFragment = this.fragment;
        switch (i) {
            case 0:
                Exception exception = (Exception) obj;
                ItalyFragmentBinding binding = italyFragment.binding;
                // The binding is null once the fragment's view is destroyed, and then there is
                // nothing to reset.
                if (binding != null) {
                    ((LinearProgressIndicator) binding.linearProgressIndicator).setVisibility(8);
                    ItalyFragmentBinding binding2 = italyFragment.binding;
                    h_2.g(binding2);
                    ((SwipeRefreshLayout) binding2.swipeRefreshLayout).setRefreshing(false);
                }
                return obj2;
            case 1:
                List<SeismicEvent> list = (List) obj;
                h_2.g(list);
                String str = "events count = " + list.size() + ", pendingEventId=" + italyFragment.pendingEventId;
                // With debug logging off, this still requires LibraryConfig to be initialized and
                // throws IllegalStateException otherwise; the same pattern recurs below.
                if (LibraryConfig.debugLogging) {
                    Log.d("ItalyFragment: viewModel.events observer", str == null ? "(null)" : str);
                } else if (LibraryConfig.config == null) {
                    throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                }
                SeismicEventAdapter seismicEventAdapter = italyFragment.adapter;
                if (seismicEventAdapter == null) {
                    h_2.D("adapter");
                    throw null;
                }
                // Clears the adapter's loading state before its items are rebuilt.
                seismicEventAdapter.setLoading(false);
                SeismicEventAdapter seismicEventAdapter2 = italyFragment.adapter;
                if (seismicEventAdapter2 == null) {
                    h_2.D("adapter");
                    throw null;
                }
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                for (SeismicEvent seismicEvent : list) {
                    // ot_epoch is in seconds, and multiplying by the long 1000 gives the
                    // milliseconds that Date expects.
                    Date date = new Date(1000 * seismicEvent.getOt_epoch());
                    LocalDate now = LocalDate.now();
                    // The event's day is taken in the device's default zone, the same zone
                    // LocalDate.now() uses, so "today" matches the local calendar.
                    LocalDate eventDate = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                    h_2.h(eventDate, "toLocalDate(...)");
                    // Today is checked first, then yesterday, with everything else treated as
                    // earlier. Within each group, events keep their input order.
                    if (eventDate.isEqual(now)) {
                        arrayList.add(new EventItem(seismicEvent));
                    } else if (BuildConfig.isYesterday(date)) {
                        arrayList2.add(new EventItem(seismicEvent));
                    } else {
                        arrayList3.add(new EventItem(seismicEvent));
                    }
                }
                // Builds the final list as a header followed by its events for each non-empty
                // group, in the order today, yesterday, earlier. For example, two events today,
                // none yesterday and one earlier give five rows: the today header, the two events,
                // the earlier header, and the one event.
                ArrayList arrayList4 = new ArrayList();
                Context context = seismicEventAdapter2.context;
                String string = context.getString(R.string.todays_events);
                h_2.h(string, "getString(...)");
                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps the uppercasing independent of the device language, which
                // matters for letters such as the Turkish dotted i.
                String upperCase = string.toUpperCase(locale);
                h_2.h(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                // Each header is added only when its group has events.
                if (!arrayList.isEmpty()) {
                    arrayList4.add(new HeaderItem(upperCase));
                    arrayList4.addAll(arrayList);
                }
                String string2 = context.getString(R.string.yesterdays_events);
                h_2.h(string2, "getString(...)");
                String upperCase2 = string2.toUpperCase(locale);
                h_2.h(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                if (!arrayList2.isEmpty()) {
                    arrayList4.add(new HeaderItem(upperCase2));
                    arrayList4.addAll(arrayList2);
                }
                String string3 = context.getString(R.string.previousdays_events);
                h_2.h(string3, "getString(...)");
                String upperCase3 = string3.toUpperCase(locale);
                h_2.h(upperCase3, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                if (!arrayList3.isEmpty()) {
                    arrayList4.add(new HeaderItem(upperCase3));
                    arrayList4.addAll(arrayList3);
                }
                // Replaces the items wholesale, so notifyDataSetChanged redraws every row.
                seismicEventAdapter2.items = arrayList4;
                seismicEventAdapter2.notifyDataSetChanged();
                // The pending event is handled only in extended-data mode or when the list is
                // non-empty; on an empty normal load, the id is kept for a later delivery.
                if (italyFragment.useExtendedData || !list.isEmpty()) {
                    String pendingEventId = italyFragment.pendingEventId;
                    if (pendingEventId != null) {
                        // Clearing the field first means a later list delivery cannot open the
                        // same event a second time.
                        italyFragment.pendingEventId = null;
                        // Open the pending event if it is already loaded, otherwise fetch it
                        List list2 = (List) italyFragment.getViewModel().getFullEvents().getValue();
                        if (list2 != null) {
                            Iterator it = list2.iterator();
                            while (it.hasNext()) {
                                SeismicEvent seismicEvent2 = (SeismicEvent) it.next();
                                if (h_2.d(seismicEvent2.getE_id(), pendingEventId)) {
                                    FragmentActivity activity = italyFragment.getActivity();
                                    MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                                    if (mainActivity != null) {
                                        mainActivity.showEventDetail(seismicEvent2, (List) italyFragment.getViewModel().getEvents().getValue(), italyFragment);
                                    }
                                    // Nulling the local variable records the match, so no web
                                    // request follows.
                                    pendingEventId = null;
                                    break;
                                }
                            }
                        }
                        if (pendingEventId != null) {
                            if (LibraryConfig.debugLogging) {
                                Log.d("ItalyFragment", "pendingEventId not found in list, trying WS");
                            } else if (LibraryConfig.config == null) {
                                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                            }
                            ItalyFragmentBinding binding3 = italyFragment.binding;
                            // Unlike branch 0, this path assumes the view still exists.
                            h_2.g(binding3);
                            ((LinearProgressIndicator) binding3.linearProgressIndicator).setVisibility(0);
                            QuakeService quakeService = QuakeService.INSTANCE;
                            EventWsResultHandler resultHandler = new EventWsResultHandler(italyFragment);
                            quakeService.getClass();
                            String udid = AppPrefs.getUdid();
                            if (LibraryConfig.config == null) {
                                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                            }
                            String appVersion = AppPrefs.getAppVersion();
                            // The request is built from the stored device id and app version; a missing
                            // config throws before it is sent.
                            EventRequest request = new EventRequest(udid, "terremoto", "0", appVersion);
                            // The result handler is wrapped in EventCallbackFactory, then in
                            // EventCallback with QuakeService's log tag. The call is queued with
                            // enqueue rather than awaited here.
                            EventCallbackFactory callback = new EventCallbackFactory(resultHandler);
                            LogTag logTag = QuakeService.logTag;
                            logTag.getClass();
                            ServiceBuilder.INSTANCE.buildService(RestApi.class).event(pendingEventId, request)
                                    .enqueue(new EventCallback(logTag, callback));
                        }
                    }
                }
                return obj2;
            default:
                // This is the error-message branch, which receives the text to display.
                String str3 = (String) obj;
                ItalyFragmentBinding binding4 = italyFragment.binding;
                h_2.g(binding4);
                ((SwipeRefreshLayout) binding4.swipeRefreshLayout).setRefreshing(false);
                SeismicEventAdapter seismicEventAdapter3 = italyFragment.adapter;
                if (seismicEventAdapter3 == null) {
                    h_2.D("adapter");
                    throw null;
                }
                seismicEventAdapter3.setLoading(false);
                // 1 is Toast.LENGTH_LONG, and the message is shown exactly as received.
                Toast.makeText(italyFragment.getContext(), str3, 1).show();
                // Zeroes the time of the last request.
                italyFragment.lastRequestTime = 0L;
                return obj2;
        }
    }
}
