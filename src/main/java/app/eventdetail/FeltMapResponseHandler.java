/*
 * Receives the felt reports loaded for an event and draws them as a heatmap on the event's detail
 * map. The click listener creates it with the fragment and the gradient chosen there. invoke gets
 * the result list, hides the loading indicator and converts each report's coordinates to a map
 * position. It then caches those positions in the fragment's eventItems, so later toggles skip the
 * network, and adds the heatmap overlay.
 */
package app.eventdetail;

import app.collections.CollectionSizer;
import kotlin.jvm.internal.Lambda;
import databinding.EventDetailBinding;
import kotlin.jvm.functions.Function1;
import app.ui.MessageBar;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.heatmaps.Gradient;
import com.google.maps.android.heatmaps.HeatmapTileProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.syberel.quakeslib.models.FeltMapResponse;
import org.syberel.terremoto.R;
import org.syberel.terremoto.ui.EventDetailFragment;

public final class FeltMapResponseHandler extends Lambda implements Function1 {
    public final EventDetailFragment fragment;
    public final Gradient gradient;

    public FeltMapResponseHandler(EventDetailFragment eventDetailFragment, Gradient complexColor) {
        super(1);
        this.fragment = eventDetailFragment;
        this.gradient = complexColor;
    }

    // Shows the felt reports as a heatmap, then notifies the user.
    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        EventDetailFragment eventDetailFragment = this.fragment;
        EventDetailBinding binding = eventDetailFragment._binding;
        Intrinsics.checkNotNull(binding);
        // GONE, which undoes the VISIBLE set before the request.
        binding.loadingIndicator.setVisibility(8);
        // A null or empty result adds no overlay and leaves eventItems unchanged, but the
        // indicator is still hidden and the message is still shown below.
        if (list != null && !((Collection) list).isEmpty()) {
            Iterable iterable = (Iterable) list;
            ArrayList<LatLng> arrayList = new ArrayList<>(CollectionSizer.sizeOrDefault(iterable));
            for (FeltMapResponse.LaunchData launchData : (Iterable<FeltMapResponse.LaunchData>) iterable) {
                // Coordinates come as [longitude, latitude], so index 1 is the latitude: [13.4,
                // 42.3] becomes LatLng(42.3, 13.4).
                arrayList.add(new LatLng(((Number) launchData.getCoordinates().get(1)).doubleValue(), ((Number) launchData.getCoordinates().get(0)).doubleValue()));
            }
            eventDetailFragment.eventItems = arrayList;
            HeatmapTileProvider.Builder heatmapBuilder = new HeatmapTileProvider.Builder();
            heatmapBuilder.data((Collection) eventDetailFragment.eventItems);
            heatmapBuilder.gradient(this.gradient);
            // Radius and gradient match the click listener's cached-data path, so both draws look
            // the same.
            heatmapBuilder.radius(35);
            HeatmapTileProvider heatmapProvider = heatmapBuilder.build();
            GoogleMap googleMap = eventDetailFragment.googleMap;
            if (googleMap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                throw null;
            }
            TileOverlayOptions overlayOptions = new TileOverlayOptions();
            overlayOptions.tileProvider(heatmapProvider);
            // The overlay is stored in the fragment so a later "off" click can remove it.
            eventDetailFragment.heatmapOverlay = googleMap.addTileOverlay(overlayOptions);
        }
        EventDetailBinding binding2 = eventDetailFragment._binding;
        Intrinsics.checkNotNull(binding2);
        // This message appears after every result, including an empty or null one.
        MessageBar.make(binding2.rootLayout, R.string.feltmap_toast).show();
        return Unit.INSTANCE;
    }
}
