/*
 * Shows only a themed toolbar titled "Quiz" on the plain layout. Its back button finishes the
 * activity.
 */
package fenroria.com.student;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fenroria.com.student.helpingclasses.variableinfo;

/**
 * The quizzes screen that a Quiz notification opens (extra "accountid").
 */
public class QuizSeeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(variableinfo.apptheme);
        // The shared plain layout supplies the toolbar back button and title view found below.
        setContentView(R.layout.activity_plain);

        findViewById(R.id.toolbarbackbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbarname)).setText("Quiz");
    }
}
