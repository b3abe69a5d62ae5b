package com.android.volley;

/**
 * Stand-in for Volley's VolleyError (Volley is not served by the registries here): a request that
 * failed, by a network error or an HTTP error status.
 */
public class VolleyError extends Exception {
    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
