/*
 * Lazily creates one Volley RequestQueue on the first getInstance call and returns that same
 * instance to every later caller.
 */
package fenroria.com.student.helpingclasses;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the app, made on first use.
 */
public class MySingletonQueue {
    private static MySingletonQueue mInstance;
    private final RequestQueue mRequestQueue;

    private MySingletonQueue(Context context) {
        // Uses the application context, so the queue does not keep hold of whichever activity
        // first asked for it.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized so two first calls at once cannot each build a queue. After the first call the
     * context argument is not used.
     */
    public static synchronized MySingletonQueue getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySingletonQueue(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}
