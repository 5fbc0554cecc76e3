/*
 * Maps a register call's Retrofit outcome to one consumer call. The consumer gets null on
 * transport failure, the parsed RegisterResponse on 2xx, or a RegisterResponse holding an Error
 * for other statuses. No logging or configuration check is done, so no path here throws before
 * delivery.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import org.syberel.quakeslib.models.RegisterResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterCallback implements Callback {
  public final kotlin.jvm.functions.Function1 callback;

  public RegisterCallback(kotlin.jvm.functions.Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailure(Call call, Throwable t) {
    a4.h_2.i(call, "call");
    a4.h_2.i(t, "t");
    // Null is the only result when no HTTP response exists.
    callback.invoke(null);
  }

  @Override
  public final void onResponse(Call call, Response response) {
    a4.h_2.i(call, "call");
    a4.h_2.i(response, "response");
    if (response.isSuccessful()) {
      // A 2xx body is forwarded as parsed, which can be null for an empty response.
      callback.invoke((RegisterResponse) response.body());
    } else {
      RegisterResponse.Error error = new RegisterResponse.Error(response.code(), response.message());
      // The error-only response carries 0 in its second field, e.g. Error(401, reason) with 0.
      callback.invoke(new RegisterResponse(error, 0));
    }
  }
}
