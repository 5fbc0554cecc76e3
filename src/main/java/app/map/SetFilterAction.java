/*
 * Runs once an App Check token is available: it reads the token string and sends a setFilter
 * request for the stored user id and body through RestApi. The asynchronous result goes to a
 * SetFilterCallback wrapping the consumer. The constructor requires a SetFilterResponseHandler,
 * which is stored as a plain Function1.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import org.syberel.quakeslib.models.SetFilterRequest;
import org.syberel.quakeslib.models.SetFilterResponse;
import org.syberel.quakeslib.services.RestApi;

import retrofit2.Call;

public final class SetFilterAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final RestApi restApi;
  public final String userId;
  public final SetFilterRequest request;
  public final kotlin.jvm.functions.Function1 callback;

  public SetFilterAction(RestApi restApi, String userId, SetFilterRequest request,
                         SetFilterResponseHandler callback) {
    // Arity 1 matches the single token argument of invoke.
    super(1);
    this.restApi = restApi;
    this.userId = userId;
    this.request = request;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object o) {
    // A non-AppCheckToken argument causes a ClassCastException, and nothing is sent.
    String authToken = ((com.google.firebase.appcheck.AppCheckToken) o).getToken();
    a4.h_2.h(authToken, "getToken(...)");
    SetFilterRequest request = this.request;
    // The order token, user id, body must match RestApi.setFilter.
    Call<SetFilterResponse> call = restApi.setFilter(
        authToken,
        userId,
        request);
    // enqueue is asynchronous, so the consumer runs after invoke has already returned Unit.
    call.enqueue(new SetFilterCallback(callback));
    return kotlin.Unit.INSTANCE;
  }
}
