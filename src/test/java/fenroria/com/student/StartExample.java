package fenroria.com.student;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import fenroria.com.student.helpingclasses.variableinfo;

/**
 * The start example, left out of the normal test run: does the host's part and no more. It signs
 * in as sign-in would (the session in the app's preferences), launches MainActivity, taps the home
 * entry named by -Dopen when given, waits for that screen's answer and prints the texts on screen.
 *
 * mvn -q test -Dtest=StartExample -Dserver=http://127.0.0.1:8080/ [-Dopen=Transport]
 * The sample student is signed in unless -Dservername, -Dcompanyid, -Daccountid, -Dtoken or
 * -Daccounttype say otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /** Stores the session as sign-in would, pointing the app at the server address given. */
    static void signin(Context context, String server) {
        context.getSharedPreferences(variableinfo.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("domain", server)
                .putString("servername", System.getProperty("servername", "demo"))
                .putString("companyid", System.getProperty("companyid", "2026"))
                .putString("accountid", System.getProperty("accountid", "1001"))
                .putString("Authorization", System.getProperty("token", "sample-token-1001"))
                .putString("accounttype", System.getProperty("accounttype", "Student"))
                .commit();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    static void idleuntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        signin(RuntimeEnvironment.getApplication(), System.getProperty("server", "http://127.0.0.1:8080/"));
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        String entry = System.getProperty("open");
        if (entry != null) {
            for (View button : screen.getWindow().getDecorView().getTouchables()) {
                if (((TextView) button).getText().toString().equalsIgnoreCase(entry)) button.performClick();
            }
            screen = open(shadowOf(screen).getNextStartedActivity());
            final Dialog loading = ShadowDialog.getLatestDialog();
            idleuntil(() -> loading == null || !loading.isShowing());
            if (ShadowToast.getTextOfLatestToast() != null) System.out.println(ShadowToast.getTextOfLatestToast());
        }
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
