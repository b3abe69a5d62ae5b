/*
 * Robolectric tests that drive functionhelper the way screens do. Each test starts from a session
 * written by StartExample.signin and loaded into variableinfo, plus a set-up MainActivity to start
 * intents from. The tests cover URLs built from the stored session, date formatting with its null
 * fallbacks, opening or downloading files through the file provider, file info from a content
 * resolver, dial, chat and link intents, live-class attendance sent to a local SchoolServer, and
 * small device helpers.
 */
package fenroria.com.student;

import static fenroria.com.student.StartExample.idleuntil;
import static fenroria.com.student.StartExample.signin;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.OpenableColumns;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDate;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import fenroria.com.student.helpingclasses.functionhelper;
import fenroria.com.student.helpingclasses.squareimageview;
import fenroria.com.student.helpingclasses.variableinfo;
import schoolserver.SchoolServer;

/** functionhelper's calls, made as a screen makes them. */
@RunWith(RobolectricTestRunner.class)
public class FunctionhelperTest {
    /**
     * The Robolectric application. signin writes its session preferences, so each helper reads the
     * same session.
     */
    final Context app = RuntimeEnvironment.getApplication();
    Activity screen;

    @Before
    public void signinsample() {
        // The domain given here is the prefix each URL in urlscarrythesession expects.
        signin(app, "http://school.test/");
        // loadsession copies the stored values into variableinfo's static fields so they match
        // what signin wrote.
        variableinfo.loadsession(app);
        // setup() drives the activity through onCreate, so the screen can start activities that
        // shadowOf records.
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void urlscarrythesession() {
        // Each URL is the stored domain, then the endpoint, then the session's server name and
        // session id. The page argument appears as given, 2 here.
        assertEquals("http://school.test/albumsapi.php?servername=demo&companyid=2026&page=2", functionhelper.getalbumsurl(app, 2));
        assertEquals("http://school.test/eventsapi.php?servername=demo&companyid=2026&page=1", functionhelper.geteventsurl(app, 1));
        // The banner URL also carries the work value, the given account id and an account type.
        assertEquals("http://school.test/onlineclass/banner.php?servername=demo&work=banner&companyid=2026&accountid=1001&accounttype=Student&page=1",
                functionhelper.getbannerurl(app, "1001", "banner", 1));
        // Month and year appear as passed, after the student id.
        assertEquals("http://school.test/attendanceapi.php?servername=demo&studentid=1001&companyid=2026&month=12&year=2026",
                functionhelper.getMyAttendanceUrl(app, 12, 2026));
        assertEquals("http://school.test/liveandvideovisitor.php?servername=demo&companyid=2026", functionhelper.getLiveclassattendance(app));
    }

    @Test
    public void datesturnintoeachformatornull() throws Exception {
        // Builds a timestamp exactly two hours before now in "yyyy-MM-dd HH:mm:ss" form, so the
        // relative text is fixed.
        String twohoursago = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 2 * 3600 * 1000));
        assertEquals("2 hours ago", functionhelper.DateToTime(twohoursago));
        // One timestamp gives a 12-hour time, a day with short month, a weekday and a long date. A
        // 14:05 time becomes "02:05 PM".
        assertEquals("02:05 PM", functionhelper.FormatchangeDatetotime("2026-12-01 14:05:00"));
        assertEquals("1 Dec", functionhelper.FormatchangeDate("2026-12-01 14:05:00"));
        assertEquals("Tuesday", functionhelper.FormatchangeDay("2026-12-01 14:05:00"));
        assertEquals("December 1, 2026", functionhelper.FormatchangeDate2("2026-12-01 14:05:00"));
        assertEquals("December 1, 2026", functionhelper.FormatchangeDate3("2026-12-01"));
        // Unparseable input gives null rather than throwing. FormatchangeDate2 needs the time
        // part, while FormatchangeDate3 needs a dash-separated date alone.
        assertNull(functionhelper.DateToTime("yesterday"));
        assertNull(functionhelper.FormatchangeDate2("2026-12-01"));
        assertNull(functionhelper.FormatchangeDate3("01/12/2026"));
        assertEquals(LocalDate.of(2026, 12, 1), functionhelper.datetocalendarday("2026-12-01").getDate());
        // For bad input, datetocalendarday falls back to the epoch day instead of returning null.
        assertEquals(LocalDate.of(1970, 1, 1), functionhelper.datetocalendarday("not a date").getDate());
    }

    /**
     * Checks that the next started activity views the file through the app's file provider under
     * downloads, with the given MIME type and read permission.
     */
    private void opened(String type, String name) {
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(type, view.getType());
        assertEquals("content://fenroria.com.student.fileprovider/downloads/" + name, view.getDataString());
        // Without the read-grant flag, the viewing app could not open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void downloadedfileopensandmissingoneisdownloadedfirst() throws Exception {
        // As on a phone, the public folders lie in the external storage that the paths file names.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Creates the public Downloads folder with an empty timetable.pdf in it, so the first call
        // finds the file already there.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        new File(downloads, "timetable.pdf").createNewFile();
        // An existing file opens at once; the request count checked below shows this call queued
        // no download.
        functionhelper.downloadAndOpenFile(screen, "http://school.test/files/timetable.pdf");
        opened("application/pdf", "timetable.pdf");

        // notes.docx is absent, so this call must queue a download instead of opening anything.
        functionhelper.downloadAndOpenFile(screen, "http://school.test/files/notes.docx");
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        // Exactly one request means only the missing file was queued.
        assertEquals(1, shadowOf(manager).getRequestCount());
        Cursor queued = manager.query(new DownloadManager.Query());
        queued.moveToFirst();
        // The download id is read back from the manager's query so the completion broadcast can
        // name it.
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        assertEquals(Uri.parse("http://school.test/files/notes.docx"), shadowOf(request).getUri());
        // Marks the download successful before the completion broadcast is delivered.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Delivered as a phone does, with the context that registered the receiver (Robolectric
        // would hand it its own ContextImpl instead).
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        // Each receiver registered for the completion action gets the intent, with the screen as
        // its context.
        for (BroadcastReceiver receiver : shadowOf((Application) app).getReceiversForIntent(complete)) {
            receiver.onReceive(screen, complete);
        }
        // A .docx file is expected to open with the "application/msword" type.
        opened("application/msword", "notes.docx");
    }

    @Test
    public void fileinfogivesnameandsize() {
        // The URI holds no file name, so both name and size must come from the resolver query.
        Uri picked = Uri.parse("content://documents/report");
        MatrixCursor info = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        info.addRow(new Object[]{"report.pdf", 2048L});
        // The resolver returns a BaseCursor that forwards column lookup, moveToFirst, getString,
        // getLong and close to the one-row MatrixCursor.
        shadowOf(app.getContentResolver()).setCursor(picked, new BaseCursor() {
            public int getColumnIndex(String column) { return info.getColumnIndex(column); }
            public boolean moveToFirst() { return info.moveToFirst(); }
            public String getString(int column) { return info.getString(column); }
            public long getLong(int column) { return info.getLong(column); }
            public void close() { info.close(); }
        });
        // The size comes back as text, so 2048L becomes "2048".
        assertArrayEquals(new String[]{"report.pdf", "2048"}, functionhelper.getfileinfo(app, picked));
        Intent chooser = functionhelper.getfilechooserIntent();
        assertEquals("Choose a file", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real GET_CONTENT intent in EXTRA_INTENT. The openable category
        // limits picks to content that can be opened as a stream.
        Intent select = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_GET_CONTENT, select.getAction());
        assertTrue(select.hasCategory(Intent.CATEGORY_OPENABLE));
    }

    /**
     * Checks the action of the next started activity and returns its data URI. Each call consumes
     * one started intent.
     */
    private String started(String action) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void contactsandlinksgivetheirintents() {
        functionhelper.phonecall(screen, "9876543210");
        // ACTION_DIAL puts the number in the dialer rather than placing the call.
        assertEquals("tel:9876543210", started(Intent.ACTION_DIAL));
        functionhelper.whatsappmessage(screen, "9876543210");
        // A bare ten-digit number gets a +91 prefix, while a number that already starts with "+"
        // is kept as is.
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210&text=", started(Intent.ACTION_VIEW));
        functionhelper.whatsappmessage(screen, "+449876543210");
        assertEquals("https://api.whatsapp.com/send?phone=+449876543210&text=", started(Intent.ACTION_VIEW));
        functionhelper.openlink("https://school.test/notice.pdf", screen);
        assertEquals("https://school.test/notice.pdf", started(Intent.ACTION_VIEW));
        // The thumbnail URL is built from the video id that follows "v=".
        assertEquals("https://img.youtube.com/vi/abc123/mqdefault.jpg", functionhelper.getvideothumblainurl("https://www.youtube.com/watch?v=abc123"));
    }

    @Test
    public void attendancereachestheserver() throws Exception {
        // Port 0 lets the server take a free port, which port() then reports.
        SchoolServer server = SchoolServer.start("stubs/server/sample.json", 0);
        try {
            // Signing in again points the session's domain at that port. The finally block stops
            // the server even if an assertion fails.
            signin(app, "http://127.0.0.1:" + server.port() + "/");
            functionhelper.markLiveClassAttendance(app, "live", "classid", "77");
            // The attendance call returns before the request arrives, so the test idles until the
            // server has recorded one entry.
            idleuntil(() -> server.attendance.size() == 1);
            // The recorded fields join the call's type, key and value with the server name,
            // session id, student id, account type and token from the session.
            assertEquals(Map.of("servername", "demo", "companyid", "2026", "type", "live", "classid", "77", "studentid", "1001",
                    "accounttype", "student", "Authorization", "sample-token-1001"), server.attendance.get(0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void devicehelperswork() {
        functionhelper.vibrate(app);
        // vibrate is expected to run for 150 ms.
        assertEquals(150, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        assertTrue(functionhelper.checkinternet(app));
        // Converting 10 dp to px and back gives 10 again at the test density.
        assertEquals(10, functionhelper.pxToDp(functionhelper.dpToPx(10)));
        functionhelper.failedtoast(app);
        assertEquals("Failed: Try Again", ShadowToast.getTextOfLatestToast());
        functionhelper.successtoast(app);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // Measured 120 wide by 40 high, the view still reports a height of 120, so its height
        // follows its width.
        squareimageview square = new squareimageview(app);
        square.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        assertEquals(120, square.getMeasuredHeight());
    }
}
