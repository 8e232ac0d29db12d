/*
 * Keeps its rows in a list and carries each row's layout resource id as the view type, so one
 * inflation path serves any mix of layouts. getItemViewType asks the subclass for the layout at a
 * position, onCreateViewHolder inflates that id into a _ViewHolder, and onBindViewHolder hands the
 * holder, position and item back to the subclass. The two update methods change the list and send
 * the matching change notice.
 */
package com.selsaza.core.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; the layout is the view type, and subclasses bind one
 * item to its row.
 */
public abstract class Lib_BaseRecyclerAdapter<T> extends RecyclerView.Adapter<Lib_BaseRecyclerAdapter._ViewHolder> {

    protected final List<T> items = new ArrayList<>();

    public Lib_BaseRecyclerAdapter() {
    }

    public Lib_BaseRecyclerAdapter(List<T> list) {
        if (list != null) items.addAll(list);
    }

    /**
     * Must return a valid layout id, because onCreateViewHolder inflates the view type directly.
     */
    protected abstract int __getLayoutResource(int position);

    protected abstract void __bindViewHolder(_ViewHolder holder, int position, T entity);

    /**
     * Replaces every row.
     */
    public void _setItemToUpdate(List<T> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the rows after those shown.
     */
    public void _addItemToUpdate(List<T> list) {
        if (list == null || list.isEmpty()) return;
        // Example: with 5 rows shown and 3 added, start is 5 and rows 5 to 7 are announced as
        // inserted.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemViewType(int position) {
        return __getLayoutResource(position);
    }

    @Override
    public _ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself while parent still
        // supplies the layout params.
        return new _ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(_ViewHolder holder, int position) {
        __bindViewHolder(holder, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class _ViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        private final SparseArray<View> views = new SparseArray<>();

        public _ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        public View getView(int id) {
            // Each id is searched for once and then cached. A missing view is stored as null, so
            // it is searched for again on every call.
            View view = views.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        /**
         * Fails with a cast error if the id is not a TextView.
         */
        public void setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }
    }
}
