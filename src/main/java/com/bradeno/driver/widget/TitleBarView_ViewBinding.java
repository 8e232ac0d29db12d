/*
 * ButterKnife binding for TitleBarView: the constructor fills the three TextView fields from the
 * source view, failing if an id is missing or has another type, and unbind clears them exactly
 * once.
 */
package com.bradeno.driver.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradeno.driver.R;

public class TitleBarView_ViewBinding implements Unbinder {
    private TitleBarView target;

    @UiThread
    public TitleBarView_ViewBinding(TitleBarView target) {
        // The single-argument form uses the bar itself as the lookup root.
        this(target, target);
    }

    @UiThread
    public TitleBarView_ViewBinding(TitleBarView target, View source) {
        this.target = target;

        target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'titleTV'", TextView.class);
        target.backTV = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_back, "field 'backTV'", TextView.class);
        target.rightTV = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_right, "field 'rightTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleBarView target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTV = null;
        target.backTV = null;
        target.rightTV = null;
    }
}
