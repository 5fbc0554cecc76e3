package app.map;

import kotlin.jvm.internal.Intrinsics;
import org.syberel.quakeslib.models.SetFilterRequest;
import org.syberel.quakeslib.models.SetFilterResponse;
import org.syberel.quakeslib.services.RestApi;

import retrofit2.Call;

/**
 * Sends the filter update for one user once the auth token is available.
 */
public final class SetFilterAction extends v6.j_2 implements u6.l_2 {
  public final RestApi restApi;
  public final String userId;
  public final SetFilterRequest request;
  public final u6.l_2 callback;

  public SetFilterAction(RestApi restApi, String userId, SetFilterRequest request,
                         SetFilterResponseHandler callback) {
    super(1);
    this.restApi = restApi;
    this.userId = userId;
    this.request = request;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object o) {
    // The argument must be the token holder, or the cast throws.
    String authToken = ((z4.b_2) (w4.b_2) o).a;
    Intrinsics.checkNotNullExpressionValue(authToken, "getToken(...)");
    SetFilterRequest request = this.request;
    Call<SetFilterResponse> call = restApi.setFilter(
        authToken,
        userId,
        request);
    // Asynchronous; SetFilterCallback later passes the outcome to the handler.
    call.enqueue(new SetFilterCallback(callback));
    return k6.g_2.a;
  }
}
