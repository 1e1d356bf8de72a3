/*
 * Abstract Retrofit callback base; RouteApiClient accepts only this type for route requests.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.rest;

import retrofit2.Callback;

public abstract class AbstractCallback<T> implements Callback<T>
{
}
