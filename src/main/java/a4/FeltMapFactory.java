/*
 * Collects static helpers and an abstract drag callback. The null checks and lateinit build their
 * exception and pass it through sanitizeStackTrace, so the reported trace starts outside this
 * class. toByteArray fills a deque of growing buffers, and combineBuffers then joins them into one
 * exact-size array. The other helpers stand alone and share no state: coroutine start,
 * cancellation and context merging, zigzag decoding, date patterns, typeface weight and HttpUrl
 * request targets. Subclasses must supply the abstract drag hooks.
 */
package a4;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;

import kotlin.UninitializedPropertyAccessException;

import b7.ContextCombiner;

import c7.ContextFolds;
import kotlinx.coroutines.JobCancellationException;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.ThreadContextElement;
import c7.ThreadContextKey;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import okhttp3.HttpUrl;

import okhttp3.internal.Util;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import k0.DragCallback;

import kotlin.Result.Failure;
import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import maps.init.MapsInitializer;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import java.io.InputStream;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Abstract DragCallback whose optional hooks do nothing and report drag ranges of 0, leaving
 * capture, clamping, drag state, position and release handling to subclasses.
 */
public abstract class FeltMapFactory implements DragCallback {
   public FeltMapFactory() {
   }

   // Drops every frame up to and including the last one that belongs to the given class.
   public static void sanitizeStackTrace(String className, RuntimeException exception) {
      StackTraceElement[] stackTrace = exception.getStackTrace();
      int length = stackTrace.length;
      int index = 0;
      int lastMatch;
      int found;
      // Example: with frames [X, F, F, Y], where F is className, lastMatch ends at 2 and only [Y]
      // is kept; with no match lastMatch stays -1 and the whole trace is kept.
      for(lastMatch = -1; index < length; lastMatch = found) {
         found = lastMatch;
         if (className.equals(stackTrace[index].getClassName())) {
            found = index;
         }

         ++index;
      }

      exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastMatch + 1, length));
   }

   /**
    * Creates the coroutine for block with receiver and completion, routes it through the context's
    * interceptor and resumes it with Unit so it starts. If any step throws, completion first
    * receives the exception as a Failure result and the exception then propagates to the caller as
    * well.
    */
   public static void startCoroutineCancellable(Function2 block, Object receiver, final Continuation completion) {
      try {
         DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), Unit.INSTANCE, null);
      } catch (Throwable exception) {
         completion.resumeWith(wrapFailure(exception));
         throw exception;
      }
   }

   /**
    * A result is either the plain value or a Failure wrapper; a Failure's exception is thrown as
    * is, even a checked one, and any other value returns normally.
    */
   public static final void throwOnFailure(Object result) {
      try {
         if (result instanceof Failure) {
            throw ((Failure)result).exception;
         }
      } catch (Throwable thrown) {
         // The throwable is rethrown unchanged, which lets a checked exception pass a method that
         // declares none.
         throw rethrow(thrown);
      }
   }

   /**
    * Always throws; the message names the property, and the trace is trimmed to begin at the
    * caller.
    */
   public static void lateinit(String propertyName) {
      final UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
      sanitizeStackTrace(FeltMapFactory.class.getName(), exception);
      throw exception;
   }

   public static byte[] toByteArray(InputStream input) throws IOException {
      ArrayDeque buffers = new ArrayDeque(20);
      // highestOneBit(0) is 0, so this is max(128, 0) = 128, below the 8192 cap: the first buffer
      // is always 128 bytes.
      int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
      int total = 0;

      // Each pass allocates one buffer, appends it to the deque and fills it completely before the
      // next; a short read just continues at the new offset.
      while(total < 2147483639) {
         int chunkSize = Math.min(bufferSize, 2147483639 - total);
         byte[] buffer = new byte[chunkSize];
         buffers.add(buffer);
         int offset = 0;

         while(offset < chunkSize) {
            int read = input.read(buffer, offset, chunkSize - offset);
            // End of stream: total counts only the bytes actually read, so the last buffer may be
            // partly filled, and combineBuffers cuts it to size.
            if (read == -1) {
               return combineBuffers(buffers, total);
            }

            offset += read;
            total += read;
         }

         // Grow the next buffer, saturating at the int range.
         long nextSize = (long)bufferSize * (long)(bufferSize < 4096 ? 4 : 2);
         // Sizes run 128, 512, 2048, 8192 (times 4 while under 4096), then double each time.
         if (nextSize > 2147483647L) {
            bufferSize = Integer.MAX_VALUE;
         } else if (nextSize < -2147483648L) {
            bufferSize = Integer.MIN_VALUE;
         } else {
            bufferSize = (int)nextSize;
         }
      }

      // The limit was reached; any further byte means the input cannot fit, otherwise the full
      // buffers are joined.
      if (input.read() != -1) {
         throw new OutOfMemoryError("input is too large to fit in a byte array");
      }

      return combineBuffers(buffers, 2147483639);
   }

   /**
    * Acts only for a CoroutineStackFrame in a context holding ThreadContextKey.INSTANCE, and
    * otherwise returns null. It walks caller frames upward from the continuation, stopping at a
    * ScopeCoroutine or a missing caller. The first ThreadContextElement it finds has
    * restoreThreadContext called with context and state and is then returned.
    */
   public static final ThreadContextElement updateThreadContext(Continuation continuation, CoroutineContext context, Object state) {
      if (!(continuation instanceof CoroutineStackFrame)) {
         return null;
      }

      ThreadContextElement element = null;
      if (context.get(ThreadContextKey.INSTANCE) != null) {
         CoroutineStackFrame frame = (CoroutineStackFrame)continuation;
         while(!(frame instanceof ScopeCoroutine)) {
            frame = frame.getCallerFrame();
            if (frame == null) {
               break;
            }

            if (frame instanceof ThreadContextElement) {
               element = (ThreadContextElement)frame;
               break;
            }
         }

         if (element != null) {
            element.restoreThreadContext(context, state);
         }

         return element;
      }

      return element;
   }

   /**
    * The low bit carries the sign: 4 gives 2 ^ 0 = 2, and 3 gives 1 ^ -1 = -2.
    */
   public static int decodeZigZagInt(int value) {
      return value >>> 1 ^ -(value & 1);
   }

   /**
    * Same rule for long: 1 decodes to -1, 2 to 1.
    */
   public static long decodeZigZagLong(long value) {
      return value >>> 1 ^ -(1L & value);
   }

   /**
    * Two nulls are equal, a null first argument equals nothing else, and otherwise the first
    * argument's equals decides.
    */
   public static boolean areEqual(Object first, Object second) {
      boolean equal;
      if (first == null) {
         equal = second == null;
      } else {
         equal = first.equals(second);
      }

      return equal;
   }

   /**
    * Does nothing when the context has no Job; without a cause, the job's default cancellation
    * exception is used.
    */
   public static final void cancelJob(CoroutineContext context, CancellationException cause) {
      Job job = (Job)context.get(Job.Key);
      if (job != null) {
         JobSupport jobSupport = (JobSupport)job;
         CancellationException exception;
         if (cause == null) {
            exception = jobSupport.defaultCancellationException$kotlinx_coroutines_core(null, null);
         } else {
            exception = cause;
         }

         jobSupport.cancelInternal(exception);
      }

   }

   /**
    * Throws only for null; the trace is trimmed to start at the caller.
    */
   public static void checkNotNullWithMessage(Object value, String message) {
      if (value == null) {
         NullPointerException exception = new NullPointerException(message);
         sanitizeStackTrace(FeltMapFactory.class.getName(), exception);
         throw exception;
      }
   }

   public static void checkNotNullValue(Object value) {
      if (value == null) {
         NullPointerException exception = new NullPointerException();
         sanitizeStackTrace(FeltMapFactory.class.getName(), exception);
         throw exception;
      }
   }

   /**
    * The message is the expression followed by " must not be null", for example "asList(this) must
    * not be null".
    */
   public static void checkNotNullWithSuffix(Object value, String expression) {
      if (value == null) {
         NullPointerException exception = new NullPointerException(expression.concat(" must not be null"));
         sanitizeStackTrace(FeltMapFactory.class.getName(), exception);
         throw exception;
      }
   }

   /**
    * Only on null does it inspect the current thread's stack, to name the calling method in the
    * message.
    */
   public static void checkParameterNotNull(Object value, String parameterName) {
      if (value == null) {
         StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
         String className = FeltMapFactory.class.getName();
         int start = 0;

         // Skips the frames above this class's first frame; the loop expects such a frame to be
         // present.
         while(!stackTrace[start].getClassName().equals(className)) {
            ++start;
         }

         int callerIndex = start;

         // Skip this class's own frames to reach the caller.
         while(stackTrace[callerIndex].getClassName().equals(className)) {
            ++callerIndex;
         }

         // Example: if a method bar of class Foo calls lastIndex(null), the checkParameterNotNull
         // and lastIndex frames both belong to this class and are skipped, so the message names
         // Foo.bar and parameter <this>.
         StackTraceElement caller = stackTrace[callerIndex];
         NullPointerException exception = new NullPointerException("Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + parameterName);
         sanitizeStackTrace(FeltMapFactory.class.getName(), exception);
         throw exception;
      }
   }

   /**
    * Joins the deque's buffers from first to last into one array of totalLength bytes, removing
    * each buffer from the deque as it goes.
    */
   public static byte[] combineBuffers(ArrayDeque buffers, int totalLength) {
      if (buffers.isEmpty()) {
         return new byte[0];
      } else {
         byte[] first = (byte[])buffers.remove();
         // When the first buffer already holds every byte, it is returned without copying.
         if (first.length == totalLength) {
            return first;
         } else {
            int count;
            int remaining = totalLength - first.length;
            // Example: buffers of 128 and 512 bytes with totalLength 300. The first is copied into
            // a 300-byte array, then 172 bytes of the second land at offset 128, and remaining
            // reaches 0.
            byte[] result = Arrays.copyOf(first, totalLength);

            for(; remaining > 0; remaining -= count) {
               byte[] next = (byte[])buffers.remove();
               count = Math.min(remaining, next.length);
               System.arraycopy(next, 0, result, totalLength - remaining, count);
            }

            return result;
         }
      }
   }

   public static final Failure wrapFailure(Throwable exception) {
      // A null exception is rejected with a message naming this parameter.
      checkParameterNotNull(exception, "exception");
      return new Failure(exception);
   }

   public static final CoroutineContext combineContexts(CoroutineContext original, CoroutineContext added, boolean isNewCoroutine) {
      // When neither context holds an element matched by ContextFolds.HAS_COPYABLE, the result is
      // plain plus.
      boolean originalHasCopyable = ((Boolean)original.fold(false, ContextFolds.HAS_COPYABLE)).booleanValue();
      boolean addedHasCopyable = ((Boolean)added.fold(false, ContextFolds.HAS_COPYABLE)).booleanValue();
      if (!originalHasCopyable && !addedHasCopyable) {
         return original.plus(added);
      } else {
         // leftover starts as added and is handed to the ContextCombiner that folds original;
         // whatever leftover holds afterwards is added on top of the folded result.
         ObjectRef leftover = new ObjectRef();
         leftover.element = added;
         EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
         CoroutineContext folded = (CoroutineContext)original.fold(empty, new ContextCombiner(leftover, isNewCoroutine, 1));
         // Only when added had such elements is leftover folded again with
         // ContextFolds.FOLD_COPYABLE.
         if (addedHasCopyable) {
            leftover.element = ((CoroutineContext)leftover.element).fold(empty, ContextFolds.FOLD_COPYABLE);
         }

         return folded.plus((CoroutineContext)leftover.element);
      }
   }

   /**
    * Gives -1 for an empty list.
    */
   public static int lastIndex(List list) {
      checkParameterNotNull(list, "<this>");
      return list.size() - 1;
   }

   /**
    * Styles 0 to 3 pick date patterns from longest to shortest, and any other value throws
    * IllegalArgumentException. Time styles 0 and 1 share the pattern with the zone. Example: (2,
    * 3) gives "MMM d, yyyy h:mm a", formatted with Locale.US.
    */
   public static SimpleDateFormat createDateTimeFormat(int dateStyle, int timeStyle) {
      StringBuilder builder = new StringBuilder();
      String datePattern;
      String timePattern;
      if (dateStyle != 0) {
         if (dateStyle != 1) {
            if (dateStyle != 2) {
               if (dateStyle != 3) {
                  throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
               }

               datePattern = "M/d/yy";
            } else {
               datePattern = "MMM d, yyyy";
            }
         } else {
            datePattern = "MMMM d, yyyy";
         }
      } else {
         datePattern = "EEEE, MMMM d, yyyy";
      }

      builder.append(datePattern).append(" ");
      if (timeStyle != 0 && timeStyle != 1) {
         if (timeStyle != 2) {
            if (timeStyle != 3) {
               throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
            }

            timePattern = "h:mm a";
         } else {
            timePattern = "h:mm:ss a";
         }
      } else {
         timePattern = "h:mm:ss a z";
      }

      datePattern = builder.append(timePattern).toString();
      return new SimpleDateFormat(datePattern, Locale.US);
   }

   public static List singletonListOf(Object element) {
      List list = Collections.singletonList(element);
      checkNotNullWithSuffix(list, "singletonList(element)");
      return list;
   }

   /**
    * No arguments give the shared EmptyList; otherwise the list is backed by the elements array,
    * so set writes through to it.
    */
   public static List listOf(Object... elements) {
      List list;
      if (elements.length > 0) {
         list = Arrays.asList(elements);
         checkNotNullWithSuffix(list, "asList(this)");
         return list;
      } else {
         return EmptyList.INSTANCE;
      }
   }

   public static Typeface createWeightAdjustedTypeface(Configuration configuration, Typeface typeface) {
      // Returns null unless the API level is 31 or later, typeface is non-null, and
      // fontWeightAdjustment is neither Integer.MAX_VALUE (the undefined marker) nor 0. Otherwise
      // the adjustment is added to the typeface weight, the sum is passed to
      // MapsInitializer.clampInt with 1 and 1000, and the italic flag is kept.
      if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Integer.MAX_VALUE && configuration.fontWeightAdjustment != 0 && typeface != null) {
         int weight = typeface.getWeight();
         return Typeface.create(typeface, MapsInitializer.clampInt(configuration.fontWeightAdjustment + weight, 1, 1000), typeface.isItalic());
      } else {
         return null;
      }
   }

   public static String extractRequestTarget(HttpUrl httpUrl) {
      int start = httpUrl.scheme().length() + "://".length();
      String url = httpUrl.toString();
      start = url.indexOf('/', start);
      // Ends at the first '?' or '#', or at the string end. Example: for path /a/b, query x=1 and
      // fragment f, the result is "/a/b?x=1".
      int end = Util.delimiterOffset(url, start, url.length(), "?#");
      String path = url.substring(start, end);
      String target = path;
      String query = httpUrl.encodedQuery();
      if (query != null) {
         target = path + "?" + query;
      }

      return target;
   }

   /**
    * Hooks with bodies do nothing by default; both drag ranges below default to 0.
    */
   @Override
   public void onViewChanged(View view) {
   }

   @Override
   public void onReset() {
   }

   public void onViewCaptured(View view, int pointerId) {
   }

   public abstract boolean canCaptureView(View view, int pointerId);

   public abstract int clampViewPositionHorizontal(View view, int position);

   public abstract int clampViewPositionVertical(View view, int position);

   public int getViewHorizontalDragRange(View view) {
      return 0;
   }

   public int getViewVerticalDragRange() {
      return 0;
   }

   public abstract void onViewDragStateChanged(int state);

   public abstract void onViewPositionChanged(View view, int left, int top);

   public abstract void onViewReleased(View view, float xVelocity, float yVelocity);

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The RuntimeException return type exists only so callers can write throw rethrow(x); the
      // cast is unchecked under erasure, so the original throwable escapes unchanged.
      throw (T)thrown;
   }
}
