/*
 * Gives feedback while a magnitude slider moves: a short vibration and an updated label text,
 * without saving the value.
 */
package app.placesearch;

import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import databinding.FragmentSettingsBinding;
import app.slider.SliderValueListener;
import kotlin.jvm.internal.Intrinsics;
import org.syberel.terremoto.R;
import org.syberel.terremoto.ui.settings.SettingsFragment;

public final class SliderVibrationListener implements SliderValueListener {
                public final int filterGroup;
                public final Vibrator vibrator;
                public final SettingsFragment fragment;

                public SliderVibrationListener(Vibrator vibrator, SettingsFragment fragment, int filterGroup) {
                    this.filterGroup = filterGroup;
                    this.vibrator = vibrator;
                    this.fragment = fragment;
                }

                @Override
                public final void onValueChange(Slider slider, float value) {
                    Vibrator vibrator = this.vibrator;
                    SettingsFragment this_SettingsFragment = fragment;

                    if (vibrator != null) {
                        // 25 ms one-shot vibration; -1 is VibrationEffect.DEFAULT_AMPLITUDE. A
                        // null vibrator skips only this step, and the label is still updated.
                        vibrator.vibrate(VibrationEffect.createOneShot(25L, -1));
                    }
                    FragmentSettingsBinding binding = this_SettingsFragment.binding;
                    // Throws NullPointerException if the fragment's view binding is null.
                    Intrinsics.checkNotNull(binding);
                    // The value is passed as a Float format argument, so the resource string
                    // decides how it is formatted.
                    String string = this_SettingsFragment.getString(R.string.notifications_for_events_with_magnitude, Float.valueOf(value));
                    TextView textView;
                    // 0 updates the filter-1 label; any other value updates the filter-2 label.
                    switch (filterGroup) {
                        case 0:
                            textView = binding.filter1MagnitudeText;
                            break;
                        default:
                            textView = binding.filter2MagnitudeText;
                            break;
                    }
                    textView.setText(string);
                }
            }
