/*
 * Binds a list of Businfo records to RecyclerView rows, one bus per row with its number, route,
 * driver name and driver phone number. Each row's values are read from the record at that row's
 * position. The adapter keeps the caller's list rather than copying it, and getItemCount reads
 * that list's size.
 */
package fenroria.com.student.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import fenroria.com.student.R;
import fenroria.com.student.data.Businfo;

/**
 * Lists the student's buses: number, route, driver and the driver's phone number.
 */
public class TransportinfoAdapter extends RecyclerView.Adapter<TransportinfoAdapter.HeadViewHolder> {
    /**
     * Holds the list passed to the constructor; the initializer's empty list is overwritten there.
     */
    ArrayList<Businfo> mList = new ArrayList<>();
    Context mcontext;

    public TransportinfoAdapter(ArrayList<Businfo> mlist, Context context) {
        this.mList = mlist;
        this.mcontext = context;
    }

    @Override
    public TransportinfoAdapter.HeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Parent is still
        // passed so the row's layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transportlistitem, parent, false);
        return new TransportinfoAdapter.HeadViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HeadViewHolder headViewHolder, int position) {
        // All four texts come from the same Businfo at this position, so one record fills the
        // whole row.
        headViewHolder.mbusnumber.setText(mList.get(position).getBusnumber());
        headViewHolder.mbusroute.setText(mList.get(position).getRoute());
        headViewHolder.mdrivername.setText(mList.get(position).getDrivername());
        headViewHolder.mdrivernumber.setText(mList.get(position).getDrivernumber());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView mbusnumber, mbusroute, mdrivername, mdrivernumber;

        public HeadViewHolder(View itemView) {
            super(itemView);
            // The four TextViews are looked up once per holder, so rebinding a recycled row does
            // not search its view tree again.
            mbusnumber = itemView.findViewById(R.id.busnumber);
            mbusroute = itemView.findViewById(R.id.busroute);
            mdrivername = itemView.findViewById(R.id.drivername);
            mdrivernumber = itemView.findViewById(R.id.drivernumber);
        }
    }
}
