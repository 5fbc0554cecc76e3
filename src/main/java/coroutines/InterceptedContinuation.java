/*
 * Base for continuations whose coroutine context is fixed at construction and which cache an
 * intercepted form of themselves. getContext returns the stored context and throws if it is null.
 * releaseIntercepted clears the cache. When the cache holds another continuation, it requires an
 * interceptor in the context. It then spins until that continuation's state is no longer claimed.
 * Finally it stores the completed sentinel.
 */
package coroutines;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import dispatch.ReusableContinuation;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class InterceptedContinuation extends BaseContinuationImpl {
   public final CoroutineContext _context;
   /**
    * Cached intercepted continuation; null until assigned, and set to
    * CompletedContinuation.INSTANCE on every release.
    */
   public transient Continuation intercepted;

   public InterceptedContinuation(Continuation completion, CoroutineContext context) {
      super(completion);
      this._context = context;
   }

   @Override
   public final CoroutineContext getContext() {
      CoroutineContext context = this._context;
      Intrinsics.checkNotNull(context);
      return context;
   }

   @Override
   public final void releaseIntercepted() {
      Continuation continuation = this.intercepted;
      // There is nothing to wait for when nothing was cached or when the cache holds this object
      // itself.
      if (continuation != null && continuation != this) {
         Element interceptor = this.getContext().get(ContinuationInterceptor.Key);
         Intrinsics.checkNotNull(interceptor);
         ReusableContinuation reusable = (ReusableContinuation) continuation;
         AtomicReferenceFieldUpdater updater;
         // wait while the reusable continuation is still claimed
         do {
            updater = ReusableContinuation.STATE;
         } while (updater.get(reusable) == DispatchedContinuationKt.REUSABLE_CLAIMED);
         updater.get(reusable);
      }

      this.intercepted = CompletedContinuation.INSTANCE;
   }
}
