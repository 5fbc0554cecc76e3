package app.map.ui;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.b0_2;
import androidx.lifecycle.Observer;

import config.LibraryConfig;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import compat.ContextCompat;

import settings.UiSettings;

import org.syberel.terremoto.ui.map.MapFragment;

import databinding.MapBinding;

import parcels.ParcelHelper;

import maps.GoogleMap;

import delegates.UiSettingsDelegate;

import remote.RemoteMapDelegate;

import kotlin.reflect.KProperty;

public final class LocationObserver implements Observer {
    public final MapFragment mapFragment;
    public final GoogleMap map;

    public LocationObserver(MapFragment $receiver, GoogleMap $map) {
        this.mapFragment = $receiver;
        this.map = $map;
    }

    @Override
    public final void onChanged(Object value) {
        // The observed value is a Boolean; checkNotNull below throws on null instead of treating
        // it as false.
        Boolean locationAvailable = (Boolean) value;

        KProperty[] properties = MapFragment.delegatedProperties;
        MapFragment this$0 = this.mapFragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final GoogleMap $map = this.map;
        Intrinsics.checkNotNullParameter($map, "$map");
        Intrinsics.checkNotNull(locationAvailable);
        if (locationAvailable.booleanValue()) {
            MapFragment mapFragment = this$0;
            String tag = mapFragment.getLogTag();
            // With logging off, the config must still have been initialized, otherwise this throws
            // before any map work.
            if (!LibraryConfig.loggingEnabled) {
                if (LibraryConfig.config == null) {
                    throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                }
            } else {
                Log.d(tag, "I have location");
            }
            // Nothing below runs unless coarse location is granted (0 is PERMISSION_GRANTED), so
            // the button stays in its prior state.
            if (ContextCompat.checkSelfPermission(mapFragment.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                try {
                    // Lets the compiler accept the RemoteException handler below.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    RemoteMapDelegate delegate = $map.delegate;
                    Parcel parcel = delegate.obtainParcel();
                    int marker = ParcelHelper.marker;
                    // Writes a true flag and sends transaction code 22 on the map delegate; the
                    // code must match the remote side.
                    parcel.writeInt(1);
                    delegate.transact(parcel, 22);
                } catch (RemoteException e) {
                    // Remote failures are rethrown unchecked, so a dead map service crashes the
                    // observer.
                    throw new b0_2(e);
                }

                UiSettings uiSettings = $map.getUiSettings();
                uiSettings.getClass();

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    RemoteMapDelegate settingsDelegate = (UiSettingsDelegate) uiSettings.delegate;
                    Parcel parcel = settingsDelegate.obtainParcel();
                    // Sends false with code 3 on the UI settings delegate, applied after the map
                    // call above.
                    parcel.writeInt(0);
                    settingsDelegate.transact(parcel, 3);
                } catch (RemoteException e) {
                    throw new b0_2(e);
                }

                MapBinding binding = this$0.binding;
                // The binding is null once the view is destroyed, so a late callback throws here.
                Intrinsics.checkNotNull(binding);
                ((FloatingActionButton) binding.myLocationButton).setVisibility(View.VISIBLE);

                MapBinding binding2 = this$0.binding;
                Intrinsics.checkNotNull(binding2);
                ((FloatingActionButton) binding2.myLocationButton).setOnClickListener(new com.google.android.material.datepicker.m_2(4, $map));
            }
        }
    }
}
