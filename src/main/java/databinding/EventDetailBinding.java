/*
 * Holds the views of event_detail. inflate inflates the layout and attaches it only on request,
 * and the private constructor looks up every child once by id. Several fields alias one view, so
 * callers may read whichever name they use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.syberel.terremoto.R;

/**
 * Views of event_detail. The root is read as root, rootLayout and container; the progress view as
 * loadingIndicator and progressBar.
 */
public final class EventDetailBinding {
    /**
     * root, rootLayout and container are one object, and any of them reaches the top view.
     */
    public final CoordinatorLayout root;
    public final CoordinatorLayout rootLayout;
    public final CoordinatorLayout container;
    public final MapView mapView;
    public final FrameLayout topSheetContainer;
    public final ImageView pulseRed;
    public final ImageView pulseYellow;
    public final ImageView pulseGray;
    public final FloatingActionButton fabFeltmap;
    public final FloatingActionButton fabPastEvents;
    public final FloatingActionButton recenterButton;
    public final FloatingActionButton ingvButton;
    public final FloatingActionButton shareButton;
    public final ProgressBar loadingIndicator;
    /**
     * This is the same ProgressBar as loadingIndicator.
     */
    public final ProgressBar progressBar;

    private EventDetailBinding(CoordinatorLayout root) {
        this.root = root;
        this.rootLayout = root;
        this.container = root;
        // These lookups go unchecked: a child missing from the layout leaves its field null.
        this.mapView = root.findViewById(R.id.map_view);
        this.topSheetContainer = root.findViewById(R.id.top_sheet_container);
        this.pulseRed = root.findViewById(R.id.pulse_red);
        this.pulseYellow = root.findViewById(R.id.pulse_yellow);
        this.pulseGray = root.findViewById(R.id.pulse_gray);
        this.fabFeltmap = root.findViewById(R.id.fab_feltmap);
        this.fabPastEvents = root.findViewById(R.id.fab_past_events);
        this.recenterButton = root.findViewById(R.id.recenter_button);
        this.ingvButton = root.findViewById(R.id.ingv_button);
        this.shareButton = root.findViewById(R.id.share_button);
        this.loadingIndicator = root.findViewById(R.id.loading_indicator);
        this.progressBar = this.loadingIndicator;
    }

    public static EventDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, so inflate returns the layout's own top view. Attaching
        // happens only below, and a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.event_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's top element to be a CoordinatorLayout.
        return new EventDetailBinding((CoordinatorLayout) root);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }
}
