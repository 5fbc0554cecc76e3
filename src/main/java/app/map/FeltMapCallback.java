/*
 * Routes the Retrofit outcome of a feltMap request to one Function1 consumer. The consumer gets
 * null when the call failed without an HTTP response, the parsed FeltMapResponse on 2xx, or a
 * FeltMapResponse holding only an Error for other statuses. Each branch first builds a debug
 * message tagged through tagProvider. If logging is off and LibraryConfig.config has not been set,
 * it throws IllegalStateException before delivery.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import org.syberel.quakeslib.models.FeltMapResponse;

import config.LibraryConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeltMapCallback implements Callback {
  public final LogTag tagProvider;
  public final kotlin.jvm.functions.Function1 callback;

  public FeltMapCallback(LogTag tagProvider, kotlin.jvm.functions.Function1 callback) {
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
    // The consumer must treat null as a transport failure, since no code or message is available
    // in this path.
    callback.invoke(null);
  }

  @Override
  public final void onResponse(Call call, Response response) {
    a4.h_2.i(call, "call");
    a4.h_2.i(response, "response");
    if (response.isSuccessful()) {
      // The body is passed through as parsed; it may be null if the 2xx response carried no
      // content.
      FeltMapResponse feltMapResponse = (FeltMapResponse) response.body();
      String tag = tagProvider.getTag();
      String message = "feltMap Success: " + feltMapResponse;
      if (!LibraryConfig.loggingEnabled) {
        if (LibraryConfig.config == null) {
          throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
      } else {
        Log.d(tag, message != null ? message : "(null)");
      }
      callback.invoke(feltMapResponse);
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
      // A non-2xx status such as 404 becomes Error(404, reason phrase), keeping the server's
      // verdict visible to the consumer.
      FeltMapResponse.Error error = new FeltMapResponse.Error(response.code(), response.message());
      // The data slot is null, so consumers should check the error before using map data.
      callback.invoke(new FeltMapResponse(error, null));
    }
  }
}
