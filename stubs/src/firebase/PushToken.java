// Stand-in for the Firebase Cloud Messaging registration token: FirebaseMessaging.getInstance().getToken()
// needs Firebase's servers, which cannot be reached here. Like Firebase it keeps one token per install
// in its own preferences file and hands it out as a Task; the token is random.
package firebase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class PushToken {
    private PushToken() {}

    public static Task<String> getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("push_token_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
