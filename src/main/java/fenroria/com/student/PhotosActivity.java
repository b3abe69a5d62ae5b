/*
 * Shows a themed toolbar on the plain layout, titled with the "albumname" extra. If that extra is
 * absent, getStringExtra gives null. The back button finishes the activity.
 */
package fenroria.com.student;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fenroria.com.student.helpingclasses.variableinfo;

/**
 * One album, titled with its name (extra "albumname"); the album's id comes as extra "albumid".
 */
public class PhotosActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(variableinfo.apptheme);
        // The shared plain layout supplies the toolbar views used below.
        setContentView(R.layout.activity_plain);

        findViewById(R.id.toolbarbackbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbarname)).setText(getIntent().getStringExtra("albumname"));
    }
}
