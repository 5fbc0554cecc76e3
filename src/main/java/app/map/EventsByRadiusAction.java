/*
 * Runs once an App Check token is available: it reads the token string and sends an eventsByRadius
 * request through RestApi. The result is handed to an EventsByRadiusCallback bound to the same tag
 * provider and consumer. Minimum magnitude, query id and limit are fixed constants, while the
 * start time, coordinates and request body come from the constructor.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import org.syberel.quakeslib.models.EventsByRadiusRequest;
import org.syberel.quakeslib.models.EventsByRadiusResponse;
import org.syberel.quakeslib.services.RestApi;

import retrofit2.Call;

public final class EventsByRadiusAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final double latitude;
  public final double longitude;
  public final EventsByRadiusRequest request;
  public final LogTag tagProvider;
  public final kotlin.jvm.functions.Function1 callback;
  public final float minMagnitude = 3.5f;
  public final long queryId = 410336415L;
  public final long startTime;
  public final int limit = 50;
  public final RestApi restApi;

  public EventsByRadiusAction(double latitude, double longitude, long startTime, EventsResponseHandler callback,
                              LogTag tagProvider, EventsByRadiusRequest request, RestApi restApi) {
    // Arity 1: invoke takes exactly one argument, the token object.
    super(1);
    this.restApi = restApi;
    this.startTime = startTime;
    this.latitude = latitude;
    this.longitude = longitude;
    this.request = request;
    this.tagProvider = tagProvider;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object o) {
    // Any argument that is not an AppCheckToken fails here with a ClassCastException before any
    // request is made.
    String authToken = ((com.google.firebase.appcheck.AppCheckToken) o).getToken();
    a4.h_2.h(authToken, "getToken(...)");
    EventsByRadiusRequest request = this.request;
    // Argument order must match RestApi.eventsByRadius: token, magnitude, query id, start time,
    // limit, latitude, longitude, body.
    Call<EventsByRadiusResponse> call = restApi.eventsByRadius(
        authToken,
        minMagnitude,
        queryId,
        startTime,
        limit,
        latitude,
        longitude,
        request);
    // enqueue returns at once; the consumer is called later from the callback, never from within
    // invoke.
    call.enqueue(new EventsByRadiusCallback(tagProvider, callback));
    return kotlin.Unit.INSTANCE;
  }
}
