/*
 * Shows the summary header for one seismic event. onCreate takes the event from the fragment
 * arguments. onCreateView inflates the data-bound layout and hands it the event. onViewCreated
 * then fills texts, colors, visibilities and the flag image by hand from that same event. The
 * binding and event fields are shared across these lifecycle callbacks, so the code relies on them
 * running in that order, and each read of the event rechecks that it was set. Depth and distance
 * units switch on BuildConfig.isMetric, and optional values (error margins, depth, distance,
 * review state, country code) blank or hide their views when absent.
 */
package app.eventdetail;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.PropertyReference1Impl;
import databinding.FragmentTopSheetDetailBinding;
import app.util.BuildConfig;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.joda.time.DateTimeZone;
import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.terremoto.R;

public final class TopSheetDetailFragment extends Fragment {
    /**
     * Holds a single property reference named logTag; the only use in this class is the non-null
     * check just before the flag error is logged.
     */
    public static final /* synthetic */ KProperty[] $$delegatedProperties = {new PropertyReference1Impl(TopSheetDetailFragment.class, "logTag", "getLogTag()Ljava/lang/String;", 0)};
    /**
     * Assigned in onCreateView and read throughout onViewCreated; every access is wrapped in
     * checkNotNull, so touching it before the view is inflated throws a NullPointerException.
     */
    public FragmentTopSheetDetailBinding binding;
    /**
     * Stays null until onCreate finds it in the arguments; every later read throws Kotlin's
     * UninitializedPropertyAccessException if it is still null.
     */
    public SeismicEvent seismicEvent;

    /**
     * Reads the event under the key "arg_seismic_event". If the fragment has no arguments at all,
     * the field stays null and onCreateView fails at its first access to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Parcelable parcelable = arguments.getParcelable("arg_seismic_event");
            // A present arguments bundle that lacks the event fails here with a
            // NullPointerException, before the cast, instead of leaving the field null.
            Intrinsics.checkNotNull(parcelable);
            this.seismicEvent = (SeismicEvent) parcelable;
        }
    }

    /**
     * Builds the view from the data-binding layout and passes the event into it, so expressions
     * inside the layout can read it; the explicit field formatting happens afterwards in
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String propertyName = "seismicEvent";
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment's host attaches the returned root itself; the
        // binding is kept in the field so onViewCreated can reach the same view instances.
        this.binding = (FragmentTopSheetDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_top_sheet_detail, container, false);
        FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding = this.binding;
        Intrinsics.checkNotNull(fragmentTopSheetDetailBinding);
        SeismicEvent seismicEvent2 = this.seismicEvent;
        if (seismicEvent2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        // Must come after inflation, since the binding only exists once DataBindingUtil.inflate
        // returns.
        fragmentTopSheetDetailBinding.setEvent(seismicEvent2);
        FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding2 = this.binding;
        Intrinsics.checkNotNull(fragmentTopSheetDetailBinding2);
        View root = fragmentTopSheetDetailBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Runs after onCreateView and fills the header fields one by one. Each block either writes a
     * value or blanks its view, so every field ends in a definite state for the current event.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding = this.binding;
        String formatMessage = "format(locale, format, *args)";
        String propertyName = "seismicEvent";
        Intrinsics.checkNotNull(fragmentTopSheetDetailBinding);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        SeismicEvent seismicEvent2 = this.seismicEvent;
        if (seismicEvent2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        // The magnitude text color comes from BuildConfig.magnitudeColor, which is given the
        // context and the event magnitude.
        fragmentTopSheetDetailBinding.magnitudeView.setTextColor(BuildConfig.magnitudeColor(requireContext, seismicEvent2.getMa()));
        FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding2 = this.binding;
        Intrinsics.checkNotNull(fragmentTopSheetDetailBinding2);
        // Locale.US fixes the decimal separator to a dot for the magnitude, its error and the
        // depth values, whatever the device language is.
        Locale locale = Locale.US;
        Object[] objArr = new Object[1];
        SeismicEvent seismicEvent3 = this.seismicEvent;
        if (seismicEvent3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        objArr[0] = seismicEvent3.getMa();
        // Rounds the magnitude to one decimal place, for example 4.37 becomes "4.4".
        String format = String.format(locale, "%.1f", Arrays.copyOf(objArr, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        fragmentTopSheetDetailBinding2.magnitudeView.setText(format);
        FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding3 = this.binding;
        Intrinsics.checkNotNull(fragmentTopSheetDetailBinding3);
        SeismicEvent seismicEvent4 = this.seismicEvent;
        if (seismicEvent4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        // The magnitude type is upper-cased with Locale.ROOT, so the result does not depend on
        // device casing rules; "mw" shows as "MW", and a missing type shows as empty text.
        String mt = seismicEvent4.getMt();
        String upperCase = mt != null ? mt.toUpperCase(Locale.ROOT) : null;
        if (upperCase == null) {
            upperCase = "";
        }
        fragmentTopSheetDetailBinding3.typeView.setText(upperCase);
        SeismicEvent seismicEvent5 = this.seismicEvent;
        if (seismicEvent5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        // A null or zero magnitude error leaves the error view empty. Any other value is shown
        // with a plus-minus sign, for example 0.34 becomes "±0.3".
        if (seismicEvent5.getMerr() != null) {
            SeismicEvent seismicEvent6 = this.seismicEvent;
            if (seismicEvent6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                throw null;
            }
            Float merr = seismicEvent6.getMerr();
            // This is the branch that treats an exact 0.0 as having no error, so a zero margin is
            // never printed as "±0.0".
            if (merr == null || merr.floatValue() != 0.0f) {
                FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding4 = this.binding;
                Intrinsics.checkNotNull(fragmentTopSheetDetailBinding4);
                Object[] objArr2 = new Object[1];
                SeismicEvent seismicEvent7 = this.seismicEvent;
                if (seismicEvent7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                objArr2[0] = seismicEvent7.getMerr();
                String format2 = String.format(locale, "±%.1f", Arrays.copyOf(objArr2, 1));
                Intrinsics.checkNotNullExpressionValue(format2, formatMessage);
                fragmentTopSheetDetailBinding4.magnitudeErrorView.setText(format2);
            } else {
                FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding5 = this.binding;
                Intrinsics.checkNotNull(fragmentTopSheetDetailBinding5);
                fragmentTopSheetDetailBinding5.magnitudeErrorView.setText("");
            }
        } else {
            FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding6 = this.binding;
            Intrinsics.checkNotNull(fragmentTopSheetDetailBinding6);
            fragmentTopSheetDetailBinding6.magnitudeErrorView.setText("");
        }
        FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding7 = this.binding;
        Intrinsics.checkNotNull(fragmentTopSheetDetailBinding7);
        SeismicEvent seismicEvent8 = this.seismicEvent;
        if (seismicEvent8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        // The origin epoch value is passed unchanged to formatOriginTime. The zone label below
        // multiplies the same value by 1000, because Joda-Time expects milliseconds.
        fragmentTopSheetDetailBinding7.timeView.setText(BuildConfig.formatOriginTime(seismicEvent8.getOt_epoch()));
        FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding8 = this.binding;
        Intrinsics.checkNotNull(fragmentTopSheetDetailBinding8);
        // The zone label comes from the device default zone at the event time, so the standard or
        // daylight name follows the origin time's offset.
        String nameKey = DateTimeZone.getDefault().getNameKey(seismicEvent8.getOt_epoch() * 1000);
        Intrinsics.checkNotNullExpressionValue(nameKey, "getNameKey(...)");
        fragmentTopSheetDetailBinding8.timezoneView.setText(nameKey);
        FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding9 = this.binding;
        Intrinsics.checkNotNull(fragmentTopSheetDetailBinding9);
        SeismicEvent latitudeEvent = this.seismicEvent;
        if (latitudeEvent == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        // Latitude is formatted with flag true and longitude with flag false, and the two are
        // joined by two spaces into one line of text.
        StringBuilder append = new StringBuilder().append(BuildConfig.formatCoordinate(latitudeEvent.getLat(), true)).append("  ");
        SeismicEvent seismicEvent9 = this.seismicEvent;
        if (seismicEvent9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        fragmentTopSheetDetailBinding9.coordinatesView.setText(append.append(BuildConfig.formatCoordinate(seismicEvent9.getLon(), false)).toString());
        SeismicEvent seismicEvent10 = this.seismicEvent;
        if (seismicEvent10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        // A missing depth blanks both the depth and its error (see the else branch). Otherwise the
        // metric and imperial branches each format the depth and then handle the depth error the
        // same way as the magnitude error.
        if (seismicEvent10.getDepth() != null) {
            if (BuildConfig.isMetric()) {
                FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding10 = this.binding;
                Intrinsics.checkNotNull(fragmentTopSheetDetailBinding10);
                Object[] objArr3 = new Object[1];
                SeismicEvent seismicEvent11 = this.seismicEvent;
                if (seismicEvent11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                objArr3[0] = seismicEvent11.getDepth();
                // The metric depth shows one decimal plus " km", for example a depth of 10.0 gives
                // "10.0 km".
                String format3 = String.format(locale, "%.1f", Arrays.copyOf(objArr3, 1));
                Intrinsics.checkNotNullExpressionValue(format3, formatMessage);
                fragmentTopSheetDetailBinding10.depthView.setText(format3 + " km");
                SeismicEvent seismicEvent12 = this.seismicEvent;
                if (seismicEvent12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                if (seismicEvent12.getDerr() != null) {
                    SeismicEvent seismicEvent13 = this.seismicEvent;
                    if (seismicEvent13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                        throw null;
                    }
                    Float derr = seismicEvent13.getDerr();
                    // A null or zero depth error blanks the error view, just as for the magnitude
                    // error.
                    if (derr == null || derr.floatValue() != 0.0f) {
                        FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding11 = this.binding;
                        Intrinsics.checkNotNull(fragmentTopSheetDetailBinding11);
                        Object[] objArr4 = new Object[1];
                        SeismicEvent seismicEvent14 = this.seismicEvent;
                        if (seismicEvent14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                            throw null;
                        }
                        Float derr2 = seismicEvent14.getDerr();
                        Intrinsics.checkNotNull(derr2);
                        // The depth error is divided by 1000 before it is shown next to the km
                        // depth, for example 2500 becomes "±2.5".
                        objArr4[0] = derr2.floatValue() / 1000;
                        String format4 = String.format(locale, "±%.1f", Arrays.copyOf(objArr4, 1));
                        Intrinsics.checkNotNullExpressionValue(format4, formatMessage);
                        fragmentTopSheetDetailBinding11.depthErrorView.setText(format4);
                    } else {
                        FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding12 = this.binding;
                        Intrinsics.checkNotNull(fragmentTopSheetDetailBinding12);
                        fragmentTopSheetDetailBinding12.depthErrorView.setText("");
                    }
                } else {
                    FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding13 = this.binding;
                    Intrinsics.checkNotNull(fragmentTopSheetDetailBinding13);
                    fragmentTopSheetDetailBinding13.depthErrorView.setText("");
                }
            } else {
                FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding14 = this.binding;
                Intrinsics.checkNotNull(fragmentTopSheetDetailBinding14);
                Object[] objArr5 = new Object[1];
                SeismicEvent seismicEvent15 = this.seismicEvent;
                if (seismicEvent15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                Float depth = seismicEvent15.getDepth();
                Intrinsics.checkNotNull(depth);
                // The same depth is scaled by 0.621371 for the " mi" label, for example 10.0 gives
                // 6.21371 and shows as "6.2 mi".
                objArr5[0] = Float.valueOf(depth.floatValue() * 0.621371f);
                String format5 = String.format(locale, "%.1f", Arrays.copyOf(objArr5, 1));
                Intrinsics.checkNotNullExpressionValue(format5, formatMessage);
                fragmentTopSheetDetailBinding14.depthView.setText(format5 + " mi");
                SeismicEvent seismicEvent16 = this.seismicEvent;
                if (seismicEvent16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                if (seismicEvent16.getDerr() != null) {
                    SeismicEvent seismicEvent17 = this.seismicEvent;
                    if (seismicEvent17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                        throw null;
                    }
                    Float derr3 = seismicEvent17.getDerr();
                    if (derr3 == null || derr3.floatValue() != 0.0f) {
                        FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding15 = this.binding;
                        Intrinsics.checkNotNull(fragmentTopSheetDetailBinding15);
                        Object[] objArr6 = new Object[1];
                        SeismicEvent seismicEvent18 = this.seismicEvent;
                        if (seismicEvent18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                            throw null;
                        }
                        Float derr4 = seismicEvent18.getDerr();
                        Intrinsics.checkNotNull(derr4);
                        // Applies both the 0.621371 factor and the division by 1000, for example
                        // 2500 gives 1.5534275 and shows as "±1.6".
                        objArr6[0] = Float.valueOf((derr4.floatValue() * 0.621371f) / ((float) 1000));
                        String format6 = String.format(locale, "±%.1f", Arrays.copyOf(objArr6, 1));
                        Intrinsics.checkNotNullExpressionValue(format6, formatMessage);
                        fragmentTopSheetDetailBinding15.depthErrorView.setText(format6);
                    } else {
                        FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding16 = this.binding;
                        Intrinsics.checkNotNull(fragmentTopSheetDetailBinding16);
                        fragmentTopSheetDetailBinding16.depthErrorView.setText("");
                    }
                } else {
                    FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding17 = this.binding;
                    Intrinsics.checkNotNull(fragmentTopSheetDetailBinding17);
                    fragmentTopSheetDetailBinding17.depthErrorView.setText("");
                }
            }
        } else {
            // With no depth there is nothing to qualify, so the depth error is cleared together
            // with the depth.
            FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding18 = this.binding;
            Intrinsics.checkNotNull(fragmentTopSheetDetailBinding18);
            fragmentTopSheetDetailBinding18.depthView.setText("");
            FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding19 = this.binding;
            Intrinsics.checkNotNull(fragmentTopSheetDetailBinding19);
            fragmentTopSheetDetailBinding19.depthErrorView.setText("");
        }
        FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding20 = this.binding;
        Intrinsics.checkNotNull(fragmentTopSheetDetailBinding20);
        // Wraps the formatted origin date in parentheses, as in "(" + date + ")", before setting
        // it on dateView.
        StringBuilder append2 = new StringBuilder().append("(");
        SeismicEvent seismicEvent19 = this.seismicEvent;
        if (seismicEvent19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        // origin time is in seconds, Date expects milliseconds
        fragmentTopSheetDetailBinding20.dateView.setText(append2.append(BuildConfig.formatDate(new Date(seismicEvent19.getOt_epoch() * ((long) 1000)))).append(')').toString());
        SeismicEvent seismicEvent20 = this.seismicEvent;
        if (seismicEvent20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        double lat = seismicEvent20.getLat();
        SeismicEvent longitudeEvent = this.seismicEvent;
        if (longitudeEvent == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        // distanceBetween is given only the event coordinates and may return null. Null leaves
        // just an empty distance text, and the container's visibility is not changed in that case.
        Float distance = BuildConfig.distanceBetween(lat, longitudeEvent.getLon());
        if (distance != null) {
            FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding21 = this.binding;
            Intrinsics.checkNotNull(fragmentTopSheetDetailBinding21);
            String distanceText;
            if (BuildConfig.isMetric()) {
                // Whole units are used for distance, with the device default locale, for example
                // 12.6 km shows as "13 km".
                String format7 = String.format(Locale.getDefault(), "%.0f", Arrays.copyOf(new Object[]{distance}, 1));
                Intrinsics.checkNotNullExpressionValue(format7, "format(locale, format, *args)");
                distanceText = format7 + " km";
            } else {
                // The imperial distance scales the km value by 0.621371 before rounding, for
                // example 100 km gives 62.1371 and shows as "62 mi".
                String format8 = String.format(Locale.getDefault(), "%.0f", Arrays.copyOf(new Object[]{Float.valueOf(distance.floatValue() * 0.621371f)}, 1));
                Intrinsics.checkNotNullExpressionValue(format8, formatMessage);
                distanceText = format8 + " mi";
            }
            fragmentTopSheetDetailBinding21.distanceView.setText(distanceText);
            FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding23 = this.binding;
            Intrinsics.checkNotNull(fragmentTopSheetDetailBinding23);
            // The distance container is made VISIBLE (0) only when a distance exists. Any other
            // visibility comes from the layout or from earlier state.
            fragmentTopSheetDetailBinding23.distanceContainer.setVisibility(0);
        } else {
            FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding24 = this.binding;
            Intrinsics.checkNotNull(fragmentTopSheetDetailBinding24);
            fragmentTopSheetDetailBinding24.distanceView.setText("");
        }
        SeismicEvent seismicEvent21 = this.seismicEvent;
        if (seismicEvent21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        // The review notice is shown only when rev is explicitly false. A null rev and a true rev
        // both set the view to GONE (8).
        if (seismicEvent21.getRev() != null) {
            SeismicEvent seismicEvent22 = this.seismicEvent;
            if (seismicEvent22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                throw null;
            }
            Boolean rev = seismicEvent22.getRev();
            Intrinsics.checkNotNull(rev);
            if (!rev.booleanValue()) {
                FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding25 = this.binding;
                Intrinsics.checkNotNull(fragmentTopSheetDetailBinding25);
                fragmentTopSheetDetailBinding25.reviewView.setVisibility(0);
                FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding26 = this.binding;
                Intrinsics.checkNotNull(fragmentTopSheetDetailBinding26);
                Context requireContext2 = requireContext();
                // The notice text comes from the automatic_not_reviewed string resource of the
                // current context.
                fragmentTopSheetDetailBinding26.reviewView.setText(requireContext2.getString(R.string.automatic_not_reviewed));
            } else {
                FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding27 = this.binding;
                Intrinsics.checkNotNull(fragmentTopSheetDetailBinding27);
                fragmentTopSheetDetailBinding27.reviewView.setVisibility(8);
            }
        } else {
            FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding28 = this.binding;
            Intrinsics.checkNotNull(fragmentTopSheetDetailBinding28);
            fragmentTopSheetDetailBinding28.reviewView.setVisibility(8);
        }
        SeismicEvent seismicEvent23 = this.seismicEvent;
        if (seismicEvent23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
        }
        // With no country code, the flag view is left untouched, keeping whatever image and
        // visibility the layout gives it.
        if (seismicEvent23.getCc() != null) {
            StringBuilder append3 = new StringBuilder().append("flag_");
            SeismicEvent seismicEvent24 = this.seismicEvent;
            if (seismicEvent24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                throw null;
            }
            // The drawable name is "flag_" followed by the code, lower-cased with Locale.ROOT so
            // device casing rules cannot change the letters; "IT" becomes "flag_it".
            String flagName = append3.append(seismicEvent24.getCc()).toString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(flagName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding29 = this.binding;
            Intrinsics.checkNotNull(fragmentTopSheetDetailBinding29);
            Resources resources = fragmentTopSheetDetailBinding29.getRoot().getContext().getResources();
            FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding30 = this.binding;
            Intrinsics.checkNotNull(fragmentTopSheetDetailBinding30);
            // getIdentifier looks the name up among drawables in the app's own package at run time
            // and returns 0 when no such resource exists.
            int identifier = resources.getIdentifier(flagName, "drawable", fragmentTopSheetDetailBinding30.getRoot().getContext().getPackageName());
            // Only a resolved drawable is set and made VISIBLE (0). An unknown code leaves the
            // flag view as it was and logs an error under this class's simple name.
            if (identifier != 0) {
                FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding31 = this.binding;
                Intrinsics.checkNotNull(fragmentTopSheetDetailBinding31);
                fragmentTopSheetDetailBinding31.flagView.setImageResource(identifier);
                FragmentTopSheetDetailBinding fragmentTopSheetDetailBinding32 = this.binding;
                Intrinsics.checkNotNull(fragmentTopSheetDetailBinding32);
                fragmentTopSheetDetailBinding32.flagView.setVisibility(0);
            } else {
                Intrinsics.checkNotNullParameter($$delegatedProperties[0], "property");
                BuildConfig.logError(TopSheetDetailFragment.class.getSimpleName(), "flag not found");
            }
        }
    }
}
