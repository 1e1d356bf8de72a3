/*
 * Lazily creates one shared Retrofit client for the directions endpoint and starts asynchronous
 * route requests through it. The base URL comes from the directions.base.url system property,
 * falling back to the Maps API host. Responses are parsed by a lenient Gson into
 * DirectionsResponse. fetchDistanceRoute queues the call with the caller's callback and returns it
 * so the caller can cancel it.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.response.DirectionsResponse;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RouteApiClient {
    private static RouteApiClient instance;

    private final Retrofit retrofit;
    private final RouteApiService routeApiService;

    private RouteApiClient()
    {

        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();

                Request.Builder builder = request.newBuilder();
                // The interceptor rebuilds the request without changes, so requests go out exactly
                // as Retrofit built them.
                Request newRequest = builder.build();
                return chain.proceed(newRequest);
            }
        }).build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Retrofit rejects a base URL that lacks a trailing slash, so an overriding property value
        // must end with one.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("directions.base.url", "https://maps.googleapis.com/maps/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        routeApiService = retrofit.create(RouteApiService.class);
    }
    public static RouteApiClient getInstance() {
        if (instance == null)
            instance = new RouteApiClient();
        return instance;
    }
    public Call<DirectionsResponse> fetchDistanceRoute(String origin, String destination, AbstractCallback<DirectionsResponse> callback) {

        // Units are always metric, and origin and destination are passed through as given.
        Call<DirectionsResponse> call = routeApiService.getDistanceRoute("metric", origin, destination);
        call.enqueue(callback);
        return call;
    }

}
