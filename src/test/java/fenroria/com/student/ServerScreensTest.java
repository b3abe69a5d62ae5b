/*
 * Tests the home screen and its transport, gallery, events and online-classes list screens with
 * Robolectric, against one SchoolServer that serves sample.json for the whole class. Before each
 * test, the sample session is written to the app's preferences with the running server's port and
 * then loaded into variableinfo, so every screen sends its requests to that server. The helper
 * start builds a screen and runs the main looper until the loading dialog shown during setup is
 * hidden. After that, rows reaches the container of list rows, text reads a row's TextView by id,
 * and photoloaded waits until a row's image has a drawable.
 */
package fenroria.com.student;

import static fenroria.com.student.StartExample.idleuntil;
import static fenroria.com.student.StartExample.open;
import static fenroria.com.student.StartExample.signin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fenroria.com.student.helpingclasses.functionhelper;
import fenroria.com.student.helpingclasses.variableinfo;
import schoolserver.SchoolServer;

/** The home screen and the list screens, against the school server on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class ServerScreensTest {
    /**
     * Shared by all tests: it is started once before the first test and stopped after the last
     * one.
     */
    static SchoolServer server;
    final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startserver() throws Exception {
        // Port 0 leaves the choice of port to the server, so tests never hard-code it and build
        // each address from server.port().
        server = SchoolServer.start("stubs/server/sample.json", 0);
    }

    @AfterClass
    public static void stopserver() {
        server.stop();
    }

    @Before
    public void signinsample() {
        // Apart from the domain, signin uses its defaults unless system properties override them:
        // servername demo, companyid 2026, accountid 1001, token sample-token-1001, accounttype
        // Student.
        signin(app, "http://127.0.0.1:" + server.port() + "/");
        variableinfo.loadsession(app);
    }

    private Activity start(Class<? extends Activity> screen, Intent intent) throws Exception {
        // setClass writes the component into the caller's intent, so callers pass a bare Intent
        // that carries only the extras.
        Activity shown = Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
        // Assumes the screen showed a dialog during setup; with none, loading is null and the wait
        // below throws.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleuntil(() -> !loading.isShowing());
        return shown;
    }

    private static ViewGroup rows(Activity screen) {
        // The list view is a ScrollView whose child 0 is the vertical LinearLayout holding one row
        // per adapter item, so the rows are that layout's children.
        return (ViewGroup) ((ViewGroup) screen.findViewById(screen instanceof TransportActivity ? R.id.busrview : R.id.listrview)).getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void photoloaded(View row, int id) throws Exception {
        idleuntil(() -> ((ImageView) row.findViewById(id)).getDrawable() != null);
    }

    @Test
    public void homecreateschannelsloadssessionandopenseachscreen() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> channels = new ArrayList<>();
        for (NotificationChannel channel : app.getSystemService(NotificationManager.class).getNotificationChannels()) {
            channels.add(channel.getId());
        }
        assertTrue(channels.containsAll(List.of("Circular", "Gallery", "Event", "Other")));
        assertEquals("http://127.0.0.1:" + server.port() + "/", variableinfo.domain);
        assertEquals(variableinfo.getdomain(app), variableinfo.domain);

        // Parallel arrays: index i pairs a home button with the screen it opens and the flag extra
        // that screen gets; gallery and events both open AlbumActivity and differ only by flag.
        int[] entries = {R.id.transport, R.id.gallery, R.id.events, R.id.onlineclasses};
        String[] screens = {"TransportActivity", "AlbumActivity", "AlbumActivity", "OnlineClassesActivity"};
        String[] flags = {null, "albums", "events", null};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            // Each call takes the next started intent off the queue, so every iteration sees only
            // the intent from its own click.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals("fenroria.com.student." + screens[i], next.getComponent().getClassName());
            assertEquals(flags[i], next.getStringExtra("flag"));
            // Only the online-classes entry (i == 3) passes accountid, which is the signed-in
            // sample account 1001.
            assertEquals(i == 3 ? "1001" : null, next.getStringExtra("accountid"));
        }
    }

    @Test
    public void transportshowsthebusesofthestudent() throws Exception {
        ViewGroup rows = rows(start(TransportActivity.class, new Intent()));
        assertEquals(2, rows.getChildCount());
        assertEquals("Bus 7", text(rows.getChildAt(0), R.id.busnumber));
        assertEquals("North Gate - Main Campus", text(rows.getChildAt(0), R.id.busroute));
        assertEquals("S. Das", text(rows.getChildAt(1), R.id.drivername));
        assertEquals("9123456780", text(rows.getChildAt(1), R.id.drivernumber));
    }

    @Test
    public void refusedtokenshowsfailedandcloses() throws Exception {
        // Only the in-memory token changes after the session is loaded; the server refuses it, so
        // each screen shows the failure toast and finishes once loading ends.
        variableinfo.authToken = "unknown";
        assertTrue(start(TransportActivity.class, new Intent()).isFinishing());
        assertEquals("Failed: Try Again", ShadowToast.getTextOfLatestToast());
        assertTrue(start(AlbumActivity.class, new Intent().putExtra("flag", "albums")).isFinishing());
    }

    @Test
    public void galleryshowsalbumsandopensphotos() throws Exception {
        Activity gallery = start(AlbumActivity.class, new Intent().putExtra("flag", "albums"));
        View row = rows(gallery).getChildAt(1);
        assertEquals(2, rows(gallery).getChildCount());
        assertEquals("Science Fair", text(row, R.id.albumheading));
        assertEquals("Science Dept", text(row, R.id.albumpostedby));
        // Expected text comes from the app's own DateToTime, so the test follows whatever that
        // formatting gives for the server's timestamp.
        assertEquals(functionhelper.DateToTime("2026-12-01 09:00:00"), text(row, R.id.albumtime));
        // The photo arrives after the texts, so this waits for the drawable instead of checking it
        // at once.
        photoloaded(row, R.id.albumphoto);

        row.performClick();
        Intent photos = shadowOf(gallery).getNextStartedActivity();
        assertEquals("12", photos.getStringExtra("albumid"));
        // open builds the activity named in the started intent, and its toolbar must show the
        // heading of the album that was tapped.
        assertEquals("Science Fair", text(open(photos).getWindow().getDecorView(), R.id.toolbarname));
    }

    @Test
    public void eventsshowdatesandtoggledescription() throws Exception {
        View row = rows(start(AlbumActivity.class, new Intent().putExtra("flag", "events"))).getChildAt(0);
        assertEquals("Annual Concert", text(row, R.id.eventheading));
        assertEquals("December 22, 2026", text(row, R.id.eventdate));
        TextView description = row.findViewById(R.id.eventdescription);
        // The description starts collapsed at 3 lines; each tap switches between 3 and 100 lines,
        // so two taps restore it.
        assertEquals(3, description.getMaxLines());
        row.performClick();
        assertEquals(100, description.getMaxLines());
        row.performClick();
        assertEquals(3, description.getMaxLines());
    }

    @Test
    public void onlineclassesshowbannersofaccountandtoggle() throws Exception {
        Activity banners = start(OnlineClassesActivity.class, new Intent().putExtra("accountid", "1001"));
        View row = rows(banners).getChildAt(1);
        assertEquals(2, rows(banners).getChildCount());
        assertEquals("Physics lab video", text(row, R.id.bannerheading));
        assertEquals("January 15, 2027", text(row, R.id.bannerdate));
        assertEquals("Teacher Sen", text(row, R.id.postedby));
        photoloaded(row, R.id.bannerphoto);
        row.performClick();
        assertEquals(100, ((TextView) row.findViewById(R.id.bannerdescription)).getMaxLines());

        // Account 1002 has no banners in the sample data, so the screen loads an empty list rather
        // than failing.
        assertEquals(0, rows(start(OnlineClassesActivity.class, new Intent().putExtra("accountid", "1002"))).getChildCount());
    }
}
