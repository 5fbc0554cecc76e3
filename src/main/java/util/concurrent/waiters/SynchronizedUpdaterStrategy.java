/*
 * Provides the same UpdaterStrategy operations as the atomic variant, but each compare-and-set
 * reads and writes the FutureBase field while holding that base's monitor, so checks and updates
 * on one base cannot interleave. Comparisons use != on references, so the expected value must be
 * the very object stored. setNext and setThread are plain field writes.
 */
package util.concurrent.waiters;

import core.UpdaterStrategy;

public final class SynchronizedUpdaterStrategy extends UpdaterStrategy {
   @Override
   public final boolean casStateToDone(FutureBase base, StateMarker marker) {
      StateMarker newState = StateMarker.DONE;
      // A mismatch returns false at once. There is no retry loop here, since a read under the lock
      // cannot fail spuriously.
      synchronized(base) {
         if (base.state != marker) {
            return false;
         } else {
            base.state = newState;
            return true;
         }
      }
   }

   @Override
   public final boolean casResult(FutureBase base, Object expected, Object newValue) {
      synchronized(base) {
         if (base.result != expected) {
            return false;
         } else {
            base.result = newValue;
            return true;
         }
      }
   }

   @Override
   public final boolean casWaiters(FutureBase base, Waiter expected, Waiter newValue) {
      synchronized(base) {
         if (base.waiters != expected) {
            return false;
         } else {
            base.waiters = newValue;
            return true;
         }
      }
   }

   @Override
   public final void setNext(Waiter cur, Waiter next) {
      cur.next = next;
   }

   @Override
   public final void setThread(Waiter cur, Thread thread) {
      cur.thread = thread;
   }
}
