/*
 * Gives the same three-way result as EventsByRadiusCallback for an eventsByRadius request: null on
 * transport failure, the parsed body on 2xx, or an error-only EventsByRadiusResponse for other
 * statuses. Each path first prepares a debug line with the tag from tagProvider. With logging
 * disabled, a null LibraryConfig.config raises IllegalStateException, and the consumer never
 * receives the result. The log text and delivered values match that class.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import org.syberel.quakeslib.models.EventsByRadiusResponse;

import config.LibraryConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EventsByRadiusLogCallback implements Callback {
  public final LogTag tagProvider;
  public final kotlin.jvm.functions.Function1 callback;

  public EventsByRadiusLogCallback(LogTag tagProvider, kotlin.jvm.functions.Function1 callback) {
    this.tagProvider = tagProvider;
    this.callback = callback;
  }

  @Override
  public final void onFailure(Call call, Throwable t) {
    a4.h_2.i(call, "call");
    a4.h_2.i(t, "t");
    String tag = tagProvider.getTag();
    String message = "eventsByRadius Fail onFailure: " + t.getMessage();
    // Logs only when logging is on; otherwise the library must already be initialized.
    if (!LibraryConfig.loggingEnabled) {
      if (LibraryConfig.config == null) {
        throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
      }
    } else {
      Log.d(tag, message == null ? "(null)" : message);
    }
    // Delivering null here, rather than an error object, marks the case where no status code
    // exists to report.
    callback.invoke(null);
  }

  @Override
  public final void onResponse(Call call, Response response) {
    a4.h_2.i(call, "call");
    a4.h_2.i(response, "response");
    if (response.isSuccessful()) {
      // Only 2xx statuses reach this branch; the parsed body may still be null for an empty
      // response.
      EventsByRadiusResponse eventResponse = (EventsByRadiusResponse) response.body();
      String tag = tagProvider.getTag();
      String message = "eventsByRadius Success: " + eventResponse;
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
      String message = "eventsByRadius Error: " + response.code() + " - " + response.message();
      if (!LibraryConfig.loggingEnabled) {
        if (LibraryConfig.config == null) {
          throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
      } else {
        Log.d(tag, message != null ? message : "(null)");
      }
      // For a 403, for example, the Error holds 403 and the server's reason phrase.
      EventsByRadiusResponse.Error error = new EventsByRadiusResponse.Error(response.code(), response.message());
      // The count is forced to 0 and the data to null, so a consumer reading results without
      // checking the error sees an empty result.
      callback.invoke(new EventsByRadiusResponse(error, 0, null));
    }
  }
}
