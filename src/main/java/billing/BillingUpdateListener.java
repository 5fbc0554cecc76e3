package billing;

import com.google.android.material.slider.LabelFormatter;

import java.util.Locale;

/**
 * Label of a filter's magnitude slider: the magnitude with one decimal. kind tells the two sliders
 * apart (26 filter 1, 27 filter 2).
 */
public final class BillingUpdateListener implements LabelFormatter {
    public final int kind;

    public BillingUpdateListener(int kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        // Uses the device locale, so 4.5 may show as "4,5". kind does not change the text.
        return String.format(Locale.getDefault(), "%.1f", value);
    }
}
