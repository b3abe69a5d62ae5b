package com.android.volley;

/**
 * Stand-in for Volley's Response listeners (Volley is not served by the registries here).
 */
public class Response<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
