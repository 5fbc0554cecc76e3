/*
 * Stateless singleton callback that, when invoked with a Boolean, writes the default filter-2
 * values into AppPrefs: magnitude 3.0, distance button 0, and no coordinates, place code or name.
 */
package app.placesearch;

import android.content.SharedPreferences;

import app.map.AppPrefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetPreferencesAction extends Lambda implements Function1 {
            public static final ResetPreferencesAction INSTANCE = new ResetPreferencesAction(1);

            @Override
            public final Object invoke(Object obj) {
                ((Boolean) obj).booleanValue();
                SharedPreferences sharedPreferences;
                SharedPreferences.Editor editor;

                sharedPreferences = AppPrefs.sharedPreferences;
                // AppPrefs must be initialised first; otherwise Kotlin's uninitialised-property
                // exception is thrown.
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                editor = sharedPreferences.edit();
                SharedPreferences.Editor filterEditor = editor.putFloat("FILTER2_MAG", 3.0F);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                filterEditor.apply();

                AppPrefs.setFilter2KmBtn(0);
                AppPrefs.setFilter2Lat(null);
                AppPrefs.setFilter2Lon(null);
                AppPrefs.setFilter2PlaceCode(null);
                AppPrefs.setFilter2PlaceName(null);

                return Unit.INSTANCE;
            }

            public ResetPreferencesAction(int arity) {
                super(arity);
            }
        }
