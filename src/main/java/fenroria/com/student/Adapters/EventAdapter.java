/*
 * Lists events with a heading, a description clipped to three lines, the formatted event date and
 * an image. A tap on a row toggles its description between three and a hundred lines. The adapter
 * keeps the list given to its constructor and appends through addAll.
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
import fenroria.com.student.data.Event;
import fenroria.com.student.helpingclasses.functionhelper;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.HeadViewHolder> {
    /**
     * Replaced by the caller's list in the constructor, so addAll also grows the caller's list.
     */
    ArrayList<Event> mList = new ArrayList<>();
    Context mcontext;

    public EventAdapter(ArrayList<Event> mlist, Context context) {
        this.mList = mlist;
        this.mcontext = context;
    }

    @Override
    public EventAdapter.HeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.eventslistitem, parent, false);
        return new EventAdapter.HeadViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HeadViewHolder headViewHolder, int position) {
        headViewHolder.meventheading.setText(mList.get(position).getHeading());
        headViewHolder.meventdesc.setText(mList.get(position).getDescription());
        // Reset on each bind because holders are reused, so a recycled row never carries an
        // expanded description over to another event.
        headViewHolder.meventdesc.setMaxLines(3);
        headViewHolder.meventdate.setText(functionhelper.FormatchangeDate3(mList.get(position).getEventdate()));
        // dontTransform keeps Glide from cropping or fitting the bitmap itself, leaving the layout
        // to the ImageView.
        Glide.with(mcontext).asBitmap().dontTransform().load(mList.get(position).getImageurl()).into(headViewHolder.meventphoto);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void addAll(List<Event> events) {
        mList.addAll(events);
        // Redraws every row, not just the appended range. Each visible row is rebound, so any
        // expanded description falls back to three lines.
        notifyDataSetChanged();
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        ImageView meventphoto;
        TextView meventheading, meventdate, meventdesc;

        public HeadViewHolder(View itemView) {
            super(itemView);
            meventphoto = itemView.findViewById(R.id.eventphoto);
            meventheading = itemView.findViewById(R.id.eventheading);
            meventdate = itemView.findViewById(R.id.eventdate);
            meventdesc = itemView.findViewById(R.id.eventdescription);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each bind starts the description at 3 lines, so the first tap expands
                    // it.
                    if(meventdesc.getMaxLines()==3){
                        meventdesc.setMaxLines(100);
                    }else{
                        meventdesc.setMaxLines(3);
                    }
                }
            });
        }
    }
}
