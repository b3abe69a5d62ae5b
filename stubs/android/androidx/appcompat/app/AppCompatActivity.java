package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompat's AppCompatActivity (not served by the registries here). The app
 * uses only what android.app.Activity already has, and its theme brings no action bar.
 */
public class AppCompatActivity extends Activity {
}
