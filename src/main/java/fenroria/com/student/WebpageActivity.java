/*
 * Loads a server page into a WebView with the auth token as a header. The student's session,
 * account and server values are added to the URL given in the redirecturl extra. A progress dialog
 * covers the first load; it is cancelled when a page finishes or the main document fails, and a
 * failure also closes the screen. File inputs on the page open a system picker through the
 * WebChromeClient, whose callback waits in uploadMessage until onActivityResult returns the pick.
 */
package fenroria.com.student;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import fenroria.com.student.helpingclasses.variableinfo;

public class WebpageActivity extends AppCompatActivity {
    ProgressDialog pd;
    /**
     * Request code that ties a picker result in onActivityResult to the pending file chooser.
     */
    private final static int REQUEST_SELECT_FILE = 100;
    /**
     * The page's pending file-chooser callback, set in onShowFileChooser and answered once in
     * onActivityResult.
     */
    private ValueCallback<Uri[]> uploadMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setTheme(variableinfo.apptheme);
        setContentView(R.layout.activity_webpage);

        pd = new ProgressDialog(WebpageActivity.this);
        pd.setMessage("Loading...");
        pd.setCanceledOnTouchOutside(false);

        // These headers go only with the first loadUrl. WebView does not add them to later
        // navigations or to the page's own sub-requests.
        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", variableinfo.authToken);

        findViewById(R.id.toolbarbackbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.toolbarname)).setText(getIntent().getStringExtra("activityname"));

        final WebView webview = findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        // JavaScript, DOM storage and database storage let the page run scripts and keep local
        // data; file and content access allow file: and content: URLs in the view.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);

        webview.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This fires for any failed request the page makes. Only a failed main document
                // closes the dialog, blanks the view and closes the screen.
                if (request.isForMainFrame()) {
                    pd.cancel();
                    webview.loadUrl("about:blank");
                    finish();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismisses the dialog shown before loadUrl. A failed main document closes it in
                // onReceivedError.
                pd.cancel();
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored so that onActivityResult can answer the page. Returning true below
                // promises that this callback will be called.
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "No app found to handle file selection", Toast.LENGTH_LONG).show();
                    // Returning false leaves the file input to the WebView's default handling, as
                    // no picker was opened.
                    return false;
                }
                return true;
            }
        });

        // The redirecturl extra must already hold a query, since every value is joined with & and
        // not ?. For example, "a.php?x=1" becomes "a.php?x=1&companyid=…".
        String url = getIntent().getStringExtra("redirecturl") + "&companyid=" + variableinfo.getCurrsession(this) + "&accountid=" + variableinfo.accountid +
                "&apptype=student&servername=" + variableinfo.getsServerName(this) + "&serverurl=" + variableinfo.getdomain(this);
        // Shown before loading; onPageFinished or a main-frame error cancels it.
        pd.show();
        webview.loadUrl(url,headers);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the picked file to the page, or null on a cancel, and clears the stored callback.
        if (requestCode == REQUEST_SELECT_FILE && uploadMessage != null) {
            // Only data.getData() is read, so the page receives at most one URI, as a one-element
            // array.
            uploadMessage.onReceiveValue(resultCode == RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null);
            // Cleared because each callback may be answered only once, so a later result with the
            // same code cannot reach a chooser that has already finished.
            uploadMessage = null;
        }
    }
}
