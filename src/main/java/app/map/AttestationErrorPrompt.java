package app.map;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The attestation prompt QuakeService.showAttestationError posts: a dialog with the server's message; OK or dismissing it opens the help page and
 * closes the app.
 */
public final class AttestationErrorPrompt implements Runnable {
    public final AppCompatActivity activity;
    public final String message;
    public final String url;
    public final int kind;

    public AttestationErrorPrompt(AppCompatActivity activity, String message, String url, int kind) {
        this.activity = activity;
        this.message = message;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Builds and shows a dialog over the activity, so this must run on the main thread while
        // the activity is alive.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new OpenUrlClickListener(url, activity))
                .setOnDismissListener(new OpenUrlDismissListener(url, activity))
                .show();
    }
}
