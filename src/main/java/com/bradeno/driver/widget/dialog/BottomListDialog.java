/*
 * A bottom-anchored dialog that lists arbitrary objects as text. The constructor sets the content
 * view, binds it, then installs an adapter whose rows show each item's string form. Callers fill
 * it through setData and get taps through their own item listener; the cancel button only
 * dismisses.
 */
package com.bradeno.driver.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradeno.driver.R;
import com.selsaza.core.adapter.Lib_BaseAdapter;
import com.selsaza.core.app.Lib_BaseDialog;

import java.util.List;

public class BottomListDialog extends Lib_BaseDialog {

    @BindView(R.id.listView)
    ListView listView;

    Lib_BaseAdapter<Object> adapter;

    public BottomListDialog(@NonNull Context context) {
        super(context, R.style.lib_dialog_NoTitle);
        setContentView(R.layout.dialog_bottom_list);
        // Binding must follow setContentView, or listView would not be found.
        ButterKnife.bind(this);
        _setGravity(Gravity.BOTTOM);
        // The adapter is kept in a field so that setData updates this same instance.
        listView.setAdapter(adapter = new Lib_BaseAdapter<Object>() {
            @Override
            public View getView(LayoutInflater inflater, Object o, int position, View convertView, ViewGroup parent) {
                ViewHolder holder = _getViewHolder(convertView, parent, R.layout.item_list_select);
                // o + "" turns the item into text through toString, and prints "null" for a null
                // item.
                holder.setText(R.id.tv_name, o + "");
                return holder.rootView;
            }
        });
    }

    /**
     * Returns this so that calls can chain; list is raw-typed, so elements of any type are
     * accepted and shown through toString.
     */
    public BottomListDialog setData(List list, AdapterView.OnItemClickListener listener) {
        adapter._setItemToUpdate(list);
        listView.setOnItemClickListener(listener);
        return this;
    }

    @OnClick(R.id.tv_cancel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
