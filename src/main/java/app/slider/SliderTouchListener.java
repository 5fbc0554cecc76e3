package app.slider;

import com.google.android.material.slider.Slider;

/**
 * A slider touch listener that acts only when the touch ends.
 */
public interface SliderTouchListener extends Slider.OnSliderTouchListener {
    /**
     * Touch start is ignored by default, so implementers handle only the end.
     */
    @Override
    default void onStartTrackingTouch(Slider slider) {
    }

    @Override
    void onStopTrackingTouch(Slider slider);
}
