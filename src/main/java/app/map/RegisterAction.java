/*
 * Runs once an App Check token is available: it reads the token string and sends the stored
 * RegisterRequest through RestApi.register. It then hands the result to a RegisterCallback
 * wrapping the same consumer. Unlike the map actions, it takes no tag provider.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import org.syberel.quakeslib.models.RegisterRequest;
import org.syberel.quakeslib.models.RegisterResponse;
import org.syberel.quakeslib.services.RestApi;

import retrofit2.Call;

public final class RegisterAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final RestApi restApi;
  public final RegisterRequest request;
  public final kotlin.jvm.functions.Function1 callback;

  public RegisterAction(RestApi restApi, RegisterRequest request,
                        RegisterResponseHandler callback) {
    // Arity 1: invoke receives only the token object.
    super(1);
    this.restApi = restApi;
    this.request = request;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object o) {
    // Passing anything but an AppCheckToken throws ClassCastException before the call is built.
    String authToken = ((com.google.firebase.appcheck.AppCheckToken) o).getToken();
    a4.h_2.h(authToken, "getToken(...)");
    RegisterRequest request = this.request;
    Call<RegisterResponse> call = restApi.register(
        authToken,
        request);
    // The consumer runs later from the callback; invoke itself returns Unit immediately.
    call.enqueue(new RegisterCallback(callback));
    return kotlin.Unit.INSTANCE;
  }
}
