/*
 * Shows one page of either albums or events, chosen by the "flag" extra. onCreate sets up the
 * toolbar, the list and a progress dialog, then fetchjson sends a GET carrying the stored auth
 * token through the shared Volley queue. A reply whose "success" is 1 has its "list" array parsed
 * by Gson into the adapter that updateui picks. Any other reply, a JSON error or a network error
 * goes to failed, which toasts, dismisses the dialog and closes the screen. listname, listurl and
 * updateui are protected so a subclass can change the title, endpoint and row type while reusing
 * the fetch.
 */
package fenroria.com.student;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import fenroria.com.student.Adapters.AlbumAdapter;
import fenroria.com.student.Adapters.EventAdapter;
import fenroria.com.student.data.Album;
import fenroria.com.student.data.Event;
import fenroria.com.student.helpingclasses.MySingletonQueue;
import fenroria.com.student.helpingclasses.functionhelper;
import fenroria.com.student.helpingclasses.variableinfo;

/**
 * Gallery (extra flag "albums") or Events (flag "events"): the first page of the server's list.
 * Any failure shows a toast and closes the screen, as on the Transport screen.
 */
public class AlbumActivity extends AppCompatActivity {
    RecyclerView listrview;
    ProgressDialog pd;
    String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views take its styles.
        setTheme(variableinfo.apptheme);
        setContentView(R.layout.activity_album);
        // A missing extra leaves flag null. Every check uses "events".equals(flag), so null takes
        // the Gallery branch.
        flag = getIntent().getStringExtra("flag");

        findViewById(R.id.toolbarbackbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbarname)).setText(listname());
        listrview = findViewById(R.id.listrview);
        listrview.setLayoutManager(new LinearLayoutManager(this));

        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        // Touches outside do not dismiss the dialog; it stays until the request succeeds or fails.
        pd.setCanceledOnTouchOutside(false);

        // This runs last because the dialog and list must exist before a response arrives, and the
        // URL comes from the overridable listurl.
        fetchjson(listurl());
    }

    protected String listname() {
        return "events".equals(flag) ? "Events" : "Gallery";
    }

    protected String listurl() {
        // Both branches ask for page 1 only.
        return "events".equals(flag) ? functionhelper.geteventsurl(this, 1) : functionhelper.getalbumsurl(this, 1);
    }

    /** Puts the rows of the JSON array "list" into the screen's adapter. */
    protected void updateui(String list) {
        Gson gson = new Gson();
        if ("events".equals(flag)) {
            // The adapter is attached empty and then filled with addAll.
            EventAdapter madapter = new EventAdapter(new ArrayList<Event>(), this);
            listrview.setAdapter(madapter);
            madapter.addAll(gson.<List<Event>>fromJson(list, new TypeToken<List<Event>>() {
            }.getType()));
        } else {
            AlbumAdapter madapter = new AlbumAdapter(new ArrayList<Album>(), this, flag);
            listrview.setAdapter(madapter);
            madapter.addAll(gson.<List<Album>>fromJson(list, new TypeToken<List<Album>>() {
            }.getType()));
        }
    }

    private void fetchjson(String url) {
        pd.show();
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getInt throws JSONException if "success" is absent or not numeric. That
                    // exception reaches failed() just as a value other than 1 does.
                    if (jsonObject.getInt("success") == 1) {
                        updateui(jsonObject.getString("list"));
                        pd.cancel();
                        // This return keeps the success path from falling through to failed().
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                failed();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                failed();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The token is variableinfo's static field, so it is whatever loadsession read at
                // startup, or empty if nothing was stored.
                headers.put("Authorization", variableinfo.authToken);
                return headers;
            }
        };
        // The request goes through the single queue that MySingletonQueue holds.
        MySingletonQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    private void failed() {
        functionhelper.failedtoast(this);
        pd.cancel();
        // Finishing sends the user back to the previous screen rather than leaving an empty list.
        finish();
    }
}
