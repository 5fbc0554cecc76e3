/*
 * Turns the Retrofit outcome of an event request into one call on a Function1 consumer. A
 * transport failure passes null, and a 2xx response passes the parsed EventResponse. Any other
 * status passes an EventResponse whose Error carries the HTTP code and message. Each path first
 * builds a debug line under tagProvider's tag. If logging is off and LibraryConfig.config is still
 * null, an IllegalStateException is thrown before the consumer runs, so the consumer then gets
 * nothing.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import org.syberel.quakeslib.models.EventResponse;

import config.LibraryConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EventCallback implements Callback {
  public final LogTag tagProvider;
  public final kotlin.jvm.functions.Function1 callback;

  public EventCallback(LogTag tagProvider, kotlin.jvm.functions.Function1 callback) {
    this.tagProvider = tagProvider;
    this.callback = callback;
  }

  @Override
  public final void onFailure(Call call, Throwable t) {
    a4.h_2.i(call, "call");
    a4.h_2.i(t, "t");
    String tag = tagProvider.getTag();
    // getMessage() may be null, in which case the text ends in "null"; the concatenated string
    // itself is never null.
    String message = "event Fail onFailure: " + t.getMessage();
    // Logs only when logging is on; otherwise the library must already be initialized.
    if (!LibraryConfig.loggingEnabled) {
      if (LibraryConfig.config == null) {
        throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
      }
    } else {
      Log.d(tag, message == null ? "(null)" : message);
    }
    // Null tells the consumer that no HTTP response arrived at all, as distinct from the
    // error-wrapped object built in onResponse.
    callback.invoke(null);
  }

  @Override
  public final void onResponse(Call call, Response response) {
    a4.h_2.i(call, "call");
    a4.h_2.i(response, "response");
    if (response.isSuccessful()) {
      // isSuccessful means a 2xx status; the body is passed on as Retrofit parsed it and can be
      // null when the response has no body.
      EventResponse eventResponse = (EventResponse) response.body();
      String tag = tagProvider.getTag();
      String message = "event Success: " + eventResponse;
      if (!LibraryConfig.loggingEnabled) {
        if (LibraryConfig.config == null) {
          throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
      } else {
        Log.d(tag, message != null ? message : "(null)");
      }
      callback.invoke(eventResponse);
    } else {
      String tag = tagProvider.getTag();
      String message = "event Error: " + response.code() + " - " + response.message();
      if (!LibraryConfig.loggingEnabled) {
        if (LibraryConfig.config == null) {
          throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
      } else {
        Log.d(tag, message != null ? message : "(null)");
      }
      // For example, a 404 becomes Error(404, its reason phrase), with the data slot of the
      // EventResponse left null so the consumer reads the error instead.
      EventResponse.Error error = new EventResponse.Error(response.code(), response.message());
      callback.invoke(new EventResponse(error, null));
    }
  }
}
