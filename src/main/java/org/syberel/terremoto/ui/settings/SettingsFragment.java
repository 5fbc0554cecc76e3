/*
 * Shows the app's notification settings and lets the user change them: a push on/off switch, two
 * place filters (each with a magnitude slider and three distance buttons), link buttons, a warning
 * line and a version line. onCreateView inflates the data-bound layout and creates the switch and
 * distance listeners. onViewCreated wires every control, sets its texts, calls refreshUI once and
 * then observes eight preference keys through LiveData tied to the view's lifecycle. refreshUI
 * redraws every control from AppPrefs and the system notification state, detaching the switch and
 * distance listeners while it sets their checked states. showPlaceSearchFragment stacks a place
 * search screen over the main activity's host container.
 */
package org.syberel.terremoto.ui.settings;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import app.map.AppPrefs;
import app.map.PreferenceLiveData;
import app.map.ui.DelegatingObserver;
import app.placesearch.DistanceToggleListener;
import app.placesearch.PlaceSearchFragment;
import app.placesearch.PreferenceObserver;
import app.placesearch.SettingsClickListener;
import app.placesearch.SettingsLongClickListener;
import app.placesearch.SliderChangeListener;
import app.placesearch.SliderVibrationListener;

import config.LibraryConfig;

import billing.BillingUpdateListener;

import app.util.BuildConfig;

import org.syberel.terremoto.MainActivity;
import org.syberel.terremoto.R;

import apns.ApnsSwitchListener;

import app.listeners.MainActivityTask;

import databinding.FragmentSettingsBinding;

import androidx.core.app.NotificationManagerCompat;

import kotlin.reflect.KProperty;

import androidx.core.widget.ImageViewCompat;

/**
 * The view-bound state lives only between onCreateView and onDestroyView; refreshUI checks the
 * binding once at its start and does nothing outside that span, while the other methods assume it
 * exists.
 */
public final class SettingsFragment extends Fragment {

    /**
     * Holds exactly one property reference, for "logTAG", filled in the static block below;
     * getLogTag only checks that this entry is non-null.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Assigned in onCreateView and cleared in onDestroyView; every later read goes through
     * checkNotNull, so any access after the view is destroyed throws, except refreshUI's guarded
     * first read.
     */
    public FragmentSettingsBinding binding;
    /**
     * Created in onCreateView with the arguments 1 and this fragment, attached to the push switch
     * in onViewCreated, and detached and reattached by every refreshUI call.
     */
    public ApnsSwitchListener apnsSwitchListener;
    /**
     * Listener for filter 1's distance toggle group, built with index 0; refreshUI removes it
     * before checking buttons by hand and adds it back at the end.
     */
    public DistanceToggleListener distanceToggle1Listener;
    /**
     * Listener for filter 2's distance toggle group, built with index 1, handled by refreshUI the
     * same way as the filter 1 listener.
     */
    public DistanceToggleListener distanceToggle2Listener;

    static {
        // The single reference is resolved once, when the class loads, through Kotlin's
        // Reflection.property1.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl logTagReference = new PropertyReference1Impl(SettingsFragment.class, "logTAG", "getLogTAG()Ljava/lang/String;", 0);
        properties[0] = Reflection.property1(logTagReference);
        delegatedProperties = properties;
    }

    /**
     * Returns the simple runtime name of this class as the log tag; the parameter check throws
     * only if the static array entry were null.
     */
    public final String getLogTag() {
        Intrinsics.checkNotNullParameter(delegatedProperties[0], "property");
        return getClass().getSimpleName();
    }

    /**
     * Resets each control from stored values instead of relying on its previous state, so it can
     * be called repeatedly; the warning line is the one exception, changed only in the cases
     * handled below. Returns at once when no view exists.
     */
    public final void refreshUI() {
        FragmentSettingsBinding fragmentSettingsBinding = this.binding;
        if (fragmentSettingsBinding == null) {
            return;
        }
        String logTag = getLogTag();
        // With logging off, a missing LibraryConfig.config throws IllegalStateException; with
        // logging on, the message is written without that check.
        if (!LibraryConfig.loggingEnabled) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d(logTag, "refreshUI called");
        }
        FragmentSettingsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Clearing the switch listener first means the setChecked call further down does not
        // invoke it; the listener is set again near the end of this method.
        binding.apnsSwitch.setOnCheckedChangeListener(null);
        FragmentSettingsBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        DistanceToggleListener distanceToggleListener = this.distanceToggle1Listener;
        // Kotlin's helper throws UninitializedPropertyAccessException here if onCreateView has not
        // yet created the listener; the null assignment after it is never reached.
        if (distanceToggleListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("distanceToggle1Listener");
            distanceToggleListener = null;
        }
        // Removing the distance listeners keeps the setChecked calls on the six distance buttons
        // below from reaching them.
        binding2.filter1DistanceToggle.removeOnButtonCheckedListener(distanceToggleListener);
        FragmentSettingsBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        DistanceToggleListener distanceToggleListener2 = this.distanceToggle2Listener;
        if (distanceToggleListener2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("distanceToggle2Listener");
            distanceToggleListener2 = null;
        }
        binding3.filter2DistanceToggle.removeOnButtonCheckedListener(distanceToggleListener2);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // True only when system notifications are enabled for the app and AppPrefs holds a saved
        // device token. Example: notifications on but no token gives false, and so does a saved
        // token with notifications off.
        boolean authorizedAndTokenSent = true;
        if (!NotificationManagerCompat.from(requireContext).areNotificationsEnabled() || AppPrefs.getSavedOnServerDeviceToken() == null) {
            authorizedAndTokenSent = false;
        }
        String logTag2 = getLogTag();
        String notificationsMessage = "refreshUI/notifications: authorizedAndTokenSent = " + authorizedAndTokenSent;
        if (!LibraryConfig.loggingEnabled) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d(logTag2, notificationsMessage == null ? "(null)" : notificationsMessage);
        }
        Context colorContext = requireContext();
        // Colors are resolved once per refresh: disabledColor replaces every label color while
        // controls are off, label and darkLabel are the normal text colors, and colorPrimary is
        // used for the place names.
        int disabledColor = ContextCompat.getColor(colorContext, R.color.labelDisabled);
        int labelColor = ContextCompat.getColor(requireContext(), R.color.label);
        int darkLabelColor = ContextCompat.getColor(requireContext(), R.color.darkLabel);
        int primaryColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary);
        if (authorizedAndTokenSent) {
            FragmentSettingsBinding binding4 = this.binding;
            Intrinsics.checkNotNull(binding4);
            // Visibility 8 is View.GONE and 0 is View.VISIBLE in every visibility call of this
            // file.
            binding4.pushNotificationsWarning.setVisibility(8);
            FragmentSettingsBinding binding5 = this.binding;
            Intrinsics.checkNotNull(binding5);
            binding5.apnsSwitch.setEnabled(true);
            FragmentSettingsBinding binding6 = this.binding;
            Intrinsics.checkNotNull(binding6);
            binding6.apnsSwitchLabel.setTextColor(labelColor);
            FragmentSettingsBinding binding7 = this.binding;
            Intrinsics.checkNotNull(binding7);
            ImageViewCompat.setImageTintList(binding7.apnsSwitchIcon, ColorStateList.valueOf(labelColor));
        } else {
            // The warning is shown only when a token is saved but notifications are off; with no
            // saved token its visibility is left as it was. In both cases the switch and its label
            // and icon are drawn as disabled.
            if (AppPrefs.getSavedOnServerDeviceToken() != null) {
                FragmentSettingsBinding binding8 = this.binding;
                Intrinsics.checkNotNull(binding8);
                binding8.pushNotificationsWarning.setVisibility(0);
            }
            FragmentSettingsBinding binding9 = this.binding;
            Intrinsics.checkNotNull(binding9);
            binding9.apnsSwitch.setEnabled(false);
            FragmentSettingsBinding binding10 = this.binding;
            Intrinsics.checkNotNull(binding10);
            binding10.apnsSwitchLabel.setTextColor(disabledColor);
            FragmentSettingsBinding binding11 = this.binding;
            Intrinsics.checkNotNull(binding11);
            ImageViewCompat.setImageTintList(binding11.apnsSwitchIcon, ColorStateList.valueOf(disabledColor));
        }
        // Both filters are usable only when push is not disabled in prefs and notifications are
        // authorized. Example: notifications on, token saved, DISABLED_APNS true gives an enabled
        // but unchecked switch with every filter control disabled.
        if (AppPrefs.isDisabledApns() || !authorizedAndTokenSent) {
            FragmentSettingsBinding binding12 = this.binding;
            Intrinsics.checkNotNull(binding12);
            binding12.filter1PlaceButton.setEnabled(false);
            FragmentSettingsBinding binding13 = this.binding;
            Intrinsics.checkNotNull(binding13);
            binding13.filter2PlaceButton.setEnabled(false);
            FragmentSettingsBinding binding14 = this.binding;
            Intrinsics.checkNotNull(binding14);
            binding14.filter1Label.setTextColor(disabledColor);
            FragmentSettingsBinding binding15 = this.binding;
            Intrinsics.checkNotNull(binding15);
            binding15.filter2Label.setTextColor(disabledColor);
            FragmentSettingsBinding binding16 = this.binding;
            Intrinsics.checkNotNull(binding16);
            binding16.filter1PlaceName.setTextColor(disabledColor);
            FragmentSettingsBinding binding17 = this.binding;
            Intrinsics.checkNotNull(binding17);
            binding17.filter2PlaceName.setTextColor(disabledColor);
            FragmentSettingsBinding binding18 = this.binding;
            Intrinsics.checkNotNull(binding18);
            binding18.filter1MagnitudeText.setTextColor(disabledColor);
            FragmentSettingsBinding binding19 = this.binding;
            Intrinsics.checkNotNull(binding19);
            binding19.filter2MagnitudeText.setTextColor(disabledColor);
            FragmentSettingsBinding binding20 = this.binding;
            Intrinsics.checkNotNull(binding20);
            binding20.filter1MagnitudeSlider.setEnabled(false);
            FragmentSettingsBinding binding21 = this.binding;
            Intrinsics.checkNotNull(binding21);
            binding21.filter2MagnitudeSlider.setEnabled(false);
            FragmentSettingsBinding binding22 = this.binding;
            Intrinsics.checkNotNull(binding22);
            binding22.filter1DistanceLabel.setTextColor(disabledColor);
            FragmentSettingsBinding binding23 = this.binding;
            Intrinsics.checkNotNull(binding23);
            binding23.filter2DistanceLabel.setTextColor(disabledColor);
            FragmentSettingsBinding binding24 = this.binding;
            Intrinsics.checkNotNull(binding24);
            binding24.filter1DistanceToggle.setEnabled(false);
            FragmentSettingsBinding binding25 = this.binding;
            Intrinsics.checkNotNull(binding25);
            binding25.filter2DistanceToggle.setEnabled(false);
        } else {
            FragmentSettingsBinding binding26 = this.binding;
            Intrinsics.checkNotNull(binding26);
            binding26.filter1PlaceButton.setEnabled(true);
            FragmentSettingsBinding binding27 = this.binding;
            Intrinsics.checkNotNull(binding27);
            binding27.filter2PlaceButton.setEnabled(true);
            FragmentSettingsBinding binding28 = this.binding;
            Intrinsics.checkNotNull(binding28);
            binding28.filter1Label.setTextColor(labelColor);
            FragmentSettingsBinding binding29 = this.binding;
            Intrinsics.checkNotNull(binding29);
            binding29.filter2Label.setTextColor(labelColor);
            FragmentSettingsBinding binding30 = this.binding;
            Intrinsics.checkNotNull(binding30);
            binding30.filter1PlaceName.setTextColor(primaryColor);
            FragmentSettingsBinding binding31 = this.binding;
            Intrinsics.checkNotNull(binding31);
            binding31.filter2PlaceName.setTextColor(primaryColor);
            FragmentSettingsBinding binding32 = this.binding;
            Intrinsics.checkNotNull(binding32);
            binding32.filter1MagnitudeText.setTextColor(darkLabelColor);
            FragmentSettingsBinding binding33 = this.binding;
            Intrinsics.checkNotNull(binding33);
            binding33.filter2MagnitudeText.setTextColor(darkLabelColor);
            FragmentSettingsBinding binding34 = this.binding;
            Intrinsics.checkNotNull(binding34);
            binding34.filter1MagnitudeSlider.setEnabled(true);
            FragmentSettingsBinding binding35 = this.binding;
            Intrinsics.checkNotNull(binding35);
            binding35.filter2MagnitudeSlider.setEnabled(true);
            FragmentSettingsBinding binding36 = this.binding;
            Intrinsics.checkNotNull(binding36);
            binding36.filter1DistanceLabel.setTextColor(labelColor);
            FragmentSettingsBinding binding37 = this.binding;
            Intrinsics.checkNotNull(binding37);
            binding37.filter2DistanceLabel.setTextColor(labelColor);
            FragmentSettingsBinding binding38 = this.binding;
            Intrinsics.checkNotNull(binding38);
            binding38.filter1DistanceToggle.setEnabled(true);
            FragmentSettingsBinding binding39 = this.binding;
            Intrinsics.checkNotNull(binding39);
            binding39.filter2DistanceToggle.setEnabled(true);
        }
        FragmentSettingsBinding binding40 = this.binding;
        Intrinsics.checkNotNull(binding40);
        // The switch shows the inverse of the stored disabled flag; its listener is detached at
        // this point, so this change does not call it.
        boolean apnsEnabled = !AppPrefs.isDisabledApns();
        binding40.apnsSwitch.setChecked(apnsEnabled);
        FragmentSettingsBinding binding41 = this.binding;
        Intrinsics.checkNotNull(binding41);
        float filter1Mag = AppPrefs.getFilter1Mag();
        binding41.filter1MagnitudeSlider.setValue(filter1Mag);
        FragmentSettingsBinding binding42 = this.binding;
        Intrinsics.checkNotNull(binding42);
        // Filter 1's text is always formatted from its stored magnitude, while filter 2's text is
        // chosen further down depending on whether filter 2 has a place.
        binding42.filter1MagnitudeText.setText(getString(R.string.notifications_for_events_with_magnitude, Float.valueOf(AppPrefs.getFilter1Mag())));
        FragmentSettingsBinding binding43 = this.binding;
        Intrinsics.checkNotNull(binding43);
        float filter2Mag = AppPrefs.getFilter2Mag();
        binding43.filter2MagnitudeSlider.setValue(filter2Mag);
        FragmentSettingsBinding binding44 = this.binding;
        Intrinsics.checkNotNull(binding44);
        // All six distance buttons are cleared first, so that the index checks below leave at most
        // one checked button per filter.
        binding44.filter1Distance1.setChecked(false);
        FragmentSettingsBinding binding45 = this.binding;
        Intrinsics.checkNotNull(binding45);
        binding45.filter1Distance2.setChecked(false);
        FragmentSettingsBinding binding46 = this.binding;
        Intrinsics.checkNotNull(binding46);
        binding46.filter1Distance3.setChecked(false);
        FragmentSettingsBinding binding47 = this.binding;
        Intrinsics.checkNotNull(binding47);
        binding47.filter2Distance1.setChecked(false);
        FragmentSettingsBinding binding48 = this.binding;
        Intrinsics.checkNotNull(binding48);
        binding48.filter2Distance2.setChecked(false);
        FragmentSettingsBinding binding49 = this.binding;
        Intrinsics.checkNotNull(binding49);
        binding49.filter2Distance3.setChecked(false);
        // A place code starting with "|" has no usable coordinates
        if (AppPrefs.getFilter1PlaceCode() == null) {
            FragmentSettingsBinding binding50 = this.binding;
            Intrinsics.checkNotNull(binding50);
            binding50.filter1LocationIndicator.setVisibility(8);
        } else {
            String filter1PlaceCode = AppPrefs.getFilter1PlaceCode();
            Intrinsics.checkNotNull(filter1PlaceCode);
            // The indicator is shown only when a code exists, does not start with "|", and both
            // latitude and longitude are stored; for example, a code with a latitude but no
            // longitude keeps it hidden.
            if (!filter1PlaceCode.startsWith("|") && AppPrefs.getFilter1Lat() != null && AppPrefs.getFilter1Lon() != null) {
                FragmentSettingsBinding binding51 = this.binding;
                Intrinsics.checkNotNull(binding51);
                binding51.filter1LocationIndicator.setVisibility(0);
            } else {
                FragmentSettingsBinding binding52 = this.binding;
                Intrinsics.checkNotNull(binding52);
                binding52.filter1LocationIndicator.setVisibility(8);
            }
        }
        if (AppPrefs.getFilter2PlaceCode() == null) {
            FragmentSettingsBinding binding53 = this.binding;
            Intrinsics.checkNotNull(binding53);
            binding53.filter2LocationIndicator.setVisibility(8);
        } else {
            String filter2PlaceCode = AppPrefs.getFilter2PlaceCode();
            Intrinsics.checkNotNull(filter2PlaceCode);
            if (!filter2PlaceCode.startsWith("|") && AppPrefs.getFilter2Lat() != null && AppPrefs.getFilter2Lon() != null) {
                FragmentSettingsBinding binding54 = this.binding;
                Intrinsics.checkNotNull(binding54);
                binding54.filter2LocationIndicator.setVisibility(0);
            } else {
                FragmentSettingsBinding binding55 = this.binding;
                Intrinsics.checkNotNull(binding55);
                binding55.filter2LocationIndicator.setVisibility(8);
            }
        }
        // Filter 2 counts as unset when its place code or its place name is missing: its slider is
        // hidden and its text becomes the you_can_set_another_filter string instead of the
        // magnitude line.
        if (AppPrefs.getFilter2PlaceCode() == null || AppPrefs.getFilter2PlaceName() == null) {
            FragmentSettingsBinding binding56 = this.binding;
            Intrinsics.checkNotNull(binding56);
            binding56.filter2MagnitudeText.setText(getString(R.string.you_can_set_another_filter));
            FragmentSettingsBinding binding57 = this.binding;
            Intrinsics.checkNotNull(binding57);
            binding57.filter2MagnitudeSlider.setVisibility(8);
        } else {
            FragmentSettingsBinding binding58 = this.binding;
            Intrinsics.checkNotNull(binding58);
            binding58.filter2MagnitudeText.setText(getString(R.string.notifications_for_events_with_magnitude, Float.valueOf(AppPrefs.getFilter2Mag())));
            FragmentSettingsBinding binding59 = this.binding;
            Intrinsics.checkNotNull(binding59);
            binding59.filter2MagnitudeSlider.setVisibility(0);
        }
        // The stored index selects a button: 0, 1 and 2 check the first, second and third distance
        // button, while null or any other value leaves all three unchecked. Example: a stored 2
        // checks filter1Distance3.
        Integer filter1KmBtn = AppPrefs.getFilter1KmBtn();
        if (filter1KmBtn != null && filter1KmBtn.intValue() == 0) {
            FragmentSettingsBinding binding60 = this.binding;
            Intrinsics.checkNotNull(binding60);
            binding60.filter1Distance1.setChecked(true);
        } else if (filter1KmBtn != null && filter1KmBtn.intValue() == 1) {
            FragmentSettingsBinding binding61 = this.binding;
            Intrinsics.checkNotNull(binding61);
            binding61.filter1Distance2.setChecked(true);
        } else if (filter1KmBtn != null && filter1KmBtn.intValue() == 2) {
            FragmentSettingsBinding binding62 = this.binding;
            Intrinsics.checkNotNull(binding62);
            binding62.filter1Distance3.setChecked(true);
        }
        // Same index mapping for filter 2: 0, 1 or 2 checks one of its three buttons, and anything
        // else checks none.
        Integer filter2KmBtn = AppPrefs.getFilter2KmBtn();
        if (filter2KmBtn != null && filter2KmBtn.intValue() == 0) {
            FragmentSettingsBinding binding63 = this.binding;
            Intrinsics.checkNotNull(binding63);
            binding63.filter2Distance1.setChecked(true);
        } else if (filter2KmBtn != null && filter2KmBtn.intValue() == 1) {
            FragmentSettingsBinding binding64 = this.binding;
            Intrinsics.checkNotNull(binding64);
            binding64.filter2Distance2.setChecked(true);
        } else if (filter2KmBtn != null && filter2KmBtn.intValue() == 2) {
            FragmentSettingsBinding binding65 = this.binding;
            Intrinsics.checkNotNull(binding65);
            binding65.filter2Distance3.setChecked(true);
        }
        FragmentSettingsBinding binding66 = this.binding;
        Intrinsics.checkNotNull(binding66);
        // A missing place name leaves the text empty, since TextView shows a null text as empty.
        binding66.filter1PlaceName.setText(AppPrefs.getFilter1PlaceName());
        FragmentSettingsBinding binding67 = this.binding;
        Intrinsics.checkNotNull(binding67);
        binding67.filter2PlaceName.setText(AppPrefs.getFilter2PlaceName());
        FragmentSettingsBinding binding68 = this.binding;
        Intrinsics.checkNotNull(binding68);
        // The listeners are reattached only after every checked state and value above has been
        // set, so none of those programmatic changes reached them.
        ApnsSwitchListener apnsSwitchListener = this.apnsSwitchListener;
        if (apnsSwitchListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apnsSwitchListener");
            apnsSwitchListener = null;
        }
        binding68.apnsSwitch.setOnCheckedChangeListener(apnsSwitchListener);
        FragmentSettingsBinding binding69 = this.binding;
        Intrinsics.checkNotNull(binding69);
        DistanceToggleListener distanceToggleListener3 = this.distanceToggle1Listener;
        if (distanceToggleListener3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("distanceToggle1Listener");
            distanceToggleListener3 = null;
        }
        binding69.filter1DistanceToggle.addOnButtonCheckedListener(distanceToggleListener3);
        FragmentSettingsBinding binding70 = this.binding;
        Intrinsics.checkNotNull(binding70);
        DistanceToggleListener distanceToggleListener4 = this.distanceToggle2Listener;
        if (distanceToggleListener4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("distanceToggle2Listener");
            distanceToggleListener4 = null;
        }
        binding70.filter2DistanceToggle.addOnButtonCheckedListener(distanceToggleListener4);
    }

    /**
     * Does nothing beyond logging unless the fragment sits in a MainActivity. Otherwise the search
     * screen receives the filter number under "filterNo", is added on top of the host container
     * and is pushed on the back stack, so Back removes it again.
     */
    public final void showPlaceSearchFragment(int i) {
        String logTag = getLogTag();
        String message = "showPlaceSearchFragment called for filter " + i;
        if (!LibraryConfig.loggingEnabled) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d(logTag, message == null ? "(null)" : message);
        }
        FragmentActivity activity = getActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null) {
            PlaceSearchFragment.Companion.getClass();
            PlaceSearchFragment placeSearchFragment = new PlaceSearchFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("filterNo", i);
            placeSearchFragment.setArguments(bundle);
            FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Slide-in plays when the search screen enters and slide-out when it is popped; the
            // two zeros give no animation for the exit and pop-enter steps.
            transaction.setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right);
            // add, unlike replace, keeps this settings fragment in place under the search screen.
            transaction.add(R.id.nav_host_fragment_activity_main, placeSearchFragment, null);
            transaction.setReorderingAllowed(true);
            transaction.addToBackStack(null);
            transaction.commit();
            // The activity is given both the new search screen and this fragment as its caller, so
            // it can reach either after the transaction.
            mainActivity.placeSearchFragment = placeSearchFragment;
            mainActivity.callerFragment = this;
            // A MainActivityTask built with selector 1 is posted to the main thread 150 ms later;
            // commit above only schedules the transaction, so the task runs after it has been
            // queued.
            new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(mainActivity, 1), 150L);
        }
    }

    /**
     * Creates the binding and all three listeners before the view is returned, because
     * onViewCreated and refreshUI read these listener fields and throw while they are null.
     * attachToRoot is false because the fragment manager adds the returned root itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentSettingsBinding settingsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, viewGroup, false);
        this.binding = settingsBinding;
        this.distanceToggle1Listener = new DistanceToggleListener(0, this);
        this.distanceToggle2Listener = new DistanceToggleListener(1, this);
        this.apnsSwitchListener = new ApnsSwitchListener(1, this);
        Intrinsics.checkNotNull(settingsBinding);
        View root = settingsBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Once the binding is null, a late refreshUI call returns without touching views; the
        // LiveData observers are removed when the view lifecycle owner is destroyed at this point.
        this.binding = null;
    }

    /**
     * The order matters: listeners and texts are set up first, refreshUI then fills every control
     * from AppPrefs, and only after that are the preference observers registered.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentSettingsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ApnsSwitchListener apnsSwitchListener = this.apnsSwitchListener;
        if (apnsSwitchListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apnsSwitchListener");
            apnsSwitchListener = null;
        }
        binding.apnsSwitch.setOnCheckedChangeListener(apnsSwitchListener);
        FragmentSettingsBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        DistanceToggleListener distanceToggleListener = this.distanceToggle1Listener;
        if (distanceToggleListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("distanceToggle1Listener");
            distanceToggleListener = null;
        }
        binding2.filter1DistanceToggle.addOnButtonCheckedListener(distanceToggleListener);
        FragmentSettingsBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        DistanceToggleListener distanceToggleListener2 = this.distanceToggle2Listener;
        if (distanceToggleListener2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("distanceToggle2Listener");
            distanceToggleListener2 = null;
        }
        binding3.filter2DistanceToggle.addOnButtonCheckedListener(distanceToggleListener2);
        Context context = getContext();
        // The vibrator stays null when the fragment has no context; each slider's vibration
        // listener receives it together with its filter index, 0 or 1.
        Vibrator vibrator = null;
        if (context != null) {
            vibrator = ContextCompat.getSystemService(context, Vibrator.class);
        }
        FragmentSettingsBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        SliderVibrationListener sliderVibrationListener = new SliderVibrationListener(vibrator, this, 0);
        binding4.filter1MagnitudeSlider.addOnChangeListener(sliderVibrationListener);
        FragmentSettingsBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        SliderVibrationListener sliderVibrationListener2 = new SliderVibrationListener(vibrator, this, 1);
        binding5.filter2MagnitudeSlider.addOnChangeListener(sliderVibrationListener2);
        FragmentSettingsBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        // The two sliders get separate label formatters, built with selectors 26 and 27.
        BillingUpdateListener labelFormatter = new BillingUpdateListener(26);
        binding6.filter1MagnitudeSlider.setLabelFormatter(labelFormatter);
        FragmentSettingsBinding binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        BillingUpdateListener labelFormatter2 = new BillingUpdateListener(27);
        binding7.filter2MagnitudeSlider.setLabelFormatter(labelFormatter2);
        FragmentSettingsBinding binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        // Touch listeners are added next to the change listeners above and carry the filter index,
        // 0 for the first slider and 1 for the second.
        SliderChangeListener sliderChangeListener = new SliderChangeListener(0, this);
        binding8.filter1MagnitudeSlider.addOnSliderTouchListener(sliderChangeListener);
        FragmentSettingsBinding binding9 = this.binding;
        Intrinsics.checkNotNull(binding9);
        SliderChangeListener sliderChangeListener2 = new SliderChangeListener(1, this);
        binding9.filter2MagnitudeSlider.addOnSliderTouchListener(sliderChangeListener2);
        FragmentSettingsBinding binding10 = this.binding;
        Intrinsics.checkNotNull(binding10);
        // All click listeners share one class and differ only in the first argument: 2 to 6 go to
        // the location, rate and three link buttons, 7 to the warning, and 0 and 1 to the two
        // place buttons.
        binding10.locationOrDistrictButton.setOnClickListener(new SettingsClickListener(2, this));
        FragmentSettingsBinding binding11 = this.binding;
        Intrinsics.checkNotNull(binding11);
        binding11.rateAppButton.setOnClickListener(new SettingsClickListener(3, this));
        FragmentSettingsBinding binding12 = this.binding;
        Intrinsics.checkNotNull(binding12);
        binding12.linkButton1.setOnClickListener(new SettingsClickListener(4, this));
        FragmentSettingsBinding binding13 = this.binding;
        Intrinsics.checkNotNull(binding13);
        binding13.linkButton2.setOnClickListener(new SettingsClickListener(5, this));
        FragmentSettingsBinding binding14 = this.binding;
        Intrinsics.checkNotNull(binding14);
        binding14.linkButton3.setOnClickListener(new SettingsClickListener(6, this));
        // Distance labels in metric or imperial units
        FragmentSettingsBinding binding15 = this.binding;
        Intrinsics.checkNotNull(binding15);
        // The button order matches the index stored for each filter, so the first button (100km or
        // 60mi) is the one refreshUI checks for a stored 0.
        binding15.filter1Distance1.setText(BuildConfig.isMetric() ? "100km" : "60mi");
        FragmentSettingsBinding binding16 = this.binding;
        Intrinsics.checkNotNull(binding16);
        binding16.filter2Distance1.setText(BuildConfig.isMetric() ? "100km" : "60mi");
        FragmentSettingsBinding binding17 = this.binding;
        Intrinsics.checkNotNull(binding17);
        binding17.filter1Distance2.setText(BuildConfig.isMetric() ? "250km" : "150mi");
        FragmentSettingsBinding binding18 = this.binding;
        Intrinsics.checkNotNull(binding18);
        binding18.filter2Distance2.setText(BuildConfig.isMetric() ? "250km" : "150mi");
        FragmentSettingsBinding binding19 = this.binding;
        Intrinsics.checkNotNull(binding19);
        binding19.filter1Distance3.setText(BuildConfig.isMetric() ? "500km" : "300mi");
        FragmentSettingsBinding binding20 = this.binding;
        Intrinsics.checkNotNull(binding20);
        binding20.filter2Distance3.setText(BuildConfig.isMetric() ? "500km" : "300mi");
        // The warning text is the push-notification sentence, a colon and a space, then the
        // take-me-to-settings phrase, and only that last phrase gets underlined.
        StringBuilder builder = new StringBuilder();
        Context warningContext = getContext();
        String warningText = builder.append(warningContext != null
                ? warningContext.getString(R.string.make_sure_you_enabled_push_notifications) : null).append(": ")
                .append(getString(R.string.take_me_to_settings)).toString();
        SpannableString spannableString = new SpannableString(warningText);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        int length = spannableString.length();
        Context linkContext = getContext();
        String linkText;
        int linkLength;
        // With no context the phrase length falls back to 0, which gives an empty span at the end
        // of the text.
        if (linkContext != null && (linkText = linkContext.getString(R.string.take_me_to_settings)) != null) {
            linkLength = linkText.length();
        } else {
            linkLength = 0;
        }
        // The underline starts at the total length minus the phrase length, so it covers exactly
        // the trailing phrase. Example: 50 characters in all and a 19-character phrase give the
        // range 31 to 50. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(underlineSpan, length - linkLength, spannableString.length(), 33);
        FragmentSettingsBinding binding21 = this.binding;
        Intrinsics.checkNotNull(binding21);
        binding21.pushNotificationsWarning.setText(spannableString);
        FragmentSettingsBinding binding22 = this.binding;
        Intrinsics.checkNotNull(binding22);
        binding22.pushNotificationsWarning.setOnClickListener(new SettingsClickListener(7, this));
        FragmentSettingsBinding binding23 = this.binding;
        Intrinsics.checkNotNull(binding23);
        binding23.filter1PlaceButton.setOnClickListener(new SettingsClickListener(0, this));
        FragmentSettingsBinding binding24 = this.binding;
        Intrinsics.checkNotNull(binding24);
        binding24.filter2PlaceButton.setOnClickListener(new SettingsClickListener(1, this));
        FragmentSettingsBinding binding25 = this.binding;
        Intrinsics.checkNotNull(binding25);
        // Only the second place button gets a long-click listener.
        binding25.filter2PlaceButton.setOnLongClickListener(new SettingsLongClickListener(this));
        FragmentSettingsBinding binding26 = this.binding;
        Intrinsics.checkNotNull(binding26);
        // The app version is read from AppPrefs each time the view is created and joined with a
        // fixed credit line.
        binding26.versionText.setText("Terremoto (v" + AppPrefs.getAppVersion() + ")\nby Alex Rowan, \u00a9 2012-2023");
        // The first full draw of the controls; it must come after the listener setup above,
        // because refreshUI removes and re-adds the switch and distance listeners.
        refreshUI();
        // Observers are registered for each new view, after a restore with saved state too.
        // The preference store must be initialized before this view is shown. Otherwise this
        // throws an uninitialized-property exception.
        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
        if (sharedPreferences == null) {
            // The helper throws UninitializedPropertyAccessException, so the throw null after it
            // is never reached; the same pattern repeats for every key below.
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Both place-name keys default to null when absent; each LiveData is bound to
        // getViewLifecycleOwner, so a recreated view gets its own observers and the old ones end
        // with the old view.
        LiveData filter1PlaceNameData = new PreferenceLiveData(sharedPreferences, "FILTER1_PLACENAME", null);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // One PreferenceObserver per key, with selectors 2 to 9 in the order registered here, each
        // wrapped in a DelegatingObserver built with 1.
        PreferenceObserver preferenceObserver = new PreferenceObserver(2, this);
        filter1PlaceNameData.observe(viewLifecycleOwner, new DelegatingObserver(preferenceObserver, 1));
        SharedPreferences sharedPreferences2 = AppPrefs.sharedPreferences;
        if (sharedPreferences2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        LiveData filter2PlaceNameData = new PreferenceLiveData(sharedPreferences2, "FILTER2_PLACENAME", null);
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        PreferenceObserver preferenceObserver2 = new PreferenceObserver(3, this);
        filter2PlaceNameData.observe(viewLifecycleOwner2, new DelegatingObserver(preferenceObserver2, 1));
        SharedPreferences sharedPreferences3 = AppPrefs.sharedPreferences;
        if (sharedPreferences3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Only the magnitude and distance keys also require LibraryConfig.config and throw
        // IllegalStateException without it; the place-name, disabled-push and token keys skip that
        // check.
        if (LibraryConfig.config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
        // The default magnitudes differ: 3.5 for filter 1 and 3.0 for filter 2.
        Float defaultFilter1Mag = 3.5F;
        LiveData filter1MagData = new PreferenceLiveData(sharedPreferences3, "FILTER1_MAG", defaultFilter1Mag);
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        PreferenceObserver preferenceObserver3 = new PreferenceObserver(4, this);
        filter1MagData.observe(viewLifecycleOwner3, new DelegatingObserver(preferenceObserver3, 1));
        SharedPreferences sharedPreferences4 = AppPrefs.sharedPreferences;
        if (sharedPreferences4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        if (LibraryConfig.config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
        Float defaultFilter2Mag = 3.0F;
        LiveData filter2MagData = new PreferenceLiveData(sharedPreferences4, "FILTER2_MAG", defaultFilter2Mag);
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        PreferenceObserver preferenceObserver4 = new PreferenceObserver(5, this);
        filter2MagData.observe(viewLifecycleOwner4, new DelegatingObserver(preferenceObserver4, 1));
        SharedPreferences sharedPreferences5 = AppPrefs.sharedPreferences;
        if (sharedPreferences5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        if (LibraryConfig.config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
        // A default of 0 is the index refreshUI maps to each filter's first distance button.
        Integer defaultFilter1KmBtn = 0;
        LiveData filter1KmBtnData = new PreferenceLiveData(sharedPreferences5, "FILTER1_KM_BTN", defaultFilter1KmBtn);
        LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        PreferenceObserver preferenceObserver5 = new PreferenceObserver(6, this);
        filter1KmBtnData.observe(viewLifecycleOwner5, new DelegatingObserver(preferenceObserver5, 1));
        SharedPreferences sharedPreferences6 = AppPrefs.sharedPreferences;
        if (sharedPreferences6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        if (LibraryConfig.config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
        Integer defaultFilter2KmBtn = 0;
        LiveData filter2KmBtnData = new PreferenceLiveData(sharedPreferences6, "FILTER2_KM_BTN", defaultFilter2KmBtn);
        LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
        PreferenceObserver preferenceObserver6 = new PreferenceObserver(7, this);
        filter2KmBtnData.observe(viewLifecycleOwner6, new DelegatingObserver(preferenceObserver6, 1));
        SharedPreferences sharedPreferences7 = AppPrefs.sharedPreferences;
        if (sharedPreferences7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // A default of false means push counts as enabled while the key has never been written,
        // which refreshUI shows as a checked switch.
        Boolean defaultDisabledApns = Boolean.FALSE;
        LiveData disabledApnsData = new PreferenceLiveData(sharedPreferences7, "DISABLED_APNS", defaultDisabledApns);
        LifecycleOwner viewLifecycleOwner7 = getViewLifecycleOwner();
        PreferenceObserver preferenceObserver7 = new PreferenceObserver(8, this);
        disabledApnsData.observe(viewLifecycleOwner7, new DelegatingObserver(preferenceObserver7, 1));
        SharedPreferences sharedPreferences8 = AppPrefs.sharedPreferences;
        if (sharedPreferences8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // The token key has no default; refreshUI treats a missing token as not authorized.
        LiveData deviceTokenData = new PreferenceLiveData(sharedPreferences8, "SAVEDONSERVER_DEVICETOKEN", null);
        LifecycleOwner viewLifecycleOwner8 = getViewLifecycleOwner();
        PreferenceObserver preferenceObserver8 = new PreferenceObserver(9, this);
        deviceTokenData.observe(viewLifecycleOwner8, new DelegatingObserver(preferenceObserver8, 1));
    }
}
