package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX RecyclerView (not served by the registries here). It keeps one row a item
 * in a scrolling vertical list: it creates and binds a row for each item of its adapter and
 * follows the adapter's notify calls. Rows are not recycled.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        holders.clear();
        rows.removeAllViews();
        update(0, adapter.getItemCount(), true);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
    }

    /** Creates rows for inserted positions, then binds the range; changed ones only rebind rows it has. */
    @SuppressWarnings("unchecked")
    void update(int start, int count, boolean inserted) {
        for (int p = start; inserted && p < start + count; p++) {
            ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
            holders.add(p, holder);
            rows.addView(holder.itemView, p);
        }
        while (holders.size() > adapter.getItemCount()) {
            holders.remove(holders.size() - 1);
            rows.removeViewAt(rows.getChildCount() - 1);
        }
        for (int p = 0; p < holders.size(); p++) {
            holders.get(p).position = p;
        }
        for (int p = start; p < Math.min(start + count, holders.size()); p++) {
            adapter.onBindViewHolder(holders.get(p), p);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) recyclerView.setAdapter(this);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            if (recyclerView != null) recyclerView.update(start, count, true);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            if (recyclerView != null) recyclerView.update(start, count, false);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
    }
}
