/*
 * Keeps earthquake event lists for the UI as LiveData: a full list downloaded through
 * RestApi.staticEvents, a copy filtered by minimum magnitude, and an error message.
 * getEvents(what, callback) fetches a list, marks each event as nearby or not and sets its rev
 * value. It then stores the full list and calls filterEventsByMagnitude with the remembered
 * threshold, which posts the filtered copy. currentMinMag links these paths, so a new download
 * keeps the last chosen filter; its first value comes from a saved preference.
 */
package org.syberel.quakeslib.models;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.collections.CollectionSizer;
import config.LibraryConfig;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import app.map.AppPrefs;
import app.map.EventListCallback;
import app.map.LogTag;
import kotlin.Unit;
import app.util.BuildConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.syberel.quakeslib.services.RestApi;
import org.syberel.quakeslib.services.ServiceBuilder;
import org.syberel.terremoto.R;

public final class SeismicEventViewModel extends AndroidViewModel {
    static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(SeismicEventViewModel.class, "LTAG", "getLTAG()Ljava/lang/String;", 0)};

    /**
     * All events from the last non-null download, before any magnitude filter;
     * filterEventsByMagnitude reads it as its source.
     */
    private final MutableLiveData<List<SeismicEvent>> _fullEvents;

    /**
     * Subset of _fullEvents exposed through getEvents(); only filterEventsByMagnitude updates it,
     * through postValue.
     */
    private final MutableLiveData<List<SeismicEvent>> _magFilteredEvents;

    /**
     * Set to the network_error string only when a download returns a null list; nothing here
     * clears it.
     */
    private final MutableLiveData<String> _errorMessage;
    /**
     * Minimum magnitude now applied; kept so a later download is filtered with the same threshold.
     */
    private int currentMinMag;



    public SeismicEventViewModel(Application application) {
        super(application);
        int magMin;
        Intrinsics.checkNotNullParameter(application, "application");
        this._fullEvents = new MutableLiveData<>();
        this._magFilteredEvents = new MutableLiveData<>();
        // Maps the saved timeline filter index to a threshold: 0 gives 0, 1 gives 2, 2 gives 3, 3
        // gives 5. Any other index falls back to 0.
        switch (AppPrefs.getMagFilterTimelineItaly()) {
            case 0:
                magMin = 0;
                break;
            case 1:
                magMin = 2;
                break;
            case 2:
                magMin = 3;
                break;
            case 3:
                magMin = 5;
                break;
            default:
                magMin = 0;
                break;
        }





        this.currentMinMag = magMin;
        this._errorMessage = new MutableLiveData<>();

    }

    /**
     * Tag taken from the runtime class name; since the class is final, this is always
     * SeismicEventViewModel.
     */
    private final String getLTAG() {
        return this.getClass().getSimpleName();
    }

    /**
     * Returns the filtered list, not the full one; getFullEvents gives the unfiltered data.
     */
    public final LiveData<List<SeismicEvent>> getEvents() {
        return this._magFilteredEvents;
    }

    public final void filterEventsByMagnitude(int magMin) {
        String ltag = getLTAG();
        String message = "filterEventsByMagnitude called for mag ".concat(String.valueOf(magMin));
        if (!LibraryConfig.debugLogging) {
            // without logging, still fail when the library config is missing
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d(ltag, message != null ? message : "(null)");
        }
        // The threshold is recorded even when no data is loaded yet, so the next download applies
        // it.
        this.currentMinMag = magMin;
        List it = this._fullEvents.getValue();
        // Before any successful download the value is null and nothing is posted, so the filtered
        // list stays as it was.
        if (it != null) {
            Iterable events = it;
            Collection filtered = new ArrayList();
            for (Object element : events) {
                SeismicEvent event = (SeismicEvent) element;
                // The comparison is inclusive. With magMin 3, an event of magnitude 3 is kept and
                // one of magnitude 2 is dropped.
                if (event.getMa() >= magMin) {
                    filtered.add(element);
                }
            }

            List filteredList = (List) filtered;
            // postValue hands the list to the main thread, so it may be called from any thread,
            // and observers see it a little later.
            this._magFilteredEvents.postValue(filteredList);
        }
    }

    public final LiveData<String> getErrorMessage() {
        return this._errorMessage;
    }

    public final LiveData<List<SeismicEvent>> getFullEvents() {
        return this._fullEvents;
    }

    /**
     * Starts a fetch of the event list named by what and returns before data arrives. The
     * Function1 below handles the list passed through EventListCallback. callback then runs with a
     * null argument after either outcome.
     */
    public final void getEvents(String what, Function1 callback) {
        Intrinsics.checkNotNullParameter(what, "what");
        Intrinsics.checkNotNullParameter(callback, "callback");
        final LogTag LTAG = new LogTag();

        ServiceBuilder.INSTANCE.buildService(RestApi.class)
                .staticEvents(what)
                .enqueue(new EventListCallback(LTAG, new Function1() {

                               @Override
                               public Object invoke(Object result) {
                                   List<SeismicEvent> seismicEvents = (List<SeismicEvent>) result;
                                   // A null list counts as a failed response: the else branch
                                   // reports the network error and leaves both event lists
                                   // untouched.
                                   if (seismicEvents != null) {
                                       String tag = SeismicEventViewModel.this.getLTAG();
                                       String message = "json staticEvents for " + what + " downloaded";
                                       if (!LibraryConfig.debugLogging) {
                                           if (LibraryConfig.config == null) {
                                               throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                                           }
                                       } else {
                                           Log.d(tag, message != null ? message : "(null)");
                                       }
                                       Iterable events = seismicEvents;
                                       Collection destination = new ArrayList(CollectionSizer.sizeOrDefault(events));
                                       for (Object item : events) {
                                           SeismicEvent se = (SeismicEvent) item;
                                           Float dist = BuildConfig.distanceToLastLocation(se.getLat(), se.getLon());
                                           // an unknown distance counts as far away
                                           float f = dist != null ? dist : 10000.0f;
                                           // This check runs for every event whether or not debug
                                           // logging is on, so a missing config aborts the handler
                                           // partway through the list.
                                           if (LibraryConfig.config == null) {
                                               throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                                           }
                                           // An event is nearby when its distance is at most 100.
                                           // A distance of 80 gives true. A distance of 150, or an
                                           // unknown distance turned into 10000, gives false.
                                           se.setNearby(f <= 100.0f);
                                           String it = se.getRs();
                                           Unit revResult;
                                           // Events without an rs string keep their existing rev
                                           // value. Otherwise rev is parsed from rs by
                                           // BuildConfig.parseSignPair.
                                           if (it != null) {
                                               se.setRev(BuildConfig.parseSignPair(it));
                                               revResult = Unit.INSTANCE;
                                           } else {
                                               revResult = null;
                                           }
                                           destination.add(revResult);
                                       }
                                       // The events were changed in place, so the stored full list
                                       // already carries the nearby and rev values. setValue must
                                       // run on the main thread.
                                       SeismicEventViewModel.this._fullEvents.setValue(seismicEvents);
                                       // Reapplies the remembered threshold so the filtered list
                                       // matches the new data.
                                       SeismicEventViewModel.this.filterEventsByMagnitude(SeismicEventViewModel.this.currentMinMag);
                                   } else {
                                       String tag = SeismicEventViewModel.this.getLTAG();
                                       String message = "staticEvents for " + what + ": (null response)";
                                       if (!LibraryConfig.debugLogging) {
                                           if (LibraryConfig.config == null) {
                                               throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                                           }
                                       } else {
                                           Log.d(tag, message != null ? message : "(null)");
                                       }
                                       // The message is read from app resources through the
                                       // Application held by AndroidViewModel.
                                       SeismicEventViewModel.this._errorMessage.setValue(SeismicEventViewModel.this.getApplication().getString(R.string.network_error));
                                   }


                                   // Runs on both paths, after _fullEvents or the error is set.
                                   // The filtered list may still be pending from postValue, and
                                   // callback receives no data itself.
                                   callback.invoke(null);
                                   return Unit.INSTANCE;
                               }


                           }));

    }
}
