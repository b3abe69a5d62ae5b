package fenroria.com.student;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import fenroria.com.student.Adapters.BannerAdapter;
import fenroria.com.student.data.Banner;
import fenroria.com.student.helpingclasses.functionhelper;

/**
 * Online classes: the first page of banners for the account in the "accountid" extra. It fetches
 * and fails as the Gallery screen does.
 */
public class OnlineClassesActivity extends AlbumActivity {

    @Override
    protected String listname() {
        return "Online classes";
    }

    @Override
    protected String listurl() {
        return functionhelper.getbannerurl(this, getIntent().getStringExtra("accountid"), "banner", 1);
    }

    @Override
    protected void updateui(String list) {
        BannerAdapter madapter = new BannerAdapter(new ArrayList<Banner>(), this);
        listrview.setAdapter(madapter);
        madapter.addAll(new Gson().<List<Banner>>fromJson(list, new TypeToken<List<Banner>>() {
        }.getType()));
    }
}
