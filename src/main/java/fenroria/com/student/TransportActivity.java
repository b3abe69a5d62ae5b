/*
 * Fetches the student's bus information from the school server and lists it with
 * TransportinfoAdapter. onCreate builds the request URL from the stored domain, server name,
 * student id and current session, then calls fetchjson, which shows a progress dialog. The
 * response's success flag decides between updateui, which parses the list with Gson and installs
 * the adapter, and a failure toast that closes the screen. Every outcome cancels the dialog.
 */
package fenroria.com.student;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import fenroria.com.student.Adapters.TransportinfoAdapter;
import fenroria.com.student.data.Businfo;
import fenroria.com.student.helpingclasses.MySingletonQueue;
import fenroria.com.student.helpingclasses.functionhelper;
import fenroria.com.student.helpingclasses.variableinfo;

public class TransportActivity extends AppCompatActivity {

    private String busesinfourl;
    TransportinfoAdapter madapter;
    RecyclerView busesrview;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the window contents in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The theme must be set before setContentView so that the inflated views use it.
        setTheme(variableinfo.apptheme);
        setContentView(R.layout.activity_transport);

        // The session id is not part of this base URL; it is appended as companyid when fetchjson
        // is called below.
        busesinfourl = variableinfo.getdomain(this) + "getbusstudentapi.php?servername=" + variableinfo.getsServerName(this) + "&studentid=" + variableinfo.accountid;

        findViewById(R.id.toolbarbackbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbarname)).setText("Transport");
        busesrview = findViewById(R.id.busrview);

        // One dialog for the screen, shown by fetchjson and cancelled on every outcome. Touches
        // outside it do not dismiss it while loading.
        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCanceledOnTouchOutside(false);

        fetchjson(busesinfourl + "&companyid=" + variableinfo.getCurrsession(this));
    }

    private void fetchjson(String url) {
        pd.show();
        // Volley delivers both listeners on the main thread, so they can update views and finish
        // the activity directly.
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {

                    JSONObject jsonObject = new JSONObject(s);
                    // Only a success value of 1 counts. Any other number, or a missing or
                    // non-numeric success or list field, ends in the path that toasts and closes
                    // the screen.
                    if (jsonObject.getInt("success") == 1) {
                        updateui(jsonObject.getString("list"));
                        pd.cancel();
                    } else {
                        functionhelper.failedtoast(TransportActivity.this);
                        pd.cancel();
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    functionhelper.failedtoast(TransportActivity.this);
                    pd.cancel();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                functionhelper.failedtoast(TransportActivity.this);
                pd.cancel();
                finish();
            }
        }) {
            // The anonymous subclass sends the stored auth token as the Authorization header on
            // this request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", variableinfo.authToken);
                return headers;
            }
        };
        // The request goes onto the queue held by MySingletonQueue rather than a queue of its own.
        MySingletonQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    private void updateui(String buses) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        // The TypeToken keeps the element type, so Gson builds Businfo objects rather than maps.
        List<Businfo> businfoList = gson.fromJson(buses, new TypeToken<List<Businfo>>() {
        }.getType());
        // The cast relies on Gson building an ArrayList when asked for a List.
        madapter = new TransportinfoAdapter((ArrayList<Businfo>) businfoList, this);
        busesrview.setAdapter(madapter);
        // A new adapter and layout manager are set on each call, so a later response replaces the
        // list instead of adding to it.
        busesrview.setLayoutManager(new LinearLayoutManager(this));
    }
}
