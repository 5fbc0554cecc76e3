/*
 * Kotlin one-argument callback that refreshes a SettingsFragment's UI when a preference update
 * reports back. The mode chosen at construction only decides how the argument is cast. Every path
 * calls fragment.refreshUI() once and returns Unit.INSTANCE. The distance toggle and slider
 * listeners pass it to QuakeService.setFilter.
 */
package app.placesearch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.syberel.terremoto.ui.settings.SettingsFragment;

/**
 * Extends Lambda and implements Function1 so that Kotlin code can call it as a function value
 * taking one argument.
 */
public final class PreferenceObserver extends Lambda implements Function1 {
        /**
         * Expected argument type: Boolean for 0, 1, 8, 10 and any unlisted value such as 11;
         * String for 2, 3 and 9; Float for 4 and 5; Integer for 6 and 7.
         */
        public final int mode;
        public final SettingsFragment fragment;

        public PreferenceObserver(int mode, SettingsFragment fragment) {
            // Arity 1 matches the single argument of Function1.invoke.
            super(1);
            this.mode = mode;
            this.fragment = fragment;
        }

        /**
         * Every branch calls refreshUI, so the outcome is the same for any mode.
         */
        public final void refreshOnBoolean() {
            switch (this.mode) {
                case 0:
                    fragment.refreshUI();
                    break;
                case 1:
                    fragment.refreshUI();
                    break;
                case 10:
                    this.fragment.refreshUI();
                    break;
                default:
                    fragment.refreshUI();
                    break;
            }
        }

        public final void refreshOnString() {
            switch (this.mode) {
                case 2:
                    this.fragment.refreshUI();
                    break;
                case 3:
                    this.fragment.refreshUI();
                    break;
                default:
                    this.fragment.refreshUI();
                    break;
            }
        }

        /**
         * The cast must match the mode, or ClassCastException is thrown. In the Boolean modes
         * other than 8, booleanValue() also unboxes, so a null argument throws
         * NullPointerException; the String, Float and Integer casts and mode 8 let null through.
         * The value itself never changes what happens.
         */
        @Override
        public final Object invoke(Object obj) {
            Unit unit;
            switch (this.mode) {
                case 0:
                    ((Boolean) obj).booleanValue();
                    refreshOnBoolean();
                    unit = Unit.INSTANCE;
                    break;
                case 1:
                    ((Boolean) obj).booleanValue();
                    refreshOnBoolean();
                    unit = Unit.INSTANCE;
                    break;
                case 2: {
                    String value = (String) obj;
                    refreshOnString();
                    unit = Unit.INSTANCE;
                    break;
                }
                case 3: {
                    String value = (String) obj;
                    refreshOnString();
                    unit = Unit.INSTANCE;
                    break;
                }
                // The inner switch tests mode again, but both of its branches refresh the UI, so
                // modes 4 and 5 behave alike.
                case 4: {
                    Float value = (Float) obj;
                    switch (this.mode) {
                        case 4:
                            this.fragment.refreshUI();
                            break;
                        default:
                            this.fragment.refreshUI();
                            break;
                    }
                    unit = Unit.INSTANCE;
                    break;
                }
                case 5: {
                    Float value = (Float) obj;
                    switch (this.mode) {
                        case 4:
                            this.fragment.refreshUI();
                            break;
                        default:
                            this.fragment.refreshUI();
                            break;
                    }
                    unit = Unit.INSTANCE;
                    break;
                }
                case 6: {
                    Integer value = (Integer) obj;
                    switch (this.mode) {
                        case 6:
                            this.fragment.refreshUI();
                            break;
                        default:
                            this.fragment.refreshUI();
                            break;
                    }
                    unit = Unit.INSTANCE;
                    break;
                }
                case 7: {
                    Integer value = (Integer) obj;
                    switch (this.mode) {
                        case 6:
                            this.fragment.refreshUI();
                            break;
                        default:
                            this.fragment.refreshUI();
                            break;
                    }
                    unit = Unit.INSTANCE;
                    break;
                }
                case 8: {
                    Boolean value = (Boolean) obj;
                    this.fragment.refreshUI();
                    unit = Unit.INSTANCE;
                    break;
                }
                case 9: {
                    String value = (String) obj;
                    refreshOnString();
                    unit = Unit.INSTANCE;
                    break;
                }
                case 10:
                    ((Boolean) obj).booleanValue();
                    refreshOnBoolean();
                    unit = Unit.INSTANCE;
                    break;
                // Mode 11 from the filter-2 slider listener lands here, so that callback also
                // needs a Boolean.
                default:
                    ((Boolean) obj).booleanValue();
                    refreshOnBoolean();
                    unit = Unit.INSTANCE;
                    break;
            }
            return unit;
        }
    }
