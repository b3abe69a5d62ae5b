/*
 * Opens a video page for the id in the videoid extra in a Custom Tab and then closes itself, so
 * the activity acts only as a launcher. The toolbar colour follows the system night mode: the dark
 * primary colour at night, and the primary colour otherwise.
 */
package fenroria.com.student;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

public class VideoPlayActivity extends AppCompatActivity {
    public String VIDEO_ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is null when the intent carries no extras, so callers must always supply
        // videoid.
        VIDEO_ID = getIntent().getExtras().getString("videoid");
        openCustomTabs("https://api.schoolapp.example/api/video-player?videoid=" + VIDEO_ID);
    }

    private void openCustomTabs(String url){
        boolean isDarkModeEnabled;
        // Masking uiMode keeps only the night-mode bits and drops the rest of the UI mode.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        int colorpwhite = ContextCompat.getColor(this, R.color.colorPrimary);
        int colorpblack = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            // DARK mode
            isDarkModeEnabled = true;
        } else {
            // LIGHT mode
            isDarkModeEnabled = false;
        }
        CustomTabColorSchemeParams colorSchemeParams;
        if (isDarkModeEnabled){
            colorSchemeParams= new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(colorpblack)
                    .build();
        }else{
            colorSchemeParams= new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(colorpwhite)
                    .build();
        }
        // Sharing is turned off, the page title is shown, and the URL bar hides as the page
        // scrolls.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(colorSchemeParams)
                .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                .setShowTitle(true)
                .setUrlBarHidingEnabled(true)
                .build();
        customTabsIntent.launchUrl(this, Uri.parse(url));

        // Finishing right after the launch removes this empty activity, so backing out of the tab
        // returns to the screen that started it.
        finish();
    }
}
