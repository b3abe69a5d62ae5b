/*
 * Robolectric tests of notificationhelper and CommentAdapter. The first test posts one
 * notification per type and checks its channel, the activity its tap opens and the extras it
 * carries. The second binds four comments to a RecyclerView and checks initials, colours by
 * account type and the attachment icon. It also checks that an attachment opens in a PhotoView and
 * that a second update appends rows.
 */
package fenroria.com.student;

import static fenroria.com.student.StartExample.idleuntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import fenroria.com.student.Adapters.CommentAdapter;
import fenroria.com.student.data.Comment;
import fenroria.com.student.helpingclasses.notificationhelper;

/** Notifications with the screens they open, and the comments list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsAndCommentsTest {
    /**
     * The Robolectric application, used as the context for notifications and colour lookups.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationpostsonitschannelandopensitsscreen() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Channels are created first, as MainActivity does, so each posted notification carries
        // its channel id.
        notificationhelper.createnotificationchannels(app);
        // Each row holds a notification type, the expected channel, the target activity and the
        // expected "flag" extra, null where there is none.
        String[][] cases = {
                {"Quiz", "Other", "QuizSeeActivity", null},
                {"Notice", "Other", "MessageSeeActivity", null},
                {"Circular", "Circular", "MessageSeeActivity", null},
                {"Event", "Event", "AlbumActivity", "events"},
                {"Gallery", "Gallery", "AlbumActivity", "albums"},
                {"videoAddedToclass", "Other", "OnlineClassesActivity", null},
                {"Welcome", "Other", "MainActivity", null}};
        for (String[] expected : cases) {
            // Clearing first leaves the new notification as the only one, so get(0) is the one
            // just posted.
            manager.cancelAll();
            notificationhelper.shownotification(app, expected[0], "New " + expected[0], "Open to see it", "1001");
            Notification posted = shadowOf(manager).getAllNotifications().get(0);
            // The type is passed as the failure message, naming the case that broke.
            assertEquals(expected[0], expected[1], posted.getChannelId());
            // getSavedIntent reads the Intent that the tap's PendingIntent wraps.
            Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
            assertEquals("fenroria.com.student." + expected[2], tap.getComponent().getClassName());
            assertEquals(expected[3], tap.getStringExtra("flag"));
            // The accountid "1001" is expected only for targets with no flag other than
            // MainActivity. Flagged intents and MainActivity's carry none.
            assertEquals(expected[3] != null || expected[2].equals("MainActivity") ? null : "1001", tap.getStringExtra("accountid"));
        }
        // Building QuizSeeActivity confirms that the screen a Quiz tap opens shows the "Quiz"
        // title.
        Activity quiz = Robolectric.buildActivity(QuizSeeActivity.class).setup().get();
        assertEquals("Quiz", ((TextView) quiz.findViewById(R.id.toolbarname)).getText().toString());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void commentsshowtypecolourattachmentandappend() throws Exception {
        // An activity gives the adapter a themed context for inflating its rows.
        Activity screen = Robolectric.buildActivity(QuizSeeActivity.class).setup().get();
        final PhotoView big = new PhotoView(screen);
        // The full-size PhotoView starts hidden so the click test can see the attachment reveal
        // it.
        big.setVisibility(View.GONE);
        CommentAdapter adapter = new CommentAdapter(screen, big);
        RecyclerView list = new RecyclerView(screen, null);
        list.setAdapter(adapter);
        // A local file URI, so loading the image in the click test needs no network.
        String attachment = new File("stubs/server/images/album.png").toURI().toString();
        // Four comments cover the Admin, Teacher, Student and Parent account types. Their
        // attachments are a URI, a JSON null, an empty string and the text "null".
        adapter.updatelist(new Gson().fromJson("[{accountname:'Asha',accounttype:'Admin',comment:'Well done',time:'2026-12-01 14:05:00',attachment:'" + attachment + "'},"
                + "{accountname:'Ravi',accounttype:'Teacher',comment:'See page 4',time:'2026-12-01 09:30:00',attachment:null},"
                + "{accountname:'meera',accounttype:'Student',comment:'Thanks',time:'2026-12-02 18:00:00',attachment:''},"
                + "{accountname:'Kiran',accounttype:'Parent',comment:'Noted',time:'2026-12-02 19:00:00',attachment:'null'}]",
                new TypeToken<ArrayList<Comment>>() {
                }.getType()));
        // The list's first child is taken as a ViewGroup whose children are the comment rows.
        ViewGroup rows = (ViewGroup) list.getChildAt(0);
        // Parent gets the student colour, the same as Student.
        int[] colours = {R.color.adminaccountcolor, R.color.teacheraccountcolor, R.color.studentaccountcolor, R.color.studentaccountcolor};
        // Each initial is the name's first character as written, so a lower-case name gives a
        // lower-case letter.
        String[] initials = {"A", "R", "m", "K"};
        for (int i = 0; i < 4; i++) {
            View row = rows.getChildAt(i);
            TextView initial = row.findViewById(R.id.commentbyshortname);
            assertEquals(initials[i], initial.getText().toString());
            // The colour is checked both on the initial's background drawable and on the account
            // type text.
            assertEquals(app.getColor(colours[i]), ((GradientDrawable) initial.getBackground()).getColor().getDefaultColor());
            assertEquals(app.getColor(colours[i]), ((TextView) row.findViewById(R.id.accounttype)).getCurrentTextColor());
            // Only the first comment's attachment is a real URI. null, an empty string and the
            // text "null" all hide the icon.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.attachmenticon).getVisibility());
        }
        assertEquals("Asha", text(rows.getChildAt(0), R.id.commentby));
        assertEquals("Well done", text(rows.getChildAt(0), R.id.commenttext));
        // The time shows in 12-hour form, so 14:05 becomes "02:05 PM".
        assertEquals("02:05 PM", text(rows.getChildAt(0), R.id.commenttime));

        rows.getChildAt(0).findViewById(R.id.attachmenticon).performClick();
        // The image loads asynchronously, so the test idles until the PhotoView has a drawable.
        idleuntil(() -> big.getDrawable() != null);
        assertEquals(View.VISIBLE, big.getVisibility());

        // A second updatelist call adds this comment after the existing four rather than replacing
        // them.
        adapter.updatelist(new Gson().fromJson("[{accountname:'Nila',accounttype:'Teacher',comment:'Good',time:'2026-12-03 08:00:00'}]",
                new TypeToken<ArrayList<Comment>>() {
                }.getType()));
        // Four earlier rows plus one new row give five.
        assertEquals(5, rows.getChildCount());
        assertEquals("Good", text(rows.getChildAt(4), R.id.commenttext));
    }
}
