/*
 * Handles a failed Places task for PlaceSearchFragment, and the mode given at construction picks
 * what it does. Mode 0 only logs the exception and, for an ApiException, its numeric status code.
 * Any other mode logs the exception and the ApiException message. It then leaves the search screen
 * by popping the fragment's back-stack entry and clicking the activity's up button.
 * PlaceSelectedHandler registers it with mode 1 on the fetchPlace task.
 */
package app.placesearch;

import android.util.Log;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ApiException;
import config.LibraryConfig;
import org.syberel.terremoto.MainActivity;
import org.syberel.terremoto.R;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener for Places tasks.
 * Logs the exception; in every mode except 0 it also pops the fragment
 * from the back stack and presses the up button.
 */
public final class FetchErrorHandler implements OnFailureListener {

    public final PlaceSearchFragment fragment;
    /**
     * Picks the branch in onFailure: 0 only logs, and any other value logs and then dismisses the
     * screen.
     */
    public final int mode;

    public FetchErrorHandler(PlaceSearchFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String logTag = fragment.logTag();
                StringBuilder sb = new StringBuilder("Exception: ");
                sb.append(exception);
                String msg0 = sb.toString();
                // Debug builds log the message. Release builds skip the log but require
                // LibraryConfig to be initialized, and throw IllegalStateException from inside the
                // failure callback if it is not.
                if (!LibraryConfig.debug) {
                    if (LibraryConfig.config == null) {
                        throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                    }
                } else {
                    Log.e(logTag, msg0 == null ? "(null)" : msg0);
                }
                // Only an ApiException carries a Places status code, so other exception types get
                // just the generic line above.
                if (exception instanceof ApiException) {
                    String logTag2 = fragment.logTag();
                    StringBuilder sb2 = new StringBuilder("Place not found: ");
                    sb2.append(((ApiException) exception).getStatusCode());
                    String msg = sb2.toString();
                    if (!LibraryConfig.debug) {
                        if (LibraryConfig.config == null) {
                            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                        }
                    } else {
                        Log.e(logTag2, msg != null ? msg : "(null)");
                    }
                }
                return;
            // Every non-zero mode ends up here, including the mode 1 used by PlaceSelectedHandler.
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(exception, "exception");
                String logTag3 = fragment.logTag();
                StringBuilder sb3 = new StringBuilder("Exception: ");
                sb3.append(exception);
                String msg2 = sb3.toString();
                if (!LibraryConfig.debug) {
                    if (LibraryConfig.config == null) {
                        throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                    }
                } else {
                    Log.e(logTag3, msg2 == null ? "(null)" : msg2);
                }
                if (exception instanceof ApiException) {
                    String logTag4 = fragment.logTag();
                    StringBuilder sb4 = new StringBuilder("Place not found: ");
                    // Unlike mode 0, this line records the exception message instead of the
                    // numeric status code.
                    sb4.append(exception.getMessage());
                    String msg3 = sb4.toString();
                    if (!LibraryConfig.debug) {
                        if (LibraryConfig.config == null) {
                            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                        }
                    } else {
                        Log.e(logTag4, msg3 != null ? msg3 : "(null)");
                    }
                    int statusCode = ((ApiException) exception).getStatusCode();
                }
                // getParentFragmentManager throws IllegalStateException when the fragment is not
                // attached, hence the isAdded guard. popBackStack only enqueues the pop, so the
                // fragment is removed later on the main thread.
                if (fragment.isAdded()) {
                    fragment.getParentFragmentManager().popBackStack();
                }
                // The up-button click runs even when the fragment was not added. It is skipped
                // only when the host is not MainActivity, and it relies on that activity's view
                // hierarchy containing up_button.
                FragmentActivity activity = fragment.getActivity();
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (mainActivity != null) {
                    mainActivity.findViewById(R.id.up_button).performClick();
                    return;
                }
                return;
        }
    }
}
