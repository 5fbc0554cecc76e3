/*
 * One Function0 whose behaviour is chosen by kind. Kinds 0 and 1 produce view-model creation
 * extras for a fragment, and any other kind launches a multiple-permission request from
 * MainActivity. The meaning of arg and owner depends on kind and is fixed by the constructor's
 * caller.
 */
package app.map.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.syberel.terremoto.MainActivity;

import kotlin.jvm.internal.Lambda;
import lambdas.PermissionRequest;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Unit;

public final class ExtrasSupplier extends Lambda implements Function0 {

    /**
     * Selects the branch in invoke; it also splits createExtras into case 0 and the default case,
     * which run the same steps.
     */
    public final int kind;
    public final Object arg;
    public final Object owner;

    public ExtrasSupplier(int kind, Object arg, Object owner) {
        super(0);
        this.kind = kind;
        this.arg = arg;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Kind 1 falls into createExtras' default branch, which matches case 0.
        switch (kind) {
            case 0: {
                return this.createExtras();
            }

            case 1: {
                return this.createExtras();
            }

            default: {
                // For permission requests, arg must be the MainActivity and owner the
                // PermissionRequest; any other types throw ClassCastException.
                MainActivity mainActivity = (MainActivity) arg;
                PermissionRequest permissionRequest = (PermissionRequest) owner;

                ActivityResultLauncher launcher = mainActivity.requestMultiplePermissionsLauncher;
                // The launcher must be registered before this runs. The request's permissions
                // array is launched as-is and Unit is returned.
                if (launcher != null) {
                    launcher.launch(permissionRequest.permissions);
                    return Unit.INSTANCE;
                } else {
                    // An unset launcher throws UninitializedPropertyAccessException; the throw
                    // null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("requestMultiplePermissionsLauncher");
                    throw null;
                }
            }
        }
    }

    /**
     * Here arg is an optional producer of extras and owner is the Fragment whose activity supplies
     * the fallback.
     */
    public final CreationExtras createExtras() {
        int kind = this.kind;
        Object owner = this.owner;
        Object arg = this.arg;

        switch (kind) {
            case 0:
                Function0 extrasProducer0 = (Function0) arg;
                CreationExtras creationExtras;

                // The producer's extras are used only when the producer exists and returns
                // non-null. Otherwise control falls through to the activity's defaults.
                if ((extrasProducer0 != null) && (creationExtras = (CreationExtras)extrasProducer0.invoke()) != null) {
                    return creationExtras;
                }

                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                Fragment fragment0 = ((Fragment)owner);
                FragmentActivity activity0 = fragment0.requireActivity();
                return activity0.getDefaultViewModelCreationExtras();

            // Handles kind 1 (and any other kind that reaches it) with the same steps as case 0.
            default:
                Function0 extrasProducer1 = (Function0) arg;
                CreationExtras creationExtras2;

                if ((extrasProducer1 != null) && (creationExtras2 = (CreationExtras)extrasProducer1.invoke()) != null) {
                    return creationExtras2;
                }

                Fragment fragment1 = ((Fragment)owner);
                FragmentActivity activity1 = fragment1.requireActivity();
                return activity1.getDefaultViewModelCreationExtras();
        }
    }
}
