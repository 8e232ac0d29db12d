/*
 * Keeps the rows in its own list and serves them to a ListView; getView hands each item, together
 * with an inflater, to the subclass's getView. Each row view keeps a ViewHolder in its tag, so
 * recycled rows skip inflation, and setText fills a TextView by id.
 */
package com.selsaza.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items; subclasses build each row from its item.
 */
public abstract class Lib_BaseAdapter<T> extends BaseAdapter {

    /**
     * Only _setItemToUpdate changes this list.
     */
    private final List<T> items = new ArrayList<>();

    public abstract View getView(LayoutInflater inflater, T t, int position, View convertView, ViewGroup parent);

    /**
     * Replaces every row.
     */
    public void _setItemToUpdate(List<T> list) {
        items.clear();
        // A null list leaves the adapter empty.
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Reuses convertView's holder, or inflates the layout and makes one.
     */
    public ViewHolder _getViewHolder(View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        return (ViewHolder) convertView.getTag();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(LayoutInflater.from(parent.getContext()), getItem(position), position, convertView, parent);
    }

    public static class ViewHolder {

        public final View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
        }

        /**
         * The view with this id must be a TextView inside the row, or the cast fails.
         */
        public void setText(int id, CharSequence text) {
            ((TextView) rootView.findViewById(id)).setText(text);
        }
    }
}
