/*
 * Has the same outcomes as RegisterCallback for a register call. Failure yields null, 2xx yields
 * the parsed body, and other statuses yield a RegisterResponse with an Error of code and message.
 * It does no logging and reads no configuration.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import org.syberel.quakeslib.models.RegisterResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterLogCallback implements Callback {
  public final kotlin.jvm.functions.Function1 callback;

  public RegisterLogCallback(kotlin.jvm.functions.Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailure(Call call, Throwable t) {
    a4.h_2.i(call, "call");
    a4.h_2.i(t, "t");
    // A null argument tells the consumer the request never got an HTTP response.
    callback.invoke(null);
  }

  @Override
  public final void onResponse(Call call, Response response) {
    a4.h_2.i(call, "call");
    a4.h_2.i(response, "response");
    if (response.isSuccessful()) {
      // Only 2xx responses reach here; the body may be null.
      callback.invoke((RegisterResponse) response.body());
    } else {
      RegisterResponse.Error error = new RegisterResponse.Error(response.code(), response.message());
      // For a 400, for example, the consumer gets Error(400, reason) with 0 as the second field.
      callback.invoke(new RegisterResponse(error, 0));
    }
  }
}
