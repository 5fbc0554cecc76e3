/*
 * Tracks the listener holder for one location registration, with every access guarded by this
 * object's monitor. k() copies the listener key and active flag, then clears the holder's b and c
 * fields; afterwards it reports FALSE or calls requestUpdates. release() marks the registration
 * inactive and passes the key with 2441 to the client's c().
 */
package location;

import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import h2.i_2;
import h2.k_2;
import h2.n_2;

public final class LocationCallbackHolder implements n_2, HolderOwner {
    public final FusedLocationClient client;
    public boolean active;
    public k_2 holder;

    public LocationCallbackHolder(FusedLocationClient fusedLocationClient, k_2 holder) {
        this.client = fusedLocationClient;
        this.active = true;
        this.holder = holder;
    }

    @Override
    public final void k(GmsClient apiClient, Object obj) {
        LocationClientImpl locationClient = (LocationClientImpl) apiClient;
        TaskCompletionSource completionSource = (TaskCompletionSource) obj;
        i_2 listenerKey;
        boolean active;
        synchronized (this) {
            // Key and flag are copied and the holder cleared under the lock, so the service call
            // below runs without holding it.
            listenerKey = this.holder.c;
            active = this.active;
            k_2 currentHolder = this.holder;
            currentHolder.b = null;
            currentHolder.c = null;
        }
        if (listenerKey == null) {
            // A null key means the holder was already cleared, for example by replaceHolder or an
            // earlier k(), so the task resolves to FALSE.
            completionSource.trySetResult(Boolean.FALSE);
        } else {
            locationClient.requestUpdates(listenerKey, active, completionSource);
        }
    }

    @Override
    public final synchronized k_2 getHolder() {
        return this.holder;
    }

    @Override
    public final void release() {
        i_2 listenerKey;
        synchronized (this) {
            // The flag is cleared before the key is read, so a k() that runs afterwards passes
            // false to requestUpdates.
            this.active = false;
            listenerKey = this.holder.c;
        }
        if (listenerKey != null) {
            // The client call runs outside the lock, and only when a key is still present.
            this.client.c(listenerKey, 2441);
        }
    }

    // Clears the previous holder before switching to the new one.
    @Override
    public final synchronized void replaceHolder(k_2 newHolder) {
        k_2 currentHolder = this.holder;
        // Passing the current holder again is a no-op, so its fields are not cleared.
        if (currentHolder != newHolder) {
            currentHolder.b = null;
            currentHolder.c = null;
            this.holder = newHolder;
        }
    }
}
