/*
 * Holds the views of the top sheet detail layout, each looked up once by id in the constructor.
 * setEvent stores the event and asks the data binding runtime for a rebind. The runtime then calls
 * executeBindings, which writes only placeView; every other view keeps whatever the fragment puts
 * in it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.terremoto.R;

/**
 * Binding of fragment_top_sheet_detail (data binding; built by
 * org.syberel.terremoto.DataBinderMapperImpl from the root view). The layout binds the event's
 * place (p) to placeView; TopSheetDetailFragment fills the other views.
 */
public class FragmentTopSheetDetailBinding extends ViewDataBinding {
    public final TextView magnitudeView;
    public final TextView typeView;
    public final TextView magnitudeErrorView;
    public final TextView placeView;
    public final ImageView flagView;
    public final TextView timeView;
    public final TextView timezoneView;
    public final TextView dateView;
    public final TextView coordinatesView;
    public final TextView depthView;
    public final TextView depthErrorView;
    public final LinearLayout distanceContainer;
    public final TextView distanceView;
    public final TextView reviewView;
    private SeismicEvent event;

    public FragmentTopSheetDetailBinding(View root) {
        // No binding component and zero local observable fields, so changes inside the event
        // object never re-run executeBindings; only setEvent does.
        super(null, root, 0);
        // findViewById returns null for an id not in this layout, so a missing id leaves the final
        // field null for the binding's life.
        magnitudeView = root.findViewById(R.id.magnitude_view);
        typeView = root.findViewById(R.id.type_view);
        magnitudeErrorView = root.findViewById(R.id.magnitude_error_view);
        placeView = root.findViewById(R.id.place_view);
        flagView = root.findViewById(R.id.flag_view);
        timeView = root.findViewById(R.id.time_view);
        timezoneView = root.findViewById(R.id.timezone_view);
        dateView = root.findViewById(R.id.date_view);
        coordinatesView = root.findViewById(R.id.coordinates_view);
        depthView = root.findViewById(R.id.depth_view);
        depthErrorView = root.findViewById(R.id.depth_error_view);
        distanceContainer = root.findViewById(R.id.distance_container);
        distanceView = root.findViewById(R.id.distance_view);
        reviewView = root.findViewById(R.id.review_view);
    }

    /**
     * requestRebind schedules executeBindings for a later pass, so placeView is updated after this
     * call returns, not during it.
     */
    public void setEvent(SeismicEvent event) {
        this.event = event;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // A null event clears the place text instead of throwing.
        placeView.setText(event != null ? event.getP() : null);
    }
}
