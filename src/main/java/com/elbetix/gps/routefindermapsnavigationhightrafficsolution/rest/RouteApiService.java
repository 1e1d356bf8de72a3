/*
 * Declares a single directions GET call; Retrofit adds units, origin and destination as query
 * parameters to a fixed path that already carries a key parameter.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.rest;

import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.response.DirectionsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RouteApiService
{
    @GET("api/directions/json?key=YOUR_API_KEY")
    Call<DirectionsResponse> getDistanceRoute(@Query("units") String units, @Query("origin") String origin,
        @Query("destination") String destination);
}
