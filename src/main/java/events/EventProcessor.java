package events;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.internal.play_billing.o2_2;

/**
 * Billing event plumbing: built either as the logger for a client (context and client info) or as
 * the purchase-update receiver (context, listener and that logger).
 */
public final class EventProcessor {
    public final Context context;
    public final o2_2 clientInfo;
    public final PurchasesUpdatedListener listener;
    public final EventProcessor logger;

    /**
     * Logger form: listener and logger are always null.
     */
    public EventProcessor(Context context, o2_2 clientInfo) {
        this.context = context;
        this.clientInfo = clientInfo;
        this.listener = null;
        this.logger = null;
    }

    /**
     * Receiver form: clientInfo is always null, so check which form was built before reading a
     * field.
     */
    public EventProcessor(Context context, PurchasesUpdatedListener listener, EventProcessor logger) {
        this.context = context;
        this.clientInfo = null;
        this.listener = listener;
        this.logger = logger;
    }
}
