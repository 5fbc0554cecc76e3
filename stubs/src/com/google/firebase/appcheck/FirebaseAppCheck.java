// Stand-in for Firebase App Check (firebase-appcheck is not served here, and its attestation
// providers need Google Play). It issues a fresh random token; a test can make the next requests
// fail with setFailure.
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();
    private static volatile Exception failure;

    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    /** Makes token requests fail with the given exception; null issues tokens again. */
    public static void setFailure(Exception e) {
        failure = e;
    }

    public Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        Exception e = failure;
        if (e != null) {
            return Tasks.forException(e);
        }
        // forceRefresh is ignored and every call gets a new token, while Firebase reuses an
        // unexpired one unless forced.
        String token = UUID.randomUUID().toString();
        return Tasks.forResult(new AppCheckToken() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
