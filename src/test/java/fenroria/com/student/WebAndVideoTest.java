/*
 * Tests WebpageActivity and VideoPlayActivity without contacting a server: the sample session is
 * signed in at port 8080, and only what the screens hand to WebView or start as intents is
 * checked. Web page tests read the ShadowWebView's last URL and headers, then drive the page's
 * WebChromeClient and WebViewClient directly with hand-made chooser parameters, request proxies
 * and errors. Video tests check the view intent the screen starts for the player page, its toolbar
 * colour in day and night mode, and that the screen closes itself.
 */
package fenroria.com.student;

import static fenroria.com.student.StartExample.signin;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.util.Map;

import fenroria.com.student.helpingclasses.variableinfo;

/** The web page and video screens, started by the host with their extras. */
@RunWith(RobolectricTestRunner.class)
public class WebAndVideoTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * A one-slot array lets the chooser callback lambda store the Uri[] it receives, because a
     * captured local would have to stay final.
     */
    final Uri[][] picked = new Uri[1][];

    @Before
    public void signinsample() {
        signin(app, "http://127.0.0.1:8080/");
        variableinfo.loadsession(app);
    }

    private ShadowWebView page(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview));
    }

    private Activity webpage() {
        Intent intent = new Intent(app, WebpageActivity.class).putExtra("redirecturl", "http://127.0.0.1:8080/fees.php?term=2").putExtra("activityname", "Fees");
        return Robolectric.buildActivity(WebpageActivity.class, intent).setup().get();
    }

    @Test
    public void webpageloadsurlwithsessionandheader() {
        Activity screen = webpage();
        // Expected: the redirecturl, then companyid, accountid, apptype, servername and serverurl
        // as query parameters, all taken from the signin defaults and port 8080.
        assertEquals("http://127.0.0.1:8080/fees.php?term=2&companyid=2026&accountid=1001&apptype=student&servername=demo&serverurl=http://127.0.0.1:8080/",
                page(screen).getLastLoadedUrl());
        // The token travels only as an Authorization header, not in the URL.
        assertEquals(Map.of("Authorization", "sample-token-1001"), page(screen).getLastAdditionalHttpHeaders());
        assertEquals("Fees", ((TextView) screen.findViewById(R.id.toolbarname)).getText().toString());
    }

    private void choosefile(Activity screen, int result, Intent data) {
        final Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
        // The screen must accept the request (true); createIntent returns chooser so the test can
        // check that the screen starts exactly that intent for a result.
        assertTrue(page(screen).getWebChromeClient().onShowFileChooser(null, value -> picked[0] = value, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return chooser; }
        }));
        assertEquals(chooser, shadowOf(screen).getNextStartedActivityForResult().intent);
        // Delivers the result to the screen as if the chooser had returned, which is when the
        // screen calls the callback.
        shadowOf(screen).receiveResult(chooser, result, data);
    }

    @Test
    public void webpagefilechooserhandsthepickedfileornull() {
        Activity screen = webpage();
        Uri file = Uri.parse("content://files/report.pdf");
        choosefile(screen, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);
        choosefile(screen, Activity.RESULT_CANCELED, null);
        // picked[0] still held the file from the first pick, so null here shows that cancelling
        // called the callback again with null.
        assertNull(picked[0]);
    }

    private void failrequest(Activity screen, boolean mainframe) {
        // The proxy answers getUrl with the page URL, and every other call, such as
        // isForMainFrame, with mainframe.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("http://127.0.0.1:8080/fees.php") : mainframe);
        page(screen).getWebViewClient().onReceivedError((WebView) screen.findViewById(R.id.webview), request, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
    }

    @Test
    public void webpageclosesonlywhenitsdocumentfails() {
        Activity screen = webpage();
        // A failed subresource keeps the screen open; only a main-frame failure closes it and
        // blanks the page.
        failrequest(screen, false);
        assertFalse(screen.isFinishing());
        failrequest(screen, true);
        assertTrue(screen.isFinishing());
        assertEquals("about:blank", page(screen).getLastLoadedUrl());
    }

    private void videoopenswithcolour(int colour) {
        // videoid v42 must produce an ACTION_VIEW intent for the player URL with videoid as its
        // query, and the screen finishes right after starting it.
        Activity screen = Robolectric.buildActivity(VideoPlayActivity.class, new Intent(app, VideoPlayActivity.class).putExtra("videoid", "v42")).setup().get();
        Intent tab = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://api.schoolapp.example/api/video-player?videoid=v42", tab.getDataString());
        // Reads the Custom Tabs toolbar colour extra, with 0 if it is absent; day mode expects
        // colorPrimary and the night qualifier expects colorPrimaryDark.
        assertEquals(app.getColor(colour), tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoopensplayerwithdaycolour() {
        videoopenswithcolour(R.color.colorPrimary);
    }

    @Test
    @Config(qualifiers = "night")
    public void videoopensplayerwithnightcolour() {
        videoopenswithcolour(R.color.colorPrimaryDark);
    }
}
