/*
 * Reacts to a check change in one of two distance toggle groups. When a new distance is picked for
 * a filter that already has a place, it sends the updated filter through QuakeService.setFilter.
 * filterGroup 0 reads the filter-1 values from AppPrefs and sends slot 1; any other value reads
 * the filter-2 values and sends slot 2. Magnitude, place and coordinates are re-sent unchanged
 * from AppPrefs, so only the distance index changes. A PreferenceObserver bound to the same
 * SettingsFragment is passed as the callback, so the fragment refreshes its UI afterwards.
 */
package app.placesearch;

import android.util.Log;

import config.LibraryConfig;
import app.map.AppPrefs;
import app.map.QuakeService;
import app.widget.ToggleCheckedListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.syberel.terremoto.R;
import org.syberel.terremoto.ui.settings.SettingsFragment;

public final class DistanceToggleListener implements ToggleCheckedListener {
            /**
             * Selects the filter: 0 means filter 1 and anything else means filter 2, since the
             * switch has no other case.
             */
            public final int filterGroup;
            public final SettingsFragment fragment;

            public DistanceToggleListener(int filterGroup, SettingsFragment fragment) {
                this.filterGroup = filterGroup;
                this.fragment = fragment;
            }

            @Override
            public final void onCheckedChanged(int checkedId, boolean isChecked) {
                // Distance index passed to setFilter; every branch below assigns it before it is
                // used.
                int filter_type;
                switch (filterGroup) {
                    case 0:
                        SettingsFragment this$0 = fragment;
                        SettingsFragment settingsFragment = this$0;
                        String tag = settingsFragment.getLogTag();
                        String str = "filter2ToggleButtonGroup isChecked:" + isChecked;
                        // With logging off this throws IllegalStateException when
                        // LibraryConfig.config is null, so LibraryConfig must be initialised
                        // before any toggle event arrives; with logging on the config is not
                        // checked.
                        if (!LibraryConfig.logEnabled) {
                            if (LibraryConfig.config == null) {
                                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                            }
                        } else {
                            Log.d(tag, str != null ? str : "(null)");
                        }
                        // A distance only has meaning around a chosen place, so with no stored
                        // place code or name the event is ignored and nothing is sent.
                        if ((AppPrefs.getFilter1PlaceCode() == null || AppPrefs.getFilter1PlaceName() == null)) {
                            return;
                        }
                        // Distance index of the checked button: 0 = 100 km, 1 = 250 km, 2 = 500 km
                        if (checkedId == R.id.filter1_km100) {
                            filter_type = 0;
                        } else if (checkedId == R.id.filter1_km250) {
                            filter_type = isChecked ? 1 : 0;
                        } else if (checkedId == R.id.filter1_km500) {
                            filter_type = isChecked ? 2 : 0;
                        } else {
                            filter_type = 0;
                        }
                        Integer currentKmBtn = AppPrefs.getFilter1KmBtn();
                        // Unchecking events and re-checking the distance already stored send
                        // nothing. Example: stored button is 1 (250 km) and the user checks 500
                        // km, so filter_type is 2, 2 differs from 1 and isChecked is true, and
                        // setFilter runs with index 2; the matching uncheck event from the 250 km
                        // button is skipped.
                        if ((currentKmBtn == null || currentKmBtn != filter_type) && isChecked) {
                            float m_mag = AppPrefs.getFilter1Mag();
                            String m_code = AppPrefs.getFilter1PlaceCode();
                            // The place values are read again after the null test; checkNotNull
                            // throws NullPointerException if they were cleared in between.
                            Intrinsics.checkNotNull(m_code);
                            String m_name = AppPrefs.getFilter1PlaceName();
                            Intrinsics.checkNotNull(m_name);
                            Double m_lat = AppPrefs.getFilter1Lat();
                            Double m_lon = AppPrefs.getFilter1Lon();
                            Integer valueOf = Integer.valueOf(filter_type);
                            int n = 1;
                            // Mode 0 makes the callback treat its argument as a Boolean and
                            // refresh the fragment.
                            Function1 function1 = new PreferenceObserver(0, this$0);
                            QuakeService.setFilter(m_mag, n, m_lat, m_lon, valueOf, m_code, m_name, function1);
                        }
                        break;
                    default:
                        SettingsFragment this$02 = fragment;
                        SettingsFragment settingsFragment2 = this$02;
                        String tag2 = settingsFragment2.getLogTag();
                        String str2 = "filter2ToggleButtonGroup isChecked:" + isChecked;
                        if (!LibraryConfig.logEnabled) {
                            if (LibraryConfig.config == null) {
                                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                            }
                        } else {
                            Log.d(tag2, str2 != null ? str2 : "(null)");
                        }
                        if ((AppPrefs.getFilter2PlaceCode() == null || AppPrefs.getFilter2PlaceName() == null)) {
                            return;
                        }
                        // Same index mapping as the filter-1 branch, using the filter-2 button
                        // ids.
                        if (checkedId == R.id.filter2_km100) {
                            filter_type = 0;
                        } else if (checkedId == R.id.filter2_km250) {
                            filter_type = isChecked ? 1 : 0;
                        } else if (checkedId == R.id.filter2_km500) {
                            filter_type = isChecked ? 2 : 0;
                        } else {
                            filter_type = 0;
                        }
                        Integer currentKmBtn2 = AppPrefs.getFilter2KmBtn();
                        if ((currentKmBtn2 == null || currentKmBtn2 != filter_type) && isChecked) {
                            float m_mag2 = AppPrefs.getFilter2Mag();
                            String m_code2 = AppPrefs.getFilter2PlaceCode();
                            Intrinsics.checkNotNull(m_code2);
                            String m_name2 = AppPrefs.getFilter2PlaceName();
                            Intrinsics.checkNotNull(m_name2);
                            Double m_lat2 = AppPrefs.getFilter2Lat();
                            Double m_lon2 = AppPrefs.getFilter2Lon();
                            Integer valueOf2 = Integer.valueOf(filter_type);
                            int n2 = 2;
                            // Mode 1 callback, also Boolean-typed, refreshes the fragment after
                            // the slot-2 filter is sent.
                            Function1 function12 = new PreferenceObserver(1, this$02);
                            QuakeService.setFilter(m_mag2, n2, m_lat2, m_lon2, valueOf2, m_code2, m_name2, function12);
                        }
                        break;
                }
            }
        }
