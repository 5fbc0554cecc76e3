/*
 * Produces the same outcomes as FeltMapCallback for a feltMap request. Transport failure gives
 * null, 2xx gives the parsed body, and other statuses give a FeltMapResponse wrapping an Error of
 * code and message. A tagged debug line is built on every path. With logging off, an uninitialized
 * LibraryConfig.config makes it throw IllegalStateException instead of calling the consumer.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import org.syberel.quakeslib.models.FeltMapResponse;

import config.LibraryConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeltMapLogCallback implements Callback {
  public final LogTag tagProvider;
  public final kotlin.jvm.functions.Function1 callback;

  public FeltMapLogCallback(LogTag tagProvider, kotlin.jvm.functions.Function1 callback) {
    this.tagProvider = tagProvider;
    this.callback = callback;
  }

  @Override
  public final void onFailure(Call call, Throwable t) {
    a4.h_2.i(call, "call");
    a4.h_2.i(t, "t");
    String tag = tagProvider.getTag();
    String message = "feltMap Fail onFailure: " + t.getMessage();
    // Logs only when logging is on; otherwise the library must already be initialized.
    if (!LibraryConfig.loggingEnabled) {
      if (LibraryConfig.config == null) {
        throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
      }
    } else {
      Log.d(tag, message == null ? "(null)" : message);
    }
    // Null marks a call that produced no HTTP response at all.
    callback.invoke(null);
  }

  @Override
  public final void onResponse(Call call, Response response) {
    a4.h_2.i(call, "call");
    a4.h_2.i(response, "response");
    if (response.isSuccessful()) {
      // Any 2xx status lands here, and an empty body is delivered as null.
      FeltMapResponse eventResponse = (FeltMapResponse) response.body();
      String tag = tagProvider.getTag();
      String message = "feltMap Success: " + eventResponse;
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
      String message = "feltMap Error: " + response.code() + " - " + response.message();
      if (!LibraryConfig.loggingEnabled) {
        if (LibraryConfig.config == null) {
          throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
      } else {
        Log.d(tag, message != null ? message : "(null)");
      }
      // For example, a 500 yields Error(500, server reason phrase) in place of map data.
      FeltMapResponse.Error error = new FeltMapResponse.Error(response.code(), response.message());
      // The second argument is null, so only the error is populated.
      callback.invoke(new FeltMapResponse(error, null));
    }
  }
}
