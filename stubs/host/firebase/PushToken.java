// Stand-in for the Firebase Cloud Messaging registration token: FirebaseMessaging.getInstance().getToken()
// needs Firebase's servers, which cannot be reached here. As a Robolectric shadow of FirebaseMessaging
// (listed in robolectric.properties, so every run has it) it hands out an instance made without
// Firebase's constructor, and its token: like Firebase it keeps one token per install in its own
// preferences file and hands it out as a Task; the token is random.
package firebase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(value = FirebaseMessaging.class, isInAndroidSdk = false)
public final class PushToken {
    @Implementation
    protected static FirebaseMessaging getInstance() {
        // Unlike Firebase, which returns one shared instance, this makes a new instance on every
        // call.
        return Shadow.newInstanceOf(FirebaseMessaging.class);
    }

    @Implementation
    protected Task<String> getToken() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("push_token_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
