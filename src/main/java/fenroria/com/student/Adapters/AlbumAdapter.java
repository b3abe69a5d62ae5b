/*
 * Shows albums as rows with a cover image, heading, poster and time, and a tap on a row opens
 * PhotosActivity for that album. The adapter keeps the list it was given and appends pages through
 * addAll. Each row's click reads the album at the holder's current position, so the list and the
 * positions RecyclerView reports must stay in step.
 */
package fenroria.com.student.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import fenroria.com.student.PhotosActivity;
import fenroria.com.student.R;
import fenroria.com.student.data.Album;
import fenroria.com.student.helpingclasses.functionhelper;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.HeadViewHolder> {
    /**
     * Replaced by the caller's own list in the constructor, so appending through addAll also grows
     * the list the caller holds.
     */
    ArrayList<Album> mList = new ArrayList<>();
    Context mcontext;

    public AlbumAdapter(ArrayList<Album> mlist, Context context, String type) {
        this.mList = mlist;
        this.mcontext = context;
    }

    @Override
    public AlbumAdapter.HeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.albumlistitem, parent, false);
        return new AlbumAdapter.HeadViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HeadViewHolder headViewHolder, int position) {
        headViewHolder.malbumheading.setText(mList.get(position).getHeading());
        headViewHolder.malbumpostedby.setText(mList.get(position).getPostedby());
        headViewHolder.malbumtime.setText(functionhelper.DateToTime(mList.get(position).getDateposted()));

        // Glide loads the image URL as a bitmap into the row's view. Because holders are reused on
        // scroll, the new load takes the place of any load still pending for the row's earlier
        // album.
        Glide.with(mcontext).asBitmap().load(mList.get(position).getImageurl()).into(headViewHolder.malbumphoto);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void addAll(List<Album> albums) {
        // The old size is read before appending so that the notice starts at the first new row.
        // For example, 10 rows plus 5 albums announces rows 10 to 14 as inserted.
        int oldsize = mList.size();
        mList.addAll(albums);
        notifyItemRangeInserted(oldsize, albums.size());
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        ImageView malbumphoto;
        TextView malbumheading, malbumpostedby, malbumtime;

        public HeadViewHolder(View itemView) {
            super(itemView);
            malbumphoto = itemView.findViewById(R.id.albumphoto);
            malbumtime = itemView.findViewById(R.id.albumtime);
            malbumpostedby = itemView.findViewById(R.id.albumpostedby);
            malbumheading = itemView.findViewById(R.id.albumheading);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // PhotosActivity gets the album's id and heading as the extras albumid and
                    // albumname.
                    Intent i = new Intent(mcontext, PhotosActivity.class);
                    // getAdapterPosition is read at tap time, not bind time, so the extras come
                    // from the album the row shows now, even after earlier rows moved.
                    i.putExtra("albumid", mList.get(getAdapterPosition()).getAlbumid());
                    i.putExtra("albumname", mList.get(getAdapterPosition()).getHeading());
                    mcontext.startActivity(i);
                }
            });
        }
    }
}
