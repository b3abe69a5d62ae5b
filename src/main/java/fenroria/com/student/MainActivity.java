/*
 * Start screen. It applies the theme, registers the notification channels and copies the stored
 * session into variableinfo's static fields, then wires four buttons to fixed intents. The session
 * must be loaded before the Online classes intent is built, because that intent captures accountid
 * at creation.
 */
package fenroria.com.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import fenroria.com.student.helpingclasses.notificationhelper;
import fenroria.com.student.helpingclasses.variableinfo;

/**
 * The app's start: creates the notification channels, loads the stored session and opens the
 * Transport, Gallery, Events and Online classes screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(variableinfo.apptheme);
        setContentView(R.layout.activity_main);

        notificationhelper.createnotificationchannels(this);
        variableinfo.loadsession(this);

        open(R.id.transport, new Intent(this, TransportActivity.class));
        open(R.id.gallery, new Intent(this, AlbumActivity.class).putExtra("flag", "albums"));
        open(R.id.events, new Intent(this, AlbumActivity.class).putExtra("flag", "events"));
        open(R.id.onlineclasses, new Intent(this, OnlineClassesActivity.class).putExtra("accountid", variableinfo.accountid));
    }

    /**
     * Each button gets its own prebuilt intent, and that same Intent object is started on every
     * tap.
     */
    private void open(int buttonid, final Intent intent) {
        findViewById(buttonid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(intent);
            }
        });
    }
}
