/*
 * Maps a setFilter call's Retrofit outcome to one consumer call. The consumer gets null on
 * transport failure, the parsed SetFilterResponse on 2xx, or a SetFilterResponse holding an Error
 * otherwise. It does no logging and no configuration check.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import org.syberel.quakeslib.models.SetFilterResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SetFilterCallback implements Callback {
  public final kotlin.jvm.functions.Function1 callback;

  public SetFilterCallback(kotlin.jvm.functions.Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailure(Call call, Throwable t) {
    a4.h_2.i(call, "call");
    a4.h_2.i(t, "t");
    // Null distinguishes a missing HTTP response from an error status.
    callback.invoke(null);
  }

  @Override
  public final void onResponse(Call call, Response response) {
    a4.h_2.i(call, "call");
    a4.h_2.i(response, "response");
    if (response.isSuccessful()) {
      // The parsed body is forwarded unchanged and may be null.
      callback.invoke((SetFilterResponse) response.body());
    } else {
      SetFilterResponse.Error error = new SetFilterResponse.Error(response.code(), response.message());
      // A 404, for example, becomes Error(404, reason) paired with 0 in the second field.
      callback.invoke(new SetFilterResponse(error, 0));
    }
  }
}
