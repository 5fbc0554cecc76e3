/*
 * Kotlin one-argument function that handles the server's reply to a registration. A null response
 * shows a network-error toast, and error code 0 saves what was just registered. Code 401 passes
 * the server's message, or internal error when there is none, to
 * QuakeService.showAttestationError. Any other code toasts the server's message. Nothing is
 * reported back to the caller; invoke returns Unit unless appContext or sharedPreferences is
 * uninitialized.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.Toast;

import java.util.TimeZone;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import org.syberel.quakeslib.models.RegisterResponse;
import org.syberel.terremoto.R;

public final class RegisterResponseHandler extends Lambda implements Function1 {
    /**
     * Token that was sent with the registration, stored only if the server accepts it.
     */
    public final String $deviceToken;

    public RegisterResponseHandler(String deviceToken) {
        super(1);
        this.$deviceToken = deviceToken;
    }

    @Override
    public final Object invoke(Object value) {
        RegisterResponse response = (RegisterResponse) value;
        if (response == null) {
            Context context = QuakeService.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }

            Toast.makeText(context, context.getString(R.string.network_error), 1).show();
        } else if (response.getError().getCode() == 0) {
            // Each preference write re-reads AppPrefs.sharedPreferences and throws if it is still
            // uninitialized; the writes use apply, so they are queued to disk asynchronously.
            SharedPreferences prefs = AppPrefs.sharedPreferences;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            prefs.edit().putString("SAVEDONSERVER_DEVICETOKEN", this.$deviceToken).apply();
            String udid = AppPrefs.getUdid();
            prefs = AppPrefs.sharedPreferences;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            prefs.edit().putString("SAVEDONSERVER_UDID", udid).apply();
            // The time zone is read again here rather than reused from the request, so a zone
            // change between sending and replying stores the newer ID.
            String timeZone = TimeZone.getDefault().getID();
            Intrinsics.checkNotNullExpressionValue(timeZone, "getID(...)");
            prefs = AppPrefs.sharedPreferences;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            prefs.edit().putString("SAVEDONSERVER_DEFAULTTZ", timeZone).apply();
            String language = AppPrefs.getLanguage();
            prefs = AppPrefs.sharedPreferences;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            prefs.edit().putString("SAVEDONSERVER_DEVICELANG", language).apply();
            String appVersion = AppPrefs.getAppVersion();
            prefs = AppPrefs.sharedPreferences;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            prefs.edit().putString("SAVEDONSERVER_APPVERSION", appVersion).apply();
            int sdkInt = Build.VERSION.SDK_INT;
            prefs = AppPrefs.sharedPreferences;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            prefs.edit().putInt("SAVEDONSERVER_OSVERSION", sdkInt).apply();
        } else if (response.getError().getCode() == 401) {
            QuakeService service = QuakeService.INSTANCE;
            String message;
            if (response.getError().getMessage() != null) {
                message = response.getError().getMessage();
            } else {
                message = "internal error";
            }

            QuakeService.showAttestationError(service, message);
        } else {
            Context context = QuakeService.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }

            Toast.makeText(context, response.getError().getMessage(), 1).show();
        }

        return Unit.INSTANCE;
    }
}
