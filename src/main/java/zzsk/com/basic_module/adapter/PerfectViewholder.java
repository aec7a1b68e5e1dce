/*
 * Row holder that finds child views by id once and keeps them in a SparseArray. Its setters for
 * text, visibility, checked state and listeners all go through getView, so repeated binds of a
 * recycled row skip findViewById. Each setter casts the found view to the type it needs.
 */
package zzsk.com.basic_module.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * ViewHolder of PerfectAdapter with an id-to-view cache.
 */
public class PerfectViewholder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public PerfectViewholder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // SparseArray.get returns null both for an absent id and for a stored null, so an id
            // not in the row is searched again on every call.
            views.put(id, view);
        }
        // The cast is unchecked: a wrong T fails with ClassCastException where the caller assigns
        // the result, not here.
        return (T) view;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setVisible(int id, boolean visible) {
        // Hiding uses GONE, so the view also gives up its layout space.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the view.
     */
    public void setVisible(int id) {
        setVisible(id, false);
    }

    public void setCheck(int id, boolean checked) {
        ((CompoundButton) getView(id)).setChecked(checked);
    }

    public void setOnCLickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }

    public void setOnCheckedChangeListener(int id, CompoundButton.OnCheckedChangeListener listener) {
        ((CompoundButton) getView(id)).setOnCheckedChangeListener(listener);
    }
}
