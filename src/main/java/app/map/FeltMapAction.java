/*
 * Runs once an App Check token is available: it reads the token string and requests the felt map
 * for one event id through RestApi. The asynchronous result goes to a FeltMapCallback that shares
 * this action's tag provider and consumer.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import org.syberel.quakeslib.models.FeltMapRequest;
import org.syberel.quakeslib.models.FeltMapResponse;
import org.syberel.quakeslib.services.RestApi;

import retrofit2.Call;

public final class FeltMapAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final String eventId;
  public final FeltMapRequest request;
  public final LogTag tagProvider;
  public final kotlin.jvm.functions.Function1 callback;
  public final RestApi restApi;

  public FeltMapAction(String eventId, FeltMapResponseHandler callback,
                       LogTag tagProvider, FeltMapRequest request, RestApi restApi) {
    // Arity 1 matches the single token argument received by invoke.
    super(1);
    this.restApi = restApi;
    this.eventId = eventId;
    this.request = request;
    this.tagProvider = tagProvider;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object o) {
    // A non-AppCheckToken argument throws ClassCastException here, and no request is sent.
    String authToken = ((com.google.firebase.appcheck.AppCheckToken) o).getToken();
    a4.h_2.h(authToken, "getToken(...)");
    FeltMapRequest request = this.request;
    Call<FeltMapResponse> call = restApi.feltMap(
        authToken,
        eventId,
        request);
    // The request runs asynchronously, and invoke returns Unit before any response arrives.
    call.enqueue(new FeltMapCallback(tagProvider, callback));
    return kotlin.Unit.INSTANCE;
  }
}
