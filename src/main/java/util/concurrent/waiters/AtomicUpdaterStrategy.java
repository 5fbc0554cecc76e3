/*
 * Performs the UpdaterStrategy compare-and-set and store operations on FutureBase and Waiter
 * fields through five AtomicReferenceFieldUpdater instances given to the constructor. Each CAS
 * method loops: a failed compareAndSet is retried while the field still holds the expected value,
 * and false is returned only once it holds something else. setNext and setThread use lazySet, an
 * ordered write without a full fence.
 */
package util.concurrent.waiters;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import core.UpdaterStrategy;

public final class AtomicUpdaterStrategy extends UpdaterStrategy {
   public final AtomicReferenceFieldUpdater threadUpdater;
   public final AtomicReferenceFieldUpdater nextUpdater;
   public final AtomicReferenceFieldUpdater headUpdater;
   public final AtomicReferenceFieldUpdater stateUpdater;
   public final AtomicReferenceFieldUpdater resultUpdater;

   /**
    * casWaiters uses headUpdater, casStateToDone uses stateUpdater, casResult uses resultUpdater,
    * setNext uses nextUpdater and setThread uses threadUpdater, so each updater must target that
    * field.
    */
   public AtomicUpdaterStrategy(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater resultUpdater) {
      this.threadUpdater = threadUpdater;
      this.nextUpdater = nextUpdater;
      this.headUpdater = headUpdater;
      this.stateUpdater = stateUpdater;
      this.resultUpdater = resultUpdater;
   }

   @Override
   public final boolean casStateToDone(FutureBase base, StateMarker marker) {
      StateMarker newState = StateMarker.DONE;

      // Suppose state holds marker but compareAndSet fails spuriously: get still returns marker,
      // so the loop retries. If another thread already set DONE, get returns something else and
      // the method returns false. The comparison is by reference.
      while(!this.stateUpdater.compareAndSet(base, marker, newState)) {
         if (this.stateUpdater.get(base) != marker) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean casResult(FutureBase base, Object expected, Object newValue) {
      while(!this.resultUpdater.compareAndSet(base, expected, newValue)) {
         if (this.resultUpdater.get(base) != expected) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean casWaiters(FutureBase base, Waiter expected, Waiter newValue) {
      while(!this.headUpdater.compareAndSet(base, expected, newValue)) {
         if (this.headUpdater.get(base) != expected) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void setNext(Waiter cur, Waiter next) {
      this.nextUpdater.lazySet(cur, next);
   }

   @Override
   public final void setThread(Waiter cur, Thread thread) {
      this.threadUpdater.lazySet(cur, thread);
   }
}
