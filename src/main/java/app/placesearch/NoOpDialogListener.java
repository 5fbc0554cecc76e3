/*
 * Dialog button click handler with an empty body; it ignores both arguments and has no effect of
 * its own.
 */
package app.placesearch;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
            public NoOpDialogListener() {
            }

            @Override
            public final void onClick(DialogInterface dialog, int which) {
            }
        }
