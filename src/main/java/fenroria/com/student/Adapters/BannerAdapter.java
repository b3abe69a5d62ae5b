/*
 * Lists banners with a heading, a description clipped to three lines, the expiry date, the account
 * name and an image. A tap on a row toggles its description between three lines and a hundred.
 * Data comes from the constructor's list and from addAll. Binding and clicking share only the
 * holder's views; each bind sets the three-line limit, and the click toggle tests for it.
 */
package fenroria.com.student.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import fenroria.com.student.R;
import fenroria.com.student.data.Banner;
import fenroria.com.student.helpingclasses.functionhelper;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.HeadViewHolder> {
    /**
     * Replaced by the caller's list in the constructor, so addAll also grows the caller's list.
     */
    ArrayList<Banner> mList = new ArrayList<>();
    Context mcontext;

    public BannerAdapter(ArrayList<Banner> mlist, Context context) {
        this.mList = mlist;
        this.mcontext = context;
    }

    @Override
    public BannerAdapter.HeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bannerlistitem, parent, false);
        return new BannerAdapter.HeadViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HeadViewHolder headViewHolder, int position) {
        headViewHolder.mbannerheading.setText(mList.get(position).getHeading());
        headViewHolder.mbannerdescription.setText(mList.get(position).getDescription());
        // Reset on every bind because holders are reused. Without it, a row that was expanded for
        // an earlier banner would show the new one at full length.
        headViewHolder.mbannerdescription.setMaxLines(3);
        // The date shown is the expiry date, not a posting date.
        headViewHolder.mbannerdate.setText(functionhelper.FormatchangeDate3(mList.get(position).getDatexpiry()));
        headViewHolder.mpostedby.setText(mList.get(position).getAccountname());
        // dontTransform keeps Glide from applying its own crop or fit, so the ImageView alone
        // decides how the bitmap is laid out.
        Glide.with(mcontext).asBitmap().dontTransform().load(mList.get(position).getAttachment()).into(headViewHolder.mbannerphoto);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void addAll(List<Banner> banners) {
        // Taken before appending so that the inserted range starts at the first new row. For
        // example, 6 rows plus 2 banners announces rows 6 and 7.
        int oldsize = mList.size();
        mList.addAll(banners);
        notifyItemRangeInserted(oldsize, banners.size());
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        ImageView mbannerphoto;
        TextView mbannerdate, mbannerheading, mpostedby, mbannerdescription;

        public HeadViewHolder(View itemView) {
            super(itemView);
            mbannerphoto = itemView.findViewById(R.id.bannerphoto);
            mbannerheading = itemView.findViewById(R.id.bannerheading);
            mbannerdate = itemView.findViewById(R.id.bannerdate);
            mbannerdescription = itemView.findViewById(R.id.bannerdescription);
            mpostedby = itemView.findViewById(R.id.postedby);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each bind starts the description at 3 lines, so the first tap expands
                    // it.
                    if(mbannerdescription.getMaxLines()==3){
                        // 100 lines serves as the expanded size, so a longer description is still
                        // cut at 100.
                        mbannerdescription.setMaxLines(100);
                    }else{
                        mbannerdescription.setMaxLines(3);
                    }
                }
            });
        }
    }
}
