/*
 * ButterKnife binding for BottomListDialog: it finds listView and the cancel view under the dialog
 * window's decor view, routes cancel clicks through a debouncing listener to the dialog's onClick,
 * and unbind detaches that listener and clears the references.
 */
package com.bradeno.driver.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradeno.driver.R;

public class BottomListDialog_ViewBinding implements Unbinder {
    private BottomListDialog target;

    private View cancelView;

    @UiThread
    public BottomListDialog_ViewBinding(BottomListDialog dialog) {
        // Lookups start from the window's decor view, which holds the content set by
        // setContentView.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public BottomListDialog_ViewBinding(final BottomListDialog target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);

        cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        // The debouncing listener ignores clicks that follow too quickly, so a rapid double tap
        // reaches onClick once.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomListDialog target = this.target;
        // A second call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
