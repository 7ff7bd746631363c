/*
 * Stand-in for the Volley fork the app was built on: a small working replacement holding only what
 * the app calls.
 */
package com.android.volley;

/**
 * Result of a request, always called on the main thread.
 */
public interface ResponseListener<T> {

    void onResponse(T response);

    void onError(HttpError httpError);
}
