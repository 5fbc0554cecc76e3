/*
 * Runs when the dialog is dismissed, however that happens. It opens the stored URL through
 * QuakeService.INSTANCE.openUrl and then calls finishAffinity, which finishes the given activity
 * and the activities below it in its task that share its affinity.
 */
package app.map;

import android.app.Activity;
import android.content.DialogInterface;

import a4.h_2;
import androidx.appcompat.app.AppCompatActivity;

public final class OpenUrlDismissListener implements DialogInterface.OnDismissListener {
    public final String url;
    public final AppCompatActivity activity;

    public OpenUrlDismissListener(String url, AppCompatActivity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        String url = this.url;
        Activity activity = this.activity;
        h_2.i(url, "$url");
        h_2.i(activity, "$activity");
        QuakeService.INSTANCE.openUrl(url);
        activity.finishAffinity();
    }
}
