/*
 * Sends a new magnitude for filter 1 or 2 when the user lifts a finger from the slider, not on
 * each intermediate value. mode 0 uses the filter-1 values and slot 1; any other mode uses the
 * filter-2 values and slot 2. The stored coordinates, place and distance button are re-sent
 * unchanged, with the slider's value as the magnitude.
 */
package app.placesearch;

import com.google.android.material.slider.Slider;

import app.map.AppPrefs;
import app.map.QuakeService;
import app.slider.SliderTouchListener;
import kotlin.jvm.internal.Intrinsics;
import org.syberel.terremoto.ui.settings.SettingsFragment;

public final class SliderChangeListener implements SliderTouchListener {
    public final int mode;
    public final SettingsFragment fragment;

    public SliderChangeListener(int mode, SettingsFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        switch (this.mode) {
            case 0:
                // Without a stored place nothing is sent. Example: releasing at 4.5 with a
                // filter-1 place and stored button 1 calls setFilter(4.5, 1, lat, lon, 1, code,
                // name, callback).
                if (AppPrefs.getFilter1PlaceCode() != null && AppPrefs.getFilter1PlaceName() != null) {
                    float m_mag = slider.getValue();
                    String m_code = AppPrefs.getFilter1PlaceCode();
                    Intrinsics.checkNotNull(m_code);
                    String m_name = AppPrefs.getFilter1PlaceName();
                    Intrinsics.checkNotNull(m_name);
                    Double m_lat = AppPrefs.getFilter1Lat();
                    Double m_lon = AppPrefs.getFilter1Lon();
                    Integer currentKmBtn = AppPrefs.getFilter1KmBtn();
                    int n = 1;
                    // The mode 10 callback expects a Boolean and refreshes the fragment UI.
                    QuakeService.setFilter(m_mag, n, m_lat, m_lon, currentKmBtn, m_code, m_name, new PreferenceObserver(10, this.fragment));
                    return;
                }
                break;
            default:
                if (AppPrefs.getFilter2PlaceCode() != null && AppPrefs.getFilter2PlaceName() != null) {
                    float m_mag = slider.getValue();
                    String m_code = AppPrefs.getFilter2PlaceCode();
                    Intrinsics.checkNotNull(m_code);
                    String m_name = AppPrefs.getFilter2PlaceName();
                    Intrinsics.checkNotNull(m_name);
                    Double m_lat = AppPrefs.getFilter2Lat();
                    Double m_lon = AppPrefs.getFilter2Lon();
                    int n = 2;
                    Integer currentKmBtn = AppPrefs.getFilter2KmBtn();
                    // Mode 11 is not listed in PreferenceObserver and falls to its Boolean default
                    // branch.
                    QuakeService.setFilter(m_mag, n, m_lat, m_lon, currentKmBtn, m_code, m_name, new PreferenceObserver(11, this.fragment));
                    return;
                }
                break;
        }
    }
}
