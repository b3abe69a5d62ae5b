package fenroria.com.student.helpingclasses;

import android.content.Context;
import android.content.SharedPreferences;

import fenroria.com.student.R;

/**
 * The signed-in session. Sign-in stores it in the "session" preferences under the keys domain,
 * servername, companyid (the session id), accountid, Authorization and accounttype; loadsession
 * copies it into the static fields, and the getters read the stored values directly.
 */
public class variableinfo {
    public static final String PREFERENCES = "session";
    public static int apptheme = R.style.AppTheme;
    public static String apptype = "student";
    public static String domain = "";
    public static String authToken = "";
    public static String accountid = "";
    public static String accounttype = "";

    public static void loadsession(Context context) {
        SharedPreferences session = getsession(context);
        domain = getdomain(context);
        authToken = session.getString("Authorization", "");
        accountid = session.getString("accountid", "");
        accounttype = session.getString("accounttype", "");
    }

    /** The school server's address, ending with "/". */
    public static String getdomain(Context context) {
        return getsession(context).getString("domain", "");
    }

    public static String getsServerName(Context context) {
        return getsession(context).getString("servername", "");
    }

    public static String getCurrsession(Context context) {
        return getsession(context).getString("companyid", "");
    }

    private static SharedPreferences getsession(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
