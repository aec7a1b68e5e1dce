/*
 * Inflates one layout for every row and leaves binding to the subclass's setData, which gets the
 * list item at the row's position. The list is held by reference, so callers change it and call a
 * notify method themselves. getItemCount caps the row count at size when size is zero or more; -1
 * means no cap.
 */
package zzsk.com.basic_module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * One-layout RecyclerView adapter over a list kept by reference: callers change the list and
 * notify. setSize caps the rows shown (e.g. a collapsed list shows 1).
 */
public abstract class PerfectAdapter extends RecyclerView.Adapter<PerfectViewholder> {

    protected Context mContext;
    private int layoutId;
    private List data;
    /**
     * Any negative value means no cap. For example, size 1 over five items shows 1 row, and size
     * 10 over five shows 5.
     */
    private int size = -1;

    public PerfectAdapter(Context context, int layoutId, List data) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    public abstract void setData(PerfectViewholder holder, Object item);

    @Override
    public PerfectViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PerfectViewholder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(PerfectViewholder holder, int position) {
        setData(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        int count = data == null ? 0 : data.size();
        return size < 0 ? count : Math.min(size, count);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        // When a cap is set, this returns the cap even if the list is shorter; for example, a cap
        // of 10 over five items returns 10.
        return size < 0 ? getItemCount() : size;
    }
}
