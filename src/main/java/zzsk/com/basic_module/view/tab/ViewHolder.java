/*
 * Finds child views of a row by id and caches them in a SparseArray stored as the row's tag, so
 * later lookups skip findViewById. The tag must be unused or set by this method, otherwise the
 * cast fails.
 */
package zzsk.com.basic_module.view.tab;

import android.util.SparseArray;
import android.view.View;

/**
 * 通过 convertView 的 tag 缓存子 View。
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
