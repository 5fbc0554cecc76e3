package app.slider;

import com.google.android.material.slider.Slider;

/**
 * A slider value listener that needs only the slider and its value.
 */
public interface SliderValueListener extends Slider.OnChangeListener {
    void onValueChange(Slider slider, float value);

    @Override
    default void onValueChange(Slider slider, float value, boolean fromUser) {
        // fromUser is dropped, so programmatic changes reach the listener as well.
        onValueChange(slider, value);
    }
}
