// Stand-in for androidx.recyclerview's RecyclerView: a vertical LinearLayout that creates and
// binds one view holder for each item of its adapter and shows them in order, again whenever the
// adapter's data changes. Nothing is recycled or scrolled.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    /** Adapter (short name h_2). */
    public abstract static class h_2<VH extends e0_2> {
        private RecyclerView attached;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (attached != null) {
                attached.fill();
            }
        }
    }

    /** ViewHolder (short name e0_2). */
    public abstract static class e0_2 {
        public final View itemView;

        public e0_2(View itemView) {
            this.itemView = itemView;
        }
    }

    private h_2 adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(h_2 adapter) {
        if (this.adapter != null) {
            this.adapter.attached = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached = this;
        }
        fill();
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getItemCount(); position++) {
            e0_2 holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }
}
