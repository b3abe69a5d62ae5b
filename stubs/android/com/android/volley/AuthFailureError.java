package com.android.volley;

/**
 * Stand-in for Volley's AuthFailureError (Volley is not served by the registries here), which
 * getHeaders and getParams may throw.
 */
public class AuthFailureError extends VolleyError {
    public AuthFailureError(String message) {
        super(message, null);
    }
}
