/*
 * Dialog click handler that ignores which button was pressed. It opens the stored URL through
 * QuakeService.INSTANCE.openUrl and then calls finishAffinity, which finishes the given activity
 * and the activities below it in the same task that share its affinity.
 */
package app.map;

import android.app.Activity;
import android.content.DialogInterface;

import a4.h_2;
import androidx.appcompat.app.AppCompatActivity;

public final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    public final String url;
    public final AppCompatActivity activity;

    public OpenUrlClickListener(String url, AppCompatActivity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        String url = this.url;
        Activity activity = this.activity;
        h_2.i(url, "$url");
        h_2.i(activity, "$activity");
        QuakeService.INSTANCE.openUrl(url);
        activity.finishAffinity();
    }
}
