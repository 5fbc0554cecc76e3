/*
 * Observer callback for a view model's error message. It builds an "error = " message and logs it
 * at debug level only when logging is enabled.
 */
package app.map.ui;

import android.util.Log;

import config.LibraryConfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogger extends Lambda implements Function1 {

    /**
     * A stateless shared instance with arity 1, so it can be reused for every registration.
     */
    public static final ErrorLogger INSTANCE = new ErrorLogger(1);

    public ErrorLogger(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p1) {
        // The value is cast to String, so a non-String value fails with ClassCastException. A null
        // message still concatenates to "error = null".
        String errorMessage = (String) p1;
        String message = Intrinsics.stringPlus("error = ", errorMessage);

        // With logging off, nothing is logged, but the library configuration must already be
        // initialised, or the call fails with IllegalStateException.
        if (!LibraryConfig.loggingEnabled) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d("MapFragment viewModel.errorMessage observer", message == null ? "(null)" : message);
        }

        // Returns Unit because the Function1 contract requires a result.
        return Unit.INSTANCE;
    }
}
