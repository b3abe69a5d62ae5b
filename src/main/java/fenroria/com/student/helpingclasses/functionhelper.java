/*
 * Static helpers shared across the app. The URL getters build API endpoint addresses from the
 * domain, server name and session held by variableinfo. Other helpers reformat the server's
 * "yyyy-MM-dd HH:mm:ss" timestamps and start device actions through intents, such as picking a
 * file, dialling, opening links and restarting. Each getter rebuilds its string on every call,
 * stores it in a matching static field and returns it, so the result always reflects the current
 * variableinfo values. downloadAndOpenFile passes work to openFile: at once when the file is
 * already in Downloads, otherwise from a broadcast receiver when the system download ends.
 * markLiveClassAttendance posts to the address from getLiveclassattendance through the shared
 * request queue.
 */
package fenroria.com.student.helpingclasses;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.ocpsoft.prettytime.PrettyTime;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

import fenroria.com.student.MainActivity;

public class functionhelper {
    /**
     * One static 12-hour formatter shared by every caller, producing text like "02:05 PM".
     */
    public static SimpleDateFormat mformattime = new SimpleDateFormat("hh:mm a");
    /**
     * Each URL field is overwritten by its getter on every call, and only the getter reads it
     * afterwards, so a field holds just the last string built.
     */
    private static String loginurl = "";
    private static String feedbackurl = "";
    private static String albumsurl = "";
    private static String eventsurl = "";
    private static String bannerurl = "";
    private static String onlineclassurl = "";
    private static String messageseeurl = "";

    private static String quizurl = "";
    private static String uploadtokenurl = "";

    private static String createfeedbackurl = "";
    private static String commenturl = "";
    private static String updateSudentURL = "";
    private static String liveclassattendance = "";

    private static String attendanceURL = "";
    private static String attendancecountURL = "";


    public static String getLiveclassattendance(Context context) {


        // The query sends the server name and, as companyid, the current session from
        // variableinfo. markLiveClassAttendance posts to this address.
        liveclassattendance = variableinfo.getdomain(context) + "liveandvideovisitor.php?servername="
                + variableinfo.getsServerName(context) + "&companyid=" + variableinfo.getCurrsession(context);



        return liveclassattendance;
    }

    public static String getUpdateSudentURL(Context context) {

        // Uses the same servername and companyid query as the other session-scoped getters, aimed
        // at the student add/update endpoint.
        updateSudentURL = variableinfo.getdomain(context) + "addupdatestudent.php?servername="
                + variableinfo.getsServerName(context) + "&companyid=" + variableinfo.getCurrsession(context);

        return updateSudentURL;
    }
    public static String getCommenturl(Context context) {

        // The comment endpoint sits in its own subfolder under the domain. The query shape is
        // unchanged.
        commenturl = variableinfo.getdomain(context) + "comment/comment.php?servername="
                + variableinfo.getsServerName(context) + "&companyid=" + variableinfo.getCurrsession(context);

        return commenturl;
    }



    public static String createfeedbackurl(Context context) {

        createfeedbackurl = variableinfo.getdomain(context) + "createfeedbackapi.php?servername="
                + variableinfo.getsServerName(context) + "&companyid=" + variableinfo.getCurrsession(context);

        return createfeedbackurl;
    }

    /**
     * Unlike most getters, the token and login addresses carry only the server name, with no
     * companyid.
     */
    public static String getUploadtokenurl(Context context) {

        uploadtokenurl = variableinfo.getdomain(context) + "tokenhandleapi.php?servername="
                + variableinfo.getsServerName(context);

        return uploadtokenurl;
    }

    public static String getQuizurl(Context context, String studentid, int pagestart) {

        // pagestart is appended unchanged as the page parameter, so 2 gives "&page=2". studentid
        // is inserted as text exactly as given.
        quizurl = variableinfo.getdomain(context) + "quizesapi.php?servername="
                + variableinfo.getsServerName(context) + "&companyid=" + variableinfo.getCurrsession(context)
                + "&studentid=" + studentid + "&page=" + pagestart;


        return quizurl;
    }

    public static String getmessageseeurl(Context context) {

        // The address ends in an empty accountid parameter, so callers must append the account id
        // themselves, e.g. result + "17".
        messageseeurl = variableinfo.getdomain(context) + "messageseeapi.php?servername="
                + variableinfo.getsServerName(context) + "&accountid=";


        return messageseeurl;
    }

    public static String getOnlineclassurl(Context context, String userid, String identifier, int pagestart) {

        // identifier is sent as work and userid as accountid. accounttype comes from the static
        // variableinfo.accounttype field, not from the context.
        onlineclassurl = variableinfo.getdomain(context) + "onlineclass/classes.php?servername="
                + variableinfo.getsServerName(context) + "&work=" + identifier + "&companyid=" + variableinfo.getCurrsession(context)
                + "&accountid=" + userid + "&accounttype=" + variableinfo.accounttype+"&page="+pagestart;

        return onlineclassurl;
    }

    public static String getbannerurl(Context context, String userid, String identifier,int pagestart) {

        // Takes the same parameters in the same order as getOnlineclassurl, but targets
        // banner.php.
        bannerurl = variableinfo.getdomain(context) + "onlineclass/banner.php?servername="
                + variableinfo.getsServerName(context) + "&work=" + identifier + "&companyid=" + variableinfo.getCurrsession(context)
                + "&accountid=" + userid + "&accounttype=" + variableinfo.accounttype+"&page="+pagestart;


        return bannerurl;
    }

    public static String getalbumsurl(Context context, int pagestart) {

        // Albums and events both page with a plain int page number after the companyid.
        albumsurl = variableinfo.getdomain(context) + "albumsapi.php?servername="
                + variableinfo.getsServerName(context) + "&companyid=" + variableinfo.getCurrsession(context)
                + "&page=" + pagestart;

        return albumsurl;
    }


    public static String getMyAttendanceUrl(Context context, int month, int year) {

        // Reads the domain and student id from static variableinfo fields directly, not through
        // getdomain(context). Month and year are plain ints, so month 3 is sent as "&month=3" with
        // no zero padding.
        attendanceURL = variableinfo.domain + "attendanceapi.php?servername=" + variableinfo.getsServerName(context)
                + "&studentid=" + variableinfo.accountid + "&companyid=" + variableinfo.getCurrsession(context) + "&month=" + month + "&year=" + year;


        return attendanceURL;
    }


    public static String getTotalAttendanceUrl(Context context) {

        // Uses the same static domain and student id as getMyAttendanceUrl, without month or year,
        // so it covers all recorded attendance.
        attendancecountURL = variableinfo.domain + "attendancecount.php?servername=" + variableinfo.getsServerName(context)
                + "&studentid=" + variableinfo.accountid + "&companyid=" + variableinfo.getCurrsession(context);

        return attendancecountURL;
    }
    public static String geteventsurl(Context context, int pagestart) {

        eventsurl = variableinfo.getdomain(context) + "eventsapi.php?servername="
                + variableinfo.getsServerName(context) + "&companyid=" + variableinfo.getCurrsession(context)
                + "&page=" + pagestart;

        return eventsurl;
    }


    public static String getfeedbackurl(Context context) {

        feedbackurl = variableinfo.getdomain(context) + "getfeedbackapi.php?servername="
                + variableinfo.getsServerName(context) + "&companyid=" + variableinfo.getCurrsession(context);

        return feedbackurl;
    }

    public static String getLoginurl(Context context) {

        loginurl = variableinfo.getdomain(context) + "loginapi.php?servername="
                + variableinfo.getsServerName(context);


        return loginurl;
    }

    public static Intent getfilechooserIntent() {
        // Select a file of one of the supported document or media types
        Intent sf = new Intent(Intent.ACTION_GET_CONTENT);
        sf.setType("*/*");

        String[] mimetypes = {
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "text/plain",
                "application/pdf",
                "image/*", "video/*",};

        sf.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);

        sf.addCategory(Intent.CATEGORY_OPENABLE);

        return Intent.createChooser(
                sf, "Choose a file");
    }

    /**
     * Returns {display name, size in bytes as a decimal string} from the first row of the
     * provider's metadata, e.g. {"notes.pdf", "20480"}. The cursor is closed before returning.
     */
    public static String[] getfileinfo(Context context, Uri uri) {

        Cursor returnCursor =
                context.getContentResolver().query(uri, null, null, null, null);

        int size_index = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        int name_index = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

        returnCursor.moveToFirst();

        String name = returnCursor.getString(name_index);
        String size = Long.toString(returnCursor.getLong(size_index));


        String[] data = {name, size};
        returnCursor.close();
        return data;
    }


    public static int dpToPx(int dp) {
        // Scales by the system display density and truncates toward zero: 16dp at density 2.0
        // gives 32px, and 3dp at density 1.5 gives 4 (4.5 cut down).
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        // The inverse of dpToPx with the same truncation: 45px at density 2.0 gives 22 (22.5 cut
        // down).
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Relaunches MainActivity as the only activity of a fresh task. CLEAR_TASK with NEW_TASK
     * discards the existing back stack, and NEW_TASK also lets a non-activity context start it.
     */
    public static void restartApp(Context context) {

        Intent mStartActivity = new Intent(context, MainActivity.class);

        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(mStartActivity);
    }



    /**
     * Turns a server timestamp into relative text through PrettyTime, such as "3 hours ago".
     * Returns null, after printing the stack trace, when the text doesn't match "yyyy-MM-dd
     * HH:mm:ss".
     */
    public static String DateToTime(String oldstringDate) {

        PrettyTime p = new PrettyTime();

        String date = null;
        try {
            date = p.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(oldstringDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }



    /**
     * Keeps only the clock time: a timestamp whose time part is 14:05:00 becomes "02:05 PM". Like
     * the other Formatchange methods, it returns null on a parse failure.
     */
    public static String FormatchangeDatetotime(String oldstringDate) {


        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");


        String date = null;
        try {
            date = sdf2.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(oldstringDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String FormatchangeDate(String oldstringDate) {


        // Gives the day of the month without padding, then the abbreviated month name in the
        // default locale.
        SimpleDateFormat sdf2 = new SimpleDateFormat("d MMM");


        String date = null;
        try {
            date = sdf2.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(oldstringDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String FormatchangeDay(String oldstringDate) {


        // Gives the full weekday name of the timestamp, such as "Monday" in an English locale.
        SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE");


        String date = null;
        try {
            date = sdf2.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(oldstringDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String FormatchangeDate2(String oldstringDate) {


        // Gives the full month name, the unpadded day, a comma and the four-digit year.
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM d, yyyy");



        String date = null;
        try {
            date = sdf2.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(oldstringDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Produces the same output as FormatchangeDate2, but expects a bare "yyyy-MM-dd" input with no
     * time part. A full timestamp still parses, because the trailing text is ignored.
     */
    public static String FormatchangeDate3(String oldstringDate) {


        SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM d, yyyy");



        String date = null;
        try {
            date = sdf2.format(new SimpleDateFormat("yyyy-MM-dd").parse(oldstringDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Parses "yyyy-MM-dd" text into a calendar day. Malformed text falls back to the default
     * parsed first instead of throwing.
     */
    public static CalendarDay datetocalendarday(String date) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

        // Setting the default before the try means a parse failure still leaves a valid LocalDate
        // for CalendarDay.from.
        LocalDate localDate = LocalDate.parse("1970-01-01",formatter);


        try {
            localDate = LocalDate.parse(date, formatter);
        } catch (DateTimeParseException e) {
            e.printStackTrace();
        }

        return CalendarDay.from(localDate);
    }
    public static void vibrate(Context context) {

        // Both branches buzz for 150 ms. API 26 and later use a one-shot VibrationEffect, and
        // older releases use the millisecond overload that it replaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150);
        }
    }

    public static void failedtoast(Context context) {
        Toast.makeText(context, "Failed: Try Again", Toast.LENGTH_SHORT).show();
    }

    public static void successtoast(Context context) {
        Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only when an active network exists and reports connected. A null active network
     * gives false.
     */
    public static boolean checkinternet(Context context) {


        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        if (activeInfo != null && activeInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens a file from public Downloads through a FileProvider content URI. The authority,
     * package name plus ".fileprovider", must match a provider declared for the app, or
     * getUriForFile throws.
     */
    private static void openFile(Context context, String filename) {
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent =new Intent(Intent.ACTION_VIEW);
            // The MIME type comes from the first substring match, so order matters. "a.docx" is
            // caught by the ".doc" test, and "x.pdf.zip" is treated as PDF because ".pdf" is
            // checked before ".zip".
            if (filename.contains(".doc") || filename.contains(".docx")) {
                // Word document
                intent.setDataAndType(fileUri, "application/msword");
            } else if(filename.contains(".pdf")) {
                // PDF file
                intent.setDataAndType(fileUri, "application/pdf");
            } else if(filename.contains(".ppt") || filename.contains(".pptx")) {
                // Powerpoint file
                intent.setDataAndType(fileUri, "application/vnd.ms-powerpoint");
            } else if(filename.contains(".xls") || filename.contains(".xlsx")) {
                // Excel file
                intent.setDataAndType(fileUri, "application/vnd.ms-excel");
            } else if(filename.contains(".zip")) {
                // ZIP file
                intent.setDataAndType(fileUri, "application/zip");
            } else if(filename.contains(".rar")) {
                // RAR file
                intent.setDataAndType(fileUri, "application/x-rar-compressed");
            } else if(filename.contains(".rtf")) {
                // RTF file
                intent.setDataAndType(fileUri, "application/rtf");
            } else if(filename.contains(".wav") || filename.contains(".mp3")) {
                // Audio file
                intent.setDataAndType(fileUri, "audio/x-wav");
            } else if(filename.contains(".gif")) {
                // GIF file
                intent.setDataAndType(fileUri, "image/gif");
            } else if(filename.contains(".jpg") || filename.contains(".jpeg") || filename.contains(".png")) {
                // Image file
                intent.setDataAndType(fileUri, "image/jpeg");
            } else if(filename.contains(".txt")) {
                // Text file
                intent.setDataAndType(fileUri, "text/plain");
            } else if(filename.contains(".3gp") || filename.contains(".mpg") ||
                    filename.contains(".mpeg") || filename.contains(".mpe") || filename.contains(".mp4") || filename.contains(".avi")) {
                // Video files
                intent.setDataAndType(fileUri, "video/*");
            } else {
                // Unknown extension: Android shows all installed applications to choose from
                intent.setDataAndType(fileUri, "*/*");
            }

            // READ_URI_PERMISSION lets the receiving app read the content URI. NO_HISTORY keeps
            // the viewer out of the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the chosen type for this URI.
            Toast.makeText(context, "No application found which can open the file", Toast.LENGTH_SHORT).show();
        }
    }

    public static void downloadAndOpenFile(Context mContext, String fileUrl) {
        // The filename is the text after the last "/", so ".../files/notes.pdf" gives "notes.pdf".
        // It names both the Downloads target and the file later passed to openFile.
        String filename = fileUrl.substring( fileUrl.lastIndexOf("/")+1);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);

        // A file already in Downloads under that name is opened as is, without downloading again.
        if (file.exists()) {
            // File already exists, open it
            openFile(mContext, filename);
        } else {
            final ProgressDialog pd = new ProgressDialog(mContext);
            pd.setMessage("Downloading...");
            // An outside tap won't dismiss the dialog. It stays until the completion receiver
            // cancels it.
            pd.setCanceledOnTouchOutside(false);


            // Saves to the same public Downloads name that openFile looks up, shows a system
            // notification and allows metered and roaming networks.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl))
                    .setTitle(filename)
                    .setDescription("Downloading")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

            DownloadManager dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);


            // On the first completion broadcast it gets, the receiver closes the dialog and
            // unregisters itself. It then opens the file only if that download's status is
            // STATUS_SUCCESSFUL, so any other status just ends the flow.
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Cancel the progress dialog.
                    pd.cancel();
                    // Unregistering here means this receiver handles exactly one completion
                    // broadcast.
                    context.unregisterReceiver(this);
                    // Retrieve the download ID used to reference the download in the DownloadManager.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // Query the download status using the download ID.
                    Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(downloadId));
                    // An id the manager no longer knows, including the -1 default, gives an empty
                    // cursor, so nothing is opened.
                    if (cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            // Download completed successfully, open the file.
                            openFile(context, filename);
                        }
                    }
                    cursor.close();
                }
            };

            // Register a receiver to get notified when the download is complete.
            mContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            // Enqueue the download request and show the progress dialog.
            dm.enqueue(request);
            pd.show();

        }
    }

    public static void whatsappmessage(Context context, String contactno){

        // Ten-digit numbers get the "+91" prefix, and any other length is used as given, so
        // "0123456789" becomes "+910123456789".
        if(contactno.length()==10){
            contactno="+91"+contactno;
        }

        // The empty text parameter opens the chat with no prefilled message.
        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone="+contactno+"&text=");

        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));



    }

    public static void phonecall(Context context, String contactno) {

        // ACTION_DIAL only fills the dialer with the number. The user still presses call, so no
        // call permission is involved.
        Intent phone = new Intent(Intent.ACTION_DIAL);
        phone.setData(Uri.parse("tel:" + contactno));
        context.startActivity(phone);


    }

    public static String getvideothumblainurl(String videoUrl) {
        // split takes a regex, so "h?v=" matches "v=" with an optional leading h. For
        // "...watch?v=abc123", element 1 is "abc123", which is placed in the thumbnail path.
        // videoUrl must contain "v=", otherwise index 1 is out of range.
        return "https://img.youtube.com/vi/" + videoUrl.split("h?v=")[1] + "/mqdefault.jpg";
    }

    public static void openlink(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }


    /**
     * Sends a POST to the live-class attendance address. Both listeners are empty, so success and
     * failure leave nothing for the caller.
     */
    public static void markLiveClassAttendance(Context context, String type, String idtype, String id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getLiveclassattendance(context),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //the POST parameters:
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the body, so studentid and accounttype are
                // read from variableinfo at send time. idtype names the key that carries id, e.g.
                // idtype "classid" sends classid=<id>.
                params.put("type", type);
                params.put(idtype, id);
                params.put("studentid", variableinfo.accountid);
                params.put("accounttype", variableinfo.apptype);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The request authenticates by sending variableinfo.authToken as the raw
                // Authorization header value.
                headers.put("Authorization", variableinfo.authToken);
                return headers;
            }
        };

        // Sent through the queue held by MySingletonQueue for this context.
        MySingletonQueue.getInstance(context).addToRequestQueue(stringRequest);
    }

}
