/*
 * Hosts the app's single screen. onCreate restores or adds the list fragment, wires the bottom
 * navigation and the magnitude filter button, and takes an event id from the launching intent. It
 * then asks for location permission (and notification permission from API 33) and fetches the
 * messaging token. Switching screens replaces the container's fragment, while the detail is added
 * on top of it with a back stack entry. setupToolbar compares its argument with the italyFragment,
 * eventDetailFragment and placeSearchFragment fields, so those fields must hold the current
 * instances whenever it runs.
 */
package org.syberel.terremoto;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;

import app.listeners.ActivityClickListener;
import app.listeners.MainActivityCallbacks;
import app.listeners.MainActivityTask;
import app.listeners.PopupClickListener;
import app.listeners.PopupDismissListener;
import app.listeners.SingleLocationCallback;
import app.map.AppPrefs;
import app.placesearch.PlaceSearchFragment;
import appsetup.AppSetup;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KProperty;

import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.terremoto.ui.settings.SettingsFragment;
import org.syberel.terremoto.ui.timeline.ItalyFragment;
import org.syberel.terremoto.ui.EventDetailFragment;
import org.syberel.terremoto.ui.map.MapFragment;

/**
 * The app's screen: the quake list, the map and the settings in nav_host_fragment_activity_main,
 * switched by nav_view; the event detail and the place search open over them with the up button.
 */
public final class MainActivity extends AppCompatActivity {
    public static final KProperty[] $$delegatedProperties = new KProperty[0];
    public ItalyFragment italyFragment;
    public EventDetailFragment eventDetailFragment;
    public PlaceSearchFragment placeSearchFragment;
    /** The screen under the detail or the place search, whose toolbar comes back on up. */
    public Fragment previousFragment;
    public Fragment callerFragment;
    public String fcmToken;
    public FusedLocationProviderClient fusedLocationClient;
    public SingleLocationCallback locationCallbackSingle;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; the launch happens later, in onCreate.
     */
    public final ActivityResultLauncher<String[]> requestMultiplePermissionsLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new MainActivityCallbacks(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSetup.initialize(this, this);
        // Runs on every creation, including recreation after a configuration change, so the stored
        // counter grows by one each time.
        AppPrefs.setTrcKey(AppPrefs.getTrcKey() + 1);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // After recreation the fragment manager has already restored whatever was in the
        // container, so shown is non-null and nothing is added again. If that restored fragment is
        // another screen, italyFragment is a fresh, unattached instance.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        italyFragment = shown instanceof ItalyFragment ? (ItalyFragment) shown : new ItalyFragment();
        if (shown == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.nav_host_fragment_activity_main, italyFragment).commit();
        }
        previousFragment = italyFragment;
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Returning true selects the tapped item; returning false leaves the old selection in
        // place.
        navView.setOnItemSelectedListener(item -> showScreen(item.getItemId()));

        MaterialButton magFilterButton = findViewById(R.id.magfilter_button);
        setMagFilterText(magFilterButton);
        ListPopupWindow popup = new ListPopupWindow(this);
        popup.setOnDismissListener(new PopupDismissListener(0, magFilterButton));
        magFilterButton.setOnClickListener(new PopupClickListener(magFilterButton, popup, this, 0));
        // With the list passed, the filter button and nav_view show and the up button is hidden.
        setupToolbar(italyFragment);

        // Must come after italyFragment is assigned, because takeEventId writes that fragment's
        // pendingEventId.
        takeEventId(getIntent());
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices are asked
        // for the two location permissions alone.
        requestMultiplePermissionsLauncher.launch(Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS}
                : new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
        // The token arrives asynchronously; MainActivityCallbacks receives the completed task.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MainActivityCallbacks(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this intent rather than the one that first started
        // the activity.
        setIntent(intent);
        takeEventId(intent);
    }

    /** A push's e_id becomes the list's pending event and the list the shown screen; its load opens it. */
    private void takeEventId(Intent intent) {
        String eventId = intent.getStringExtra("e_id");
        if (eventId != null) {
            // setSelectedItemId goes through the listener set in onCreate, so showScreen puts the
            // list back into the container.
            italyFragment.pendingEventId = eventId;
            ((BottomNavigationView) findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_list);
        }
    }

    /** nav_view's items: the list, and the map and settings screens. */
    private boolean showScreen(int itemId) {
        // Only the list reuses one instance; the map and settings get a new fragment on each
        // selection. Any other id leaves screen null.
        Fragment screen = itemId == R.id.navigation_list ? italyFragment : null;
        screen = itemId == R.id.navigation_map ? new MapFragment() : screen;
        screen = itemId == R.id.navigation_settings ? new SettingsFragment() : screen;
        if (screen == null) {
            return false;
        }
        // replace removes every fragment in the container, including an added detail.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment_activity_main, screen).commit();
        previousFragment = screen;
        setupToolbar(screen);
        return true;
    }

    /** The back key leaves the detail or the place search as the up button does. */
    @Override
    public void onBackPressed() {
        // The detail is checked first and takes action 0; only the place search takes action 1.
        if (eventDetailFragment != null || placeSearchFragment != null) {
            new ActivityClickListener(this, eventDetailFragment != null ? 0 : 1).onClick(null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * For this class this gives "MainActivity".
     */
    public final String getLogTag() {
        return getClass().getSimpleName();
    }

    /** The up button shows over the detail and the place search; the filter button over the list. */
    public final void setupToolbar(Fragment fragment) {
        // The null check is needed because a null argument would otherwise equal an unset
        // eventDetailFragment and count as an overlay.
        boolean overlay = fragment != null && (fragment == eventDetailFragment || fragment == placeSearchFragment);
        findViewById(R.id.up_button).setVisibility(overlay ? View.VISIBLE : View.GONE);
        findViewById(R.id.nav_view).setVisibility(overlay ? View.GONE : View.VISIBLE);
        findViewById(R.id.magfilter_button).setVisibility(fragment == italyFragment ? View.VISIBLE : View.GONE);
    }

    public static void setMagFilterText(MaterialButton button) {
        int position = AppPrefs.getMagFilterTimelineItaly();
        String[] labels = PopupClickListener.minMagStrings;
        // A stored position outside the labels, such as -1 or labels.length, falls back to
        // labels[0].
        String label = position >= 0 && position < labels.length ? labels[position] : labels[0];
        button.setText(button.getContext().getString(R.string.magfilter, label));
    }

    /** Opens the event's detail over the screen it was picked on, with the events shown there. */
    public final void showEventDetail(SeismicEvent event, List events, Fragment from) {
        EventDetailFragment detail = new EventDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_seismic_event", event);
        // A null list becomes an empty ArrayList, so the detail always finds arg_event_list. The
        // list is copied because putParcelableArrayList takes an ArrayList.
        args.putParcelableArrayList("arg_event_list", events == null ? new ArrayList<>() : new ArrayList<>(events));
        detail.setArguments(args);
        previousFragment = from;
        eventDetailFragment = detail;
        // Only enter and pop-exit are animated: the detail slides in from the top and slides out
        // to the bottom when its back stack entry is popped.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.detail_slide_in_top, 0, 0, R.anim.detail_slide_out_bottom)
                .add(R.id.nav_host_fragment_activity_main, detail)
                .addToBackStack(null)
                .commit();
        // Posted rather than run directly, so the task runs on a later pass of the main looper
        // instead of inside this call.
        new Handler(Looper.getMainLooper()).post(new MainActivityTask(this, 0));
    }

    /**
     * Delegates unchanged to showEventDetail.
     */
    public final void openEventDetail(SeismicEvent event, List events, Fragment from) {
        showEventDetail(event, events, from);
    }
}
