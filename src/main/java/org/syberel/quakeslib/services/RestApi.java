/*
 * Declares the Retrofit endpoints the library calls against its base URL: event details, events
 * within a radius, felt maps, user registration, filter settings, and a static list of events
 * fetched by file name. Each method returns an unexecuted Call, so the caller decides whether to
 * run it synchronously or enqueue it. Every method sends a JSON content-type header, and the POST
 * bodies are serialized by the converter the Retrofit instance carries.
 */
package org.syberel.quakeslib.services;

import java.util.List;

import org.syberel.quakeslib.models.EventRequest;
import org.syberel.quakeslib.models.EventResponse;
import org.syberel.quakeslib.models.EventsByRadiusRequest;
import org.syberel.quakeslib.models.EventsByRadiusResponse;
import org.syberel.quakeslib.models.FeltMapRequest;
import org.syberel.quakeslib.models.FeltMapResponse;
import org.syberel.quakeslib.models.RegisterRequest;
import org.syberel.quakeslib.models.RegisterResponse;
import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.quakeslib.models.SetFilterRequest;
import org.syberel.quakeslib.models.SetFilterResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RestApi {
    /**
     * Unlike the other POST endpoints here, this one sends no X-Firebase-AppCheck header, and the
     * event id fills the single path segment.
     */
    @POST("quakeapi/v3/event/{eventId}")
    @Headers("Content-Type: application/json")
    Call<EventResponse> event(@Path("eventId") String eventId, @Body EventRequest info);

    /**
     * Path example: magn 4.5, start 100, end 200, rad 50, lat 41.9, lon 12.5 gives
     * quakeapi/v3/eventsByRadius/4.5/100,200/50/41.9,12.5.
     */
    @POST("quakeapi/v3/eventsByRadius/{magn}/{start},{end}/{rad}/{lat},{lon}")
    @Headers("Content-Type: application/json")
    Call<EventsByRadiusResponse> eventsByRadius(
        @Header("X-Firebase-AppCheck") String token, @Path("magn") float magn, @Path(
            "start"
        ) long start, @Path("end") long end, @Path("rad") int rad, @Path("lat") double lat, @Path(
            "lon"
        ) double lon, @Body EventsByRadiusRequest r
    );

    @POST("quakeapi/v3/feltMap/{eventId}")
    @Headers("Content-Type: application/json")
    Call<FeltMapResponse> feltMap(
        @Header("X-Firebase-AppCheck") String token,
        @Path("eventId") String eventId,
        @Body FeltMapRequest r
    );

    @POST("quakeapi/v3/u/register")
    @Headers("Content-Type: application/json")
    Call<RegisterResponse> register(@Header("X-Firebase-AppCheck") String token, @Body RegisterRequest r);

    /**
     * The path is resolved against the base URL rather than under quakeapi/v3, and the JSON array
     * decodes straight into the list.
     */
    @GET("{filename}")
    @Headers("Content-Type: application/json")
    Call<List<SeismicEvent>> staticEvents(@Path("filename") String filename);

    /**
     * filterNo is a String, so the caller formats the filter number for the path segment itself.
     */
    @POST("quakeapi/v3/u/setFilter/{filterNo}")
    @Headers("Content-Type: application/json")
    Call<SetFilterResponse> setFilter(
        @Header("X-Firebase-AppCheck") String token,
        @Path("filterNo") String filterNo,
        @Body SetFilterRequest r
    );
}
